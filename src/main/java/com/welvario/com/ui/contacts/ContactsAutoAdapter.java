/*
 * Lists the contact backup files stored on the server, restores one into the device address book
 * and deletes backups locally or remotely. A restore runs confirm dialog, then restoreConfrim,
 * then getAddressListFromDB, which downloads the backup database first if it is not on disk and
 * then reads its ADDRESS table into addressMap keyed by phone number. getLoacalAndRestore then
 * reads the device contacts into localMap and splits the backup entries into mUpdateList and
 * mInsertList. updateContacts deletes the matching device contacts and queues them for insert, and
 * insertContacts writes each queued entry in one batch. Reading and writing run on GsThreadPool,
 * while dialogs and toasts are posted back through mHandler.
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
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.GsProgressDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.RecentFileDao;
import com.welvario.com.greendaobean.Address;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.cloud.CloudFileListActivity;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.LongToDate;
import com.welvario.com.utils.zToast;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over the backup file entries; mSelectList holds the entries an action works on, and each
 * row's buttons replace it with just that row's file.
 */
public class ContactsAutoAdapter extends BaseAdapter {
    /**
     * Only stored by the setter; no code shown here calls it.
     */
    public ContactsAutoAdapter.OnSelectChangeListener mOnSelectChangeListener;

    public void setmOnSelectChangeListener(ContactsAutoAdapter.OnSelectChangeListener mOnSelectChangeListener) {
        this.mOnSelectChangeListener = mOnSelectChangeListener;
    }

    private static final String TAG = "ContactsAutoAdapter";
    /**
     * The caller's list, shared by reference through the constructor; deleteRemoteFiles removes
     * entries from it directly.
     */
    public List< 	GsFileModule.FileEntity> mList=new ArrayList<>();
    private Context context;
    /**
     * Empty-state view, made visible once deleteRemoteFiles has removed the last entry.
     */
    private RelativeLayout rl_no_data;
    /**
     * Target of download, restore and delete; each button click clears it and puts in only the
     * tapped row's file.
     */
    private List<GsFileModule.FileEntity> mSelectList =new ArrayList<>();

    public ContactsAutoAdapter(Context context, List<GsFileModule.FileEntity> mList, RelativeLayout rl_no_data) {
        this.context = context;
        this.mList = mList;
        this.rl_no_data = rl_no_data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (mList!=null){
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this does not guard against a null list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids are not stable once entries are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so only one view type is reported.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured as final so the click listeners below act on this row's entry, not whichever
        // entry the recycled view showed before.
        final GsFileModule.FileEntity fileItem = mList.get(position);
        ViewHolder holder;
        // View holder pattern: lookups run only when a row is first inflated, and recycled rows
        // reuse the holder stored in the tag.
        if (convertView == null) {
            // Inflated without a parent, so layout params of the root are not applied from the
            // list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contact_backup, null);
            holder = new ViewHolder();
            holder.rl_content = convertView.findViewById(R.id.rl_content);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.tv_file_time = (TextView) convertView.findViewById(R.id.tv_file_time);
            holder.tvSize = (TextView) convertView.findViewById(R.id.tv_file_size);

            holder.ivType = (ImageView) convertView.findViewById(R.id.iv_type_icon);
            holder.mHasDownIv= convertView.findViewById(R.id.iv_has_down);

            holder.bt_download= convertView.findViewById(R.id.bt_download);
            holder.bt_delete= convertView.findViewById(R.id.bt_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // download task state: 1 waiting, 2 running, 3 finished
        switch (GsDownUploadManager.getInstance().getTaskState(fileItem.Id)){
            // States 0, 4 and 5 hide the download marker; downLoadFile sets 5 itself when a
            // download fails.
            case 0:
            case 4:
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
            case 5:
                holder.mHasDownIv.setVisibility(View.GONE);
                break;
            case 3:
                holder.mHasDownIv.setVisibility(View.VISIBLE);
                holder.mHasDownIv.setImageResource(R.mipmap.ic_d_finish);
                break;
        }

        // Every row shows the same fixed title and icon; only time and size come from the entry.
        holder.tvName.setText(R.string.backup_auto);
        holder.ivType.setImageResource(R.mipmap.address_auto_icon);
        holder.tv_file_time.setText(LongToDate.longToDate(fileItem.LastModifyTime));
        // Reads the size again through mList; getStringSize turns it into a B/KB/MB/GB text.
        holder.tvSize.setText(getStringSize(mList.get(position).FileSize));
        // Listeners are set on every bind, because a recycled view still holds listeners for its
        // old entry.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact list screen with the whole entity as an extra; CLEAR_TOP
                // reuses an instance already on the back stack.
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("FileEntity", fileItem);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                // Each tap writes a new recent-file record copied from the entity, with the remote
                // path built as the fixed folder plus the file name.
                RecentFileDao recentFileDao = EntityManager.getInstance().getRecentFileDao();
                RecentFile recentFile = new RecentFile();
                recentFile.accessTime = System.currentTimeMillis();
                recentFile.FileName = fileItem.FileName;
                recentFile.LastModifyTime = fileItem.LastModifyTime;
                recentFile.FileSize = fileItem.FileSize;
                recentFile.FileType = fileItem.FileType;
                recentFile.state = fileItem.state;
                recentFile.remotePath = "/goonas/" + fileItem.FileName;
                recentFile.uuid = fileItem.Id;
                recentFileDao.insert(recentFile);
            }

        });

        holder.bt_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectList.clear();
                mSelectList.add(fileItem);
                // Restoring starts with a confirmation dialog; nothing is downloaded or written
                // before the user confirms.
                restoreAddressBackup(fileItem);
            }
        });

        // Row view kept for the delete dialog, which casts it to a SwipeMenuLayout and closes the
        // swipe menu, so the row layout root must be that type.
        final View finalConvertView = convertView;
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectList.clear();
                mSelectList.add(fileItem);
                deleteSelect(finalConvertView);
            }

        });
        return convertView;
    }
    /**
     * Picks the largest unit the size reaches by integer division and formats with at most two
     * decimals: 500 gives "500B", 1536 gives 1536/1024 = 1 then 1536/1048576 = 0, so "1.5KB";
     * 1048576 gives "1MB".
     */
    private String getStringSize(long size){
        DecimalFormat format = new DecimalFormat("##.##");
        String stringSize;
        // Integer division: any size below 1024 bytes yields 0 here and is shown in plain bytes.
        if ((size/1024)<1){
            stringSize = size + "B";
        }else if((size/(1024*1024))<1){
            stringSize = format.format((float) size/1024) + "KB";
        }else if ((size/(1024*1024*1024))<1){
            stringSize = format.format((float) size/(1024*1024))+"MB";
        }else {
            // The divisor is widened to float first, so large sizes keep their fractional
            // gigabytes.
            stringSize = format.format((float) (size/(float)(1024*1024*1024)))+"GB";
        }
        return stringSize;
    }
    /**
     * Caches a row's child views; itemView and tvTitle are never filled in getView.
     */
    class ViewHolder {

        View itemView;
        RelativeLayout rl_content;
        TextView tvName,tvTitle;
        TextView tvSize;
        ImageView ivType;
        ImageView mHasDownIv;
        Button bt_delete,bt_download;
        TextView tv_file_time;

    }
    /**
     * Cancels the download tasks of every listed file by id; with a null list nothing is
     * cancelled.
     */
    public void onDestory(){
        List<String> uuids = new ArrayList<>();
        if (mList!=null){
            for (GsFileModule.FileEntity fileEntity : mList) {
                uuids.add(fileEntity.Id);
            }
            GsDownUploadManager.getInstance().cancelTasks(uuids);
        }
    }


    /**
     * Files with state 3 already have a local copy, so they only get a toast; every other selected
     * file starts downloading.
     */
    public void downloadSelectedFiles(){
        for (int i = 0; i < mSelectList.size(); i++) {
            GsFileModule.FileEntity fileItem = mSelectList.get(i);
            if (fileItem.state != 3) {
                downLoadFile(fileItem,false);
            }else{
                zToast.showLong(context,mSelectList.get(i).FileName + context.getString(R.string.exist));
            }
        }
    }

    /**
     * Downloads into the same local path that getAddressListFromDB later checks, and adds the file
     * to the recent files before the transfer starts.
     */
    private void downLoadFile(GsFileModule.FileEntity fileItem, boolean isDecrypt) {
        String destFile = GsFile.getAllDataPath(fileItem);
        FileUtils.addRecentFiles(fileItem);

        // The callback updates the entity's state in place and refreshes the list so the row
        // marker follows the transfer.
        GsDownUploadManager.getInstance().downloadFile(fileItem.FileName, 1, destFile, fileItem.Id, new GsDownLoadCallbak<GsSimpleResponse>() {

            @Override
            public void onStartDownLoad() {
                fileItem.state = 2;
                notifyDataSetChanged();
            }

            @Override
            public void onResult(GsSimpleResponse gsSimpleResponse) {
                Log.d(TAG, "下载的结果  "+gsSimpleResponse.result);
                // On success the state becomes 3 and the restore carries on by reading the freshly
                // downloaded database.
                if (gsSimpleResponse.bresult) {

                    if (gsSimpleResponse.bresult) {
                        fileItem.state = 3;
                        notifyDataSetChanged();
                        getAddressListFromDB(fileItem);
                    } else {
                        fileItem.state = 5;
                        Toast.makeText(context, context.getString(R.string.file) + fileItem.FileName + context.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On failure the state becomes 5, the progress dialog from the restore is
                    // closed and the user is told which file failed.
                    fileItem.state = 5;
                    notifyDataSetChanged();
                    MyProgressDialog.stopDialog();
                    Toast.makeText(context, context.getString(R.string.file) + fileItem.FileName + context.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Asks for confirmation with no local option; only onConfirm continues, and both flags it
     * receives are ignored.
     */
    private void restoreAddressBackup(GsFileModule.FileEntity fileItem) {
        CustomDeleteDialog dialog = new CustomDeleteDialog(context);
        dialog.build()
                .setHasLocal(false).setTitle(context.getResources().getString(R.string.confirm_restore_backup))
                .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(boolean b, boolean b1) {
                        restoreConfrim(fileItem);
                    }
                }).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
            @Override
            public void onCancle() {

            }
        }).show();
    }

    private GsProgressDialog mProgressDialog;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter; worker code uses it to post UI work back.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // what 1 sets progress on mProgressDialog and what 2 refreshes the list; the restore
            // itself posts Runnables instead of messages.
            if (msg.what == 1) {
                mProgressDialog.setProgress(msg.arg1);
            }else if(msg.what == 2){
                notifyDataSetChanged();
            }
        }
    };
    /**
     * Backup entries whose number matches no device contact by number, email or address; each is a
     * (phone number, Address) pair from addressMap.
     */
    private List<Map.Entry<String,Address>> mInsertList = new ArrayList<>();
    /**
     * Backup entries that match a device contact; updateContacts turns them into
     * delete-then-insert work.
     */
    private List<Map.Entry<String,Address>> mUpdateList = new ArrayList<>();
    // Backup contacts whose device contact updateContacts has deleted.
    private List<Address> mDeletedList = new ArrayList<>();
    // Set when the contacts provider rejects a contact during the current restore.
    private boolean mRestoreFailed;

    /**
     * Device contacts read for the current restore; replaced on each run by getLoacalAndRestore.
     */
    private List<ContactsPickerHelper.ContactsInfo> localContactsInfos = new ArrayList<ContactsPickerHelper.ContactsInfo>();
    /**
     * Backup contacts keyed by each of their phone numbers, so one Address can sit under several
     * keys.
     */
    private Map<String, Address> addressMap = new HashMap<String, Address>();
    /**
     * Device contacts keyed by each phone number, built the same way as addressMap for matching.
     */
    private Map<String, ContactsPickerHelper.ContactsInfo> localMap = new HashMap<String, ContactsPickerHelper.ContactsInfo>();
    /**
     * Runs on a pool thread: reads the local backup database if present and posts the merge to the
     * main handler, otherwise downloads it, whose success calls back here.
     */
    private void getAddressListFromDB(GsFileModule.FileEntity fileItem) {
        MyProgressDialog.getDialogInstance(context,context.getResources().getText(R.string.msg_load_ing)+"");
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<Address> addressList = new ArrayList<Address>();
                String addressDB = GsFile.getAllDataPath(fileItem);
                if (new File(addressDB).exists()) {
                    Log.d(TAG, "run: addressDB.exists");
                    // The backup is a SQLite file with an ADDRESS table of NAME, TEL, EMAIL,
                    // ADDRESS and PHOTO columns.
                    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(addressDB,null);
                    Cursor cursor = db.query("ADDRESS", new String[]{"NAME", "TEL", "EMAIL",
                            "ADDRESS", "PHOTO"}, null, null,null,null,null);
                    cursor.getCount();
                    addressList.clear();
                    Address address;
                    while(cursor.moveToNext()){
                        address = new Address();
                        address.name = cursor.getString(cursor.getColumnIndex("NAME"));
                        address.tel = cursor.getString(cursor.getColumnIndex("TEL"));
                        address.email = cursor.getString(cursor.getColumnIndex("EMAIL"));
                        address.address = cursor.getString(cursor.getColumnIndex("ADDRESS"));
                        address.photo = cursor.getBlob(cursor.getColumnIndex("PHOTO"));
                        addressList.add(address);
                    }
                    db.close();
                    // Cleared only when the file exists, so a pending download keeps the old map
                    // until this runs again.
                    addressMap.clear();
                    if (addressList.size() > 0) {
                        for (int i = 0; i < addressList.size(); i++) {
                            Address backupAddress = addressList.get(i);
                            String name = addressList.get(i).name;
                            if (!TextUtils.isEmpty(name)) {
                                // Removes the literal "/::/" sequence, for example "Ann/::/"
                                // becomes "Ann"; tel is not stripped here.
                                addressList.get(i).name = name.replaceAll("/::/", "");
                            }
                            String address1 = addressList.get(i).address;
                            if (!TextUtils.isEmpty(address1)) {
                                addressList.get(i).address = address1.replaceAll("/::/","");
                            }
                            String email = addressList.get(i).email;
                            if (!TextUtils.isEmpty(email)) {
                                addressList.get(i).email = email.replaceAll("/::/","");
                            }
                            // A contact with several numbers is keyed under each of them. For
                            // "111/:/222" the same Address is stored under both "111" and "222",
                            // so one backup contact can yield several entries. A contact without
                            // any number (null TEL) gets an empty tel, as one read from the phone
                            // has.
                            if (backupAddress.tel == null) {
                                backupAddress.tel = "";
                            }
                            if (backupAddress.tel.contains("/:/")) {
                                String[] tels = backupAddress.tel.split("/:/");
                                for (int j = 0; j < tels.length; j++) {
                                    addressMap.put(tels[j], backupAddress);
                                }
                            } else {
                                addressMap.put(backupAddress.tel, backupAddress);
                            }
                        }
                    }
                    // The merge starts from the main thread, because getLoacalAndRestore shows a
                    // dialog before going back to the pool.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getLoacalAndRestore();
                        }
                    });
                }else {
                    // Without a local copy the file is downloaded first; the download callback
                    // calls this method again once the file exists.
                    downLoadFile(fileItem,false);
                }
            }
        });
    }

    /**
     * Shows the restoring dialog at once, since the file read or download can take a while before
     * getLoacalAndRestore updates it.
     */
    private void restoreConfrim(GsFileModule.FileEntity fileItem) {
        MyProgressDialog.getDialogInstance(context, context.getString(R.string.restoring));
        getAddressListFromDB(fileItem);
    }
    /**
     * Reads the backup database synchronously on the calling thread into addressMap with the same
     * per-number keying, but does not clear the map first or strip "/::/".
     */
    private void getRemoteData(GsFileModule.FileEntity fileItem) {
        List<Address> addressList = new ArrayList<Address>();
        MyProgressDialog.getDialogInstance(context,context.getResources().getText(R.string.msg_load_ing)+"");
        String addressDB = GsFile.getAllDataPath(fileItem);
        if (new File(addressDB).exists()) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(addressDB,null);
            Cursor cursor = db.query("ADDRESS", new String[]{"NAME", "TEL", "EMAIL",
                    "ADDRESS", "PHOTO"}, null, null,null,null,null);
            cursor.getCount();
            addressList.clear();
            Address address;
            while(cursor.moveToNext()){
                address = new Address();
                address.name = cursor.getString(cursor.getColumnIndex("NAME"));
                address.tel = cursor.getString(cursor.getColumnIndex("TEL"));
                address.email = cursor.getString(cursor.getColumnIndex("EMAIL"));
                address.address = cursor.getString(cursor.getColumnIndex("ADDRESS"));
                address.photo = cursor.getBlob(cursor.getColumnIndex("PHOTO"));
                addressList.add(address);
            }
            db.close();
            if (addressList.size() > 0) {
                for (int i = 0; i < addressList.size(); i++) {
                    Address backupAddress = addressList.get(i);
                    if (backupAddress.tel == null) {
                        backupAddress.tel = "";
                    }
                    if (backupAddress.tel.contains("/:/")) {
                        String[] tels = backupAddress.tel.split("/:/");
                        for (int j = 0; j < tels.length; j++) {
                            addressMap.put(tels[j], backupAddress);
                        }
                    } else {
                        addressMap.put(backupAddress.tel, backupAddress);
                    }
                }
            }
        }

    }
    /**
     * True while a restore may keep writing; the progress dialog's cancel clears it and the loops
     * in updateContacts and insertContacts check it.
     */
    private boolean mRestoreFlag;
    private void getLoacalAndRestore() {
        // Resets the per-run state so lists and the failure flag from an earlier restore do not
        // leak into this one.
        mRestoreFlag = true;
        mRestoreFailed = false;
        mUpdateList.clear();
        mInsertList.clear();
        mDeletedList.clear();
        MyProgressDialog.getDialogInstance(context, context.getResources().getString(R.string.restoring)  + "0%");

        // Cancelling only clears the flag; work already applied to the contacts provider stays.
        MyProgressDialog.setOnProgressDlgCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mRestoreFlag) {
                    mRestoreFlag = false;
                }
            }
        });
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Device contacts come from ContactsPickerHelper; a tel holding "/:/" lists
                // several numbers.
                localContactsInfos = ContactsPickerHelper.getContactsList(context);
                localMap.clear();
                for (int i = 0; i < localContactsInfos.size(); i++) {
                    ContactsPickerHelper.ContactsInfo info = localContactsInfos.get(i);
                    // split drops trailing empty parts, so "111/:/" yields only "111" and no empty
                    // key is added.
                    if (info.tel.contains("/:/")) {
                        String[] tels = info.tel.split("/:/");
                        for (int j = 0; j < tels.length; j++) {
                            localMap.put(tels[j], info);
                        }
                    } else {
                        localMap.put(info.tel, info);
                    }

                }
                // Matching order: the same phone number marks an update; otherwise any device
                // contact with an equal non-empty email or address also marks an update;
                // everything else is an insert.
                for (Map.Entry<String,Address> addressEntry : addressMap.entrySet()) {
                    if (localMap.containsKey(addressEntry.getKey())) {
                        Log.d(TAG, "run: update");
                        mUpdateList.add(addressEntry);
                    } else {
                        boolean isSame = false;
                        for(Map.Entry<String,ContactsPickerHelper.ContactsInfo> local : localMap.entrySet()){
                            // The "/:/" separators are stripped only to test for emptiness; the
                            // comparison below uses the raw strings, so "/:/" alone never counts
                            // as a match.
                            String email = local.getValue().email.replaceAll("/:/","");
                            String address = local.getValue().address.replaceAll("/:/","");
                            if ((!TextUtils.isEmpty(email) && local.getValue().email.equals(addressEntry.getValue().email)) ||
                                    (!TextUtils.isEmpty(address) && local.getValue().address.equals(addressEntry.getValue().address))) {
                                isSame = true;
                                break;
                            }
                        }
                        if (!isSame) {
                            Log.d(TAG, "run: insert");
                            mInsertList.add(addressEntry);
                        }else {
                            Log.d(TAG, "run: update");
                            mUpdateList.add(addressEntry);
                        }
                    }
                }

                // Entries from one backup contact share its full tel, so "111/:/222" keyed under
                // both numbers collapses into one insert; remove(j--) keeps j on the element that
                // moved into the freed slot.
                for (int i = 0; i < mInsertList.size(); i++) {
                    Map.Entry<String,Address> addressEntry = mInsertList.get(i);
                    for (int j = i + 1; j < mInsertList.size(); j++) {
                        if (addressEntry.getValue().tel.equals(mInsertList.get(j).getValue().tel)) {
                            mInsertList.remove(j--);
                        }
                    }
                }

                for (int i = 0; i < mUpdateList.size(); i++) {
                    Map.Entry<String,Address> addressEntry = mUpdateList.get(i);
                    for (int j = i + 1; j < mUpdateList.size(); j++) {
                        if (addressEntry.getValue().tel.equals(mUpdateList.get(j).getValue().tel)) {
                            mUpdateList.remove(j--);
                        }
                    }
                }

                // Order matters: updateContacts appends to mInsertList, dealRepeatInsert removes
                // the duplicates this adds, and only then are inserts written.
                updateContacts(mUpdateList);
                dealRepeatInsert();
                insertContacts(mInsertList);

                // The worker pauses 350 ms before posting completion; an interrupt is only logged
                // and the completion still posts.
                try{
                    Thread.sleep(350);
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.setDialogText(context.getResources().getString(R.string.restoring) + "100%");
                        MyProgressDialog.stopDialog();
                        mRestoreFlag = false;
                        // mRestoreFailed, set when a batch throws, switches the closing toast from
                        // success to the data error text.
                        zToast.showShort(context, context.getString(mRestoreFailed ? R.string.data_exception : R.string.restore_finish));
                    }
                });
            }
        });
    }

    /**
     * Removes later entries whose Address tel equals an earlier one, keeping the first; needed
     * after updateContacts appends entries that may already be queued.
     */
    private void dealRepeatInsert() {
        for (int i = 0; i < mInsertList.size(); i++) {
            Map.Entry<String,Address> addressEntry = mInsertList.get(i);
            for (int j = i + 1; j < mInsertList.size(); j++) {
                if (addressEntry.getValue().tel.equals(mInsertList.get(j).getValue().tel)) {
                    mInsertList.remove(j--);
                }
            }
        }
    }

    /**
     * Rewrites the phone data rows of the raw contact whose id equals local.contactId to the entry
     * key, but only when the backup tel string differs from the device one.
     */
    public void updateLocal(final Map.Entry<String, Address> addressEntry, ContactsPickerHelper.ContactsInfo local) throws Exception {
        String id = local.contactId;
        if (!addressEntry.getValue().tel.equals(local.tel)) {
            Uri uri = Uri.parse("content://com.android.contacts/data");
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // data1 holds the number for the phone_v2 mimetype, so every phone row of that raw
            // contact gets the same key.
            values.put("data1",  addressEntry.getKey());
            resolver.update(uri, values, "mimetype=? and raw_contact_id=?",
                    new String[]{"vnd.android.cursor.item/phone_v2", "" + id});
        }
    }
    /**
     * Inserts an empty raw contact, reads its id from the returned URI and attaches name, phone,
     * email and postal rows one provider call at a time.
     */
    public void addContactToLocal(final Map.Entry<String, Address> addressEntry)
    {
        Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        long rawContactId = ContentUris.parseId(resolver.insert(rawContactUri, values));

        Uri dataUri = Uri.parse("content://com.android.contacts/data");

        values.put("raw_contact_id", rawContactId);
        values.put("mimetype", "vnd.android.cursor.item/name");
        values.put("data1", addressEntry.getValue().getName());
        resolver.insert(dataUri, values);
        values.clear();

        values.put("raw_contact_id", rawContactId);
        values.put("mimetype", "vnd.android.cursor.item/phone_v2");
        // data2 is the type column; "2" is passed as text for phone, email and postal rows alike.
        values.put("data2", "2");
        values.put("data1", addressEntry.getKey());
        resolver.insert(dataUri, values);
        values.clear();

        values.put("raw_contact_id", rawContactId);
        values.put("mimetype", "vnd.android.cursor.item/email_v2");
        values.put("data2", "2");
        values.put("data1",addressEntry.getValue().getEmail());
        resolver.insert(dataUri, values);

        values.put("raw_contact_id", rawContactId);
        values.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
        values.put("data2", "2");
        values.put("data1", addressEntry.getValue().getAddress());
        resolver.insert(dataUri, values);
    }

    /**
     * Each entry becomes its own batch: a raw contact insert followed by data rows, so one failing
     * contact does not stop the others.
     */
    protected void insertContacts(List<Map.Entry<String, Address>> list) {
        if (list != null &&  list.size() != 0) {
            List<Map.Entry<String, Address>> insertedList = new ArrayList<>();
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

            Log.d(TAG, "insertContacts: " + list.size());
            for (int i = 0; i < list.size(); i++) {
                // Cancelling the progress dialog clears mRestoreFlag. The remaining entries are
                // then skipped, except device contacts updateContacts already deleted, which are
                // still written back; batches already applied are not undone.
                if (mRestoreFlag || mDeletedList.contains(list.get(i).getValue())) {
                    Map.Entry<String, Address> addressEntry = list.get(i);
                    // Empty account type and name store the raw contact without an account.
                    ContentProviderOperation operation = ContentProviderOperation.
                            newInsert(ContactsContract.RawContacts.CONTENT_URI).
                            withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "").
                            withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "").
                            build();
                    operationList.add(operation);

                    // Back reference 0 points at the raw contact insert, the first operation of
                    // the batch, so each data row gets its new id.
                    Log.d(TAG, "insertContacts: addressEntry.getValue().name " + addressEntry.getValue().name );
                    //Add name into contact provider
                    operation = ContentProviderOperation.
                            newInsert(ContactsContract.Data.CONTENT_URI).
                            withValueBackReference
                                    (ContactsContract.Data.RAW_CONTACT_ID, 0).
                            withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).
                            withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, addressEntry.getValue().name).
                            build();
                    operationList.add(operation);

                    //Add phone number into contact provider
                    String tel = addressEntry.getValue().tel;
                    if (tel != null) {
                        // Each "/:/" part becomes its own phone row with its position as TYPE, so
                        // the first number gets type 0, the second 1 and so on; the whole tel is
                        // used, not just the map key.
                        String[] str = tel.split("/:/");
                        if (str != null) {
                            if (str.length > 0) {
                                int index = 0;
                                for (index = 0; index < str.length; index++) {
                                    operation = ContentProviderOperation.
                                            newInsert(ContactsContract.Data.CONTENT_URI).
                                            withValueBackReference
                                                    (ContactsContract.Data.RAW_CONTACT_ID, 0).
                                            withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).
                                            withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, str[index]).
                                            withValue(ContactsContract.CommonDataKinds.Phone.TYPE, index).
                                            build();
                                    operationList.add(operation);
                                }
                            }
                        }
                    }

                    //Add Email into contact provider
                    String email = addressEntry.getValue().email;
                    if (email != null) {
                        // Emails are split and typed by position the same way as phone numbers.
                        String[] str = email.split("/:/");
                        if (str != null) {
                            if (str.length > 0) {
                                int index = 0;
                                for (index = 0; index < str.length; index++) {
                                    operation = ContentProviderOperation.
                                            newInsert(ContactsContract.Data.CONTENT_URI).
                                            withValueBackReference
                                                    (ContactsContract.Data.RAW_CONTACT_ID, 0).
                                            withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE).
                                            withValue(ContactsContract.CommonDataKinds.Email.DATA, str[index]).
                                            withValue(ContactsContract.CommonDataKinds.Email.TYPE, index).
                                            build();
                                    operationList.add(operation);
                                }
                            }
                        }
                    }

                    //Add Address into contact provider
                    String address = addressEntry.getValue().address;
                    if (address != null) {
                        // Postal addresses are split the same way and each part is stored as a
                        // formatted address.
                        String[] str = address.split("/:/");
                        if (str != null) {
                            if (str.length > 0) {
                                int index = 0;
                                for (index = 0; index < str.length; index++) {
                                    operation = ContentProviderOperation.
                                            newInsert(ContactsContract.Data.CONTENT_URI).
                                            withValueBackReference
                                                    (ContactsContract.Data.RAW_CONTACT_ID, 0).
                                            withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE).
                                            withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, str[index]).
                                            withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, index).
                                            build();
                                    operationList.add(operation);
                                }
                            }
                        }
                    }

                    //Add Photo to contact provider
                    byte[] photo = addressEntry.getValue().photo;
                    // A photo row is added only for a non-empty blob.
                    if (photo != null && photo.length > 0) {
                        ContentProviderOperation operations = ContentProviderOperation.
                                newInsert(ContactsContract.Data.CONTENT_URI).
                                withValueBackReference
                                        (ContactsContract.Data.RAW_CONTACT_ID, 0).
                                withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE).
                                withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo).
                                build();
                        operationList.add(operations);
                    }
                    try {
                        // A thrown batch is logged and marks the restore failed, and the loop
                        // carries on with the next entry.
                        context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mRestoreFailed = true;
                    }

                    // The list is reused for the next entry, so it must be emptied after each
                    // batch.
                    operationList.clear();
                    // Progress is reported per entry even when its batch failed.
                    udpateRestoreProgress(i);
                    insertedList.add(addressEntry);
                }
            }
        }else{
            Log.d(TAG, "insertContacts: is empty");
        }
    }

    /**
     * Makes the device hold the backup version by deleting the matched device contact and queueing
     * the backup entry for insert, not by editing it in place.
     */
    private void updateContacts(List<Map.Entry<String, Address>> list) {
        if (list != null && list.size() > 0) {
            final List<Map.Entry<String, Address>> udpateAddressList = new ArrayList<>();
            List<Map.Entry<String, ContactsPickerHelper.ContactsInfo>> updateLocalList = new ArrayList<>();
            Log.d(TAG, "updateContacts: " + list.size());
            for (int i = 0; i < list.size() ; i++) {
                if (mRestoreFlag) {
                    Map.Entry<String, Address> addressEntry = list.get(i);
                    // Looks up by the entry's phone number first; with no hit it falls back to the
                    // first device contact with an equal non-empty email or address, as in the
                    // classification step.
                    ContactsPickerHelper.ContactsInfo local = localMap.get(addressEntry.getKey());
                    if (local == null){
                        for(Map.Entry<String,ContactsPickerHelper.ContactsInfo> l : localMap.entrySet()){
                            Log.d(TAG, "updateContacts: entry.getValue().email " + addressEntry.getValue().email
                                    + ",local.getValue().email " + l.getValue().email
                            + ",entry.getValue().address " + addressEntry.getValue().address
                            + ",local.getValue().address " + l.getValue().address);
                            if ((!TextUtils.isEmpty(addressEntry.getValue().email) && addressEntry.getValue().email.equals(l.getValue().email)) ||
                                    (!TextUtils.isEmpty(addressEntry.getValue().address) && addressEntry.getValue().address.equals(l.getValue().address))){
                                local = l.getValue();
                                break;
                            }
                        }
                    }
                    if (local != null) {
                        String id = local.contactId;
                        Log.d(TAG, "updateContacts: id " + id);
                        // Deletes the contact by its _ID and then its raw contacts by CONTACT_ID,
                        // both using the contactId read from the device.
                        context.getContentResolver().delete(ContactsContract.Contacts.CONTENT_URI,ContactsContract.Contacts._ID + " =?", new String[]{"" + id});
                        context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,ContactsContract.RawContacts.CONTACT_ID + " =?",new String[]{"" + id});
                        // Recorded so insertContacts still writes this contact back after a
                        // cancel, since the device copy is already gone.
                        mDeletedList.add(addressEntry.getValue());
                        mInsertList.add(addressEntry);
                    }
                }
            }
        }else {
            Log.d(TAG, "updateContacts: is empty");
        }
    }

    /**
     * Posts a percentage to the dialog; the size is read when the Runnable runs, so with 4 queued
     * entries index 1 shows (1 + 1) * 100 / 4 = 50%.
     */
    private void udpateRestoreProgress(final int index) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int size = mInsertList.size() ;
                // Integer division rounds down, so only the last entry reaches 100%.
                int progress = (index + 1) * 100 / size;
                Log.d(TAG, "run: progress " + progress);
                MyProgressDialog.setDialogText(context.getResources().getString(R.string.restoring) + progress + "%");
            }
        });
    }

    /**
     * The dialog offers the local option only when a selected file has a local copy; without one,
     * confirming always deletes remotely.
     */
    public void deleteSelect(View view1 ) {
        CustomDeleteDialog dialog = new CustomDeleteDialog(context);
        dialog.build()
        .setHasLocal(hasDownLoadedDelete()).setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm(boolean deleteLocal, boolean deleteRemote) {
                SwipeMenuLayout itemSwipe = (SwipeMenuLayout) view1;
                itemSwipe.quickClose();
                // Re-checked on confirm so the chosen boxes apply only when a local copy exists.
                if (hasDownLoadedDelete()) {
                    if (deleteLocal) {
                        deleteSelectedOnlyLocalFiles();
                    }
                    if (deleteRemote) {
                        deleteRemoteFiles();
                    }
                }else {
                    deleteRemoteFiles();
                }
            }
        }).setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
             @Override
             public void onCancle() {

             }
         }).show();
        }


    /**
     * True once any selected file has state 3, the state a finished download sets.
     */
    private boolean hasDownLoadedDelete() {
        for (int i = 0; i < mSelectList.size(); i++) {
            if (mSelectList.get(i).state == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes each selected file's local copy at its download path; on success every list entry
     * with the same file name goes back to state 0 and the list is refreshed on the UI thread.
     */
    public void deleteSelectedOnlyLocalFiles() {
        for (int i = 0; i < mSelectList.size(); i++) {
            GsFileModule.FileEntity file = mSelectList.get(i);
            File f = new File(GsFile.getAllDataPath(file));
            if (f.delete()) {
                zToast.showLong(context, file.FileName + context.getString(R.string.delete_success));

                for (int j = 0; j < mList.size(); j++) {
                    if (file.FileName.equals(mList.get(j).FileName)) {
                        mList.get(j).state = 0;
                        // Resets the selected entity's progress value, not the one in mList.
                        file.loadingProgress = -1;
                        ((CloudFileListActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            }else {
                zToast.showLong(context, file.FileName + context.getString(R.string.delete_fail));
            }
        }
    }

    /**
     * Runs on a pool thread because the socket call blocks; each result is reported back on the
     * activity's UI thread.
     */
    public void deleteRemoteFiles(){

        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mSelectList.size(); i++) {
                    final GsFileModule.FileEntity fileItem = mSelectList.get(i);
                    // A result of 0 counts as success; any other value only produces a failure
                    // toast.
                    final int result = GsSocketManager.getInstance().gsDeleteFileID(GPFManager.getUpLoadGpf(4), fileItem.Id);
                    if (0 == result) {
                        for (int j = 0; j < mList.size(); j++) {
                            if (fileItem.FileName.equals(mList.get(j).FileName)) {
                                // Entries are matched by file name and removed from the shared
                                // list that backs the adapter.
                                mList.remove(j);
                                ((ContactsListActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                        zToast.showLong(context, fileItem.FileName + context.getString(R.string.delete_success));
                                        // Shows the empty-state view once no backup is left.
                                        if (mList.size() == 0) {
                                            rl_no_data.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    }else {
                        ((ContactsListActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                zToast.showShort(context,fileItem.FileName + context.getString(R.string.delete_fail));
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Callback for a changed selection, given the currently selected entries.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(List<GsFileModule.FileEntity> selectedList);
    }
}
