/*
 * Shows the contacts stored in one backup file, and lets the user restore them into the phone's
 * contacts provider or delete the backup from the server. The backup entry comes in as an intent
 * extra. Its file is read from local storage, or downloaded first when it is absent, then cleaned,
 * sorted by pinyin name and indexed by phone number in addressMap. A restore runs on a pool
 * thread: it reads the phone's contacts into localMap, splits the backup entries into update and
 * insert lists, deletes matched local contacts and re-inserts backup contacts in provider batches.
 * mRestoreFlag, mRestoreFailed and the three restore lists are shared between that thread and the
 * UI thread, and are reset at the start of each restore.
 */
package com.welvario.com.ui.contacts;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.GsDividerDecoration;
import com.welvario.com.customview.GsProgressDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendaobean.Address;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.contacts.utils.AddressListUtils;
import com.welvario.com.ui.contacts.utils.callback.GetLocalAddressCallBack;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.PinyinUtils;
import com.welvario.com.utils.zToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Multi-valued fields in both backup and local records are joined with "/:/" and split on it
 * throughout. The sequence "/::/" is stripped from name, address and email after loading.
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = "AddressListActivity";
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.srl)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.rl_no_data)
	RelativeLayout rl_no_data;
	@BindView(R.id.ib_restore)
	ImageButton ib_restore;
	@BindView(R.id.ib_delete)
	ImageButton ib_delete;
	/**
	 * Backup entry taken from the intent. Its FileName, Id and LastModifyTime drive loading,
	 * downloading, deleting and the title.
	 */
	private GsFileModule.FileEntity fileItem;
	private String from;
	/**
	 * Backup contacts sorted by name. This same list object is handed to the adapter, so it is
	 * cleared and refilled in place, never replaced.
	 */
	private List<Address> mAddressList = new ArrayList<>();
	private AddressListAdapter mAdapter;
	private Context mContext;
	private List<ContactsPickerHelper.ContactsInfo> localContactsInfos = new ArrayList<>();
	/**
	 * Maps each phone number of a backup contact to that contact. A contact with several numbers
	 * appears once under each of them, and a later contact with the same number replaces an
	 * earlier one. Filled after loading and read by the restore.
	 */
	private Map<String, Address> addressMap = new HashMap<>();
	/**
	 * Same shape as addressMap but for the phone's own contacts. It is cleared and rebuilt at the
	 * start of each restore on the pool thread.
	 */
	private Map<String, ContactsPickerHelper.ContactsInfo> localMap = new HashMap<>();


	/**
	 * Message 1 refreshes the list and closes both the refresh and the load-more indicators.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				mAdapter.notifyDataSetChanged();
				mSmartRefreshLayout.finishRefresh();
				mSmartRefreshLayout.finishLoadmore();
			}
			super.handleMessage(msg);
		}
	};
	private GsProgressDialog mProgressDialog;
	/**
	 * True while a restore is in progress. Cleared by cancelling the progress dialog, by onStop,
	 * and on the UI thread when the restore completes.
	 */
	private boolean mRestoreFlag;
	// Set when the contacts provider rejects a contact during the current restore.
	private boolean mRestoreFailed;
	/**
	 * Handle of the running restore task, checked by onClick.
	 */
	private Future<?> mRestoreFuture;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manageTitleBar(true, 0, this);
		mContext = this;
		ButterKnife.bind(this);
		// init reads fileItem immediately, so the intent must carry a FileEntity under this key.
		fileItem = (GsFileModule.FileEntity) getIntent().getSerializableExtra("FileEntity");
		init();
	}

	void init() {
		updateTitle(getResources().getString(R.string.backup_time)+" "+ LongToDate.getLongPointDateThousand(fileItem.LastModifyTime));
		manageTitleBar(true, 0, this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		GsDividerDecoration dividerDecoration = new GsDividerDecoration(mContext);
		dividerDecoration.isLastItemShowDivider(true);
		dividerDecoration.setDividerColor(getResources().getColor(R.color.color_devider_line));
		mRecyclerView.addItemDecoration(dividerDecoration);
		// The adapter receives the same backup time string shown in the title.
		mAdapter = new AddressListAdapter(mContext, mAddressList, LongToDate.getLongPointDateThousand(fileItem.LastModifyTime));
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {

			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
			}
		});
		// Pull-to-refresh and load-more are both disabled, so the empty listener above is never
		// triggered.
		mSmartRefreshLayout.setEnableRefresh(false);
		mSmartRefreshLayout.setEnableLoadmore(false);
		ib_delete.setOnClickListener(this);
		ib_restore.setOnClickListener(this);
		getAddressListFromDB();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows a loading dialog. If the backup file exists in the other-files directory it is parsed
	 * directly; otherwise it is downloaded first. Both paths end in a callback that fills
	 * mAddressList and closes the dialog.
	 */
	private void getAddressListFromDB() {
		MyProgressDialog.getDialogInstance(mContext, getResources().getString(R.string.msg_load_ing));
		File file = new File(GsFile.getOtherDir(), fileItem.FileName);
		if (file.exists()) {
			AddressListUtils.getLocalAddressList(fileItem, new GetLocalAddressCallBack() {
				@Override
				public void onCallBack(List<Address> list) {
					// Adapter and dialog changes below are posted with runOnUiThread, so they run
					// on the UI thread whichever thread delivers this callback.
					mAddressList.clear();
					if (list.size() > 0) {
						for (int k = 0; k < list.size(); k++) {
							String name = list.get(k).name;
							if (!TextUtils.isEmpty(name)) {
								// replaceAll takes a regex, but "/::/" has no special characters,
								// so each literal occurrence is removed: "Ann/::/Lee" becomes
								// "AnnLee".
								String tmpName = name.replaceAll("/::/", "");
								list.get(k).name = tmpName;
							}
							String address = list.get(k).address;
							if (!TextUtils.isEmpty(address)) {
								String tmpAddress = address.replaceAll("/::/", "");
								list.get(k).address = tmpAddress;
							}
							String email = list.get(k).email;
							if (!TextUtils.isEmpty(email)) {
								String tmpemail = email.replaceAll("/::/", "");
								list.get(k).email = tmpemail;
							}
							// A contact without a number (null TEL) gets an empty tel, as one
							// read from the phone has.
							if (list.get(k).tel == null) {
								list.get(k).tel = "";
							}
						}
						// Sorting happens before the copy into mAddressList, so the adapter only
						// ever sees ordered data.
						Collections.sort(list, new NamePinYinComparator());
						mAddressList.addAll(list);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								MyProgressDialog.stopDialog();
								mAdapter.setData(mAddressList);
							}
						});
						// Indexes every number of every contact: a tel of "123/:/456" adds the
						// keys "123" and "456", both pointing at the same Address. The restore
						// depends on this map, so it must be complete before the restore button is
						// used.
						for (int i = 0; i < mAddressList.size(); i++) {
							Address address = mAddressList.get(i);
							// tel is non-null here because the loop above replaced null with an
							// empty string.
							if (address.tel.contains("/:/")) {
								String[] split = address.tel.split("/:/");
								for (int j = 0; j < split.length; j++) {
									addressMap.put(split[j], address);
								}
							} else {
								addressMap.put(address.tel, address);
							}
						}
					} else {
						// An empty backup shows the no-data view instead of the list.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								MyProgressDialog.stopDialog();
								rl_no_data.setVisibility(View.VISIBLE);
								mAdapter.notifyDataSetChanged();
							}
						});
					}
				}
			});
		} else {
			Log.d(TAG, "downLoadAddressFile..............");
			downLoadAddressFile(fileItem.FileName, fileItem.Id, false);
		}
	}

	/**
	 * Downloads the backup to the path GsFile.getOtherPath gives for its name. Success continues
	 * in downSuccess; failure shows a toast naming the file and closes the loading dialog.
	 */
	private void downLoadAddressFile(String fileName, String fileId, boolean isFromCamera) {
		String path = GsFile.getOtherPath(fileName);
		GsDownUploadManager.getInstance().downloadFile(fileName, 0, path, fileId, new GsDownLoadCallbak<GsSimpleResponse>() {
			@Override
			public void onResult(GsSimpleResponse gsSimpleResponse) {
				if (gsSimpleResponse.bresult) {
					downSuccess(fileName, path, fileId);
				} else {
					Toast.makeText(mContext, fileName + mGetString(R.string.download_fail), Toast.LENGTH_LONG).show();
					MyProgressDialog.stopDialog();
				}
			}

			@Override
			public void onStartDownLoad() {

			}
		});
	}

	/**
	 * Repeats the local path's cleanup, sort and indexing for the freshly downloaded file, but
	 * builds the number index before posting the adapter update.
	 */
	private void downSuccess(String fileName, String path, String fileId) {
		AddressListUtils.getLocalAddressList(fileItem, new GetLocalAddressCallBack() {
			@Override
			public void onCallBack(List<Address> list) {
				mAddressList.clear();
				if (list.size() > 0) {
					for (Address item : list) {
						if (!TextUtils.isEmpty(item.name)) item.name = item.name.replaceAll("/::/", "");
						if (!TextUtils.isEmpty(item.address)) item.address = item.address.replaceAll("/::/", "");
						if (!TextUtils.isEmpty(item.email)) item.email = item.email.replaceAll("/::/", "");
						if (item.tel == null) item.tel = "";
					}
					Collections.sort(list, new NamePinYinComparator());
					mAddressList.addAll(list);
					for (Address address : mAddressList) {
						// split also covers single numbers: "123".split("/:/") gives ["123"], and
						// "" gives [""], so a contact without a number is keyed under "".
						for (String tel : address.tel.split("/:/")) addressMap.put(tel, address);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyProgressDialog.stopDialog();
							mAdapter.setData(mAddressList);
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							rl_no_data.setVisibility(View.VISIBLE);
							MyProgressDialog.stopDialog();
							mAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		});
	}

	/**
	 * 还原之前的备份
	 */
	private void restoreAddressBackup() {
		// Asks for confirmation first; only confirming starts restoreConfrim, and cancelling does
		// nothing.
		new CustomDeleteDialog(mContext).build().setHasLocal(false).setTitle(getResources().getString(R.string.confirm_restore_backup)).setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
			@Override
			public void onConfirm(boolean withlocal, boolean withRemote) {
				restoreConfrim();
			}
		}).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
			@Override
			public void onCancle() {
			}
		}).show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the flag here stops the update loop in updateContacts at its next contact when
		// the activity leaves the screen.
		if (mRestoreFlag) {
			mRestoreFlag = false;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 确定还原
	 */
	private void restoreConfrim() {
		// This flag gates the restore. The per-contact loop in updateContacts checks it and returns
		// early once it is cleared by cancelling the dialog or by onStop; insertContacts then only
		// re-creates contacts already deleted. That leaves the restore partly applied.
		mRestoreFlag = true;
		// Reset for every run so the final toast reflects only this restore. The lists are fields
		// reused across restores and would otherwise carry earlier entries.
		mRestoreFailed = false;
		mUpdateList.clear();
		mInsertList.clear();
		mDeletedList.clear();
		// The text starts at 0% and is raised by udpateRestoreProgress as insertContacts commits
		// each contact.
		MyProgressDialog.getDialogInstance(mContext, getResources().getString(R.string.restoring) + "0%", false);
		// Cancelling the dialog only clears the flag; the worker notices it at its next check.
		MyProgressDialog.setOnProgressDlgCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (mRestoreFlag) {
					mRestoreFlag = false;
				}
			}
		});
		// The restore runs on the pool thread. The future is kept so onClick can refuse a second
		// restore while this one is still running.
		mRestoreFuture = GsThreadPool.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				// Reads the phone's contacts on the pool thread and indexes them by each number,
				// the same way addressMap is built.
				localContactsInfos = ContactsPickerHelper.getContactsList(mContext);
				localMap.clear();
				Log.d(TAG, "getContactsList: localContactsInfos " + localContactsInfos.size());
				for (int i = 0; i < localContactsInfos.size(); i++) {
					ContactsPickerHelper.ContactsInfo localItem = localContactsInfos.get(i);
					Log.d(TAG, "localItem.tel: " + localItem.tel);
					if (localItem.tel.contains("/:/")) {
						String[] split = localItem.tel.split("/:/");
						for (int k = 0; k < split.length; k++) {
							localMap.put(split[k], localItem);
						}
					} else {
						localMap.put(localItem.tel, localItem);
					}
				}
				Log.d(TAG, "addressMap: " + addressMap.size());
				// A backup number goes to mUpdateList when the phone already has a contact with
				// that number, or failing that, when some local contact has the same non-empty
				// email or address. Otherwise it goes to mInsertList. Example: backup key "123"
				// with no local "123", but an equal email on a local contact, is treated as an
				// update.
				for (Map.Entry<String, Address> it : addressMap.entrySet()) {
					if (localMap.containsKey(it.getKey())) {
						Log.d(TAG, "run: update");
						mUpdateList.add(it);
					} else {
						boolean isFind = false;
						for (Map.Entry<String, ContactsPickerHelper.ContactsInfo> it2 : localMap.entrySet()) {
							// The emptiness test uses the value with "/:/" removed, so a field
							// holding only separators, such as "/:/", counts as empty. The
							// equality test compares the unmodified strings.
							String replaceEmail = it2.getValue().email.replaceAll("/:/", "");
							String replaceAddress = it2.getValue().address.replaceAll("/:/", "");
							if (!TextUtils.isEmpty(replaceEmail) && it2.getValue().email.equals(it.getValue().email) || (!TextUtils.isEmpty(replaceAddress) && it2.getValue().address.equals(it.getValue().address))) {
								isFind = true;
								break;
							}
						}
						if (!isFind) {
							Log.d(TAG, "run: insert");
							mInsertList.add(it);
						} else {
							Log.d(TAG, "run: update");
							mUpdateList.add(it);
						}
					}
				}
				// Drops later entries whose contact has the same full tel string as an earlier
				// one, so a contact keyed under several numbers is restored once. j-- re-examines
				// the element that slid into the removed slot. Example: the keys "123" and "456"
				// of tel "123/:/456" leave a single entry.
				for (int i = 0; i < mInsertList.size(); i++) {
					Map.Entry<String, Address> addressEntry = mInsertList.get(i);
					for (int j = i + 1; j < mInsertList.size(); j++) {
						if (addressEntry.getValue().tel.equals(mInsertList.get(j).getValue().tel)) {
							mInsertList.remove(j);
							j--;
						}
					}
				}
				// Same pass over the update list, so each local match is deleted only once.
				for (int i = 0; i < mUpdateList.size(); i++) {
					Map.Entry<String, Address> addressEntry = mUpdateList.get(i);
					for (int j = i + 1; j < mUpdateList.size(); j++) {
						if (addressEntry.getValue().tel.equals(mUpdateList.get(j).getValue().tel)) {
							mUpdateList.remove(j);
							j--;
						}
					}
				}
				// updateContacts must run first: it deletes matched local contacts and appends
				// their backup entries to mInsertList. dealRepeatInsert then removes duplicates
				// among those before insertContacts writes everything.
				updateContacts(mUpdateList);
				dealRepeatInsert();
				insertContacts(mInsertList);
				try {
					Thread.sleep(350);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyProgressDialog.setDialogText(getResources().getString(R.string.restoring) + "100%");
						MyProgressDialog.stopDialog();
						// The flag is cleared on the UI thread once all writes are done. The toast
						// reports data_exception if any batch failed during this run.
						mRestoreFlag = false;
						zToast.showShort(mContext, getString(mRestoreFailed ? R.string.data_exception : R.string.restore_finish));
					}
				});
			}
		});
	}

	/**
	 * Runs the same duplicate pass as in restoreConfrim, this time covering the entries
	 * updateContacts appended. Entries are compared by their contact's whole tel string.
	 */
	private void dealRepeatInsert() {
		for (int i = 0; i < mInsertList.size(); i++) {
			Map.Entry<String, Address> addressEntry = mInsertList.get(i);
			for (int j = i + 1; j < mInsertList.size(); j++) {
				if (addressEntry.getValue().tel.equals(mInsertList.get(j).getValue().tel)) {
					mInsertList.remove(j);
					j--;
				}
			}
		}
	}

	/**
	 * Turns each update into a delete plus a re-insert. The local contact is found by number, or
	 * else by an equal non-empty email or address, and is deleted from Contacts and RawContacts by
	 * its contact id. The backup entry is then queued in mInsertList. Entries with no local match
	 * are neither deleted nor queued.
	 */
	private void updateContacts(List<Map.Entry<String, Address>> updateList) {
		if (updateList == null || updateList.size() <= 0) {
			Log.d(TAG, "updateContacts: is empty");
			return;
		}
		List<Map.Entry<String, Address>> deletesTemp = new ArrayList<>();
		List<Map.Entry<String, Address>> updateTemp = new ArrayList<>();
		Log.d(TAG, "updateContacts: " + updateList.size());
		for (int i = 0; i < updateList.size(); i++) {
			// Checked before every contact, so a cancel stops further deletions but keeps those
			// already done.
			if (!mRestoreFlag) {
				return;
			}
			Map.Entry<String, Address> addressEntry = updateList.get(i);
			ContactsPickerHelper.ContactsInfo localItem = localMap.get(addressEntry.getKey());
			// Reached for entries classified as updates by email or address rather than by number.
			if (localItem == null) {
				for (Map.Entry<String, ContactsPickerHelper.ContactsInfo> local : localMap.entrySet()) {
					Log.d(TAG, "updateContacts: entry.getValue().email " + addressEntry.getValue().email + ",local.getValue().email " + local.getValue().email + ",entry.getValue().address " + addressEntry.getValue().address + ",local.getValue().address " + local.getValue().address);
					if ((!TextUtils.isEmpty(addressEntry.getValue().email) && addressEntry.getValue().email.equals(local.getValue().email)) || (!TextUtils.isEmpty(addressEntry.getValue().address) && addressEntry.getValue().address.equals(local.getValue().address))) {
						localItem = local.getValue();
						break;
					}
				}
			}
			if (localItem != null) {
				String id = localItem.contactId;
				Log.d(TAG, "updateContacts: id " + id);
				getContentResolver().delete(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts._ID + " =?", new String[]{"" + id});
				getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id =?", new String[]{"" + id});
				// 删除的同时往插入列表添加
				mDeletedList.add(addressEntry.getValue());
				mInsertList.add(addressEntry);
			}
		}
	}
	/**
	 * Filled and consumed on the pool thread during a restore; the progress runnable reads
	 * mInsertList's size from the UI thread.
	 */
	private List<Map.Entry<String, Address>> mInsertList = new ArrayList<>();
	private List<Map.Entry<String, Address>> mUpdateList = new ArrayList<>();
	// Backup contacts whose local match updateContacts has deleted.
	private List<Address> mDeletedList = new ArrayList<>();


	/**
	 * The percentage is (index + 1) * 100 / size with integer division over the insert list's size
	 * at the moment the runnable runs: index 4 of 10 gives 50%.
	 */
	private void udpateRestoreProgress(int index) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int size = mInsertList.size();
				int progress = (index + 1) * 100 / size;
				Log.d(TAG, "run: progress " + progress);
				MyProgressDialog.setDialogText(getResources().getString(R.string.restoring) + progress + "%");
			}
		});
	}

	/**
	 * Each contact is committed as its own batch. The data rows use back reference 0, which points
	 * at the raw-contact insert at index 0. That is why operations is cleared after every contact.
	 * A failed batch marks the restore failed and the loop continues with the next contact.
	 */
	protected void insertContacts(List<Map.Entry<String, Address>> insertList) {
		if (insertList == null || insertList.size() == 0) {
			Log.d(TAG, "insertContacts: is empty");
			return;
		}
		List<Map.Entry<String, Address>> temp = new ArrayList<>();
		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		Log.d(TAG, "insertContacts: " + insertList.size());
		for (int i = 0; i < insertList.size(); i++) {
			// After a cancel, only contacts whose local copy was already deleted are still
			// written; all others are skipped.
			if (!mRestoreFlag && !mDeletedList.contains(insertList.get(i).getValue())) {
				continue;
			}
			Map.Entry<String, Address> addressEntry = insertList.get(i);
			// The raw contact is created with empty account type and name. It is the operation at
			// index 0, which the data rows below refer back to.
			ContentProviderOperation operation = ContentProviderOperation
					.newInsert(ContactsContract.RawContacts.CONTENT_URI)
					.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "")
					.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "")
					.build();
			operations.add(operation);
			Log.d(TAG, "insertContacts: addressEntry.getValue().name " + addressEntry.getValue().name);
			ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE,
							ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, addressEntry.getValue().name);
			operations.add(builder.build());
			// Each number becomes its own phone row, with TYPE set to its position in the split:
			// "123/:/456" yields "123" with TYPE 0 and "456" with TYPE 1.
			String tel = addressEntry.getValue().tel;
			if (tel != null) {
				String[] split = tel.split("/:/");
				if (split != null && split.length > 0) {
					for (int j = 0; j < split.length; j++) {
						ContentProviderOperation operation2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
								.withValue(ContactsContract.Data.MIMETYPE,
										ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, split[j])
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, j)
								.build();
						operations.add(operation2);
					}
				}
			}
			// Emails follow the same split-and-position rule as numbers.
			String email = addressEntry.getValue().email;
			if (email != null) {
				String[] split = email.split("/:/");
				if (split != null && split.length > 0) {
					for (int j = 0; j < split.length; j++) {
						ContentProviderOperation operation3 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0)
								.withValue(ContactsContract.Data.MIMETYPE,
										ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Email.DATA, split[j])
								.withValue(ContactsContract.CommonDataKinds.Email.TYPE, j)
								.build();
						operations.add(operation3);
					}
				}
			}
			// Each address part becomes a formatted postal address row, typed by its position.
			String address = addressEntry.getValue().address;
			if (address != null) {
				String[] split = address.split("/:/");
				if (split != null && split.length > 0) {
					for (int j = 0; j < split.length; j++) {
						ContentProviderOperation operation4 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, 0)
								.withValue(ContactsContract.Data.MIMETYPE,
										ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, split[j])
								.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, j)
								.build();
						operations.add(operation4);
					}
				}
			}
			// A photo row is added only when the backup holds a non-empty image.
			byte[] photo = addressEntry.getValue().photo;
			if (photo != null && photo.length > 0) {
				ContentProviderOperation operation5 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
						.build();
				operations.add(operation5);
			}
			// A failure only marks the run as failed; the loop goes on to the next contact.
			try {
				ContentResolver resolver = getContentResolver();
				resolver.applyBatch(ContactsContract.AUTHORITY, operations); // 批量提交创建联系人
			} catch (Exception e) {
				e.printStackTrace();
				mRestoreFailed = true;
			}
			operations.clear();
			// Progress advances whether or not the batch succeeded.
			udpateRestoreProgress(i);
			temp.add(addressEntry);
		}
	}

	/**
	 * 删除远端备份
	 */
	private void deleteAddressBackup() {
		// Asks for confirmation before deleting; only confirming continues to deleteConfirm.
		new CustomDeleteDialog(mContext).build().setHasLocal(false).setTitle(getResources().getString(R.string.confirm_delete_remote_backup)).setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
			@Override
			public void onConfirm(boolean withlocal, boolean withRemote) {
				deleteConfirm();
			}
		}).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
			@Override
			public void onCancle() {
			}
		}).show();
	}

	/**
	 * Asks the native layer, on a pool thread, to delete the backup by its id. A return of 0 means
	 * success: it shows a toast and starts ContactsListActivity with CLEAR_TOP, which finishes the
	 * activities above it if it is already in the task. Any other value only shows a failure
	 * toast.
	 */
	private void deleteConfirm() {
		GsThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int ret = GsJniManager.getInstance().deleteFileId(GPFManager.getUpLoadGpf(4), fileItem.Id);
				if (0 == ret)                //成功
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							zToast.showLong(mContext, fileItem.FileName + mGetString(R.string.delete_success));
							Intent intent = new Intent(mContext, ContactsListActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							zToast.showShort(mContext, fileItem.FileName + mGetString(R.string.delete_fail));
						}
					});
				}

			}
		});
	}

	/**
	 * Orders contacts by the pinyin form PinyinUtils produces for each name, compared with
	 * String.compareTo.
	 */
	class NamePinYinComparator implements Comparator<Address> {
		@Override
		public int compare(Address o1, Address o2) {
			return PinyinUtils.toPinyinChars(o1.name).compareTo(PinyinUtils.toPinyinChars(o2.name));
		}
	}

	/**
	 * When the backup's tel string differs from the local one, sets the number of every phone data
	 * row matching the given id to the entry's key. localItem.contactId is passed as the
	 * raw_contact_id value.
	 */
	public void updateLocal(Map.Entry<String, Address> addressEntry, ContactsPickerHelper.ContactsInfo localItem) throws Exception {
		String id = localItem.contactId;
		if (!addressEntry.getValue().tel.equals(localItem.tel)) {
			Uri uri = Uri.parse("content://com.android.contacts/data");
			ContentResolver resolver = getContentResolver();
			ContentValues values = new ContentValues();
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, addressEntry.getKey());
			resolver.update(uri, values, "mimetype=? and raw_contact_id=?", new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, id + ""});
		}
	}

	/**
	 * Inserts an empty raw contact and reads its id from the returned URI. It then adds a
	 * given-name row, one phone row of type 2 (mobile) holding the entry's key, and an email row
	 * of type 2 (work) whose data is the backup's address field. Each row is a separate provider
	 * call rather than a batch.
	 */
	public void addContactToLocal(Map.Entry<String, Address> addressEntry) {
		ContentResolver resolver = getContentResolver();
		ContentValues values = new ContentValues();
		// 插入一条新添加的记录，获取新添加的id
		Uri newUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
		long contactId = ContentUris.parseId(newUri);
		// 清空values的值
		values.clear();
		// name
		values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
		values.put(ContactsContract.Data.MIMETYPE,
				ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
				addressEntry.getValue().getName());
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		// phones
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, addressEntry.getKey());
		values.put(ContactsContract.CommonDataKinds.Phone.TYPE, 2);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		// EMAIL
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Email.DATA, addressEntry.getValue().getAddress());
		values.put(ContactsContract.CommonDataKinds.Email.TYPE, 2);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_delete:
				deleteAddressBackup();
				break;
			// Restore is refused with a toast while an earlier restore task is still running.
			case R.id.ib_restore:
				// A new restore is refused while the previous future exists and has not
				// finished.
				if (mRestoreFuture != null && !mRestoreFuture.isDone()) {
					Toast.makeText(mContext, getString(R.string.restoring_contacts), Toast.LENGTH_SHORT).show();
				} else {
					restoreAddressBackup();
				}
				break;
		}
	}

	/**
	 * Layout inflated by BaseActivity before ButterKnife binds the views above.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_address_content_list;
	}

}
