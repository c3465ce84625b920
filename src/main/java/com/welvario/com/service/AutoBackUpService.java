/*
 * Backs up the device's contacts, camera-folder JPEG photos and camera-folder videos to remote
 * storage as one chained run. onHandleIntent only starts the chain. It looks up or creates a
 * remote "Backup" folder, then a folder named after the phone model, then creates "AddressBook",
 * "Photo" and "Video" folders under it, with each successful step leading to the next. Once the
 * folders exist, contacts go first, then photos, then videos. Each stage hands off by posting the
 * next stage's code to mHandler, which checks the network and the cached enable flags. Progress
 * goes out as GsAutoBackupEvent posts, and mSuccessCount and mFailCount feed the closing result
 * dialog.
 */
package com.welvario.com.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPoolBackup;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendao.AddressDao;
import com.welvario.com.greendao.DaoManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendaobean.Address;
import com.welvario.com.model.EventBusEvent.GsAutoBackupEvent;
import com.welvario.com.model.EventBusEvent.PhotoAutoBackupFinishEvent;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsResponse;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.contacts.ContactsPickerHelper;
import com.welvario.com.ui.photo.backup.PhotoBackUpService;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.image.DeviceUtils;
import com.welvario.com.utils.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * 自动备份通讯录、照片和视频
 */
public class AutoBackUpService extends IntentService {

    public static final String TAG = "AutoBackUpService";
    /**
     * Passed as the third argument to App.mAcache.put when the "addressBookBackUp" marker is
     * stored after a successful contact upload; 24 * 60 * 60 = 86400.
     */
    private int INTERVAL_TIME = 24 * 60 * 60;//24小时（秒）
    /**
     * Contacts read by startBackupAddressBook and copied row by row into the local AddressDao
     * table before the database file is uploaded.
     */
    private List<ContactsPickerHelper.ContactsInfo> contactsInfos = new ArrayList<>();
    /**
     * Every camera-folder JPEG found by the latest autoBackupPhotos scan; cleared at the start of
     * each scan.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Photos still to upload: existing files with a size above zero that
     * FileUtils.isFileAutoBackUped reports as not backed up. startUploadPhoto walks it by
     * position.
     */
    private List<ImageItem> needAutoBackImageItems = new ArrayList<>();
    /**
     * Video queue consumed from the front by startUploadVideo, which removes each entry before
     * uploading it.
     */
    private List<GsFileModule.FileEntity> needAutoBackVideoItems = new ArrayList<>();
    /**
     * Remote folder ids filled in by checkRemoteBackUpParentDir, checkRemotePhoneModelParentDir
     * and createDir; uploads target the address-book, photo and video ids.
     */
    private String autoBackupDirId = "";
    private String autoPhoneModelDirId = "";
    private String addressBookBackupDirId = "";
    private String photoBackupDirId = "";
    private String videoBackupDirId = "";
    boolean isAutoBackupDirExists1 = false;
    boolean isAddressBookBackupDirExists = false;
    boolean isPhotoBackupDirExists = false;
    boolean isVideoBackupDirExists = false;
    /**
     * Set once the remote "Backup" folder is found in the listing, so the lookup callback does not
     * also create it.
     */
    private boolean isAutoBackupDirExists = false;
    /**
     * Set once the phone-model folder is found under autoBackupDirId, with the same role as
     * isAutoBackupDirExists one level down.
     */
    private boolean isAutoPhoneDirExists = false;
    /**
     * Message codes for mHandler; each one names a finished step, and the handler maps it to the
     * next step.
     */
    private final int CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS = 0x1000;
    private final int CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS = 0x1004;

    private final int CREATE_AUTO_BACKUP_ADDRESSBOOK_CHILD_DIR_SUCCESS = 0x1001;
    private final int CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS = 0x1002;
    private final int CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS = 0x1003;
    /**
     * Posted where a stage ends and no later stage is enabled, so the result dialog is shown on
     * the handler's thread.
     */
    private final int SHOW_BACKUP_RESULT_DLG = 0x1005;
    /**
     * Public stage flags reset by onHandleIntent; mPhotoBackUpFinish also gates the event posted
     * by finishLogic.
     */
    public static boolean mAddrBackupFinish = false;
    public static boolean mPhotoBackUpFinish = false;
    public static boolean mVideoBackupFinish = false;
    public static boolean hasRuning = false;
    /**
     * 1-based progress counter for photos. startUploadNextImage advances it after each finished
     * item and treats reaching totalNeedBackupPhotoNum as the end of the photo stage. With 3
     * photos it goes 1, 2, 3, and the third completion takes the end branch.
     */
    private volatile int currentPhotoIndex = 1;
    private int totalNeedBackupPhotoNum = 0;
    /**
     * Advanced by the upload callback in startUpLoadVideo. Once it equals totalNeedBackupVideoNum,
     * the next completion ends the video stage.
     */
    private volatile int currentVideoIndex = 1;
    private int totalNeedBackupVideoNum = 0;
    /**
     * Result counts across all three stages, reset in onHandleIntent; showBackupResultDialog shows
     * nothing while both are zero.
     */
    private int mSuccessCount;
    private int mFailCount;
    /**
     * Future of the photo task, also used as the monitor that startUploadPhoto waits on and
     * startUploadNextImage notifies.
     */
    private Future<?> mBackPhotoFuture;
    /**
     * Set false before each photo upload and true by startUploadNextImage. The upload loop waits
     * while it is false, which keeps photo uploads one at a time.
     */
    private volatile boolean mPhotoUploadDone;


    /**
     * Built by the no-argument constructor during field initialisation, so it uses the looper of
     * the thread that creates the service, which for an Android service is the main thread. All
     * stage hand-offs and most dialog requests pass through it, so those steps run one after
     * another.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Folder setup runs parent first, then the phone-model folder, then the child folders.
            // The three child codes also mean "start this media stage" and go through the network
            // check first.
            switch (msg.what) {
                case CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS:
                    //判断手机型号文件夹是否存在
                    checkRemotePhoneModelParentDir();
                    break;
                case CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS:
                    checkRemoteBackUpChildDir();
                    break;
                case CREATE_AUTO_BACKUP_ADDRESSBOOK_CHILD_DIR_SUCCESS:
                    checkNetworkType(CREATE_AUTO_BACKUP_ADDRESSBOOK_CHILD_DIR_SUCCESS);
                    break;
                case CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS:
                    checkNetworkType(CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS);
                    break;
                case CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS:
                    checkNetworkType(CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS);
                    break;
                case SHOW_BACKUP_RESULT_DLG:
                    showBackupResultDialog();
                    break;
            }
        }

    };

    public AutoBackUpService() {
        super("AutoBackUpService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "AutoBackUpService 已启动，准备检查是否需要自动备份");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy:");
    }

    /**
     * Runs on the IntentService worker thread but only starts the chain; everything after the
     * first remote lookup continues in callbacks and mHandler messages after this returns. Flags
     * and counters are reset first so each run starts from zero. The run is skipped while
     * PhotoBackUpService reports that it is running and not finished.
     */
    @Override
    protected void onHandleIntent(Intent intent) {//异步
        mAddrBackupFinish = false;
        mPhotoBackUpFinish = false;
        mVideoBackupFinish = false;

        mFailCount = 0;
        mSuccessCount = 0;
        if (PhotoBackUpService.hasRuning && !PhotoBackUpService.mPhotoBackUpFinish) {
            return;
        }
        checkRemoteBackUpParentDir();
    }

    /**
     * 检查网络类型，，移动网络的话 检测bool 是否为true
     */
    private void checkNetworkType(int backupType) {
        // Gate for each media stage. On mobile data a stage starts only when the cached
        // "AutoBackUpMbNetWork" value equals "true"; on any other connection it starts directly.
        // With no connection, or on mobile without that value, nothing is posted, so the chain
        // stops here and no later stage runs.
        if (NetworkUtils.isMobileConnected(App.getInstance().getContext())) {//判断手机是否是移动网络
            Log.d(TAG, "备份-移动网络");
            if (App.mAcache != null && App.mAcache.getAsString("AutoBackUpMbNetWork") != null && App.mAcache.getAsString("AutoBackUpMbNetWork").equals("true")) {
                Log.d(TAG, "备份已经开启");
                switch (backupType) {
                    case CREATE_AUTO_BACKUP_ADDRESSBOOK_CHILD_DIR_SUCCESS:
                        processAddressBook();
                        break;
                    case CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS:
                        processPhoto();
                        break;
                    case CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS:
                        processVideo();
                        break;
                }
            } else {
                Log.d(TAG, "备份未开启");
            }

        } else if (NetworkUtils.isConnected(App.getInstance().getContext())) {
            Log.d(TAG, "备份-网络已经链接");
            switch (backupType) {
                case CREATE_AUTO_BACKUP_ADDRESSBOOK_CHILD_DIR_SUCCESS:
                    processAddressBook();
                    break;
                case CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS:
                    processPhoto();
                    break;
                case CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS:
                    processVideo();
                    break;
            }
        }
    }

    /**
     * Moves contact reading and database writes off the handler thread onto the backup pool.
     */
    private void processAddressBook() {
        GsThreadPoolBackup.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                autoBackupAddressBook();
            }
        });
    }

    /**
     * A null cache or an empty "isEnableAutoBackUpPhoto" skips straight to the video stage.
     * Otherwise autoBackupPhotos runs on the backup pool, and its Future is kept because the
     * upload loop uses it as a wait monitor.
     */
    private void processPhoto() {
        if (App.mAcache == null || TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpPhoto"))) {
            //未开启照片自动备份，直接检查视频
            mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS);
        } else {
            mBackPhotoFuture = GsThreadPoolBackup.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    autoBackupPhotos();
                }
            });
        }
    }

    /**
     * A disabled video setting ends the video stage at once: the finish flag is set and a progress
     * event with index -1 is posted, the value every video end point uses. Otherwise
     * autoBackupVideos is queued on the backup pool right after shutdownNow is called on that same
     * pool.
     */
    private void processVideo() {
        Log.d(TAG, "processVideo: ");
        if (App.mAcache == null || TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpVideo"))) {
            mVideoBackupFinish = true;
            finishLogic();
            Log.d(TAG, "processVideo: 不需要备份");
            //更新视频备份进度
            EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_video_backup), -1, totalNeedBackupPhotoNum));
        } else {
            Log.d(TAG, "processVideo: execute autoBackupVideos");
            GsThreadPoolBackup.getInstance().shutdownNow();
            GsThreadPoolBackup.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    autoBackupVideos();
                }
            });
        }
    }

    /**
     * 通讯录数据有变化，备份到远程服务器
     */
    private boolean autoBackupAddressBook() {
        // Runs on the backup pool. In each branch the photo code is posted, either here directly
        // or later from uploadNewAddressData, so the chain moves on whether contacts were
        // uploaded, permission was missing or the setting was off. The return value is always
        // false.
        if (App.mAcache != null && !TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpAddressBook"))) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                startBackupAddressBook();
            } else {
                Log.d(TAG, "备份失败，没有获取联系人权限。");
                // The result dialog is requested here only when photo and video backups are both
                // off, since no later stage would show it.
                if (TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpPhoto")) && TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpVideo"))) {
                    mHandler.sendEmptyMessage(SHOW_BACKUP_RESULT_DLG);
                }
                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS);
                mAddrBackupFinish = true;
                finishLogic();
            }
        } else {
            mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS);
            mAddrBackupFinish = true;
            finishLogic();
        }
        return false;
    }

    /**
     * Rebuilds the local AddressDao table as a snapshot. All rows are deleted, then one Address
     * per contact is inserted, so the database file uploaded next reflects only the current
     * contacts.
     */
    private void startBackupAddressBook() {
        Log.d(TAG, "开始检查通讯录是否需要备份");
        //首先获取通讯录内容
        contactsInfos = ContactsPickerHelper.getContactsList(this);
        //将联系人存入本地数据库
        AddressDao addressDao = EntityManager.getInstance().getAddressDao();
        addressDao.deleteAll();
        for (int i = 0; i < contactsInfos.size(); i++) {
            Address address = new Address();
            address.contactId = contactsInfos.get(i).contactId;
            address.name = contactsInfos.get(i).name;
            address.tel = contactsInfos.get(i).tel;
            address.email = contactsInfos.get(i).email;
            address.address = contactsInfos.get(i).address;
            address.photo = contactsInfos.get(i).photo;
            addressDao.insert(address);
        }
        //上传数据
        uploadNewAddressData();
    }

    /**
     * Retries left for the contact upload. It is only decremented and never reset, so one service
     * instance makes at most four attempts: the first three failures retry, and the fourth reports
     * failure.
     */
    int count = 3;
    /**
     * Lock object guarding the photo index stepping in reUpload and startUploadNextImage.
     */
    int[] mLock = new int[1];

    /**
     * Uploads the whole contact database file rather than individual contacts. The remote name is
     * built from the current milliseconds, the device model and the suffix "_address_book.aadr",
     * so each attempt, retries included, gets a new name.
     */
    private void uploadNewAddressData() {
        Log.d(TAG, "uploadNewAddressData");
        //获取数据库文件的地址
        String dbName = DaoManager.getInstance().getDbName();
        Log.d(TAG, "uploadNewAddressData-dbName:" + dbName);
        String dbPath = getApplicationContext().getDatabasePath(dbName).getAbsolutePath();
        String fileName = System.currentTimeMillis() + "_" + DeviceUtils.getSystemModel() + "_address_book.aadr";
        //上传数据
        File dbFile = new File(dbPath);
        if (dbFile.exists()) {
            // A progress event with index 0 and total 0 marks the start of the contact stage.
            EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_address_backup), 0, 0));
            GsDownUploadManager.getInstance().uploadFile(1, addressBookBackupDirId, dbPath, fileName, new GsCallBack<GsSimpleResponse>() {
                @Override
                public void onResult(GsSimpleResponse response) {
                    Log.d(TAG, "上传的结果  " + response.result);
                    if (response.result == 0) {
                        if (App.mAcache != null) {
                            // Marker cached for INTERVAL_TIME seconds after a successful upload.
                            App.mAcache.put("addressBookBackUp", "true", INTERVAL_TIME);
                        }
                        mSuccessCount++;
                        mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS);
                        mAddrBackupFinish = true;
                        finishLogic();

                    } else {
                        mAddrBackupFinish = false;
                        // A failure retries by calling this method again from the callback. Once
                        // count reaches 0, the failure is counted and the photo stage starts
                        // anyway; mAddrBackupFinish stays false on that path.
                        if (count > 0) {
                            count--;
                            uploadNewAddressData();
                        } else {
                            mFailCount++;
                            mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS);
                        }
                    }
                }
            });
        } else {
            // With no database file there is nothing to upload, and the photo stage begins without
            // counting a result.
            mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS);
        }
    }


    /**
     * 备份照片
     */
    private void autoBackupPhotos() {
        // Scans MediaStore for image/jpeg entries and keeps only those whose path contains
        // "/DCIM/Camera/" or "/相机/". The kept items are then filtered to existing, non-empty files
        // not yet marked as auto-backed-up. The uploads run synchronously on this pool thread
        // through startUploadPhoto.
        imageItems.clear();
        Log.d(TAG, "开始检图片是否需要备份");
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg"}, null);
        while (cursor.moveToNext()) {
            // 获取图片的路径
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // 获取图片的名称
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String imgCreDate = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            ImageItem imageItem = new ImageItem();
            imageItem.name =FileUtils.filenameFilter(name);
            imageItem.path = path;
            // Size comes from the file on disk; File.length gives 0 for a missing file, and the
            // filter below then drops it.
            imageItem.size = new File(path).length();
            if (path.indexOf("/DCIM/Camera/") != -1 || path.indexOf("/相机/") != -1) {
                imageItems.add(imageItem);
                Log.d(TAG, "autoBackupPhotos: path " + path);
            }
        }
        cursor.close();
        Log.d(TAG, "图片数量：" + imageItems.size() + "个");

        //挑选需要备份的照片
        needAutoBackImageItems.clear();
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem item = imageItems.get(i);
            if (TextUtils.isEmpty(item.path) || !FileUtils.isExists(item.path)) {
                continue;
            }
            String fileName = item.name;
            boolean isImageAutoBackUped = FileUtils.isFileAutoBackUped(item.path, 0);
            if (!isImageAutoBackUped && item.size > 0) {
                needAutoBackImageItems.add(item);
            }
        }
        totalNeedBackupPhotoNum = needAutoBackImageItems.size();
        // A nonzero total posts a progress event with index 1 and starts the blocking upload loop.
        // Otherwise the photo stage ends here and hands over to video.
        if (totalNeedBackupPhotoNum > 0) {
            Log.d(TAG, "有需要备份的图片，需备份数量为" + totalNeedBackupPhotoNum + "张");
            EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup), 1, totalNeedBackupPhotoNum));
            startUploadPhoto();
        } else {
            Log.d(TAG, "没有需要备份的图片;开始检查视频是否需要备份");
            // When no photos need uploading and the video setting is off, the dialog is requested
            // here, because the video stage will then end without showing one.
            if (App.mAcache != null && TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpVideo"))) {
                mHandler.sendEmptyMessage(SHOW_BACKUP_RESULT_DLG);
            }
            mPhotoBackUpFinish = true;
            finishLogic();
            //开始备份视频
            mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS);
        }
    }

    /**
     * Uploads one photo at a time: each upload is started, then this thread waits on
     * mBackPhotoFuture until the callback chain sets mPhotoUploadDone. The stop condition is
     * rechecked before every item. Turning photo backup off, or moving to mobile data without
     * "AutoBackUpMbNetWork", ends the stage between uploads and hands over to video.
     */
    private void startUploadPhoto() {
        for (int i = 0; i < needAutoBackImageItems.size(); i++) {
            if (App.mAcache == null || TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpPhoto")) || needAutoBackImageItems.size() == 0
                    || (App.getInstance().getCurrentNetworkType() == App.NETWORK_TYPE.MOBILE && App.mAcache.getAsString("AutoBackUpMbNetWork") == null)) {//照片自动备份已关闭或当前网络不允许备份
                Log.d(TAG, "startUploadPhoto: break");
                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS);
                Log.d(TAG, "开始检查视频是否需要备份");
                mPhotoBackUpFinish = true;
                finishLogic();
                break;
            }

            ImageItem item = needAutoBackImageItems.get(i);
            // Missing or already-backed-up files still go through startUploadNextImage, so skipped
            // items advance the progress count and a skipped last item still ends the stage.
            if (TextUtils.isEmpty(item.path) || !FileUtils.isExists(item.path)) {
                startUploadNextImage();
                continue;
            }
            if (!FileUtils.isFileAutoBackUped(item.path, 0)) {//没有备份过的 就进行备份
                String fileName = item.name;
                mPhotoUploadDone = false;
                startUpLoadPhotoRId(item.path, fileName);
                // 等待当前图片上传结束后再继续
                synchronized (mBackPhotoFuture) {
                    try {
                        while (!mPhotoUploadDone) {
                            mBackPhotoFuture.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                startUploadNextImage();
            }
        }
    }

    /**
     * Shows "label_backup_result" filled with the success and failure counts, in the activity that
     * App reports as currently showing. Nothing is shown when no result has been counted. Any
     * exception from building or showing the dialog is caught and printed.
     */
    private void showBackupResultDialog() {
        if (mSuccessCount + mFailCount == 0) {
            return;
        }
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(App.getInstance().getCurrentShowingAct());
            build.setMessage(String.format(getResources().getString(R.string.label_backup_result), mSuccessCount, mFailCount));
            build.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = build.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 备份视频
     */
    private void autoBackupVideos() {
        // Reads every video in MediaStore ordered by title, skips rows whose file is missing, and
        // keeps camera-folder paths as FileEntity records with DATE_TAKEN as LastModifyTime. Any
        // exception during the scan, such as a missing column from getColumnIndexOrThrow, ends the
        // scan with the rows gathered so far; the cursor is closed in finally.
        Log.d(TAG, "正在检查视频是否需要备份");
        Cursor cursor = null;
        List<GsFileModule.FileEntity> fileAllList = new ArrayList<>();
        try {
            cursor = App.getInstance().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Video.Media.TITLE);
            while (cursor.moveToNext()) {
                //保存视频的相关信息
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (!FileUtils.isExists(filePath)) {
                    continue;
                }
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                //视频分辨率
                String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                //视频大小
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                //视频时长 ms
                long fileDuration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long lastModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                GsFileModule.FileEntity fileEntity = new GsFileModule.FileEntity();
                fileEntity.FileName = FileUtils.filenameFilter(fileName);
                fileEntity.LastModifyTime = lastModifyTime;
                fileEntity.FileSize = fileSize;
                fileEntity.localPath = filePath;
                if (filePath.indexOf("/DCIM/Camera/") != -1 || filePath.indexOf("/相机/") != -1) {
                    fileAllList.add(fileEntity);
                    Log.d(TAG, "autoBackupVideos: path " + filePath);
                }
                // The list is re-sorted after every row, so it ends in the newest-first order that
                // TimeComparator defines.
                Collections.sort(fileAllList, new TimeComparator());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        //过滤已经备份过的文件
        needAutoBackVideoItems.clear();
        for (int i = 0; i < fileAllList.size(); i++) {
            GsFileModule.FileEntity item = fileAllList.get(i);
            if (TextUtils.isEmpty(item.localPath) || !FileUtils.isExists(item.localPath)) {
                continue;
            }
            boolean isVideoAutoBackUped = FileUtils.isFileAutoBackUped(item.localPath, 0);
            // Same selection rule as for photos: the file must exist, have a size above zero and
            // not be marked as auto-backed-up.
            if (!isVideoAutoBackUped && item.FileSize > 0) {
                needAutoBackVideoItems.add(item);
            }
        }
        totalNeedBackupVideoNum = needAutoBackVideoItems.size();
        if (totalNeedBackupVideoNum > 0) {
            Log.d(TAG, "有需要备份的视频");
            //更新视频备份进度
            EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_video_backup), 1, totalNeedBackupVideoNum));
        } else {
            Log.d(TAG, "没有有需要备份的视频，自动备份任务完成");
            EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_video_backup), -1, totalNeedBackupVideoNum));
            mVideoBackupFinish = true;
            finishLogic();
        }
        // Called on both branches; with an empty queue, startUploadVideo takes its stop branch,
        // which posts the -1 event and sets the finish flag again.
        startUploadVideo();
    }

    /**
     * Uploads a photo via uploadThumb into photoBackupDirId. Result 0 with a file id runs
     * SearchLogic.upLoadThumLogic and counts a success when that finishes, whatever its response.
     * Result -7 counts as a success straight away, and a missing file id or any other result goes
     * to doRetry. The success paths, and doRetry once retries run out, call startUploadNextImage,
     * which releases the waiting upload loop.
     */
    private void startUpLoadPhotoRId(String path, String fileName) {
        GsDownUploadManager.getInstance().uploadThumb(photoBackupDirId, path, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传原图：" + response.toString() + ",currentPhotoIndex " + currentPhotoIndex);
                if (response.result == 0) {
                    String fileIdStr = response.fileId;
                    if (fileIdStr != null) {
                        SearchLogic.getInstance().upLoadThumLogic(fileIdStr, fileName, path, new GsCallBack() {
                            @Override
                            public void onResult(GsResponse response) {
                                mSuccessCount++;
                                //准备上传下一张图片
                                startUploadNextImage();
                            }
                        });

                    } else {
                        Log.d(TAG, "onResult: doRetry");
                        doRetry();
                    }
                } else if (response.result == -7) {//-7 也按成功计
                    mSuccessCount++;
                    startUploadNextImage();
                } else {
                    Log.d(TAG, "onResult: doRetry");
                    doRetry();
                }
            }
        });
    }

    /**
     * Retry limit and counter for photo uploads; doRetry resets the counter once the limit is
     * reached.
     */
    private int mMaxRetryNum;
    private int mRetryCount;

    /**
     * Retries while mRetryCount is below mMaxRetryNum. Otherwise it resets the counter, counts the
     * failure and moves on to the next photo.
     */
    private void doRetry() {
        if (mRetryCount < mMaxRetryNum) {
            //重试
            reUpload();
            mRetryCount++;
        } else {
            mRetryCount = 0;
            mFailCount++;
            //准备上传下一张图片
            startUploadNextImage();
        }
    }

    /**
     * Re-sends the photo at position currentPhotoIndex of needAutoBackImageItems under mLock and
     * posts the progress event again. When the index has reached the total, it ends the photo
     * stage instead and hands over to video.
     */
    private void reUpload() {
        Log.d(TAG, "reUpload");
        synchronized (mLock) {
            if (currentPhotoIndex < totalNeedBackupPhotoNum) {
                Log.d(TAG, "自动备份（相册" + currentPhotoIndex + "/" + totalNeedBackupPhotoNum + "）");
                EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup), currentPhotoIndex, totalNeedBackupPhotoNum));
                mPhotoBackUpFinish = false;
                ImageItem item = needAutoBackImageItems.get(currentPhotoIndex);
                startUpLoadPhotoRId(item.path, item.name);
            } else {
                //准备备份视频
                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS);
                Log.d(TAG, "图片自动备份完毕，开始检查视频是否需要备份");
                mPhotoBackUpFinish = true;
                finishLogic();
            }
        }
    }

    /**
     * Advances the photo stage after an item finishes. Under mLock, while the index is below the
     * total, it increments the index and posts progress, then sets mPhotoUploadDone and notifies
     * the waiting loop. mLock is always taken before the Future's monitor here, and the loop holds
     * only the monitor, so the two locks are never taken in opposite orders.
     */
    private void startUploadNextImage() {
        Log.d(TAG, "onResult: start upload next origin image");
        synchronized (mLock) {
            if (currentPhotoIndex < totalNeedBackupPhotoNum) {
                currentPhotoIndex++;
                Log.d(TAG, "自动备份（相册" + currentPhotoIndex + "/" + totalNeedBackupPhotoNum + "）");
                EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup), currentPhotoIndex, totalNeedBackupPhotoNum));
                mPhotoBackUpFinish = false;
                // 唤醒等待中的上传循环
                synchronized (mBackPhotoFuture) {
                    mPhotoUploadDone = true;
                    mBackPhotoFuture.notifyAll();
                }
            } else {
                // Last item: the loop is released first. Then the dialog is requested if videos
                // are off, the video code is posted, and finishLogic posts the photo-finished
                // event.
                synchronized (mBackPhotoFuture) {
                    mPhotoUploadDone = true;
                    mBackPhotoFuture.notifyAll();
                }
                if (TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpVideo"))) {
                    mHandler.sendEmptyMessage(SHOW_BACKUP_RESULT_DLG);
                }
                //上传视频
                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS);
                Log.d(TAG, "图片自动备份完毕，开始检查视频是否需要备份");
                mPhotoBackUpFinish = true;
                finishLogic();
            }
        }
    }

    private void startUpLoadPhoto(String path, String fileName) {
        GsDownUploadManager.getInstance().uploadFile(1, photoBackupDirId, path, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                GsLog.d("上传的结果  " + response.result);
                if (response.result == 0) {
                    String fileIdStr = response.fileId;
                }
                if (currentPhotoIndex < totalNeedBackupPhotoNum) {
                    currentPhotoIndex++;
                    Log.d(TAG, "自动备份（相册" + currentPhotoIndex + "/" + totalNeedBackupPhotoNum + "）");
                    EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup), currentPhotoIndex, totalNeedBackupPhotoNum));
                    mPhotoBackUpFinish = false;
                } else {
                    //准备备份视频
                    mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_VIDEO_CHILD_DIR_SUCCESS);
                    Log.d(TAG, "图片自动备份完毕，开始检查视频是否需要备份");
                    mPhotoBackUpFinish = true;
                    finishLogic();
                }

            }
        });
    }

    /**
     * Takes the next video from the front of the queue and uploads it, recursing past entries
     * whose file is missing or already marked as backed up. The stop check runs before every item,
     * using the same rules as the photo loop.
     */
    private void startUploadVideo() {
        //视频自动备份已关闭、没有待备份视频或当前网络不允许备份
        if (App.mAcache == null || TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpVideo")) || needAutoBackVideoItems.size() == 0
                || (App.getInstance().getCurrentNetworkType() == App.NETWORK_TYPE.MOBILE && App.mAcache.getAsString("AutoBackUpMbNetWork") == null)) {
            Log.d(TAG, "startUploadVideo: break");
            EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_video_backup), -1, totalNeedBackupVideoNum));
            mVideoBackupFinish = true;
            finishLogic();
            return;
        }
        // Because the head is removed before the upload starts, a failed video is not retried; the
        // queue only shrinks.
        GsFileModule.FileEntity item = needAutoBackVideoItems.get(0);
        needAutoBackVideoItems.remove(0);
        if (TextUtils.isEmpty(item.localPath) || !FileUtils.isExists(item.localPath)) {
            startUploadVideo();
            return;
        }
        boolean isVideoAutoBackUped = FileUtils.isFileAutoBackUped(item.localPath, 0);
        if (!isVideoAutoBackUped) {
            String fileName = item.FileName;
            startUpLoadVideo(item.localPath, fileName);
        } else {
            startUploadVideo();
        }
    }

    /**
     * Counts the result, then either advances currentVideoIndex and starts the next video or, once
     * the index has reached the total, posts the -1 event, finishes and shows the dialog. With 2
     * videos, the first callback moves the index from 1 to 2 and continues; the second sees 2 < 2
     * as false and ends the stage. The dialog is called directly here rather than through
     * mHandler, so it runs on the thread that delivers this callback.
     */
    private void startUpLoadVideo(String path, String fileName) {
        GsDownUploadManager.getInstance().uploadFile(1, videoBackupDirId, path, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传的结果  " + response.result);
                if (response.result == 0) {
                    mSuccessCount++;
                } else {
                    mFailCount++;
                }
                if (currentVideoIndex < totalNeedBackupVideoNum) {
                    currentVideoIndex++;
                    Log.d(TAG, "自动备份（视频" + currentVideoIndex + "/" + totalNeedBackupVideoNum + "）");
                    EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_video_backup), currentVideoIndex, totalNeedBackupVideoNum));
                    mVideoBackupFinish = false;
                    startUploadVideo();
                } else {
                    Log.d(TAG, "视频自动备份完毕，自动备份任务完成");
                    EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_video_backup), -1, totalNeedBackupVideoNum));
                    mVideoBackupFinish = true;
                    finishLogic();
                    showBackupResultDialog();
                }
            }
        });
    }

    /**
     * 判断云端自动备份文件夹是否存在
     */
    private void checkRemoteBackUpParentDir() {
        // Asks GsJniManager for the listing under the fixed root id, then reads that listing from
        // GsDataManager.fileMaps under the same key rather than from the response. With no
        // listing, or no entry named "Backup", the folder is created; when it is found, its id is
        // kept and the phone-model lookup starts.
        GsJniManager.getInstance().getPathFileId(4, "00000000-0000-0000-0000-000000000001", 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {

                List<GsFileModule.FileEntity> fileEntities = new ArrayList<>();
                if (GsDataManager.getInstance().fileMaps.get("00000000-0000-0000-0000-000000000001") != null && GsDataManager.getInstance().fileMaps.get("00000000-0000-0000-0000-000000000001").fileList != null) {
                    fileEntities.addAll(GsDataManager.getInstance().fileMaps.get("00000000-0000-0000-0000-000000000001").fileList);
                } else {
                    if (!isAutoBackupDirExists) {
                        createDir("00000000-0000-0000-0000-000000000001", "Backup");
                    }
                    return;
                }
                for (int i = 0; i < fileEntities.size(); i++) {
                    if ("Backup".equals(fileEntities.get(i).FileName)) {
                        autoBackupDirId = fileEntities.get(i).Id;
                        isAutoBackupDirExists = true;
                        mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS);
                        break;
                    }
                }
                if (!isAutoBackupDirExists) {
                    createDir("00000000-0000-0000-0000-000000000001", "Backup");
                }

            }
        });


    }

    /**
     * Same lookup one level down: under autoBackupDirId it looks for an entry named
     * DeviceUtils.getSystemModel() and creates that folder when the listing or the entry is
     * missing.
     */
    public void checkRemotePhoneModelParentDir() {

        GsJniManager.getInstance().getPathFileId(GPFManager.getUpLoadGpf(4), autoBackupDirId, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                List<GsFileModule.FileEntity> fileEntities = new ArrayList<>();
                if (GsDataManager.getInstance().fileMaps.get(autoBackupDirId) != null && GsDataManager.getInstance().fileMaps.get(autoBackupDirId).fileList != null) {
                    fileEntities.addAll(GsDataManager.getInstance().fileMaps.get(autoBackupDirId).fileList);
                } else {
                    if (!isAutoPhoneDirExists) {
                        createDir(autoBackupDirId, DeviceUtils.getSystemModel());
                    }
                    return;
                }

                for (int i = 0; i < fileEntities.size(); i++) {
                    if (DeviceUtils.getSystemModel().equals(fileEntities.get(i).FileName)) {
                        autoPhoneModelDirId = fileEntities.get(i).Id;
                        isAutoPhoneDirExists = true;
                        mHandler.sendEmptyMessage(CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS);
                        break;
                    }
                }
                if (!isAutoPhoneDirExists) {
                    createDir(autoBackupDirId, DeviceUtils.getSystemModel());
                }
            }
        });

    }


    /**
     * Starts the child-folder chain. createDir's callback creates "Photo" after "AddressBook" and
     * "Video" after "Photo", all under autoPhoneModelDirId. These folders are created on every
     * run, not looked up first.
     */
    private void checkRemoteBackUpChildDir() {
        createDir(autoPhoneModelDirId, "AddressBook");
    }


    /**
     * Creates a remote folder and routes a success by name, reading the new id from response.msg.
     * "Backup", "AddressBook", "Photo" and "Video" store their ids and trigger the next step. When
     * bresult is false, nothing is stored or posted, so the chain stops at that folder.
     */
    private void createDir(String parentDirId, final String dirName) {
        final String PHONE_MODEL = Build.MODEL;
        GsJniManager.getInstance().createDir(parentDirId, dirName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                if (response.bresult) {
                    // The phone-model folder is recognised by equality with Build.MODEL; a name
                    // that matches neither this nor any switch case leaves the chain without a
                    // next step.
                    if (dirName.equals(PHONE_MODEL)) {
                        Log.d(TAG, "创建自动备份Parent-phone-model文件夹成功");
                        autoPhoneModelDirId = response.msg;
                        mHandler.sendEmptyMessage(CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS);

                    } else {
                        switch (dirName) {
                            case "Backup":
                                Log.d(TAG, "创建自动备份Parent文件夹成功");
                                autoBackupDirId = response.msg;
                                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS);
                                break;
                            case "AddressBook":
                                Log.d(TAG, "创建自动备份通讯录文件夹成功");
                                addressBookBackupDirId = response.msg;
                                createDir(autoPhoneModelDirId, "Photo");
                                break;
                            case "Photo":
                                Log.d(TAG, "创建自动备份图片文件夹成功");
                                photoBackupDirId = response.msg;
                                createDir(autoPhoneModelDirId, "Video");
                                break;
                            case "Video":
                                Log.d(TAG, "创建自动备份视频文件夹成功");
                                videoBackupDirId = response.msg;
                                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_ADDRESSBOOK_CHILD_DIR_SUCCESS);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts PhotoAutoBackupFinishEvent whenever the photo stage is marked finished. Calls made
     * after that point from the address-book or video paths post it again, so one run can post it
     * several times.
     */
    public void finishLogic() {
        if (mPhotoBackUpFinish) {
            EventBus.getDefault().post(new PhotoAutoBackupFinishEvent());
        }
    }


    /**
     * Orders videos by LastModifyTime, newest first. Long.compare avoids the overflow that
     * subtracting two longs and casting to int could cause.
     */
    class TimeComparator implements Comparator<GsFileModule.FileEntity> {
        @Override
        public int compare(GsFileModule.FileEntity item0, GsFileModule.FileEntity item1) {
            return Long.compare(item1.LastModifyTime, item0.LastModifyTime);
        }
    }
}
