/*
 * Screen that offers changes to the encrypted-folder password. Back closes the screen, and the
 * modify button opens MofidyFolderPwdActivity. The forget-password text opens a
 * SureCloseEncryptDialog, and clearPassword runs only from that dialog's onClose callback.
 * clearPassword shows a progress dialog and calls FolderEncryptLogic.clearEncryPassword. When the
 * result is 0, it resets the cached entry for the connected device and the user identity, then
 * closes the screen; any other result shows a failure toast.
 */
package com.welvario.com.ui.folderencrypt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.mp3recorder.Log;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnCommonCb;

public class CreateFolderPwdResultActivity extends BaseActivity {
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
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_modify_pwd)
    Button btnModifyPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    /**
     * Intent extra key that initView reads with a default of false.
     */
    public static final String KEY_CREATE_ENCRYPT_FOLDER_PWD_RES ="key_create_encrypt_folder_pwd_res";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_folder_pwd_res;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before tvTitle and ibShare are used below, or they would still be
        // null.
        ButterKnife.bind(this);
        getIntent().getBooleanExtra(KEY_CREATE_ENCRYPT_FOLDER_PWD_RES ,false);

        tvTitle.setText(R.string.label_folder_pwd);
        ibShare.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_modify_pwd, R.id.tv_forget_pwd,R.id.ivBack})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views; it tells them apart by view id.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_modify_pwd:
                startActivity(new Intent(this, MofidyFolderPwdActivity.class));
                break;
            case R.id.tv_forget_pwd:
                // The password is cleared only when the dialog reports onClose, not when
                // forget-password is tapped.
                SureCloseEncryptDialog.OnClickCb closeCb = new SureCloseEncryptDialog.OnClickCb() {
                    @Override
                    public void onClose() {
                        clearPassword();
                    }
                };
                SureCloseEncryptDialog dlg = new SureCloseEncryptDialog(this,closeCb);
                dlg.show();
                break;
        }
    }

    public void clearPassword(){
        // Paired with stopDialog in the result callback, which dismisses it on success and on
        // failure alike.
        MyProgressDialog.getDialogInstance(this);
        FolderEncryptLogic.clearEncryPassword(new OnCommonCb() {
            @Override
            public void onCallback(int result) {
                Log.d(TAG, "clearEncryPassword result:" + result);
                // The callback is not assumed to run on the main thread, so the dialog, the cache
                // updates and the toast are posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        // A result of 0 is the only success case; every other value leaves local
                        // state untouched and shows the failure toast.
                        if (result == 0) {
                            // The cache key is the connected device id turned into a String by
                            // concatenation, and its entry is overwritten with an empty string.
                            App.mAcache.put(App.getInstance().getconnectdeviceid() + "", "");
                            App.getInstance().setUserIdentity(-1);
                            finish();
                        } else {
                            showToast(getString(R.string.clear_paasword_fail));
                        }
                    }
                });
            }
        });
    }
}
