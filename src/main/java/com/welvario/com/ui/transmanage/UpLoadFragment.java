/*
 * Shows the upload tasks that are not in state 3 and are not automatic backups, with bottom
 * buttons to pause or resume all tasks, delete all tasks, and open PhotoVideoActivity to add
 * files. On each onResume the task table is read on a GsThreadPool thread, and the rows are handed
 * to mHandler. mHandler refills the shared items list on the main thread and redraws the list.
 * UploadListAdapter holds the same items list and calls back through onNoData and
 * onFlushBottomAction, and its hasTasks and hasCanPauseTasks answers choose the bottom icons.
 */
package com.welvario.com.ui.transmanage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.TransManageDao;
import com.welvario.com.greendaobean.TransManage;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.utils.zToast;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class UpLoadFragment extends Fragment implements UploadListAdapter.OnNoDataListener, UploadListAdapter.OnFlushBottomActionListener, View.OnClickListener {
	public static final String TAG = "UpLoadFragment";
	@BindView(R.id.listview)
	ListView mListView;
	@BindView(R.id.rl_no_data)
	RelativeLayout rl_no_data;
	@BindView(R.id.rl_pay_pause)
	RelativeLayout rl_pay_pause;
	@BindView(R.id.iv_play_pause)
	ImageView iv_play_pause;
	@BindView(R.id.rl_delete)
	RelativeLayout rl_delete;
	@BindView(R.id.iv_delete)
	ImageView iv_delete;
	@BindView(R.id.iv_plus)
	ImageView iv_plus;
	private View mRootView;
	private Context mContext;
	private UploadListAdapter mAdapter;
	/**
	 * The adapter is built on this list, and the list is changed only on the main thread, in
	 * mHandler.
	 */
	private List<GsFileModule.FileEntity> items = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// A cached root view is detached from its old parent before being returned, since a view
		// can belong to only one parent.
		if (mRootView != null) {
			ViewGroup mViewGroup = (ViewGroup) mRootView.getParent();
			if (mViewGroup != null) {
				mViewGroup.removeView(mRootView);
			}
			return mRootView;
		}
		View view = inflater.inflate(R.layout.fragment_upload_list, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the bound views already exist when the adapter and listeners
		// are attached.
		mAdapter = new UploadListAdapter(mContext, items, "/");
		mAdapter.setmOnNoDataListener(this);
		mAdapter.setmOnFlushBottomActionListener(this);
		mListView.setAdapter(mAdapter);
		mAdapter.onCreate();
		rl_pay_pause.setOnClickListener(this);
		rl_delete.setOnClickListener(this);
		iv_plus.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The progress dialog requested here is stopped in mHandler once a load result arrives,
		// even when no rows are found.
		MyProgressDialog.getDialogInstance(mContext);
		GsThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// getData queries the database, so it runs off the main thread.
				getData();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Loads the unfinished manual upload tasks and notifies the handler.
	 */
	private void getData() {
		// This runs on a pool thread and fills a separate list; the handler copies it into the
		// list that the adapter reads.
		final List<GsFileModule.FileEntity> loaded = new ArrayList<>();
		// Selects rows where Isdownload is 0 (uploads), State is not 3, and Isautobackup is not 1.
		// A null or empty result leaves loaded empty.
		List<TransManage> list = EntityManager.getInstance().getTransManageDao().queryBuilder()
				.where(TransManageDao.Properties.Isdownload.eq(0))
				.where(TransManageDao.Properties.State.notEq(3))
				.where(TransManageDao.Properties.Isautobackup.notEq(1)).list();
		if (list != null && list.size() > 0) {
			// Each row becomes a FileEntity; its start time is stored as LastModifyTime, and the
			// state, direction and auto-backup flag are copied as they are.
			for (int i = 0; i < list.size(); i++) {
				TransManage manage = list.get(i);
				GsFileModule.FileEntity entity = new GsFileModule.FileEntity();
				entity.FileName = manage.getFilename();
				entity.folderId = manage.getFolderid();
				entity.remotePath = manage.getRpath();
				entity.localPath = manage.getLpath();
				entity.LastModifyTime = manage.getStarttime();
				entity.state = manage.getState();
				entity.isDownload = manage.getIsdownload();
				entity.isAuto = manage.getIsautobackup();
				loaded.add(entity);
			}
		}
		// Sent even with an empty list, so that the dialog is still stopped and the no-data view
		// shown.
		mHandler.obtainMessage(1, loaded).sendToTarget();
	}

	/**
	 * Created with the no-argument constructor on the thread that builds the fragment, normally
	 * the main thread, so handleMessage may touch views.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what 1, a load result whose obj is a list of FileEntity, is handled; other
			// messages are ignored.
			switch (msg.what) {
				case 1:
					MyProgressDialog.stopDialog();
					items.clear();
					items.addAll((List<GsFileModule.FileEntity>) msg.obj);
					// items is also the adapter's list, so it is notified even when empty; the
					// no-data view is shown only when the list is empty.
					mAdapter.updateList(items);
					mAdapter.notifyDataSetChanged();
					rl_no_data.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
					// Brings the bottom icons in line with the refreshed task list.
					onFlushBottomAction();
					break;
			}
		}
	};


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_pay_pause:
				/**暂停或开始所有任务*/
				if (mAdapter.hasCanPauseTasks()) {
					CustomDeleteDialog dialog = new CustomDeleteDialog(mContext);
					dialog.build().setHasLocal(false)
							.setTitle(getResources().getString(R.string.confirm_pause_all_tasks))
							.setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
								@Override
								public void onConfirm(boolean checkedLocal, boolean checkedRemote) {
									mAdapter.pauseAllTasks();
									iv_play_pause.setImageResource(R.mipmap.transm_all_begin);
								}
							}).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
						@Override
						public void onCancle() {
						}
					}).show();
				} else {
					mAdapter.continueAllTasks();
					iv_play_pause.setImageResource(R.mipmap.icon_pause_enable);
				}
				break;
			case R.id.rl_delete:
				/**删除所有任务*/
				if (mAdapter.hasTasks()) {
					CustomDeleteDialog dialog = new CustomDeleteDialog(mContext);
					dialog.build().setHasLocal(false)
							.setTitle(getResources().getString(R.string.confirm_delete_all_tasks))
							.setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
								@Override
								public void onConfirm(boolean checkedLocal, boolean checkedRemote) {
									mAdapter.deleteAllTasks();
								}
							}).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
						@Override
						public void onCancle() {
						}
					}).show();
				} else {
					zToast.showLong(mContext, getString(R.string.no_delete_item));
				}
				break;
			case R.id.iv_plus:
				Intent intent = new Intent(mContext, PhotoVideoActivity.class);
				// If PhotoVideoActivity already sits in the task, the activities above it are
				// closed and it comes to the front.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

				break;
		}
	}

	@Override
	public void onNoData() {
		rl_no_data.setVisibility(View.VISIBLE);
		onFlushBottomAction();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the mAdapter.onCreate call made in onActivityCreated.
		mAdapter.onDestory();
	}

	@Override
	public void onFlushBottomAction() {
		if (mAdapter.hasCanPauseTasks()) {
			iv_play_pause.setImageResource(R.mipmap.icon_pause_enable);
		} else {
			iv_play_pause.setImageResource(R.mipmap.transm_all_begin);
		}

		if (mAdapter.hasTasks()) {
			iv_delete.setImageResource(R.mipmap.icon_delete_enable);
		} else {
			iv_delete.setImageResource(R.mipmap.icon_delete_unable);
			iv_play_pause.setImageResource(R.mipmap.icon_pause_unable);
		}
	}

}
