/*
 * A centred, full-width dialog whose single button reports a confirmation through the callback
 * given at construction. onCreate inflates the layout, positions the window through the overridden
 * windowDeploy and wires the button.
 */
package com.welvario.com.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvario.com.R;

public class FloatDialog extends BaseDialog implements View.OnClickListener {
    public FloatDialog(Context context, CallBack callBack) {
        super(context, R.style.base_dialog);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_permission_tip);
        windowDeploy(Gravity.CENTER);
        findViewById(R.id.btnSure).setOnClickListener(this);
    }


    public interface CallBack {
        void callBack(Dialog dialog, Boolean isSure);
    }

    private CallBack callBack;


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSure:
                // callBack is used without a null check, so the constructor needs a non-null
                // callback.
                callBack.callBack(this, true);
                break;
        }
    }

    @Override
    public void windowDeploy(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is stretched to the display's full width, while its height stays as the
        // window attributes had it.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

}
