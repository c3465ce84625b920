package com.welvario.com.ui.help.starthelp;

import android.os.Bundle;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

/**
 * Static help page of the login screen: how to get an account and sign in to the device.
 */
public class StartHelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        // Title and back button only. All of the page content comes from the layout.
        super.initView();
        updateTitle(getString(R.string.start_help_title));
        setBack();
    }
}
