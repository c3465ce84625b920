/*
 * A confirmation dialog anchored to the bottom of the window. onCreate inflates the layout and
 * makes the dialog itself the click listener of the confirm and cancel views. onClick dismisses
 * before it decides whether to call back.
 */
package com.welvario.com.ui.folderencrypt;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.welvario.com.R;
import com.welvario.com.ui.video.BaseDialog;

/**
 * Asks before folder encryption is switched off. Closing calls OnClickCb.onClose; both buttons
 * dismiss the dialog.
 */
public class SureCloseEncryptDialog extends BaseDialog implements View.OnClickListener {

    /**
     * May be null; onClick then only dismisses.
     */
    private final OnClickCb mCb;

    public SureCloseEncryptDialog(Activity activity, OnClickCb cb) {
        super(activity, R.style.base_dialog);
        mCb = cb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure_close_encrypt);
        windowDeploy(Gravity.BOTTOM);
        findViewById(R.id.tvSure).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens first, so the callback runs with the dialog already closed; any view
        // id other than tvSure only dismisses.
        dismiss();
        if (v.getId() == R.id.tvSure && mCb != null) {
            mCb.onClose();
        }
    }

    public interface OnClickCb {
        void onClose();
    }
}
