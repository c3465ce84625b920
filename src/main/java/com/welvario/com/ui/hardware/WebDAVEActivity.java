/*
 * Screen with a title bar whose share button is hidden and whose back arrow finishes the activity.
 * ButterKnife fills titleView and ivState and routes rlOpen taps to mOnClick.
 */
package com.welvario.com.ui.hardware;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.ui.view.IncludeTitleView;

public class WebDAVEActivity extends BaseActivity {

    @BindView(R.id.titleView)
    IncludeTitleView titleView;

    @BindView(R.id.ivState)
    ImageView ivState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because initView dereferences titleView and would
        // otherwise hit a null field.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        titleView.getTvTitle().setText(getText(R.string.hardward_WebDAVE));
        // GONE rather than INVISIBLE, so the hidden share button also takes up no space in the
        // title bar.
        titleView.getIbShare().setVisibility(View.GONE);
        titleView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.rlOpen)
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.rlOpen:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dave;
    }
}
