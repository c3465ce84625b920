/*
 * Screen for linking an email address. After a tap on confirm, the address is checked for being
 * non-blank and well formed, then SearchLogic.bindEmail sends it together with values read from
 * GsSp. While the request runs a progress dialog is shown, and the result code is handled on the
 * UI thread. A success result shows a confirm dialog that closes the screen, and other results
 * show a toast. show(state) switches the layout between three visual states by setting the
 * visibility of every bound view.
 */
package com.welvario.com.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.mp3recorder.Log;
import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.customview.ClearEditTextTable;
import com.welvario.com.customview.MCustomConfirmDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.zToast;
import com.tencent.stat.StatService;

/**
 * 绑定邮箱
 */
public class BindMailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_bind)
    ClearEditTextTable et_bind;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    // 状态一：未绑定
    // 状态二：绑定未激活
    // 状态三：绑定已激活

    @BindView(R.id.tvHasBinding)
    TextView tvHasBinding;//您已绑定邮箱
    @BindView(R.id.llNoBind)
    LinearLayout llNoBind;//未绑定，显示
    @BindView(R.id.tvReSet)
    TextView tvReSet;//重新发送验证邮件
    @BindView(R.id.tvUnBind)
    TextView tvUnBind;//解除绑定
    @BindView(R.id.tvUnDindTip)
    TextView tvUnDindTip;//未激活提示
    @BindView(R.id.rl_unbind)
    RelativeLayout rl_unbind;//解除绑定
    @BindView(R.id.rlBindSuccess)
    RelativeLayout rlBindSuccess;//邮箱绑定成功
    @BindView(R.id.llBinding)
    LinearLayout llBinding;//已绑定，显示
    @BindView(R.id.llUnBind)
    LinearLayout llUnBind;//未激活显示

    /**
     * State codes passed to show. Any value other than 0 or 1 falls into the last branch and gets
     * the same layout as TYPE_BIND_ACTIVE.
     */
    private static final int TYPE_UNBIND_UNACTIVE = 0;
    private static final int TYPE_BIND_UNACTIVE = 1;
    private static final int TYPE_BIND_ACTIVE=2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView calls methods on the bound views, so binding must happen first.
        ButterKnife.bind(this);

        initView();
    }


    @Override
    public void initView() {
        updateTitle(getResources().getString(R.string.tv_bind_mail));
        manageTitleBar(true, 0, this);
        // The confirm button uses the activity's own onClick, which filters by view id.
        bt_confirm.setOnClickListener(this);

        tvReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击发送验证
            }
        });
        tvUnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //解除绑定
            }
        });
    }

    private void bindMail(String address) {
        // The uid sent to the server is the value saved under the "email" key, not the address the
        // user typed. The typed address goes in as the first argument.
        String uid = GsSp.getInstance().getString("email");
        String pass = GsSp.getInstance().getString("passWord");
        String device_name = GsSp.getInstance().getString("passWord");

        // The dialog stays open until the callback calls MyProgressDialog.stopDialog.
        MyProgressDialog.getDialogInstance(this);
        SearchLogic.getInstance().bindEmail(address, pass, uid, device_name, new CommonCallBack() {

            @Override
            public void onCallBack(final int result) {
                // The dialog, toast and finish calls run through runOnUiThread so they happen on
                // the main thread, whichever thread the callback uses.
                BindMailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        Log.d(TAG, "bind email reuslt:" + result);
                        // Result 0 means success. -70 shows the "device already bound" message,
                        // and any other code shows the generic failure toast.
                        if (result == 0) {
                            new MCustomConfirmDialog(BindMailActivity.this)
                                    .buildCentenr()
                                    .setTitle(getString(R.string.bind_email_success_tip))
                                    .setOnConfirmListener(new MCustomConfirmDialog.OnDialogConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The screen closes only after the user confirms the
                                            // success dialog.
                                            finish();
                                        }
                                    }).show();
                        } else if(result==-70) {
                            showToast(getString(R.string.device_has_bind));
                        }else{
                            showToast(getString(R.string.bind_email_fail));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_confirm) {
            String address = et_bind.getText().toString();
            // The double-tap guard runs before validation, so a fast second tap is dropped without
            // any message.
            if (Util.isFastDoubleClick()) {
                return;
            }
            // Whitespace-only input such as "   " counts as empty and shows the prompt to enter an
            // address.
            if (address == null || address.trim().length() == 0) {
                zToast.showLong(this, getResources().getString(R.string.hint_input_mail_address));
                return;
            }

            // The format check runs only after the emptiness check has passed.
            if(!FileUtil.isEmail(address)){
                showToast(getString(R.string.input_right_email_address));
                return;
            }

            // The analytics event is logged only for input that passed both checks, right before
            // the request is sent.
            StatService.trackCustomKVEvent(this, "settings_email_bind", null);
            bindMail(address);
        }
    }

    //绑定后显示-视图
    public void show(int state){
        //未绑定
        if (state == TYPE_UNBIND_UNACTIVE){
            // State 0 shows the input area and confirm button, hides the "already bound" text, the
            // success panel and the resend link.
            tvHasBinding.setVisibility(View.GONE);
            llNoBind.setVisibility(View.VISIBLE);
            bt_confirm.setVisibility(View.VISIBLE);
            tvReSet.setVisibility(View.GONE);
            tvUnDindTip.setVisibility(View.GONE);
            rl_unbind.setVisibility(View.VISIBLE);
            rlBindSuccess.setVisibility(View.GONE);
            llBinding.setVisibility(View.GONE);
            llUnBind.setVisibility(View.VISIBLE);
            //已绑定
        }else if (state == TYPE_BIND_UNACTIVE){
            // State 1 hides the input and confirm button and shows the "already bound" text, the
            // success panel, the bound layout and the resend link.
            tvHasBinding.setVisibility(View.VISIBLE);
            llNoBind.setVisibility(View.GONE);
            bt_confirm.setVisibility(View.GONE);
            tvReSet.setVisibility(View.VISIBLE);
            tvUnDindTip.setVisibility(View.GONE);
            rl_unbind.setVisibility(View.GONE);
            rlBindSuccess.setVisibility(View.VISIBLE);
            llBinding.setVisibility(View.VISIBLE);
            llUnBind.setVisibility(View.GONE);

            //未激活
        }else {
            // Other states keep the input area visible but hide confirm, and show the resend link
            // and the not-activated tip.
            tvHasBinding.setVisibility(View.GONE);
            llNoBind.setVisibility(View.VISIBLE);
            bt_confirm.setVisibility(View.GONE);
            tvReSet.setVisibility(View.VISIBLE);
            tvUnDindTip.setVisibility(View.VISIBLE);
            rl_unbind.setVisibility(View.VISIBLE);
            rlBindSuccess.setVisibility(View.GONE);
            llBinding.setVisibility(View.GONE);
            llUnBind.setVisibility(View.VISIBLE);
        }
    }
}
