/*
 * HTTP settings screen with a title bar, a state image and one clickable row. onCreate binds the
 * views through ButterKnife and then calls only initView. initView titles the page, hides the
 * share button and wires the back arrow to finish.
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

public class HttpActivity extends BaseActivity {
    @BindView(R.id.titleView)
    IncludeTitleView titleView;
    @BindView(R.id.ivState)
    ImageView ivState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which reads titleView; without it that field is
        // null and initView throws.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        titleView.getTvTitle().setText(getText(R.string.hardward_HTTP));
        titleView.getIbShare().setVisibility(View.GONE);

        titleView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.rlOpen})
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.rlOpen:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_http;
    }
}
