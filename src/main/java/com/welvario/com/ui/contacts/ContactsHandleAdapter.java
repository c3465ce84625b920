/*
 * Lists contact-backup files and lets the user restore one into the device contacts or delete it.
 * A restore starts from a confirmation dialog. getAddressListFromDB reads the ADDRESS table of the
 * backup's local SQLite copy on a pool thread, downloading the copy first if it is absent. It then
 * posts getLocalAndRestore to mHandler. That method matches backup contacts against device
 * contacts by phone number, email or postal address, deletes the matched device contacts and
 * writes the backup versions back with ContentProviderOperation batches. The maps, lists and flags
 * it shares are written from pool threads, and the progress dialog is only driven through mHandler
 * posts.
 */
package com.welvario.com.ui.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileOneCallBack;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.RecentFileDao;
import com.welvario.com.greendaobean.Address;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.zToast;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsHandleAdapter extends BaseAdapter {
    private static final String TAG = "ContactsHandleAdapter";

    /**
     * The update and insert loops keep going only while this is true. Cancelling the progress
     * dialog clears it, so a restore stops after the contact it is currently writing, apart from
     * writing back device contacts it has already removed.
     */
    private boolean mRestoreFlag;
    /**
     * Holds the one row whose restore or delete button was pressed last; hasDownLoadedDelete and
     * both delete methods act on it.
     */
    private List<GsFileModule.FileEntity> mSelectList = new ArrayList<>();

    public OnSelectChangeListener mOnSelectChangeListener;
    /**
     * The caller's own list object; deleteRemoteFiles removes rows from it, so the change also
     * shows in the caller's copy.
     */
    private List<GsFileModule.FileEntity> mList = new ArrayList<>();
    private Context context;
    private RelativeLayout rl_no_data;
    private View clickView;
    private static boolean in_progress_all_files;
    /**
     * Device contacts read at the start of a restore's worker run.
     */
    private List<ContactsPickerHelper.ContactsInfo> localContactsInfos;

    /**
     * Backup contacts keyed by each of their phone numbers. An Address with tel "111/:/222" is
     * stored under "111" and "222" as the same object. A contact with no number gets key "". When
     * two contacts share a number, the one read later replaces the earlier one.
     */
    private Map<String, Address> addressMap;
    /**
     * Device contacts keyed by phone number in the same way as addressMap, so the two maps can be
     * joined on key.
     */
    private Map<String, ContactsPickerHelper.ContactsInfo> localMap = new HashMap<>();


    /**
     * Backup entries to be written as new device contacts; updateContacts appends to it, so it is
     * deduplicated again afterwards.
     */
    private List<Map.Entry<String, Address>> mInsertList = new ArrayList<>();
    /**
     * Backup entries that match a device contact by number, email or postal address.
     */
    private List<Map.Entry<String, Address>> mUpdateList = new ArrayList<>();
    /**
     * Backup contacts whose matching device contact updateContacts has removed.
     */
    private List<Address> mDeletedList = new ArrayList<>();
    /**
     * Set when the contacts provider rejects a contact during the current restore.
     */
    private boolean mRestoreFailed;


    public ContactsHandleAdapter(Context context, List<GsFileModule.FileEntity> mList, RelativeLayout rl_no_data) {
        this.context = context;
        this.mList = mList;
        addressMap = new HashMap<>();
        localContactsInfos = new ArrayList<>();
        this.rl_no_data = rl_no_data;
        // The Handler is bound to the looper of the thread that builds the adapter; all dialog and
        // toast work from pool threads is posted through it.
        mHandler = new Handler();
    }

    public void setmOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.mOnSelectChangeListener = onSelectChangeListener;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows rather than failing.
        return mList != null ? mList.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GsFileModule.FileEntity fileItem = mList.get(position);
        View view;
        final ViewHolder holder;
        // Rows are recycled, so every view field below must be set on each call, or it keeps the
        // state of the row it last showed.
        if (convertView == null) {
            view = View.inflate(context, R.layout.list_item_contact_backup, null);
            holder = new ViewHolder();
            holder.rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            holder.tvName = (TextView) view.findViewById(R.id.tv_file_name);
            holder.tv_file_time = (TextView) view.findViewById(R.id.tv_file_time);
            holder.tvSize = (TextView) view.findViewById(R.id.tv_file_size);
            holder.ivType = (ImageView) view.findViewById(R.id.iv_type_icon);
            holder.mHasDownIv = (ImageView) view.findViewById(R.id.iv_has_down);

            holder.bt_download = (Button) view.findViewById(R.id.bt_download);
            holder.bt_delete = (Button) view.findViewById(R.id.bt_delete);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        int taskType01 = GsDownUploadManager.getInstance().getTaskState(fileItem.Id);
        GsLog.d("查询文件是否已下载" + fileItem.Id + "position" + position + "LLL" + taskType01);


        // The state comes from the download manager keyed by the file's Id; downLoadFile also
        // writes 2 and 3 into fileItem.state. States 0, 4 and 5 hide the icon, and a state with no
        // case leaves the icon as the recycled row had it.
        int taskType = GsDownUploadManager.getInstance().getTaskState(fileItem.Id);
        // 1 等待下载, 2 下载中, 3 下载完成, 其余隐藏图标
        switch (taskType) {
            case 0:
                holder.mHasDownIv.setVisibility(View.GONE);
                break;
            case 1:
                holder.mHasDownIv.setVisibility(View.VISIBLE);
                holder.mHasDownIv.setImageResource(R.mipmap.ic_d_waiting);
                break;
            case 2:
                holder.mHasDownIv.setVisibility(View.VISIBLE);
                holder.mHasDownIv.setImageResource(R.drawable.dialog_loading);

                break;
            case 3:
                holder.mHasDownIv.setVisibility(View.VISIBLE);
                holder.mHasDownIv.setImageResource(R.mipmap.ic_d_finish);

                break;
            case 4:
                holder.mHasDownIv.setVisibility(View.GONE);
                break;
            case 5:
                holder.mHasDownIv.setVisibility(View.GONE);
                break;
        }

        // Every row shows the same fixed title and icon; the backup's file name appears only in
        // toasts.
        holder.tvName.setText(R.string.backup_handle);
        holder.ivType.setImageResource(R.mipmap.address_hand_icon);

        holder.tv_file_time.setText(LongToDate.longToDate(fileItem.LastModifyTime) );

        // FileSize is shown through getStringSize, e.g. 1536 bytes as "1.5KB".
        holder.tvSize.setText(getStringSize(mList.get(position).FileSize));

		// Tapping the row body opens AddressListActivity with the whole entity as the "FileEntity"
		// extra, then records a RecentFile entry stamped with the current time.
		holder.rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddressListActivity.class);
				intent.putExtra("FileEntity", fileItem);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				//讲所点开的文件插入到最近打开里面
				RecentFileDao recentFileDao = EntityManager.getInstance().getRecentFileDao();
				RecentFile recentFile = new RecentFile();

				recentFile.accessTime = System.currentTimeMillis();//访问时间
				recentFile.FileName = fileItem.FileName;//名称
				recentFile.LastModifyTime = fileItem.LastModifyTime;//最后修改时间
				recentFile.FileSize = fileItem.FileSize;//大小
				recentFile.FileType =  fileItem.FileType;//文件类型 后缀
				recentFile.state = fileItem.state;//状态
				recentFile.remotePath = "/goonas/"+fileItem.FileName;//远程路径
				recentFile.uuid = fileItem.Id;//唯一标识


                recentFileDao.insert(recentFile);

            }
        });


        // The row view is captured so the delete dialog can close its swipe menu.
        final View rowView = view;

        holder.bt_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download button does not just download: it selects this single row and
                // starts the confirm-and-restore flow.
                clickView = convertView;
                mSelectList.clear();
                mSelectList.add(fileItem);
                restoreAddressBackup(fileItem);
            }
        });

        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView = convertView;
                mSelectList.clear();
                mSelectList.add(fileItem);
                // The row view passed on must be a SwipeMenuLayout, because deleteSelect's confirm
                // handler casts it to one.
                deleteSelect(rowView);
            }
        });
        return view;
    }

    /**
     * Callback for a change of selection; the adapter stores it through
     * setmOnSelectChangeListener.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(List<GsFileModule.FileEntity> selectList);
    }

    /**
     * 给TextView的setText（）方法返回
     */
    private String getStringSize(long length) {
        // "##.##" prints at most two decimals and drops trailing zeros, so 2048 gives "2KB" and
        // 1536 gives "1.5KB".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        // Units step by integer division: 500 / 1024 is 0, giving "500B". For 1536, 1536 / 1048576
        // is 0, so it falls into the KB branch.
        if (length / 1024 < 1) {
            return length + "B";
        } else if (length / (1024 * 1024) < 1) {
            return decimalFormat.format(length / 1024f) + "KB";
        } else if (length / (1024 * 1024 * 1024) < 1) {
            return decimalFormat.format(length / (1024 * 1024f)) + "MB";
        } else {
            return decimalFormat.format(length / (1024 * 1024 * 1024f)) + "GB";
        }
    }

    /**
     * Caches the row's child views in the row's tag so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView ivType;
        TextView tvName;
        TextView tv_file_time;
        TextView tvTitle;
        TextView tvSize;
        ImageView mHasDownIv;
        Button bt_download;
        Button bt_delete;
        View itemView;
        RelativeLayout rl_content;
    }


    /**
     * 下载文件
     *
     * @param isRestore
     */
    private void downLoadFile(final GsFileModule.FileEntity fileItem, final boolean isRestore) {
        // The download target is the same getAllDataPath path that getAddressListFromDB opens, so
        // a finished download is found by the next read.
        String path = GsFile.getAllDataPath(fileItem);
        FileUtils.addRecentFiles(fileItem);

		GsDownUploadManager.getInstance().downloadFile(fileItem.FileName, 1, path, fileItem.Id, new GsDownLoadCallbak<GsSimpleResponse>() {

			@Override
			public void onStartDownLoad() {
				// State 2 makes getView show the loading icon on the next redraw.
				fileItem.state = 2;//正在下载
				notifyDataSetChanged();

			}

			@Override
			public void onResult(GsSimpleResponse gsSimpleResponse) {
				GsLog.d("通讯录下载的结果  " + gsSimpleResponse.result);
				if (gsSimpleResponse.bresult) {
					GsLog.d("下载的结果  " + gsSimpleResponse.result);

					if (gsSimpleResponse.bresult) {
						// State 3 is what hasDownLoadedDelete treats as a local copy that can be
						// deleted.
						fileItem.state = 3;//下载成功
						notifyDataSetChanged();

						GsLog.d("下载成功Id" + fileItem.Id + "该条通讯录下载成功去还原");

						// The file now exists, so this second read carries on into the restore
						// instead of downloading again.
						getAddressListFromDB(fileItem);
					} else {
						fileItem.state = 5;//下载失败
						notifyDataSetChanged();

						Toast.makeText(
								context,
								context.getString(R.string.file) + fileItem.FileName + context.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(
							context,
							context.getString(R.string.file) + fileItem.FileName + context.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
					// Closes the loading dialog that getAddressListFromDB opened before it found
					// no local file.
					MyProgressDialog.stopDialog();

				}

			}
		});

    }


    /**
     * 弹出确认还原备份的对话框
     */

    private void restoreAddressBackup(final GsFileModule.FileEntity fileEntity) {
        // Confirming leads to restoreConfrim; cancelling does nothing.
        new CustomDeleteDialog(context)
                .build()
                .setHasLocal(false)
                .setTitle(context.getResources().getString(R.string.confirm_restore_backup))
                .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(boolean isDeleteLocal, boolean isDeleteRemote) {
                            restoreConfrim(fileEntity);
                    }
                })
                .setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

	/**
	 * Runs on a pool thread because it opens the SQLite file and reads every row; the results go
	 * into addressMap before any restore work is posted.
	 */
	private void getAddressListFromDB(final GsFileModule.FileEntity fileItem) {
		MyProgressDialog.getDialogInstance(context, "" + context.getResources().getText(R.string.msg_load_ing));
		GsThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				List<Address> list = new ArrayList<>();

				String path = GsFile.getAllDataPath(fileItem);
				if (new File(path).exists()) {
					// PHOTO is read as a blob and later stored unchanged as the contact photo.
					SQLiteDatabase mDb = SQLiteDatabase.openOrCreateDatabase(path, null);
					Cursor cursor = mDb.query("ADDRESS", new String[]{"NAME", "TEL", "EMAIL", "ADDRESS", "PHOTO"}, null, null, null, null, null);
					cursor.getCount();
					list.clear();
					while (cursor.moveToNext()) {
						Address mContact = new Address();
						mContact.name = cursor.getString(cursor.getColumnIndex("NAME"));
						mContact.tel = cursor.getString(cursor.getColumnIndex("TEL"));
						mContact.email = cursor.getString(cursor.getColumnIndex("EMAIL"));
						mContact.address = cursor.getString(cursor.getColumnIndex("ADDRESS"));
						mContact.photo = cursor.getBlob(cursor.getColumnIndex("PHOTO"));
						list.add(mContact);
					}
					mDb.close();
					// Cleared here so that addressMap holds only this backup's contacts.
					addressMap.clear();
					if (list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							Address addressEntry = list.get(i);

							String name = list.get(i).name;
							if (!TextUtils.isEmpty(name)) {
								// Every "/::/" sequence is removed from name, address and email
								// before matching; the "/:/" separators between several values are
								// left in place.
								list.get(i).name = name.replaceAll("/::/", "");
							}

							String address = list.get(i).address;
							if (!TextUtils.isEmpty(address)) {
								list.get(i).address = address.replaceAll("/::/", "");
							}

							String email = list.get(i).email;
							if (!TextUtils.isEmpty(email)) {
								list.get(i).email = email.replaceAll("/::/", "");
							}

							// A contact without a number (null TEL) gets an empty tel, as one
							// read from the phone has.
							if (addressEntry.tel == null) {
								// The empty number also makes the tel.contains and tel.equals
								// calls later in the restore safe.
								addressEntry.tel = "";
							}
							// split gives one key per number, so a contact can be matched on any
							// of its numbers; all of its keys point to the same Address.
							if (addressEntry.tel.contains("/:/")) {
								String[] tels = addressEntry.tel.split("/:/");

								for (int i1 = 0; i1 < tels.length; i1++) {
									addressMap.put(tels[i1], addressEntry);
								}
							} else {
								addressMap.put(addressEntry.tel, addressEntry);
							}
						}
					}
					// getLocalAndRestore touches the progress dialog, so it is posted to the
					// Handler's thread rather than called here.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							getLocalAndRestore();
						}
					});
				} else {
					GsLog.d(fileItem.Id + "该条通讯录本地没有去下载");
					// With no local copy the file is downloaded first; on success downLoadFile
					// calls this method again.
					downLoadFile(fileItem, false);
				}
			}
		});
	}

	/**
	 * Shows the "restoring" dialog, then loads the backup; the restore itself starts only after
	 * the load succeeds.
	 */
	private void restoreConfrim(final GsFileModule.FileEntity fileItem) {
		MyProgressDialog.getDialogInstance(context, context.getString(R.string.restoring));
		getAddressListFromDB(fileItem);//从sqlite中获取通讯录
	}

    /**
     * Runs the same table read and number keying as getAddressListFromDB, but on the calling
     * thread and without removing "/::/" from name, address or email.
     */
    private void getRemoteData(GsFileModule.FileEntity fileEntity) {
        List<Address> list = new ArrayList<>();
        MyProgressDialog.getDialogInstance(context, "" + context.getResources().getText(R.string.msg_load_ing));
        addressMap.clear();

        String addressDBpath = GsFile.getAllDataPath(fileEntity);
        // When the file is missing, addressMap stays empty after the clear above, and the restore
        // that follows has nothing to write.
        if (new File(addressDBpath).exists()) {
            Log.d(TAG, "getRemoteData: addressDB exist");
            SQLiteDatabase mDb = SQLiteDatabase.openOrCreateDatabase(addressDBpath, null);
            Cursor cursor = mDb.query("ADDRESS", new String[]{"NAME", "TEL", "EMAIL", "ADDRESS", "PHOTO"}, null, null, null, null, null);
            cursor.getCount();
            list.clear();
            while (cursor.moveToNext()) {
                Address mContact = new Address();
                mContact.name = cursor.getString(cursor.getColumnIndex("NAME"));
                mContact.tel = cursor.getString(cursor.getColumnIndex("TEL"));
                mContact.email = cursor.getString(cursor.getColumnIndex("EMAIL"));
                mContact.address = cursor.getString(cursor.getColumnIndex("ADDRESS"));
                mContact.photo = cursor.getBlob(cursor.getColumnIndex("PHOTO"));
                list.add(mContact);
            }
            mDb.close();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Address addressEntry = list.get(i);
                    if (addressEntry.tel == null) {
                        addressEntry.tel = "";
                    }

                    if (addressEntry.tel.contains("/:/")) {
                        String[] tels = addressEntry.tel.split("/:/");
                        for (int i1 = 0; i1 < tels.length; i1++) {
                            addressMap.put(tels[i1], addressEntry);
                        }
                    } else {
                        addressMap.put(addressEntry.tel, addressEntry);
                    }
                }
            }
        }
    }


    /**
     * Runs the same matching, update and insert steps as getLocalAndRestore, but loads the backup
     * itself through getRemoteData first. The progress dialog and the final toast appear only when
     * notShowSuccess is true.
     */
    private void restoreConfrim(final GsFileModule.FileEntity addressFileListEntity, final boolean notShowSuccess) {
        mRestoreFlag = true;
        // Reset for each run, so the final toast reports only failures from this restore.
        mRestoreFailed = false;

        mUpdateList.clear();
        mInsertList.clear();
        if (notShowSuccess) {
            MyProgressDialog.getDialogInstance(context, context.getResources().getString(R.string.restoring) + "0%");
        }

        getRemoteData(addressFileListEntity);


        // Cancelling the dialog only clears mRestoreFlag; the loops in updateContacts and
        // insertContacts test it between contacts.
        MyProgressDialog.setOnProgressDlgCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mRestoreFlag) mRestoreFlag = false;
            }
        });

        GsThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Each ContactsInfo must have non-null tel, email and address, because they are
                // called on below without null checks.
                localContactsInfos = ContactsPickerHelper.getContactsList(context);
                localMap.clear();
                Log.d(TAG, "getContactsList: localContactsInfos " + localContactsInfos.size());

                for (int i = 0; i < localContactsInfos.size(); i++) {
                    ContactsPickerHelper.ContactsInfo localItem = localContactsInfos.get(i);
                    Log.d(TAG, "localItem.tel: " + localItem.tel);

                    // Device numbers are keyed exactly like backup numbers, so an exact string
                    // match on key counts as the same number.
                    if (localItem.tel.contains("/:/")) {
                        String[] tels = localItem.tel.split("/:/");
                        for (int i1 = 0; i1 < tels.length; i1++) {
                            localMap.put(tels[i1], localItem);
                        }
                    } else {
                        localMap.put(localItem.tel, localItem);
                    }
                }

                Log.d(TAG, "addressMap: " + addressMap.size());

                // An entry whose number is on the device goes to the update list. Otherwise it
                // goes there if a device contact has the same non-empty email or postal address.
                // For example, a backup entry with number "333" and email "a@x" updates a device
                // contact that has "a@x" but another number. All remaining entries are inserted.
                Iterator<Map.Entry<String, Address>> addressIterator = addressMap.entrySet().iterator();
                Map.Entry<String, Address> addressEntry;

                while (addressIterator.hasNext()) {
                    boolean isExist = false;
                    addressEntry = addressIterator.next();
                    // A backup contact with no number has key "" and matches any device contact
                    // keyed under "".
                    if (localMap.containsKey(addressEntry.getKey())) {
                        Log.d(TAG, "run: update");
                        mUpdateList.add(addressEntry);
                    } else {
                        Iterator<Map.Entry<String, ContactsPickerHelper.ContactsInfo>> localIterator = localMap.entrySet().iterator();
                        while (localIterator.hasNext()) {
                            Map.Entry<String, ContactsPickerHelper.ContactsInfo> localEntry = localIterator.next();
                            String email = localEntry.getValue().email.replaceAll("/:/","");
                            String address = localEntry.getValue().address.replaceAll("/:/","");
                            // Emptiness is tested on the device value with "/:/" removed, but the
                            // comparison uses the raw device value against the backup value.
                            if ((!TextUtils.isEmpty(email) && localEntry.getValue().email.equals(addressEntry.getValue().email))||
                                    (!TextUtils.isEmpty(address) && localEntry.getValue().address.equals(addressEntry.getValue().address))) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            Log.d(TAG, "run: insert");
                            mInsertList.add(addressEntry);
                        } else {
                            Log.d(TAG, "run: update");
                            mUpdateList.add(addressEntry);
                        }
                    }
                }

                // Removes later entries whose full tel string equals an earlier one, so a contact
                // keyed under several numbers is kept once. Example: ("111",A), ("222",A),
                // ("333",B), where A.tel is "111/:/222", becomes ("111",A), ("333",B). The j--
                // keeps the index on the element that shifted into the removed slot.
                for (int i = 0; i < mInsertList.size(); i++) {
                    Map.Entry<String, Address> addressTem = mInsertList.get(i);
                    for (int j = i + 1; j < mInsertList.size(); j++) {
                        if (addressTem.getValue().tel.equals(mInsertList.get(j).getValue().tel)) {
                            mInsertList.remove(j--);
                        }
                    }
                }

                // The same deduplication for updates, so a device contact matched through several
                // numbers is deleted and queued only once.
                for (int i = 0; i < mUpdateList.size(); i++) {
                    Map.Entry<String, Address> addressTem = mUpdateList.get(i);
                    for (int j = i + 1; j < mUpdateList.size(); j++) {
                        if (addressTem.getValue().tel.equals(mUpdateList.get(j).getValue().tel)) {
                            mUpdateList.remove(j--);
                        }
                    }
                }

                // The order matters: updateContacts deletes the matched device contacts and
                // appends their entries to mInsertList, dealRepeatInsert drops repeats that this
                // may create, and only then is everything written.
                updateContacts(mUpdateList);
                dealRepeatInsert();
                insertContacts(mInsertList);

                try {
                    Thread.sleep(350);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRestoreFlag = false;
                        // Clearing mRestoreFlag here ends the run even when no dialog was shown.
                        if (notShowSuccess) {
                            MyProgressDialog.setDialogText(context.getResources().getString(R.string.restoring) + "100%");
                            MyProgressDialog.stopDialog();

                            // A single failed batch in insertContacts turns the final message into
                            // the data-exception text, even though the other contacts were
                            // written.
                            zToast.showShort(context, context.getString(mRestoreFailed ? R.string.data_exception : R.string.restore_finish));
                        }
                    }
                });

            }
        });
    }

    /**
     * Carries progress updates and final dialog and toast work from the restore threads to the
     * thread that built the adapter.
     */
    private Handler mHandler;

    /**
     * Keeps the first of any entries in mInsertList with the same full tel string, by the same
     * index-preserving removal as the inline loops.
     */
    private void dealRepeatInsert() {
        for (int i = 0; i < mInsertList.size(); i++) {
            Map.Entry<String, Address> addressTem = mInsertList.get(i);
            for (int j = i + 1; j < mInsertList.size(); j++) {
                if (addressTem.getValue().tel.equals(mInsertList.get(j).getValue().tel)) {
                    mInsertList.remove(j--);
                }
            }
        }
    }

    /**
     * Each entry is resolved to a device contact first through localMap by number, then by equal
     * email or address. The device contact is deleted, and the entry is queued for reinsertion and
     * recorded in mDeletedList. If mRestoreFlag is cleared partway, the remaining entries are
     * neither deleted nor queued.
     */
    private void updateContacts(List<Map.Entry<String, Address>> contactsList) {
        mDeletedList.clear();
        // mDeletedList is cleared before this early return, so insertContacts never sees deletions
        // from an earlier restore.
        if (contactsList == null || contactsList.size() <= 0) {
            Log.d(TAG, "updateContacts: is empty");
            return;
        }
        Log.d(TAG, "updateContacts: " + contactsList.size());

        for (int i = 0; i < contactsList.size() && mRestoreFlag; i++) {
            Map.Entry<String, Address> addressEntry = contactsList.get(i);
            ContactsPickerHelper.ContactsInfo localItem = localMap.get(addressEntry.getKey());
            // Entries that reached the update list through an email or address match have no
            // number key in localMap, so the same match is repeated here; this time emptiness is
            // tested on the backup's values.
            if (localItem == null) {
                for (Map.Entry<String, ContactsPickerHelper.ContactsInfo> localEntry : localMap.entrySet()) {
                    Log.d(TAG, "updateContacts: entry.getValue().email " + addressEntry.getValue().email + ",local.getValue().email " + localEntry.getValue().email +
                            ",entry.getValue().address " + addressEntry.getValue().address + ",local.getValue().address " + localEntry.getValue().address);

                    if ((!TextUtils.isEmpty(addressEntry.getValue().email) && addressEntry.getValue().email.equals(localEntry.getValue().email)) ||
                            (!TextUtils.isEmpty(addressEntry.getValue().address) && addressEntry.getValue().address.equals(localEntry.getValue().address))) {
                        localItem = localEntry.getValue();
                        break;
                    }
                }
            }

            if (localItem != null) {
                // The contact id taken from the device contact selects both its aggregate row and
                // its raw contacts for deletion.
                String contactId = localItem.contactId;
                Log.d(TAG, "updateContacts: id " + contactId);

                // 删除本地已有的联系人，之后重新插入
                context.getContentResolver().delete(ContactsContract.Contacts.CONTENT_URI,
                        ContactsContract.Contacts._ID + " =?",
                        new String[]{"" + contactId});
                // Removing the raw contacts as well means the copy reinserted afterwards carries
                // only the backup's fields; data held only on the device is not carried over.
                context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
                        ContactsContract.RawContacts.CONTACT_ID + " =?",
                        new String[]{"" + contactId});

                // Recording the deleted entry lets insertContacts write it back even after a
                // cancel, so a cancelled restore does not drop a contact it has already removed.
                mDeletedList.add(addressEntry.getValue());
                mInsertList.add(addressEntry);
            }
        }
    }

    private void udpateRestoreProgress(final int i) {
        udpateRestoreProgress(i, true);
    }

    /**
     * Runs on the Handler's thread and reads mInsertList's size when it runs. The fifth of 20
     * entries (i = 4) gives (4 + 1) * 100 / 20 = 25%.
     */
    private void udpateRestoreProgress(final int i, final boolean isShow) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int max = mInsertList.size();

                int progress = (i + 1) * 100 / max;
                Log.d(TAG, "run: progress " + progress);

                if (isShow) {
                    MyProgressDialog.setDialogText(context.getResources().getString(R.string.restoring) + progress + "%");
                }
            }
        });
    }

    /**
     * Each contact is written as its own batch whose first operation creates the raw contact. The
     * later rows use back-reference index 0 to take that new raw contact id. A failed batch is
     * logged and flagged, and the loop goes on with the next contact.
     */
    protected void insertContacts(List<Map.Entry<String, Address>> contactsList) {
        if (contactsList == null || contactsList.size() == 0) {
            Log.d(TAG, "insertContacts: is empty");
            return;
        }
        List<Map.Entry<String, Address>> insertList = new ArrayList<>();
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        Log.d(TAG, "insertContacts: " + contactsList.size());

        // Once the progress dialog has been cancelled, only device contacts already removed by
        // updateContacts are still written back.
        for (int i = 0; i < contactsList.size(); i++) {
            Map.Entry<String, Address> entry = contactsList.get(i);
            if (!mRestoreFlag && !mDeletedList.contains(entry.getValue())) {
                continue;
            }

            // 创建一个空的ContentProviderOperation
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.RawContacts.CONTENT_URI);
            // Empty account type and name give a raw contact that is not tied to a sync account.
            builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "");
            builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "");
            operationList.add(builder.build());

            Log.d(TAG, "insertContacts: addressEntry.getValue().name " + entry.getValue().name);
            builder = ContentProviderOperation
                    .newInsert(android.provider.ContactsContract.Data.CONTENT_URI);
            // Back reference 0 is the raw-contact insert at the head of this contact's batch; this
            // only holds because operationList is cleared after each batch.
            builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0);
            builder.withValue(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            // 名字
            builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    entry.getValue().name);
            operationList.add(builder.build());

            String tel = entry.getValue().tel;
            if (tel != null) {
                // Each "/:/"-separated number becomes its own phone row. An empty tel still splits
                // into one empty string, so a contact without a number gets one phone row with an
                // empty number.
                String[] tems = tel.split("/:/");
                if (tems != null && tems.length > 0) {
                    for (int i1 = 0; i1 < tems.length; i1++) {
                        //向上文中创建的ContentProviderOperation中添加一个插入联系人电话的操作：
                        builder = ContentProviderOperation
                                .newInsert(android.provider.ContactsContract.Data.CONTENT_URI);
                        builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
                        builder.withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                        // 手机
                        builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                tems[i1]);
                        // The type is the number's position in the list, so the first number gets
                        // type 0 (custom), the second 1 (home) and the third 2 (mobile); emails
                        // and postal addresses below are typed the same way.
                        builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                i1);
                        operationList.add(builder.build());
                    }
                }
            }


            // A null email adds no email rows, while an empty email adds one row with empty data,
            // as for tel.
            String email = entry.getValue().email;
            if (email != null) {
                String[] ems = email.split("/:/");
                if (ems != null && ems.length > 0) {
                    for (int i1 = 0; i1 < ems.length; i1++) {
                        //向上文中创建的ContentProviderOperation中添加一个插入联系人邮箱的操作：
                        builder = ContentProviderOperation
                                .newInsert(android.provider.ContactsContract.Data.CONTENT_URI);
                        builder.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0);
                        builder.withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                        builder.withValue(ContactsContract.CommonDataKinds.Email.DATA,
                                ems[i1]);
                        builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                                i1);
                        operationList.add(builder.build());
                    }
                }
            }

            String address = entry.getValue().address;
            if (address != null) {
                String[] ads = address.split("/:/");
                if (ads != null && ads.length > 0) {
                    for (int i1 = 0; i1 < ads.length; i1++) {
                        builder = ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI);
                        builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, 0);
                        builder.withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.DATA,
                                ads[i1]);
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                i1);
                        operationList.add(builder.build());
                    }
                }
            }

            // A photo row is added only for a non-empty blob; the bytes go into DATA15 unchanged.
            byte[] photo = entry.getValue().photo;
            if (photo != null && photo.length > 0) {
                builder = ContentProviderOperation
                        .newInsert(android.provider.ContactsContract.Data.CONTENT_URI);
                builder.withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, 0);
                builder.withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                builder.withValue(ContactsContract.Data.DATA15,
                        photo);
                operationList.add(builder.build());
            }
            // "com.android.contacts" is the contacts provider's authority, so the whole contact is
            // applied in one call.
            try {
                // 批量操作
                context.getContentResolver().applyBatch(
                        "com.android.contacts",
                        operationList);

            } catch (Exception e) {
                e.printStackTrace();
                // The failure is only recorded; the final toast reads it.
                mRestoreFailed = true;
            }
            // Clearing after each contact keeps the next batch's raw-contact insert at index 0 for
            // the back references.
            operationList.clear();

            // Progress is reported even when the batch failed, so the percentage counts contacts
            // attempted.
            udpateRestoreProgress(i);

            insertList.add(entry);
        }
    }

    /**
     * Runs on the Handler's thread after getAddressListFromDB has filled addressMap. It opens the
     * 0% dialog and hands the matching, deletes and inserts to a pool thread.
     */
    private void getLocalAndRestore() {
        mRestoreFlag = true;
        mRestoreFailed = false;

        mUpdateList.clear();
        mInsertList.clear();
        MyProgressDialog.getDialogInstance(context, context.getResources().getString(R.string.restoring) + "0%");

        MyProgressDialog.setOnProgressDlgCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mRestoreFlag) mRestoreFlag = false;
            }
        });

        // Device contacts are read and written off the UI thread; the only way back to the dialog
        // is through mHandler.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Adds each device number to localMap under the same keys as addressMap, ready for
                // the matching below.
                localContactsInfos = ContactsPickerHelper.getContactsList(context);
                for (int i = 0; i < localContactsInfos.size(); i++) {
                    ContactsPickerHelper.ContactsInfo localItem = localContactsInfos.get(i);

                    if (localItem.tel.contains("/:/")) {
                        String[] tels = localItem.tel.split("/:/");
                        for (int i1 = 0; i1 < tels.length; i1++) {
                            localMap.put(tels[i1], localItem);
                        }
                    } else {
                        localMap.put(localItem.tel, localItem);
                    }
                }

                // Classifies entries with the same number, email or address rules as the
                // two-argument restoreConfrim.
                Iterator<Map.Entry<String, Address>> addressIterator = addressMap.entrySet().iterator();
                Map.Entry<String, Address> addressEntry;

                while (addressIterator.hasNext()) {
                    boolean isExist = false;
                    addressEntry = addressIterator.next();
                    if (localMap.containsKey(addressEntry.getKey())) {
                        Log.d(TAG, "run: update");
                        mUpdateList.add(addressEntry);
                    } else {
                        Iterator<Map.Entry<String, ContactsPickerHelper.ContactsInfo>> localIterator = localMap.entrySet().iterator();
                        while (localIterator.hasNext()) {
                            Map.Entry<String, ContactsPickerHelper.ContactsInfo> localEntry = localIterator.next();
                            String email = localEntry.getValue().email.replaceAll("/:/","");
                            String address = localEntry.getValue().address.replaceAll("/:/","");
                            if ((!TextUtils.isEmpty(email) && localEntry.getValue().email.equals(addressEntry.getValue().email))||
                                    (!TextUtils.isEmpty(address) && localEntry.getValue().address.equals(addressEntry.getValue().address))) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            Log.d(TAG, "run: insert");
                            mInsertList.add(addressEntry);
                        } else {
                            Log.d(TAG, "run: update");
                            mUpdateList.add(addressEntry);
                        }
                    }
                }

                // Keeps the first entry for each full tel string in both lists, as in the
                // two-argument restoreConfrim.
                for (int i = 0; i < mInsertList.size(); i++) {
                    Map.Entry<String, Address> addressTem = mInsertList.get(i);
                    for (int j = i + 1; j < mInsertList.size(); j++) {
                        if (addressTem.getValue().tel.equals(mInsertList.get(j).getValue().tel)) {
                            mInsertList.remove(j--);
                        }
                    }
                }

                for (int i = 0; i < mUpdateList.size(); i++) {
                    Map.Entry<String, Address> addressTem = mUpdateList.get(i);
                    for (int j = i + 1; j < mUpdateList.size(); j++) {
                        if (addressTem.getValue().tel.equals(mUpdateList.get(j).getValue().tel)) {
                            mUpdateList.remove(j--);
                        }
                    }
                }

                // Must run before dealRepeatInsert and insertContacts, because it appends the
                // entries it deleted to mInsertList.
                updateContacts(mUpdateList);
                dealRepeatInsert();
                insertContacts(mInsertList);

                try {
                    Thread.sleep(350);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The dialog is closed and the result toast shown only after all inserts have been
                // attempted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.setDialogText(context.getResources().getString(R.string.restoring) + "100%");
                        MyProgressDialog.stopDialog();
                        mRestoreFlag = false;

                        zToast.showShort(context, context.getString(mRestoreFailed ? R.string.data_exception : R.string.restore_finish));
                    }
                });

            }
        });
    }


    //更新到本地通讯录
    public void updateLocal(Map.Entry<String, Address> entry, ContactsPickerHelper.ContactsInfo info) throws Exception {
        // Returns without change when the backup's full tel string equals the device contact's.
        // Otherwise it sets data1 of every phone row whose raw_contact_id equals info.contactId to
        // the entry's key.
        String rawContactId = info.contactId;
        if (entry.getValue().tel.equals(info.tel)) {
            return;
        } else {
            Uri uri = Uri.parse("content://com.android.contacts/data");
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // data1 holds the number for phone_v2 rows; the key is one of the backup contact's
            // numbers.
            values.put("data1", entry.getKey());
            resolver.update(uri, values, "mimetype=? and raw_contact_id=?", new String[]{"vnd.android.cursor.item/phone_v2", "" + rawContactId});
        }
    }

    //插入到本地
    public void addContactToLocal(Map.Entry<String, Address> entry) {
        // Inserts an empty raw contact, takes its id from the returned URI, and then adds name,
        // phone, email and postal rows that point to it.
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // ContentUris.parseId reads the new raw contact's id from the end of the URI returned by
        // insert.
        long contactId = ContentUris.parseId(resolver.insert(uri, values));

        uri = Uri.parse("content://com.android.contacts/data");
        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/name");
        values.put("data1", entry.getValue().getName());
        resolver.insert(uri, values);
        values.clear();

        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/phone_v2");
        // data2 is the type column; "2" is used for the phone, email and postal rows.
        values.put("data2", "2");
        values.put("data1", entry.getKey());
        resolver.insert(uri, values);
        values.clear();

        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/email_v2");
        values.put("data2", "2");
        values.put("data1", entry.getValue().getEmail());
        resolver.insert(uri, values);

        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
        values.put("data2", "2");
        values.put("data1", entry.getValue().getAddress());
        resolver.insert(uri, values);
    }

    /**
     * The local-delete choice is offered only when the selected row has a downloaded copy. Without
     * one, confirming deletes only the remote file.
     */
    public void deleteSelect(final View view) {
        new CustomDeleteDialog(context)
                .build()
                .setHasLocal(this.hasDownLoadedDelete())
                .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(boolean isDeleteLocal, boolean isDeleteRemote) {
                        ((SwipeMenuLayout) view).quickClose();
                        // Both deletions may run when both boxes are ticked; they are started
                        // independently.
                        if (hasDownLoadedDelete()) {
                            if (isDeleteLocal) deleteSelectedOnlyLocalFiles();
                            if (isDeleteRemote) deleteRemoteFiles();
                        } else {
                            deleteRemoteFiles();
                        }

                    }
                })
                .setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                    @Override
                    public void onCancle() {

                    }
                })
                .show();
    }

    //取出是否有下载得
    private boolean hasDownLoadedDelete() {
        for (int i = 0; i < mSelectList.size(); i++) {
            // State 3 is set by downLoadFile after a successful download.
            if (mSelectList.get(i).state == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除选中项 本地
     */

    public void deleteSelectedOnlyLocalFiles() {
        // Deletion of the local copies is handed to GsJniManager; only success shows a toast.
        GsJniManager.getInstance().deleteLocalList(mSelectList, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean success, String message) {
                if (success) {
                    zToast.showShort(context, context.getString(R.string.delete_success));
                }
            }
        });

    }

    /**
     * 删除远端文件
     */
    public void deleteRemoteFiles() {
        // Only the first selected entry is deleted remotely; the row buttons always put exactly
        // one entry there.
        if (null != mSelectList && mSelectList.size() > 0) {
            GsFileModule.FileEntity entity = mSelectList.get(0);

            GsJniManager.getInstance().deleteRemoteFileOfOne(entity, new DeleteRemoteFileOneCallBack() {
                @Override
                public void onDeleteRemoteFile(Boolean success, GsFileModule.FileEntity entity) {
                    if (success) {
                        zToast.showShort(context, entity.FileName + context.getString(R.string.delete_success));
                        // Removes the entity the callback returns, then redraws the rows.
                        mList.remove(entity);
                        notifyDataSetChanged();
                        // Shows the empty-state layout once the last row is gone.
                        if (mList.size() == 0) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        zToast.showShort(context, entity.FileName + context.getString(R.string.delete_fail));
                    }
                }
            });
        }
    }

    /**
     * Asks the download manager to cancel the tasks of every listed file, so no download callback
     * arrives after the screen is gone.
     */
    public void onDestory() {
        List<String> uuidStrs = new ArrayList<>();
        if (null != mList) {
            for (GsFileModule.FileEntity fileItem : mList) {
                uuidStrs.add(fileItem.Id);
            }
            GsDownUploadManager.getInstance().cancelTasks(uuidStrs);
        }
    }
}
