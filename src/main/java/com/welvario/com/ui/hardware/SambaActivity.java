/*
 * Samba settings screen with a title bar, a state image, a password field and a tappable status
 * text. onCreate binds the views first, then calls initView, setListener and processLogic in turn.
 * initView names the page, hides the share button and makes back finish the activity. Both rlOpen
 * and tvAcState clicks are forwarded by the generated binding to mOnClick, which separates them by
 * view id.
 */
package com.welvario.com.ui.hardware;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.customview.ClearEditTextTable;
import com.welvario.com.ui.view.IncludeTitleView;

public class SambaActivity extends BaseActivity {
    @BindView(R.id.titleView)
    IncludeTitleView titleView;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.password)
    ClearEditTextTable password;
    @BindView(R.id.tvAcState)
    TextView tvAcState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the fields read by initView, so it must come first; reversed, titleView
        // would still be null.
        ButterKnife.bind(this);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        titleView.getTvTitle().setText(getText(R.string.hardward_Samba));
        titleView.getIbShare().setVisibility(View.GONE);

        titleView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @OnClick({R.id.rlOpen, R.id.tvAcState})
    public void mOnClick(View view) {
        // The cases match the two ids the binding wires; any other id passes through the switch
        // untouched.
        switch (view.getId()) {
            case R.id.rlOpen:
                break;
            case R.id.tvAcState:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_samba;
    }
}
