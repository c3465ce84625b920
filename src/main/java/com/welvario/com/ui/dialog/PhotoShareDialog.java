/*
 * Dialog that lets the user choose a share option from a radio group and reports the choice on
 * confirm. onCheckedChanged records whether the checked id is R.id.rb_gs, and onConfirmClick
 * dismisses the dialog and passes that flag to the callback registered through setCallback.
 * Closing the dialog reports nothing.
 */
package com.welvario.com.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvario.com.R;
import com.welvario.com.databinding.DialogPhotoShareSelectedBinding;
import com.welvario.com.ui.video.BaseDialog;

import dr.android.utils.LogUtil;

public class PhotoShareDialog extends BaseDialog {
    DialogPhotoShareSelectedBinding mViewBinding;
    public boolean isPhotoBox = false;
    OnPhotoShareDialogCallback callback;
    public PhotoShareDialog(Context mContext) {
        super(mContext, R.style.CustomdialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DialogPhotoShareSelectedBinding.inflate(LayoutInflater.from(getContext()));
        mViewBinding.setDialog(this);
        setContentView(mViewBinding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public void onCheckedChanged(int checkId) {
        // Any other checked id resets the flag to false. Confirming without touching the group
        // reports the initial false.
        isPhotoBox = (R.id.rb_gs == checkId);
    }

    public void onConfirmClick(View view ){
        dismiss();
        // getDialog() returns this same instance, because onCreate bound it with setDialog(this),
        // so this reads the field set above.
        LogUtil.d("PhotoShareDialog ----> 相框选择 --"+ mViewBinding.getDialog().isPhotoBox);
        // The callback is optional. If none is registered, confirming only dismisses the dialog.
        if(callback != null){
            callback.onCallback(mViewBinding.getDialog().isPhotoBox);
        }
    }
    public void onCloseClick(View view ){
        dismiss();
    }

    /**
     * Must be called before confirm to receive the choice. A later call replaces the earlier
     * callback.
     */
    public void setCallback(OnPhotoShareDialogCallback callback) {
        this.callback = callback;
    }

    public interface  OnPhotoShareDialogCallback {
        void onCallback(boolean isPhotoBox);
    }
}
