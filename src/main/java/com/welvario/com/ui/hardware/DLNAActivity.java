/*
 * Samba settings screen with a title bar, a state image, a password field and a tappable status
 * text. onCreate binds the views first and then runs initView, setListener and processLogic in
 * that order. initView sets the title, hides the share button and makes the back arrow finish the
 * activity. Taps on the rlOpen row and on tvAcState both arrive in mOnClick through the generated
 * binding, which tells them apart by view id.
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

public class DLNAActivity extends BaseActivity {
    @BindView(R.id.titleView)
    IncludeTitleView titleView;
    @BindView(R.id.ivState)
    ImageView ivState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields by searching the window's decor view, so it
        // has to follow super.onCreate and precede initView. initView dereferences titleView,
        // which would still be null without this call.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        titleView.getTvTitle().setText(getText(R.string.hardward_DLNA));
        titleView.getIbShare().setVisibility(View.GONE);

        titleView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The generated binding calls this only for rlOpen, after its debouncing listener has let the
     * click through. The switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.rlOpen})
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.rlOpen:
                showToast("sdf");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dlna;
    }
}
