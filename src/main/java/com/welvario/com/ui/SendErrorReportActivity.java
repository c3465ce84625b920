/*
 * Reuses the reconnect prompt layout as an error-report screen. initView binds the views, sets new
 * title and button texts, and hides the change-device button. Cancel closes the screen. Confirm
 * passes the log path from SdLogUtils to ShareUtils.shareAllType, and the screen stays open
 * afterwards.
 */
package com.welvario.com.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.utils.SdLogUtils;
import com.welvario.com.utils.share.ShareUtils;

public class SendErrorReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    @BindView(R.id.bt_change_device)
    Button btChangeDevice;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.cb_local)
    AppCompatCheckBox cbLocal;
    @BindView(R.id.rl_local)
    RelativeLayout rlLocal;
    @BindView(R.id.cb_cloud)
    AppCompatCheckBox cbCloud;
    @BindView(R.id.rl_cloud)
    RelativeLayout rlCloud;
    @BindView(R.id.rl_options)
    RelativeLayout rlOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        // Binding must come first, because the setText and setVisibility calls below read the
        // fields it fills.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.encount_error);
        btCancle.setText(R.string.cancel);
        btConfirm.setText(R.string.send_error_report);
        // GONE, unlike INVISIBLE, takes the button out of the layout so no space is kept for it.
        // The view is still bound, so it must remain in the layout.
        btChangeDevice.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconnect_tip;
    }


    @OnClick({R.id.bt_cancle, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancle:
                finish();
                break;
            case R.id.bt_confirm:
                // Unlike cancel, this branch does not call finish(), so the screen stays open and
                // cancel is still needed to close it.
                ShareUtils.shareAllType(this, SdLogUtils.getLogPath());
                break;
        }
    }
}
