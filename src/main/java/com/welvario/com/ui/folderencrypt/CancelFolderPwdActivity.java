/*
 * Lets the user confirm a folder password and then either remove or apply encryption on one
 * folder, whose id arrives in the KEY_PATH_ID extra. The KEY_CANCEL_ENCRYPT extra picks the mode
 * (removing, by default) and also decides the tip and button texts. On the button press, the typed
 * password is digested with FolderEncryptLogic.pwdDigest and compared with the digest stored in
 * App.mAcache under the connected device id. On a match, FolderEncryptLogic.encryptFolder runs,
 * and its callback sets RESULT_OK or RESULT_CANCELED for the caller, finishes, and shows a toast.
 */
package com.welvario.com.ui.folderencrypt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnCommonCb;

public class CancelFolderPwdActivity extends BaseActivity {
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
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_input_pwd)
    EditText etInputPwd;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    /**
     * True means remove the folder's encryption and false means apply it; onCreate overwrites this
     * from the intent before initView reads it.
     */
    private boolean mCancelEnccrypt = true;
    public static final String KEY_CANCEL_ENCRYPT ="key_cancel_encrypt";
    public static final String KEY_PATH_ID = "key_path_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView, because initView picks the strings from this flag; a
        // missing extra leaves removal mode.
        mCancelEnccrypt = getIntent().getBooleanExtra(KEY_CANCEL_ENCRYPT, true);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_folder_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come before the lines below, since the @BindView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.label_folder_name);
        ibShare.setVisibility(View.GONE);
        if (mCancelEnccrypt) {
            tvTip.setText(R.string.cancel_folder_pwd);
            btnCancel.setText(R.string.cancel);
        } else {
            tvTip.setText(R.string.label_folder_encrypt);
            btnCancel.setText(R.string.confirm);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.tv_forget_pwd,R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Back always reports RESULT_CANCELED, so the caller can treat the folder as
                // unchanged.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_cancel:
                String pwd = etInputPwd.getText().toString();
                // Validation stops at the first failing check (empty input, no stored password,
                // wrong password), each with its own toast, and the screen stays open.
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, getString(R.string.pwd_is_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cache key is the connected device id turned into a String by appending an
                // empty string, so each device keeps its own stored password digest.
                String oriPwd = App.mAcache.getAsString(App.getInstance().getconnectdeviceid()+"");
                if (TextUtils.isEmpty(oriPwd)) {
                    Toast.makeText(this, getString(R.string.unset_pwd), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only digests are compared: the stored value is a digest, so the raw input is
                // digested before the equals check.
                if (!oriPwd.equals(FolderEncryptLogic.pwdDigest(pwd))) {
                    Toast.makeText(this, getString(R.string.pwd_is_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mCancelEnccrypt) {
                    // A mode argument of 0 asks encryptFolder to remove encryption, and a callback
                    // result of 0 counts as success; any other value counts as failure.
                    FolderEncryptLogic.encryptFolder(getIntent().getStringExtra(KEY_PATH_ID), 0, new OnCommonCb() {
                        @Override
                        public void onCallback(int result) {
                            if (result == 0) {
                                setResult(RESULT_OK);
                                finish();
                                // The toast is posted through runOnUiThread, so it shows on the
                                // main thread whichever thread delivers the callback, even though
                                // finish() has already been called.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CancelFolderPwdActivity.this, getString(R.string.cancel_folder_pwd_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                setResult(RESULT_CANCELED);
                                finish();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CancelFolderPwdActivity.this, getString(R.string.cancel_folder_pwd_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // This is the same flow with mode 1, which applies encryption; only the mode
                    // and the success or failure strings differ from the removal branch.
                    FolderEncryptLogic.encryptFolder(getIntent().getStringExtra(KEY_PATH_ID), 1, new OnCommonCb() {
                        @Override
                        public void onCallback(int result) {
                            if (result == 0) {
                                setResult(RESULT_OK);
                                finish();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CancelFolderPwdActivity.this, getString(R.string.folder_encrypt_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                setResult(RESULT_CANCELED);
                                finish();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CancelFolderPwdActivity.this, getString(R.string.folder_encrypt_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case R.id.tv_forget_pwd:
                // Forgetting the password opens ForgetPwdActivity and closes this screen without
                // calling setResult, so the caller gets Android's default RESULT_CANCELED.
                startActivity(new Intent(this, ForgetPwdActivity.class));
                finish();
                break;
        }
    }
}
