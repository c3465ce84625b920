/*
 * Changes the folder password of the connected device in three stages. First it checks the form
 * locally: all fields filled and the two new entries equal. Then it compares the old password's
 * digest with the digest cached under the device id. Finally it asks
 * FolderEncryptLogic.modifyEncryPassword to make the change on the device. Only a result of 0
 * replaces the cached digest with the new password's digest, so ViewFolderActivity, which compares
 * against that cache, accepts the new password afterwards.
 */
package com.welvario.com.ui.folderencrypt;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnCommonCb;

/**
 * Changes the folder password: the current password, then the new one twice. The device takes the
 * change through FolderEncryptLogic.modifyEncryPassword; the new password is then kept for the
 * connected device like a newly set one.
 */
public class MofidyFolderPwdActivity extends BaseActivity {

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etRenewPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mofidy_folder_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.modify_folder_pwd_title));
        setBack();
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etRenewPwd = findViewById(R.id.et_renew_pwd);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_confirm) {
            return;
        }
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String renewPwd = etRenewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showToast(getString(R.string.pwd_is_null));
            return;
        }
        if (TextUtils.isEmpty(renewPwd)) {
            showToast(getString(R.string.confirm_pwd_is_null));
            return;
        }
        if (!newPwd.equals(renewPwd)) {
            showToast(getString(R.string.pwd_not_matched));
            return;
        }
        // The cache key is the connected device id turned into a string. When no digest is stored
        // for that device, the local old-password check is skipped and only the device judges the
        // old password.
        String savedPwd = App.mAcache.getAsString(App.getInstance().getconnectdeviceid() + "");
        if (!TextUtils.isEmpty(savedPwd) && !savedPwd.equals(FolderEncryptLogic.pwdDigest(oldPwd))) {
            showToast(getString(R.string.pwd_is_error));
            return;
        }
        modifyPassword(oldPwd, newPwd);
    }

    private void modifyPassword(String oldPwd, final String newPwd) {
        // The dialog opened here is closed in the callback below on success and on failure alike.
        MyProgressDialog.getDialogInstance(this);
        FolderEncryptLogic.modifyEncryPassword(oldPwd, newPwd, new OnCommonCb() {
            @Override
            public void onCallback(final int result) {
                Log.d(TAG, "modifyEncryPassword result: " + result);
                // Whatever thread delivers the result, the dialog, toasts, cache write and finish
                // all run on the UI thread through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        // Any non-zero result leaves the cached digest unchanged, so the old
                        // password still passes the local gate.
                        if (result == 0) {
                            App.mAcache.put(App.getInstance().getconnectdeviceid() + "", FolderEncryptLogic.pwdDigest(newPwd));
                            showToast(getString(R.string.modify_password_success));
                            finish();
                        } else {
                            showToast(getString(R.string.modify_password_fail));
                        }
                    }
                });
            }
        });
    }
}
