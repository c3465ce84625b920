package com.welvario.com.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.welvario.com.R;

/**
 * Dialog anchored to the bottom of the screen; the caller supplies the content view and reads it
 * back through getContentView().
 */
public class CustomBottomDialog extends Dialog {

    private View mContentView;

    public CustomBottomDialog(Context context) {
        super(context, R.style.base_dialog);
        // The gravity is set here, so it holds whatever content view follows.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void setContentView(View view) {
        // Only this overload records the view. After setContentView(int), getContentView() stays
        // null.
        mContentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return mContentView;
    }
}
