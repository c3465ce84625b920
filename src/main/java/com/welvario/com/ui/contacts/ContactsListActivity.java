/*
 * Shows two fragments in a ViewPager with two text tabs above it and keeps tabs and pager in step
 * both ways. A tab click moves the pager, and every page change, swiped or clicked, restyles the
 * tabs through showTab. onCreate must run initView before setListener because the listeners go on
 * views that initView looks up.
 */
package com.welvario.com.ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

/**
 * Contact backups on the device, in two tabs: the automatic backups (ContactsAutoFragment) and
 * the manual ones (ContactsHandleFragment).
 */
public class ContactsListActivity extends BaseActivity {

    private ViewPager mPager;
    private TextView tvAuto;
    private TextView tvHandle;
    /**
     * Both fragments are built with the activity and handed out by the adapter as needed; index 0
     * belongs to the left tab, index 1 to the right.
     */
    private final Fragment[] mPages = {new ContactsAutoFragment(), new ContactsHandleFragment()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.contacts_backup_title));
        setBack();
        tvAuto = findViewById(R.id.tv_left);
        tvHandle = findViewById(R.id.tv_right);
        mPager = findViewById(R.id.vp_pager);
        // With this behavior only the visible page is resumed; the other page stays started.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }
        });
        // Page 0 is shown first, so the left tab is highlighted before any swipe or click.
        showTab(0);
    }

    @Override
    public void setListener() {
        super.setListener();
        tvAuto.setOnClickListener(this);
        tvHandle.setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_left) {
            // No styling is needed here: the page listener calls showTab when the page changes.
            mPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_right) {
            mPager.setCurrentItem(1);
        }
    }

    private void showTab(int position) {
        tvAuto.setSelected(position == 0);
        tvHandle.setSelected(position == 1);
        // Colors are ARGB with full alpha; the selected tab gets 0xFF2D8CF0. A position other than
        // 0 or 1 leaves both tabs unselected.
        tvAuto.setTextColor(position == 0 ? 0xFF2D8CF0 : 0xFF666666);
        tvHandle.setTextColor(position == 1 ? 0xFF2D8CF0 : 0xFF666666);
    }
}
