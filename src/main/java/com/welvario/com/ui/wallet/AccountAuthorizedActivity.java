/*
 * Collects a phone number and asks UserCenterLogic to create a wallet for it, adding a "+86 "
 * prefix when the input does not already start with "+86". Tapping save runs createWallet, which
 * shows a progress dialog, sends the request and handles the response on the UI thread. A failure
 * with errcode -111 sends the same request once more through reCreateWallet. Every final result
 * only reaches dealCreateWalletResp, which logs it.
 */
package com.welvario.com.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.mp3recorder.Log;
import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.usercenter.CreateWalletResp;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.wallet.logic.UserCenterLogic;
import com.welvario.com.ui.wallet.logic.callback.CreateWalletCallBack;
import com.welvario.com.utils.image.StringUtils;

public class AccountAuthorizedActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_sms_author_code)
    EditText etSmsAuthorCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * A single logic instance serves both the first request and the repeat, so both go through the
     * same client.
     */
    private UserCenterLogic mUserCenterLogic =new UserCenterLogic();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must run before initView, because initView writes to tvTitle and ibShare and
        // those fields are null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        setBack();
        tvTitle.setText(R.string.userc_aacount_autor_title);
        ibShare.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        super.setListener();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input does nothing: no request is sent and no message is shown. For
                // example, "13800000000" is sent as "+86 13800000000", while "+8613800000000" is
                // sent unchanged.
                String phoneNum=etMobile.getText().toString();
                if(StringUtils.isNotEmpty(phoneNum)){
                    if (phoneNum.startsWith("+86")){
                        createWallet(phoneNum);
                    }else{
                        phoneNum="+86 "+phoneNum;
                        createWallet(phoneNum);
                    }

                }
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    public void createWallet(final String phoneNum){
        // The dialog opens before the request starts and is closed only inside the callback, so
        // every response path must reach stopDialog.
        MyProgressDialog.getDialogInstance(this);
        mUserCenterLogic.createWalletReq(phoneNum, new CreateWalletCallBack() {
            @Override
            public void createCallBack(final CreateWalletResp resp) {
                // The callback carries no thread guarantee here. Posting with runOnUiThread keeps
                // the dialog call and later handling on the main thread.
                AccountAuthorizedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        if (resp.getSuccess()) {
                            dealCreateWalletResp(resp);
                        }else {
                            // Only errcode -111 leads to a second attempt with the same number.
                            // Every other failure goes straight to the logging handler.
                            if(resp.getErrcode()==-111){
                                reCreateWallet(phoneNum);
                            }else{
                                dealCreateWalletResp(resp);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the same request as createWallet but does not check -111. A second -111 therefore ends
     * as a logged failure instead of another attempt, so there can be at most two requests per
     * tap.
     */
    public void reCreateWallet(final String phoneNum){
        MyProgressDialog.getDialogInstance(this);
        mUserCenterLogic.createWalletReq(phoneNum, new CreateWalletCallBack() {
            @Override
            public void createCallBack(final CreateWalletResp resp) {
                AccountAuthorizedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        dealCreateWalletResp(resp);
                    }
                });
            }
        });
    }

    /**
     * Only writes a debug log ("wallet created" or "wallet creation failed"). Neither branch
     * changes the UI or closes the screen.
     */
    public void dealCreateWalletResp(CreateWalletResp resp){
        if(resp.getSuccess()){
            Log.d(TAG,"创建钱包成功");
        }else {
            Log.d(TAG,"创建钱包失败");
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose views the binder looks up by the ids in the fields above.
        return R.layout.activity_account_authorized;
    }
}
