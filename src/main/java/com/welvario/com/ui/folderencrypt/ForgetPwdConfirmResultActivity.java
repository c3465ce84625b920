/*
 * Result screen of the forgotten-password flow, offering to either turn encryption off or create
 * the encrypted folder again. Turning it off asks for confirmation through SureCloseEncryptDialog.
 * clearPassword then shows a progress dialog, asks FolderEncryptLogic to clear the password and
 * handles the result on the main thread. Creating opens FolderEncryptActivity marked as coming
 * from the forgotten-password flow and closes this screen.
 */
package com.welvario.com.ui.folderencrypt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnCommonCb;

public class ForgetPwdConfirmResultActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.btnCloseEp)
    Button btnCloseEp;
    @BindView(R.id.btnCreateFolder)
    Button btnCreateFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound inside initView, so bound fields are usable only after this call.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_login_passwrod_res;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        tvTitle.setText(R.string.forget_title);
        ibShare.setVisibility(View.GONE);

    }


    @OnClick({R.id.btnCloseEp, R.id.btnCreateFolder,R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCloseEp:
                // Nothing is cleared until the dialog calls onClose.
                SureCloseEncryptDialog dialog = new SureCloseEncryptDialog(ForgetPwdConfirmResultActivity.this, new SureCloseEncryptDialog.OnClickCb() {
                    @Override
                    public void onClose() {
                     clearPassword();
                    }
                });
                dialog.show();
                break;
            case R.id.btnCreateFolder:
                Intent it=new Intent(this,FolderEncryptActivity.class);
                // The same constant serves as both the key and the value of the extra.
                it.putExtra(FolderEncryptActivity.FromForgetPassword,FolderEncryptActivity.FromForgetPassword);
                startActivity(it);
                finish();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public void clearPassword() {
        // The progress dialog stays up until stopDialog runs in the callback.
        MyProgressDialog.getDialogInstance(this);
        FolderEncryptLogic.clearEncryPassword(new OnCommonCb() {
            @Override
            public void onCallback(int result) {

                // The callback's thread is not fixed here, so the result goes through
                // runOnUiThread before the dialog, toast or activity is touched.
                ForgetPwdConfirmResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stopped in both branches, so the dialog never outlives the request.
                        MyProgressDialog.stopDialog();
                        // A result of 0 counts as success; any other value shows the failure toast
                        // and keeps this screen open.
                        if (result==0){

                            // The cache entry keyed by the connected device id, made into a
                            // string, is overwritten with an empty string.
                            App.mAcache.put(""+App.getInstance().getconnectdeviceid(), "");
                            // The user identity is set to -1 before the screen closes.
                            App.getInstance().setUserIdentity(-1);
                            finish();
                        }else {
                            ForgetPwdConfirmResultActivity.this.showToast(getString(R.string.clear_paasword_fail));
                        }
                    }
                });

            }
        });
    }
}
