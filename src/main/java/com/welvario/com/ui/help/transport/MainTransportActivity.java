package com.welvario.com.ui.help.transport;

import android.os.Bundle;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

/**
 * Static help page of the transfer manager: uploads, downloads, pausing and failed tasks.
 */
public class MainTransportActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_transport;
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
        updateTitle(getString(R.string.transport_help_title));
        setBack();
    }
}
