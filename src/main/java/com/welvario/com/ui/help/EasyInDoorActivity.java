/*
 * Static help screen: after BaseActivity's setup it sets the title from a string resource and adds
 * a back button, and all other content comes from its layout.
 */
package com.welvario.com.ui.help;

import android.os.Bundle;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

public class EasyInDoorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.qsrm));
        setBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_easy_in_door;
    }
}
