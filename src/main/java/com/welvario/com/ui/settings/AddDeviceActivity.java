/*
 * Form for binding another device account, entered as account and password, to the stored login.
 * After local checks, a pool thread sends the transfer request with the stored credentials. The
 * result is shown on the UI thread in a confirm dialog, with dedicated messages for known failure
 * codes. Every exit through finish sets result 201, which makes the calling list screen reload.
 */
package com.welvario.com.ui.settings;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.CustomConfirmDialog;
import com.welvario.com.databinding.ActivityAddDeviceBinding;
import com.welvario.com.model.EventBusEvent.AddDeviceConEvent;
import com.welvario.com.ui.settings.listener.OnAddDeviceListener;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.image.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceActivity extends BaseBindingActivity<ActivityAddDeviceBinding> implements OnAddDeviceListener {


    /**
     * Intent extra key; when the value is non-empty, a successful add also posts AddDeviceConEvent
     * on the default EventBus.
     */
    public static final String TAG_FROM_MAINACTIVITY = "from_mainactivity";
    private String fromEmailTag = null;


    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Result 201 is set on every close, whether the add succeeded or not, and the device list
        // screen reloads when it sees it.
        setResult(201);
        super.finish();
    }

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();

        mViewDataBinding.setTitleName(getString(R.string.add_device));
        mViewDataBinding.setAccount("");
        mViewDataBinding.setPwd("");
        mViewDataBinding.setListener(this);

        ImageView mIvHelp = findViewById(R.id.iv_help);
        // The help icon is hidden here, and onHelp does nothing.
        mIvHelp.setVisibility(View.INVISIBLE);

        fromEmailTag = getIntent().getStringExtra(TAG_FROM_MAINACTIVITY);
    }


    @Override
    public void onAddDeviceClick(View v, String mAccount, String mPwd) {
        // The account must be non-empty and the password 5 to 12 characters inclusive; for example
        // "1234" is rejected and "12345" passes.
        if (StringUtils.isEmpty(mAccount) || mAccount.length() <= 0) {
            ToastUtil.showShort(this, getString(R.string.hint_account));
            return;
        } else if (StringUtils.isEmpty(mPwd) || mPwd.length() < 5 || mPwd.length() > 12) {
            ToastUtil.showShort(this, getString(R.string.hint_input_password_illegal));
            return;
        }
        // The request blocks, so it runs on the pool and the result is shown on the UI thread.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final int ret = GsSocketManager.getInstance().gsTransferUserID(Constants.ProxyInitCfg.MAIN_IP, 8190, GsSp.getInstance().getString("email"),
                        GsSp.getInstance().getString("passWord"), mAccount, mPwd);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed during the blocking request; in that case no
                        // dialog is shown.
                        if (isFinishing()) {
                            return;
                        }
                        // A result of 0 means success; the dialog's confirm closes the screen and
                        // posts the event only when the extra was present.
                        if (ret == 0) {
                            new CustomConfirmDialog(AddDeviceActivity.this).build().setTitle(getResources().getString(R.string.dialog_success_add_device)).setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (StringUtils.isNotEmpty(fromEmailTag)) {
                                        EventBus.getDefault().post(new AddDeviceConEvent());
                                    }
                                    finish();
                                }
                            }).show();
                        } else {
                            Log.d(TAG, "onAddDeviceClick: result "+ret);
                            String hit_tip;
                            // Known negative codes select their own messages; any other nonzero
                            // code falls back to the generic failure text.
                            switch (ret){
                                case -77:
                                    hit_tip = getString(R.string.add_device_err_not_exist);
                                    break;
                                case -72:
                                    hit_tip = getString(R.string.add_device_err_bind_other_email);
                                    break;
                                case -65:
                                    hit_tip = getString(R.string.add_device_err_password_invalid);
                                    break;
                                case -2:
                                    hit_tip = getString(R.string.add_device_err_server_exception);
                                    break;
                                default:
                                    hit_tip = getString(R.string.add_device_fail);
                                    break;
                            }
                            // Confirming a failure does nothing more, so the form stays open for
                            // another try.
                            new CustomConfirmDialog(AddDeviceActivity.this).build().setTitle(hit_tip).setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                                @Override
                                public void onConfirm() { }
                            }).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void onHelp(View v) { }

}
