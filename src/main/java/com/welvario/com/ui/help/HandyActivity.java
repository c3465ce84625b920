/*
 * Static help screen: after BaseActivity's setup it sets a title from a string resource and adds a
 * back button, and the rest comes from its layout.
 */
package com.welvario.com.ui.help;

import android.os.Bundle;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

public class HandyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.dxys));
        setBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handy;
    }
}
