/*
 * Hosts a two-page ViewPager with the download list at page 0 and the upload list at page 1, plus
 * a pair of tab buttons and a screen title that are kept in step with the selected page. onCreate
 * binds the views, and then init builds the pager and picks the starting page from the
 * "CommonType" intent extra: 1 selects uploads and any other value selects downloads. Tab clicks,
 * swipes and the starting selection all set the same pair of highlighted backgrounds and icons.
 * The right-hand button records a StatService event before opening MainTransportActivity.
 */
package com.welvario.com.ui.transmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.ui.help.transport.MainTransportActivity;
import com.tencent.stat.StatService;

import java.util.ArrayList;

public class TransManageActivity extends FragmentActivity implements View.OnClickListener {
	@BindView(R.id.btn_right)
	ImageButton btn_right;
	@BindView(R.id.ll_tab)
	LinearLayout ll_tab;
	@BindView(R.id.rl_upload)
	RelativeLayout rl_upload;
	@BindView(R.id.iv_upload)
	ImageView iv_upload;
	@BindView(R.id.rl_download)
	RelativeLayout rl_download;
	@BindView(R.id.iv_download)
	ImageView iv_download;
	@BindView(R.id.vp_pager)
	ViewPager vp_pager;
	private Context mContext;
	/**
	 * Page titles in page order, filled in init; its length of 2 also decides how many fragments
	 * setTabViewPage builds.
	 */
	private String[] mTitles = new String[2];
	private DownLoadFragment downLoadFragment;
	private UpLoadFragment upLoadFragment;
	/**
	 * Fragments in page order, download at 0 and upload at 1; the adapter's page count is this
	 * list's size.
	 */
	private ArrayList<Fragment> fragmentList = new ArrayList<>();
	/**
	 * Read from the "CommonType" extra; 1 means the upload page, and a missing extra reads as 0.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, since Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_transmission_management);
		// init must run after binding because it calls methods on btn_right and the other bound
		// views.
		ButterKnife.bind(this);
		mContext = this;
		init();
	}

	void init() {
		updateTitle(getResources().getString(R.string.download_management));
		manageTitleBar(true, 0, this);
		btn_right.setOnClickListener(this);
		rl_upload.setOnClickListener(this);
		rl_download.setOnClickListener(this);
		mTitles[0] = getResources().getText(R.string.download) + "";
		mTitles[1] = getResources().getText(R.string.upload) + "";
		// The pager is built before the type is read so that isNeedmodifySelectedTab can move it
		// to page 1.
		setTabViewPage();
		type = getIntent().getIntExtra("CommonType", 0);
		//根据type来判断当前是哪一个tab被选中
		isNeedmodifySelectedTab();
	}

	private void setTabViewPage() {
		for (int i = 0; i < mTitles.length; i++) {
			if (i == 0) {
				//下载
				downLoadFragment = new DownLoadFragment();
				fragmentList.add(downLoadFragment);
			} else if (i == 1) {
				//上传
				upLoadFragment = new UpLoadFragment();
				fragmentList.add(upLoadFragment);
			}
		}
		vp_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				if (i == 0) {
					rl_download.setBackgroundResource(R.drawable.corners_bg_blue_left_circle_select);
					iv_download.setImageResource(R.mipmap.transm_download_selected);
					rl_upload.setBackgroundResource(R.drawable.corners_bg_blue_right_circle);
					iv_upload.setImageResource(R.mipmap.transm_upload_normal);
					updateTitle(getResources().getString(R.string.download_management));
				} else {
					rl_download.setBackgroundResource(R.drawable.corners_bg_blue_left_circle);
					iv_download.setImageResource(R.mipmap.transm_download_normal);
					rl_upload.setBackgroundResource(R.drawable.corners_bg_blue_right_circle_select);
					iv_upload.setImageResource(R.mipmap.transm_upload_selected);
					updateTitle(getResources().getString(R.string.upload_management));
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		vp_pager.setCurrentItem(0);
		// With two pages, a limit of 2 keeps both fragments' views alive while the user switches
		// between them.
		vp_pager.setOffscreenPageLimit(2);//保存两页

	}

	//根据type来判断当前是哪一个tab被选中
	public void isNeedmodifySelectedTab() {
		// Any type other than 1, for example 0 from a missing extra, selects the download page.
		if (type != 1) {
			vp_pager.setCurrentItem(0);
			rl_download.setBackgroundResource(R.drawable.corners_bg_blue_left_circle_select);
			iv_download.setImageResource(R.mipmap.transm_download_selected);
			rl_upload.setBackgroundResource(R.drawable.corners_bg_blue_right_circle);
			iv_upload.setImageResource(R.mipmap.transm_upload_normal);
			type = 0;
		} else {
			vp_pager.setCurrentItem(1);
			rl_download.setBackgroundResource(R.drawable.corners_bg_blue_left_circle);
			iv_download.setImageResource(R.mipmap.transm_download_normal);
			rl_upload.setBackgroundResource(R.drawable.corners_bg_blue_right_circle_select);
			iv_upload.setImageResource(R.mipmap.transm_upload_selected);
			type = 0;
		}
	}
	@Override
	public void onClick(View view) {
		// The tab cases also set the highlight directly, since ViewPager calls onPageSelected only
		// when the page actually changes.
		switch (view.getId()) {
			case R.id.btn_right:
				//帮助
				StatService.trackCustomKVEvent(this, "tran_help", null);
				startActivity(new Intent(mContext, MainTransportActivity.class));
				break;
			case R.id.rl_download:
				vp_pager.setCurrentItem(0);
				rl_download.setBackgroundResource(R.drawable.corners_bg_blue_left_circle_select);
				iv_download.setImageResource(R.mipmap.transm_download_selected);
				rl_upload.setBackgroundResource(R.drawable.corners_bg_blue_right_circle);
				iv_upload.setImageResource(R.mipmap.transm_upload_normal);
				break;
			case R.id.rl_upload:
				vp_pager.setCurrentItem(1);
				rl_download.setBackgroundResource(R.drawable.corners_bg_blue_left_circle);
				iv_download.setImageResource(R.mipmap.transm_download_normal);
				rl_upload.setBackgroundResource(R.drawable.corners_bg_blue_right_circle_select);
				iv_upload.setImageResource(R.mipmap.transm_upload_selected);
				break;
		}
	}

	public void updateTitle(String str) {
		TextView text = findViewById(R.id.screen_title);
		text.setText(str);
	}

	/**
	 * bool only toggles the back area, which is found through activity and calls onBackPressed;
	 * the right button is always shown with the help icon.
	 */
	public void manageTitleBar(boolean bool, int style, Activity activity) {
		RelativeLayout _rl_back = activity.findViewById(R.id.rl_back);
		_rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		if (bool) {
			_rl_back.setVisibility(View.VISIBLE);
		} else {
			_rl_back.setVisibility(View.GONE);
		}
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setImageResource(R.mipmap.icon_trans_help);
	}

	/**
	 * Positions 0 and 1 are the only valid ones, as fragmentList and mTitles both hold two
	 * entries.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}
	}
}
