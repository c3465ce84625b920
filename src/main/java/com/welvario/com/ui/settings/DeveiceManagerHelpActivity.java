package com.welvario.com.ui.settings;

import android.os.Bundle;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

/**
 * Static help page of the device manager: switching, default device, renaming, unbinding and
 * adding devices.
 */
public class DeveiceManagerHelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_deveice_manager_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No listeners or processLogic here. The page only shows its layout, the title and the
        // back button.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.device_help_title));
        setBack();
    }
}
