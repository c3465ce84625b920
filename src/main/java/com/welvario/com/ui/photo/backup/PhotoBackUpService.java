/*
 * Backs up the device's photos into a remote folder tree Backup, then the phone model, then Photo,
 * sending one photo at a time. Each intent first resolves or creates every folder level through
 * asynchronous JNI calls. Their callbacks post a message to mHandler, which starts the next level.
 * Once the Photo folder id is known, a task on the backup thread pool loads the image list and
 * uploads it. After each upload the worker blocks on the mBackPhotoFuture monitor until
 * startUploadNextImage sets mUploadDone and notifies it. currentPhotoIndex, guarded by mLock,
 * feeds the EventBus progress events, and finishLogic runs when the list is empty or the index
 * reaches the total.
 */
package com.welvario.com.ui.photo.backup;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPoolBackupPhoto;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.EventBusEvent.GsAutoBackupEvent;
import com.welvario.com.model.EventBusEvent.PhotoAutoBackupFinishEvent;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsResponse;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.service.AutoBackUpService;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.image.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

public class PhotoBackUpService extends IntentService {
    public static final String TAG = PhotoBackUpService.class.getSimpleName();
    /**
     * Assigned by the constructor to the most recently created service, and null before any
     * exists.
     */
    public static PhotoBackUpService instance;
    private List<ImageItem> needAutoBackImageItems = new ArrayList<>();
    private String autoBackupDirId = "";
    private String autoPhoneModelDirId = "";
    private String photoBackupDirId = "";
    private boolean isAutoBackupDirExists = false;
    private boolean isAutoPhoneDirExists = false;
    //创建自动备份目录成功
    private final int CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS = 0x1000;
    /**
     * Message codes for mHandler: each one marks a folder level as resolved and selects the next
     * step.
     */
    private final int CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS = 0x1004;
    private final int CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS = 0x1002;
    /**
     * One-based position used in progress events; it starts at 1 and is only ever incremented in
     * this class.
     */
    public volatile int currentPhotoIndex = 1;
    public static boolean hasRuning;
    public static boolean mPhotoBackUpFinish = true;
    public int totalNeedBackupPhotoNum = 0;
    /**
     * Its monitor is the wait/notify lock shared by the upload worker and the upload callbacks.
     */
    private Future<?> mBackPhotoFuture;
    /**
     * Set false before each upload and true by startUploadNextImage, so the wait loop can tell a
     * real wakeup from a spurious one.
     */
    private volatile boolean mUploadDone;
    /**
     * Monitor that makes the check and the update of currentPhotoIndex atomic across callbacks.
     */
    int[] mLock = new int[1];
    private int mFailCount;//上传原图失败 数量
    private int mSuccessCount;
    private int mRetryCount;//上传失败重传次数
    /**
     * At zero, doRetry never calls reUpload: the first failure is counted and the next image
     * starts.
     */
    private int mMaxRetryNum = 0;

    public static PhotoBackUpService getIntance() {
        return instance;
    }

    public PhotoBackUpService() {
        super("PhotoBackUpService");
        instance = this;
    }


    /**
     * Created during construction with no looper argument, so it runs on the looper of the thread
     * that creates the service. It chains Backup, then phone model, then Photo, then the upload
     * task.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS:
                    createPhoneModelLogic();
                    break;
                case CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS:
                    createCommonDirLogic();
                    break;
                case CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS:
                    processPhotoLogic();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        mPhotoBackUpFinish = false;
        // Counters are reset for each intent, but mRetryCount and currentPhotoIndex are not.
        mFailCount = 0;
        mSuccessCount = 0;
        // Skips the run while the other auto-backup service is running and GsUtil reports a backup
        // in progress.
        if (AutoBackUpService.hasRuning && GsUtil.isBackuping()) {
            return;
        }
        // Returns as soon as the first lookup is started; every later step runs in callbacks and
        // on mHandler.
        createBackUpDirLogic();
    }

    //创建backup目录父节点目录file
    private void createBackUpDirLogic() {
        // Fixed id of the folder in which the Backup folder is looked up.
        String parent_id = "00000000-0000-0000-0000-000000000001";
        // The callback ignores its response and reads the folder's children from the
        // GsDataManager.fileMaps cache instead.
        GsJniManager.getInstance().getPathFileId(4, parent_id, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse object) {
                // Works on a copy of the cached children; a missing cache entry leaves the copy
                // empty, which leads to createDir.
                List<GsFileModule.FileEntity> fileEntities = new ArrayList<>();
                if (GsDataManager.getInstance().fileMaps.get(parent_id) != null &&
                        GsDataManager.getInstance().fileMaps.get(parent_id).fileList != null) {
                    fileEntities.addAll(GsDataManager.getInstance().fileMaps.get(parent_id).fileList);
                }
                for (int j = 0; j < fileEntities.size(); j++) {
                    if ("Backup".equals(fileEntities.get(j).FileName)) {
                        autoBackupDirId = fileEntities.get(j).Id;
                        isAutoBackupDirExists = true;
                        mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS);
                        Log.d(TAG, "创建backup file success ");
                        return;
                    }
                }
                if (!isAutoBackupDirExists) {
                    createDir(parent_id, "Backup");
                }
            }
        });
    }


    //创建手机型号目录，一级目录，
    public void createPhoneModelLogic() {
        // Same lookup one level down, matching the device model name among the Backup folder's
        // children.
        GsJniManager.getInstance().getPathFileId(GPFManager.getUpLoadGpf(4), autoBackupDirId, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse object) {
                List<GsFileModule.FileEntity> fileEntities = new ArrayList<>();
                if (GsDataManager.getInstance().fileMaps.get(autoBackupDirId) != null &&
                        GsDataManager.getInstance().fileMaps.get(autoBackupDirId).fileList != null) {
                    fileEntities.addAll(GsDataManager.getInstance().fileMaps.get(autoBackupDirId).fileList);
                }
                for (int j = 0; j < fileEntities.size(); j++) {
                    if (DeviceUtils.getSystemModel().equals(fileEntities.get(j).FileName)) {
                        autoPhoneModelDirId = fileEntities.get(j).Id;
                        isAutoPhoneDirExists = true;
                        Log.d(TAG, "创建Phone model file success");
                        mHandler.sendEmptyMessage(CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS);
                        return;
                    }
                }
                // With no match, the folder is created; createDir's callback recognises this
                // branch by comparing the folder name with Build.MODEL.
                if (!isAutoPhoneDirExists) {
                    createDir(autoBackupDirId, DeviceUtils.getSystemModel());
                }
            }
        });
    }

    //创建照片目录，二级目录,
    private void createCommonDirLogic() {
        // No lookup is made for an existing Photo folder; its id comes from the createDir
        // response.
        createDir(autoPhoneModelDirId, "Photo");
    }


    /**
     * Takes the new folder's id from response.msg and posts the message chosen by the folder name.
     * When bresult is false or the name matches no branch, nothing is posted and the chain stops.
     */
    private void createDir(String parentId, final String folderName) {
        final String PHONE_MODEL = Build.MODEL;
        GsJniManager.getInstance().createDir(parentId, folderName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse simpleResponse) {
                if (simpleResponse.bresult) {
                    if (folderName.equals(PHONE_MODEL)) {
                        Log.d(TAG, "创建Phone model file success");
                        autoPhoneModelDirId = simpleResponse.msg;
                        mHandler.sendEmptyMessage(CREATE_AUTO_PHONEMODEL_PARENT_DIR_SUCCESS);
                    } else {
                        switch (folderName) {
                            case "Backup":
                                Log.d(TAG, "创建backup file success ");
                                autoBackupDirId = simpleResponse.msg;
                                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PARENT_DIR_SUCCESS);
                                break;
                            case "Photo":
                                Log.d(TAG, "创建 Photo file success");
                                photoBackupDirId = simpleResponse.msg;
                                mHandler.sendEmptyMessage(CREATE_AUTO_BACKUP_PHOTO_CHILD_DIR_SUCCESS);
                                break;
                        }
                    }
                }
            }
        });
    }

    //处理自动上传逻辑
    private void processPhotoLogic() {
        GsThreadPoolBackupPhoto.getInstance().shutdownNow();
        mBackPhotoFuture = GsThreadPoolBackupPhoto.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                hasRuning = true;
                // A null or empty list ends the run at once through finishLogic.
                List<ImageItem> images = PhotoBUpServiceUtils.getInsance().getImageItems();
                if (images != null && images.size() > 0) {
                    needAutoBackImageItems.clear();
                    needAutoBackImageItems.addAll(images);
                    totalNeedBackupPhotoNum = needAutoBackImageItems.size();
                    if (totalNeedBackupPhotoNum > 0) {
                        Log.d(TAG, "need backup images size:" + totalNeedBackupPhotoNum + "张");
                        // The first progress event reports image 1 of the total.
                        EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup), 1, totalNeedBackupPhotoNum, true));
                        startUploadPhoto();
                    } else {
                        mPhotoBackUpFinish = true;
                        finishLogic();
                        Log.d(TAG, "backup finish reason: need back total photo num <0");
                    }
                } else {
                    mPhotoBackUpFinish = true;
                    finishLogic();
                    Log.d(TAG, "backup finish reason: need back total photo num <0");
                }
            }
        });
    }

    //开始上传 手机照片
    private void startUploadPhoto() {
        // i walks the list independently of currentPhotoIndex, which only advances in
        // startUploadNextImage.
        for (int i = 0; i < needAutoBackImageItems.size(); i++) {
            if (needAutoBackImageItems.size() == 0) {
                Log.d(TAG, "startUploadPhoto: break reason: need backup list size==0");
                mPhotoBackUpFinish = true;
                finishLogic();
                break;
            } else {
                ImageItem item = needAutoBackImageItems.get(i);
                // Missing files and files already backed up still call startUploadNextImage, so
                // the progress count advances for them too.
                if (!TextUtils.isEmpty(item.path) && FileUtils.isExists(item.path)) {
                    if (!FileUtils.isFileAutoBackUped(item.path, 0)) {
                        //上传原图，等待上传回调后再继续下一张
                        mUploadDone = false;
                        startUpLoadPhotoRId(item.path, item.name);
                        synchronized (mBackPhotoFuture) {
                            try {
                                // Rechecks the flag after every wakeup; the callbacks set it and
                                // notify under the same monitor.
                                while (!mUploadDone) {
                                    mBackPhotoFuture.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restores the interrupt flag and abandons the rest of the list
                                // without calling finishLogic.
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                    } else {
                        startUploadNextImage();
                    }
                } else {
                    startUploadNextImage();
                }
            }
        }
    }


    /**
     * Result 0 with a fileId runs the SearchLogic step and counts a success once that answers,
     * whatever its response. -7 is also counted as a success. Any other result, and a missing
     * fileId, goes to doRetry.
     */
    private void startUpLoadPhotoRId(String path, final String name) {
        GsDownUploadManager.getInstance().uploadThumb(photoBackupDirId, path, name, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse gsSimpleResponse) {
                Log.d(TAG, "上传原图：" + gsSimpleResponse.toString() + ",currentPhotoIndex " + currentPhotoIndex);
                if (gsSimpleResponse.result == 0) {
                    String fileId = gsSimpleResponse.fileId;
                    if (fileId != null) {
                        final String imagePath = path;
                        //该图将要备份到云端
                        SearchLogic.getInstance().upLoadThumLogic(fileId, name, imagePath, new GsCallBack() {
                            @Override
                            public void onResult(GsResponse object) {
                                mSuccessCount++;
                                startUploadNextImage();
                            }
                        });
                    } else {
                        Log.d(TAG, "onResult: doRetry");
                        doRetry();
                    }
                } else if (gsSimpleResponse.result == -7) {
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
     * Advances progress and wakes the waiting worker. Example with a total of 3: the index goes
     * from 1 to 2, then to 3. On the third call, 3 < 3 fails, so the worker is woken and
     * finishLogic runs. Both the worker thread and upload callbacks call this.
     */
    private void startUploadNextImage() {
        Log.d(TAG, "onResult: start upload next origin image");
        synchronized (mLock) {
            if (currentPhotoIndex < totalNeedBackupPhotoNum) {
                currentPhotoIndex = currentPhotoIndex + 1;
                Log.d(TAG, "自动备份（相册" + currentPhotoIndex + "/" + totalNeedBackupPhotoNum + ")");
                EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup),
                        currentPhotoIndex, totalNeedBackupPhotoNum, true));
                mPhotoBackUpFinish = false;
                synchronized (mBackPhotoFuture) {
                    mUploadDone = true;
                    mBackPhotoFuture.notifyAll();
                }
            } else {
                synchronized (mBackPhotoFuture) {
                    mUploadDone = true;
                    mBackPhotoFuture.notifyAll();
                }
                mPhotoBackUpFinish = true;
                finishLogic();
            }
        }
    }

    /**
     * Retries while mRetryCount is below mMaxRetryNum; otherwise it resets mRetryCount, counts a
     * failure and moves on.
     */
    private void doRetry() {
        if (mRetryCount < mMaxRetryNum) {
            reUpload();
            mRetryCount++;
        } else {
            mRetryCount = 0;
            mFailCount++;
            startUploadNextImage();
        }
    }

    private void reUpload() {
        Log.d(TAG, "reUpload");
        synchronized (mLock) {
            // Resends the item at list position currentPhotoIndex without advancing the index, so
            // the worker stays blocked until a later callback reaches startUploadNextImage.
            if (currentPhotoIndex < totalNeedBackupPhotoNum) {
                Log.d(TAG, "自动备份（相册" + currentPhotoIndex + "/" + totalNeedBackupPhotoNum + ")");
                EventBus.getDefault().post(new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup),
                        currentPhotoIndex, totalNeedBackupPhotoNum, true));
                mPhotoBackUpFinish = false;
                ImageItem item = needAutoBackImageItems.get(currentPhotoIndex);
                startUpLoadPhotoRId(item.path, item.name);
            } else {
                mPhotoBackUpFinish = true;
                finishLogic();
            }
        }
    }

    /**
     * Runs when the list is done or empty: it starts the auto-backup intent service again and
     * tells EventBus listeners the photo backup has ended.
     */
    public void finishLogic() {
        //结束后触发一次自动备份
        App.getInstance().startAutoBackUpIntentService();
        EventBus.getDefault().post(new PhotoAutoBackupFinishEvent());
    }
}
