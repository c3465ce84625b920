/*
 * Bottom confirm dialog for unbinding a device. onCreate sets the layout, then stretches the
 * window to full width at the bottom. Both buttons share this class as their listener, and any
 * click id other than tvSure is reported as cancel.
 */
package com.welvario.com.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.welvario.com.R;
import com.welvario.com.ui.video.BaseDialog;

/**
 * Asks before a device is unbound from the account. Both buttons report to MyOnclick (true for
 * unbind, false for cancel); the caller dismisses the dialog.
 */
public class DialogUnbindDevice extends BaseDialog implements View.OnClickListener {

    private final MyOnclick myOnclick;

    public DialogUnbindDevice(Activity activity, boolean cancelable, MyOnclick myOnclick) {
        super(activity, R.style.base_dialog);
        this.myOnclick = myOnclick;
        // cancelable controls both the back key and touches outside the window, so false leaves
        // only the two buttons.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbind_device);
        // windowDeploy changes the window attributes, so it comes after setContentView.
        windowDeploy(Gravity.BOTTOM);
        findViewById(R.id.tvSure).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null callback, clicks do nothing and the dialog stays open.
        if (myOnclick != null) {
            myOnclick.onClick(this, v.getId() == R.id.tvSure);
        }
    }

    public interface MyOnclick {
        void onClick(Dialog dialog, Boolean btn);
    }
}
