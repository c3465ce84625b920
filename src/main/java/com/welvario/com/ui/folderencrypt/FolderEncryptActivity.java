/*
 * Lets the user type a folder password twice and, once both fields are filled and match, sets it
 * as the encryption password through FolderEncryptLogic. onViewClicked validates the input and
 * then calls encryptLogic, which chains two asynchronous calls: setEncryPassword, and only when
 * that reports 0, setCurrentEncryptStatus with status 1. Each callback hands its work to the UI
 * thread, which stops the progress dialog and then either runs the success path or shows a failure
 * toast. The success path sets user identity 1, caches a value for the connected device, opens the
 * result screen and finishes this one. clearPassword first clears the stored password and blanks
 * that cache entry, then runs encryptLogic again.
 */
package com.welvario.com.ui.folderencrypt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnCommonCb;

public class FolderEncryptActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_search_table)
    RelativeLayout rlSearchTable;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_create_folder_pwd_tip)
    TextView tvCreateFolderPwdTip;
    @BindView(R.id.iv_folder_lock)
    ImageView ivFolderLock;
    @BindView(R.id.iv_pwd_confirm)
    ImageView ivPwdConfirm;
    @BindView(R.id.divider_confirm_pwd)
    View dividerConfirmPwd;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    /**
     * Its text matches both the literal extra key that initView reads and the value that
     * onViewClicked compares fromTAG against.
     */
    public static final String  FromForgetPassword="FromForgetPassword";

    /**
     * Stays null unless the launching intent carries the extra, and null leads to the else branch
     * of onViewClicked.
     */
    private String fromTAG=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView binds the views, so no view field may be used before this call.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_encrypt;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before tvTitle and ibShare are used below, because until binding the @BindView
        // fields are still null.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.label_folder_pwd);
        ibShare.setVisibility(View.GONE);//隐藏分享按钮
        Intent it=getIntent();
        if (it!=null){

            // getStringExtra returns null when the intent has no such extra.
            fromTAG=it.getStringExtra("FromForgetPassword");

        }



    }


    @OnClick({R.id.ivBack, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_create:

                // Calling equals on the literal keeps a null fromTAG from throwing and sends it to
                // the else branch.
                if ("FromForgetPassword".equals(fromTAG)){//点击忘记密码后进来的，

                    String pwd = etPwd.getText().toString();
                    String confirmPwd = etConfirmPwd.getText().toString();
                    // TextUtils.isEmpty catches only null or zero-length text, so a password made
                    // only of spaces passes this check.
                    if (TextUtils.isEmpty(pwd)){
                        Toast.makeText(this,getString(R.string.pwd_is_null),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd)){
                        Toast.makeText(this,getString(R.string.confirm_pwd_is_null),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // With "abc" and "abd" the toast is shown and the method returns before any
                    // FolderEncryptLogic call is made.
                    if (!pwd.equals(confirmPwd)){
                        Toast.makeText(this,getString(R.string.pwd_not_matched),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // After the equality check confirmPwd holds the same text as pwd, so either
                    // one gives the same result.
                    encryptLogic(confirmPwd);

                }else {

                    String pwd = etPwd.getText().toString();
                    String confirmPwd = etConfirmPwd.getText().toString();
                    if (TextUtils.isEmpty(pwd)){
                        Toast.makeText(this,getString(R.string.pwd_is_null),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd)){
                        Toast.makeText(this,getString(R.string.confirm_pwd_is_null),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!pwd.equals(confirmPwd)){
                        Toast.makeText(this,getString(R.string.pwd_not_matched),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    encryptLogic(confirmPwd);

                    }
                break;
        }
    }

    /**
     * Shows the progress dialog first, and every path through the callbacks below stops it again.
     * The same password is passed as both arguments of setEncryPassword.
     */
    public void encryptLogic(final String newPassword){
        MyProgressDialog.getDialogInstance(this);
        FolderEncryptLogic.setEncryPassword(newPassword,newPassword, new OnCommonCb() {
            @Override
            public void onCallback(final int result) {
                Log.d(TAG,"setEncryPassword result: "+result);
                // Only 0 counts as success, and any other value skips the second step and goes to
                // the failure toast.
                if (result==0){
                    FolderEncryptLogic.setCurrentEncryptStatus(newPassword, 1, new OnCommonCb() {
                        @Override
                        public void onCallback(int result) {
                            Log.d(TAG,"setCurrentEncryptStatus: "+result);
                            // The callback may run off the main thread, while dialogs, toasts and
                            // starting activities need the UI thread, so the work is posted there.
                            FolderEncryptActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyProgressDialog.stopDialog();
                                    if (result==0){

                                        App.getInstance().setUserIdentity(1);
                                        // The key is the connected device id turned into a string
                                        // by concatenating it with "", and the value is whatever
                                        // pwdDigest returns for the new password.
                                        App.mAcache.put(""+App.getInstance().getconnectdeviceid(), FolderEncryptLogic.pwdDigest(newPassword));

                                        Intent it = new Intent(FolderEncryptActivity.this, CreateFolderPwdResultActivity.class);
                                        it.putExtra("key_create_encrypt_folder_pwd_res", true);
                                        startActivity(it);
                                        showToast(getString(R.string.set_fodler_encrypt_success_des));
                                        // Finishing after startActivity takes this screen off the
                                        // back stack, so going back from the result screen does
                                        // not return here.
                                        finish();
                                    }else {
                                        showToast(getString(R.string.set_fodler_encrypt_fail_des));
                                    }
                                }
                            });
                        }
                    });
                }else {
                    // The first step failed, so setCurrentEncryptStatus is never called and only
                    // the dialog and the toast are handled.
                    FolderEncryptActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                            showToast(getString(R.string.set_fodler_encrypt_fail_des));
                        }
                    });

                }

            }
        });

    }

    //先清除密码，然后再重新设置密码
    public void clearPassword(final String newPasswod) {
        // This dialog is stopped in the callback before encryptLogic shows its own, so only one
        // dialog is shown at a time.
        MyProgressDialog.getDialogInstance(this);
        FolderEncryptLogic.clearEncryPassword(new OnCommonCb() {
            @Override
            public void onCallback(int result) {
                FolderEncryptActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        if (result==0){
                            // The device's cache entry is blanked before re-encrypting, so no old
                            // value stays there if the next step fails.
                            App.mAcache.put(""+App.getInstance().getconnectdeviceid(), "");
                            encryptLogic(newPasswod);

                        }else {
                            showToast(getString(R.string.set_fodler_encrypt_fail_des));
                        }
                    }
                });

            }
        });
    }
}
