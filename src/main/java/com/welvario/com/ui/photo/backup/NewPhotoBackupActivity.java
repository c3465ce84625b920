/*
 * Shows the photo backup screen. It sets the title, places a NeedBackupPhotoFragment in the
 * needBackupFragment container and drives a select-all toggle in the title bar. Clicking the
 * toggle flips its label and tells the fragment to select or clear everything. When an
 * UpdateSelectBtnState event arrives, the label is reset from the fragment's isHasSelect result,
 * so the label text itself holds the toggle's state.
 */
package com.welvario.com.ui.photo.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.UpdateSelectBtnState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片备份
 */
public class NewPhotoBackupActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.screen_title)
    TextView screenTitle;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;

    private NeedBackupPhotoFragment needBackupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes to screenTitle.
        ButterKnife.bind(this);
        // Registered before the fragment is created so an UpdateSelectBtnState event can reach
        // onUpdateSelectBtnState.
        registerEventBus();
        initView();
        setListener();
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @OnClick({R.id.ivBack, R.id.tvSelectAll})
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSelectAll:
                // The label decides the action: while it reads the select_all string, a click
                // switches it to the cancel string and selects all, and any other text switches it
                // back and clears the selection.
                if (tvSelectAll.getText().equals(getString(R.string.select_all))) {
                    changeTxt(true);
                    if (needBackupFragment != null) {
                        needBackupFragment.setSelectAll();
                    }
                } else {
                    changeTxt(false);
                    if (needBackupFragment != null) {
                        needBackupFragment.cancelSelectAll();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initView() {
        super.initView();
        screenTitle.setText(getString(R.string.backup_title));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is created only when this field is null, so a repeat initView on the same
        // instance reuses it.
        if (needBackupFragment == null) {
            needBackupFragment = (NeedBackupPhotoFragment) NeedBackupPhotoFragment.newInstance(NeedBackupPhotoFragment.class, null);
        }
        // replace removes any fragment already in the container, and commit schedules the change
        // rather than running it at once.
        ft.replace(R.id.needBackupFragment, needBackupFragment);
        ft.commit();
    }

    /**
     * Delivered on the main thread because the handler writes to tvSelectAll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSelectBtnState(UpdateSelectBtnState updateSelectBtnState) {
        if (needBackupFragment != null) {
            changeTxt(needBackupFragment.isHasSelect());
        }
    }

    /**
     * true shows the cancel text and false the select_all text; a null Boolean would throw when
     * unboxed.
     */
    public void changeTxt(Boolean boo) {
        if (!boo) {
            tvSelectAll.setText(getText(R.string.select_all));
        } else {
            tvSelectAll.setText(getText(R.string.cancel));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_photo_backup;
    }


}
