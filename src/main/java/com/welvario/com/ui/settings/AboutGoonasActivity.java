/*
 * Shows an about screen with the app version, firmware and SDK version strings, a flag for a newer
 * app version, and a button that starts an update check. In onCreate, the views are bound and an
 * UpdateApk helper is created before init runs, because init uses both. init does its slow work on
 * GsThreadPool: a version check that may reveal the flag, and two GsSocketManager queries. Each
 * result is posted back with runOnUiThread before any view is touched. The confirm button, after a
 * double-tap filter, hands control to UpdateApk.checkUpdateInfo.
 */
package com.welvario.com.ui.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.mp3recorder.Log;
import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.updateapk.UpdateApk;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.DeviceUtils;

public class AboutGoonasActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    public static final String TAG = "AccountHelpActivity";

    @BindView(R.id.rl_current_version)
    RelativeLayout rl_current_version;
    @BindView(R.id.tv_new_version_flag)
    TextView tv_new_version_flag;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.tv_firmware_version)
    TextView tv_firmware_version;
    @BindView(R.id.tv_sdk_version)
    TextView tv_sdk_version;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    /**
     * Shared helper, created once in onCreate. checkNewVersion calls it from a pool thread and
     * checkAppVersion calls it from the UI thread.
     */
    UpdateApk manager;

    @Override
    public int getLayoutId() {

        return R.layout.activity_about_goonas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before init, since init dereferences every bound view; a null view here would
        // throw in init.
        ButterKnife.bind(this);
        // Created before init because checkNewVersion, started from init, reads this field on
        // another thread.
        manager = new UpdateApk(mContext);
        init();
    }

    void init()
    {
        updateTitle(this.getResources().getString(R.string.tv_about_goonas));
        manageTitleBar(true, 0, this);

        rl_current_version.setOnClickListener(this);

        // Shows the package versionName with a "V" prefix, so "1.4.2" is displayed as "V1.4.2".
        tv_current_version.setText("V"+getVersionName());


        checkNewVersion();

        bt_confirm.setOnClickListener(this);

        // The socket queries run off the main thread; only the inner runnable touches the text
        // views.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String version = GsSocketManager.getInstance().gsGetPeerSDKVerV2(4);
                String sdkVersion = GsSocketManager.getInstance().gsGetLocalSDKVerV2(5);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG,"hard version:"+version+",sdkVersion:"+sdkVersion);
                        // The firmware string is reformatted by DeviceUtils.formatVersionNum,
                        // while the SDK string is shown exactly as returned.
                        String formatVersion = DeviceUtils.formatVersionNum(version);
                        tv_firmware_version.setText(formatVersion);
                        tv_sdk_version.setText(sdkVersion);
                    }
                });
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.bt_confirm:
                // A second tap that arrives too soon after the first is dropped, so repeated taps
                // start only one update check.
                if (Util.isFastDoubleClick()){
                    return;
                }
                checkAppVersion();
                break;
        }

    }
    //获取当前应用版本名称
    private String getVersionName() {
        // Reads versionName from this app's own PackageInfo; any exception is swallowed and null
        // is returned.
        try {
            //获取包名
            String packName = this.getPackageName();
            //获取包信息
            PackageInfo packInfo = this.getPackageManager().getPackageInfo(packName, 0);
            //返回版本名称
            String version = packInfo.versionName;
            int versioncode = this.getPackageManager().getPackageInfo(packName, 0).versionCode;
            return version;
        } catch (Exception e) {

            return  null;
        }

    }

    private  void checkNewVersion()
    {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is only ever made visible, never hidden, so it stays shown once any
                // check returns true.
                if (manager.checkVersionInfo()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_new_version_flag.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        });
    }

    private void checkAppVersion()
    {
        // Runs on the UI thread in response to the confirm button; all update handling is left to
        // UpdateApk.
        manager.checkUpdateInfo();
    }
}
