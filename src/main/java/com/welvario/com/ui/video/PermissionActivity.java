/*
 * Explains the overlay permission and leads to the system page that grants it. ButterKnife fills
 * the two annotated views in onCreate before setListener attaches this activity to them. Calling
 * setListener first would hit null fields. onResume rechecks the permission every time the screen
 * shows and stores the result in App.
 */
package com.welvario.com.ui.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.utils.PermissionUtils;

/**
 * Explains why the floating video window needs the overlay permission; the button opens the
 * system page that grants it, and the screen closes once the permission is there.
 */
public class PermissionActivity extends BaseActivity {

    /**
     * The fields are not private because the ButterKnife binding assigns them directly, as
     * PopFragment_ViewBinding does with its target's fields.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnSure)
    Button btnSure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setListener();
    }

    @Override
    public void setListener() {
        super.setListener();
        ivBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean granted = PermissionUtils.checkFloatPermission(this);
        App.getInstance().setFloatPermissionGranted(granted);
        // The permission is also checked on the first resume, so the screen closes at once if the
        // permission is already granted.
        if (granted) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.btnSure) {
            // The package: URI points settings at this app, and the app details page is the
            // fallback when no activity handles the overlay action.
            Uri uri = Uri.parse("package:" + getPackageName());
            try {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
            }
        }
    }
}
