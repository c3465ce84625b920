/*
 * Shows the overlay permission state in text, mirrors it into App's shared flag, and sends the
 * user to system settings to change it. The check sits in onResume rather than onCreate. Since
 * onResume also follows onCreate, the first showing and every return from settings go through the
 * same path.
 */
package com.welvario.com.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.utils.PermissionUtils;

/**
 * Shows whether the app may draw floating windows (the video and music players need it) and opens
 * the system page that grants it. The state is read again on every return to this screen.
 */
public class FloatWindowGrantActivity extends BaseActivity {

    private TextView tvState;
    private Button btnGrant;

    @Override
    public int getLayoutId() {
        return R.layout.activity_float_window_grant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.float_window_title));
        setBack();
        tvState = findViewById(R.id.tvState);
        btnGrant = findViewById(R.id.btnSure);
        btnGrant.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean granted = PermissionUtils.checkFloatPermission(this);
        // App's flag is overwritten on each resume, so it follows the permission both when it is
        // granted and when it is withdrawn.
        App.getInstance().setFloatPermissionGranted(granted);
        tvState.setText(granted ? R.string.float_window_granted : R.string.float_window_not_granted);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnSure) {
            openOverlaySettings();
        }
    }

    private void openOverlaySettings() {
        // The package: URI points the settings page at this app. If no activity handles the
        // overlay action, the app's details page is opened instead.
        Uri uri = Uri.parse("package:" + getPackageName());
        try {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        }
    }
}
