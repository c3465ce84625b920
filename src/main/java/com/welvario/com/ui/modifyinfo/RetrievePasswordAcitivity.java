/*
 * Sends a password-reset request for the account passed in as the "email" intent extra. initView
 * uses FileUtil.isBindEmail to pick a state. If it fails, an explanation and the tvCServer view
 * are shown without buttons. If it passes, the reset description and the cancel and confirm
 * buttons are shown. Confirm checks the name again, shows a progress dialog, and runs
 * SearchLogic.resetEmail on GsThreadPool. The result is then posted to the main thread.
 */
package com.welvario.com.ui.modifyinfo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.StringUtils;

public class RetrievePasswordAcitivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tvCServer)
    TextView tvCServer;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(R.id.btnSure)
    public Button btnSure;
    @BindView(R.id.llBtn)
    public LinearLayout llBtn;

    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd);
        updateTitle(getResources().getString(R.string.tv_retrieve_pwd));
        ButterKnife.bind(this);
        // May be null when the extra is missing; onClick checks for empty names before any
        // request.
        userName = getIntent().getStringExtra("email");
        initView();
    }

    @Override
    public void initView() {
        tv_des.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        // Decides once at start-up whether the buttons are offered at all.
        if (!FileUtil.isBindEmail(userName)) {
            tv_des.setText(getResources().getText(R.string.tv_reset_password_des_not_bind_emai));
            tv_des.setVisibility(View.VISIBLE);
            tvCServer.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);
        } else {
            llBtn.setVisibility(View.VISIBLE);
            tv_des.setText(getResources().getText(R.string.tv_reset_password_des));
            tvCServer.setVisibility(View.GONE);
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;

            case R.id.btnSure:
                // Checked again here because the buttons are the only path to the request, and an
                // empty or unbound name must never reach the server.
                if (StringUtils.isEmpty(userName)) {
                    showToast(getString(R.string.email_is_empty));
                    break;
                }
                if (!FileUtil.isBindEmail(userName)) {
                    showToast(getString(R.string.please_input_right_email_address));
                    break;
                }
                MyProgressDialog.getDialogInstance(this);

                // Runs the request on the thread pool so the main thread is free while the dialog
                // is shown.
                GsThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        SearchLogic.getInstance().resetEmail(userName, new CommonCallBack() {
                            @Override
                            public void onCallBack(final int result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyProgressDialog.stopDialog();
                                        // On success the buttons and the tvCServer view are
                                        // hidden, so the request cannot be sent twice from this
                                        // screen.
                                        if (result == 0) {
                                            Log.d(TAG, "password reset success!");
                                            tv_des.setText(getResources().getText(R.string.tv_reset_password_des_yes));
                                            tvCServer.setVisibility(View.GONE);
                                            llBtn.setVisibility(View.GONE);
                                        } else {
                                            Log.d(TAG, "password reset fail!");
                                            // -2: no failure toast for this result
                                            if(result != -2){
                                                showToast(getString(R.string.reset_password_fail));
                                            }


                                        }

                                    }
                                });

                            }
                        });
                    }
                });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }
}
