/*
 * Static help screen: after BaseActivity's setup it adds a back button and sets the title from a
 * string resource, and all other content comes from its layout.
 */
package com.welvario.com.ui.help;

import android.os.Bundle;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

public class DealExceptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setBack();
        updateTitle(getString(R.string.yccl));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_exception;
    }
}
