/*
 * Runs the photo backup screen with a NeedBackupPhotoFg1 in its needBackupFragment container,
 * using the activity_new_photo_backup layout. The title bar's tvSelectAll label serves as a
 * two-state toggle. A click flips the text and calls setSelectAll or cancelSelectAll on the
 * fragment, while an UpdateSelectBtnState event re-reads the fragment's isHasSelect to set the
 * text. Back finishes the activity.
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
public class NewPhotoBackupActivity1 extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.screen_title)
    TextView screenTitle;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;

    private NeedBackupPhotoFg1 needBackupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first, since initView and the click handler use them.
        ButterKnife.bind(this);
        // Registering precedes initView so events raised once the fragment starts are not missed.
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
                // Example: with the label showing the select_all string, a tap sets it to the
                // cancel string and calls setSelectAll, and a second tap sees the cancel text,
                // restores select_all and calls cancelSelectAll.
                if (tvSelectAll.getText().equals(getString(R.string.select_all))) {
                    changeTxt(true);
                    // The null check keeps a click that arrives before initView from reaching the
                    // fragment.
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
        // Reuses an existing instance; newInstance is handed the class and a null argument.
        if (needBackupFragment == null) {
            needBackupFragment = (NeedBackupPhotoFg1) NeedBackupPhotoFg1.newInstance(NeedBackupPhotoFg1.class, null);
        }
        // Swaps out whatever fragment occupies the container, and the commit takes effect
        // asynchronously.
        ft.replace(R.id.needBackupFragment, needBackupFragment);
        ft.commit();
    }

    /**
     * Runs on the main thread, as changeTxt updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSelectBtnState(UpdateSelectBtnState updateSelectBtnState) {
        if (needBackupFragment != null) {
            changeTxt(needBackupFragment.isHasSelect());
        }
    }

    /**
     * Maps true to the cancel string and false to select_all; passing null fails on unboxing.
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
