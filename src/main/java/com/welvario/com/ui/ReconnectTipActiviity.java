/*
 * Shows a screen with three actions: quit the app, open the account manager screen, or run a
 * reconnect. ButterKnife fills the view fields and sends taps on the three buttons to
 * onViewClicked, which chooses the action by the id of the tapped view. The lookup and the
 * listener wiring are done by the matching _ViewBinding class.
 */
package com.welvario.com.ui;

import android.content.Intent;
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
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.ui.settings.AccountManagerActivity;
import com.welvario.com.utils.GsUtil;

public class ReconnectTipActiviity extends BaseActivity {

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
        // Views are looked up in the window's decor view, so this call must come after the layout
        // has been set. Any required id that is missing from the layout throws here.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconnect_tip;
    }

    @OnClick({R.id.bt_cancle, R.id.bt_change_device, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancle:
                MyProgressDialog.getDialogInstance(this, this.getString(R.string.exiting_app));
                GsUtil.onExitApp();
                break;
            case R.id.bt_change_device:
                Intent intent = new Intent(this, AccountManagerActivity.class);
                // With CLEAR_TOP, if the account screen is already in the task, the activities
                // above it are closed instead of a second copy being stacked. The finish() call
                // below also removes this prompt.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_confirm:
                // The reconnect runs on a pool thread so the UI thread is not blocked. finish()
                // runs right after and does not wait for it, so this screen never shows the
                // outcome.
                GsThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        GsUtil.reConnOnError();
                    }
                });
                finish();
                break;
        }
    }
}
