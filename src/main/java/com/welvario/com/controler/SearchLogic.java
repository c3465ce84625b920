/*
 * Wraps local history storage and remote file, thumbnail, note and account requests behind one
 * lazily created singleton. Search terms and recently opened files are kept in database tables as
 * capped, newest-first lists with duplicates removed. Remote work goes through GsSocketManager,
 * usually after GPFManager.getUpLoadGpf picks a connection index. Most methods run on GsThreadPool
 * and report through a callback, which some post to the main thread through mHandler and others
 * call on the worker thread. Batch lookups for notes and voice clips send their results as
 * EventBus events.
 */
package com.welvario.com.controler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.DeleteTxtCallBack;
import com.welvario.com.controler.CallBack.DeleteVoiceCallBack;
import com.welvario.com.controler.CallBack.GetSearchHistoryCallBack;
import com.welvario.com.controler.CallBack.GetTxtCallBack;
import com.welvario.com.controler.CallBack.GetVoiceCallBack;
import com.welvario.com.controler.CallBack.HeadIconCallBack;
import com.welvario.com.controler.CallBack.UdSAndLocalZoneCallBack;
import com.welvario.com.controler.CallBack.UpHeadIconCallBack;
import com.welvario.com.controler.CallBack.UploadTxtCallBack;
import com.welvario.com.controler.CallBack.UploadVoiceCallBack;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.downupload1.UpLoadThumbManager;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendao.RecentFileDao;
import com.welvario.com.greendao.SearchHistoryBeanDao;
import com.welvario.com.greendaobean.RecentFile;
import com.welvario.com.greendaobean.SearchHistoryBean;
import com.welvario.com.greendaobean.ZoneBean;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.adapter.photo.model.TxtStateEvent;
import com.welvario.com.ui.adapter.photo.model.TxtVoiceStateEvent;
import com.welvario.com.ui.adapter.photo.model.VoiceStateEvent;
import com.welvario.com.utils.DateUtils;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageDbUtils;
import com.welvario.com.utils.image.ImageExifUtils;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.image.StringUtils;
import com.tencent.stat.StatService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides the singleton fields, the only mutable instance state is mGetThumbTxtVoiceLoopFlag. That
 * flag is shared by every running getThumbTxtVoice task.
 */
public class SearchLogic {
    public static final String TAG = "SearchLogic";
    /**
     * This is the number of older rows kept before a new search term is inserted, so each type
     * holds at most 20 entries after a save.
     */
    public static final int max_save_size = 19;
    /**
     * This is the number of older rows kept before a new recent-file row is inserted, so the table
     * holds at most 50 entries after a save.
     */
    public static final int maxread_save_size = 49;
    private static SearchLogic instance;
    /**
     * This handler is bound to the main looper. Runnables posted to it run on the UI thread, which
     * is how getSearchHistory and searchAllIPeer deliver results.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * An empty array used only as the lock object for the double-checked creation in getInstance.
     */
    private static byte[] sync = new byte[0];


    private SearchLogic() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static SearchLogic getInstance() {
        if (instance == null) {
            synchronized (sync) {
                if (instance == null) {
                    instance = new SearchLogic();
                }
            }
        }
        return instance;
    }

    /**
     * Reads every stored term for the given type on the pool thread, then hands the list to the
     * callback on the main thread. The callback gets the list even when it is empty.
     */
    public void getSearchHistory(String type, GetSearchHistoryCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                EntityManager entityManager = EntityManager.getInstance();
                SearchHistoryBeanDao searchHistoryBeanDao = entityManager.getSearchHistoryDao();
                // Sorting by id in descending order puts the most recently inserted term first,
                // because saveSearchHistory always inserts a new row rather than updating an old
                // one.
                final List<SearchHistoryBean> searchHistoryBeans = searchHistoryBeanDao.queryBuilder()
                        .where(SearchHistoryBeanDao.Properties.Type.eq(type))
                        .orderDesc(SearchHistoryBeanDao.Properties.Id).list();

                // The list is captured as a final local so the main-thread runnable can read it
                // after the worker's run method returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.noHistoryCallBack(searchHistoryBeans);
                    }
                });
            }
        });
    }

    /**
     * Moves a term to the top of its type's history by deleting any equal rows and inserting a
     * fresh one. The callback runs on the pool thread with 0 when the insert returned a positive
     * row id, otherwise -1.
     */
    public void saveSearchHistory(final String type, final String content, final CommonCallBack commonCallBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                EntityManager entityManager = EntityManager.getInstance();
                SearchHistoryBeanDao searchHistoryBeanDao = entityManager.getSearchHistoryDao();
                // Deleting rows with the same type and content first means a repeated search is
                // never stored twice; it is re-added with a newer id instead.
                List<SearchHistoryBean> list = searchHistoryBeanDao.queryBuilder()
                        .where(SearchHistoryBeanDao.Properties.Type.eq(type))
                        .where(SearchHistoryBeanDao.Properties.Content.eq(content))
                        .list();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        searchHistoryBeanDao.delete(list.get(i));
                    }
                }

                List<SearchHistoryBean> listConfirm = searchHistoryBeanDao.queryBuilder()
                        .where(SearchHistoryBeanDao.Properties.Type.eq(type))
                        .orderDesc(SearchHistoryBeanDao.Properties.Id).list();

                // Rows are ordered newest first, so deleting from index max_save_size onward drops
                // the oldest. For example, 25 remaining rows lose indices 19 to 24 (six rows),
                // leaving 19, and the insert below brings the count to 20.
                if (listConfirm.size() > max_save_size) {
                    for (int i = max_save_size; i < listConfirm.size(); i++) {
                        searchHistoryBeanDao.delete(listConfirm.get(i));
                    }
                }

                SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                searchHistoryBean.setContent(content);
                searchHistoryBean.setType(type);
                // The DAO insert returns the new row id. A value above zero is treated as success.
                long inert = searchHistoryBeanDao.insert(searchHistoryBean);
                if (inert > 0) {
                    commonCallBack.onCallBack(0);
                } else {
                    commonCallBack.onCallBack(-1);
                }
            }
        });
    }

    /**
     * Removes every history row of the given type. The callback receives 0 on the pool thread even
     * when there was nothing to delete.
     */
    public void deleteSearchHistory(final String type, final CommonCallBack commonCallBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                EntityManager entityManager = EntityManager.getInstance();
                SearchHistoryBeanDao searchHistoryBeanDao = entityManager.getSearchHistoryDao();
                List<SearchHistoryBean> list = searchHistoryBeanDao.queryBuilder()
                        .where(SearchHistoryBeanDao.Properties.Type.eq(type)).list();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        searchHistoryBeanDao.delete(list.get(i));
                    }
                }
                commonCallBack.onCallBack(0);
            }
        });
    }


    /**
     * Runs a remote search on the pool thread and reports only success or failure to the callback
     * on the main thread. Matching files for index 4 are cached in GsDataManager.fileMaps under
     * the key "133", and callers read them from there.
     */
    public void searchAllIPeer(final int index, final int fileType,
                               final int sortType, final String searchTxt,
                               final int pageNo, final int pageSize, final GsCallBack callBack) {

        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String s = null;
                try {
                    int gpfIndex = GPFManager.getUpLoadGpf(index);

                    // A connection index of -1 means no connection is available. Failure is
                    // reported at once and the search is never sent.
                    if (gpfIndex == -1) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onResult(new GsSimpleResponse(false));
                            }
                        });
                        return;
                    }
                    Log.d(TAG, "searchAllIPeer param-index:" + index + ", fileType:" + fileType + ", sortType：" + sortType + " , searchTxt:" + searchTxt + ",pageNo:" + pageNo + ", pageSize:" + pageSize);
                    s = GsSocketManager.getInstance().gsSearch(index, fileType, sortType, searchTxt, pageNo, pageSize);
                    Log.d(TAG, "搜索结果：" + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // s stays null both when gsSearch returns null and when any exception was caught
                // above, so both cases end here as a failure.
                if (s == null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(new GsSimpleResponse(false));
                        }
                    });
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    GsFileModule gsFileModule = null;
                    // Only index 4 reads or writes the cache. For any other index gsFileModule
                    // stays null, the put below is skipped too, and nothing is stored.
                    if (index == 4) {
                        gsFileModule = GsDataManager.getInstance().fileMaps.get("133");
                    }
                    if (gsFileModule == null) {
                        if (index == 4) {
                            GsDataManager.getInstance().fileMaps.put("133", new GsFileModule(s));
                        }
                    } else {
                        // When a cached module already exists, its fileList object is refilled in
                        // place instead of replaced. Holders of that list therefore see the new
                        // results.
                        GsFileModule newgsFileModule = new GsFileModule(s);
                        updateList(gsFileModule.fileList, newgsFileModule.fileList);
                    }
                }


                if (callBack == null) return;
                // An empty but non-null reply counts as a failure, while any non-empty reply
                // counts as success, whether or not it parsed into entries.
                final boolean isSuc = !TextUtils.isEmpty(s);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(new GsSimpleResponse(isSuc));
                    }
                });
            }
        });
    }

    /**
     * Refills old in place from newModle. Entries whose FileName contains "gcloudmd5" are left
     * out. A null old list is left untouched.
     */
    private void updateList(List<GsFileModule.FileEntity> old, List<GsFileModule.FileEntity> newModle) {

        // An empty new result clears the old list, so a search that finds nothing empties the
        // cached list. A null new list returns without clearing anything.
        if (newModle == null||newModle.size() == 0) {
            if(old!=null&&newModle!=null)old.clear();
            return;

        }
        if (old == null) {
            return;
        }
        old.clear();

        // old was just cleared, so this branch always runs and the copy keeps the order of
        // newModle.
        if (old.size() == 0) {
            for (int i = 0; i < newModle.size(); i++) {
                if (newModle.get(i).FileName.indexOf("gcloudmd5") == -1) {
                    old.add(newModle.get(i));
                }
            }
        }


    }


    /**
     * Records that a file was opened. Any earlier row for the same file id is removed, the table
     * is trimmed to its newest maxread_save_size rows, and one new row is inserted. The callback
     * gets 0 or -1 on the pool thread.
     */
    public void saveReadHistory(final GsFileModule.FileEntity fileEntity, final CommonCallBack commonCallBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                EntityManager entityManager = EntityManager.getInstance();
                RecentFileDao recentFileDao = entityManager.getRecentFileDao();
                List<RecentFile> list = recentFileDao.queryBuilder()
                        .where(RecentFileDao.Properties.Uuid.eq(fileEntity.Id))
                        .list();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        recentFileDao.delete(list.get(i));
                    }
                }

                // 只保留最近的记录，超出部分删除
                List<RecentFile> listConfirm = recentFileDao.queryBuilder()
                        .orderDesc(RecentFileDao.Properties.Id).list();

                // The trim ignores file type and covers the whole table. With 60 rows after the
                // dedupe, indices 49 to 59 are deleted, and the insert below leaves 50 rows.
                if (listConfirm.size() > maxread_save_size) {
                    for (int i = maxread_save_size; i < listConfirm.size(); i++) {
                        recentFileDao.delete(listConfirm.get(i));
                    }
                }

                RecentFile recentFile = new RecentFile();
                // accessTime is the wall-clock time of this save. The list order itself still
                // comes from the auto-increment id.
                recentFile.accessTime = System.currentTimeMillis();
                recentFile.FileName = fileEntity.FileName;
                recentFile.LastModifyTime = fileEntity.LastModifyTime;
                recentFile.FileSize = fileEntity.FileSize;
                recentFile.FileType = fileEntity.FileType;
                recentFile.state = fileEntity.state;
                recentFile.uuid = fileEntity.Id;
                long inert = recentFileDao.insert(recentFile);
                if (inert > 0) {
                    commonCallBack.onCallBack(0);
                } else {
                    commonCallBack.onCallBack(-1);
                }
            }
        });
    }


    /**
     * Runs on the caller's thread. It returns every recent file, newest first, so a call from the
     * UI thread does the database read there.
     */
    public List<RecentFile> getReadHistory() {
        EntityManager entityManager = EntityManager.getInstance();
        RecentFileDao recentFileDao = entityManager.getRecentFileDao();
        List<RecentFile> list = recentFileDao.queryBuilder()
                .orderDesc(RecentFileDao.Properties.Id).list();

        for (RecentFile recentFile : list
                ) {
            // Each returned row's state is overwritten with the download manager's current state
            // for that uuid, so callers see the live task state rather than the value saved with
            // the row.
            recentFile.state = GsDownUploadManager.getInstance().getTaskState(recentFile.getUuid());
        }

        return list;
    }

    /**
     * 删除指定 uuid 的最近文件记录
     */
    public void deleteRecentFile(String uid) {

        // Runs on the caller's thread and deletes every row whose uuid matches. An unknown uid
        // deletes nothing.
        EntityManager entityManager = EntityManager.getInstance();
        RecentFileDao recentFileDao = entityManager.getRecentFileDao();
        List<RecentFile> list = recentFileDao.queryBuilder()
                .where(RecentFileDao.Properties.Uuid.eq(uid))
                .list();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                recentFileDao.delete(list.get(i));
            }
        }


    }

    /**
     * 上传缩略图
     */
    public void upLoadThumLogic(String uuid, String fileName, String localPath) {
        // Starts three thumbnail uploads for one file at sizes 128, 512 and 1024, passing type 0,
        // 1 and 2. Each result is only logged.
        Log.d(TAG, "upLoadThumLogic-uuid:" + uuid + ", fileName:" + fileName + ", localpath:" + localPath);
        UpLoadThumbManager.getInstance().uploadThumbImage(128, 0, uuid, localPath, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传缩略图-128-result:" + response.result);
            }
        });

        // This request is issued right after the 128 request without waiting for its result.
        UpLoadThumbManager.getInstance().uploadThumbImage(512, 1, uuid, localPath, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传缩略图-512-result:" + response.result);
            }
        });

        UpLoadThumbManager.getInstance().uploadThumbImage(1024, 2, uuid, localPath, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传缩略图-1024-result:" + response.result);
            }
        });
    }

    /**
     * 上传缩略图
     */
    public void upLoadThumLogic(String uuid, String fileName, String localPath, GsCallBack callBack) {
        // Same three uploads as the other overload. Only the 1024 response is forwarded to
        // callBack, and callBack may be null.
        Log.d(TAG, "upLoadThumLogic-uuid:" + uuid + ", fileName:" + fileName + ", localpath:" + localPath);
        UpLoadThumbManager.getInstance().uploadThumbImage(128, 0, uuid, localPath, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传缩略图-128-result:" + response.result);
            }
        });

        UpLoadThumbManager.getInstance().uploadThumbImage(512, 1, uuid, localPath, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传缩略图-512-result:" + response.result);
            }
        });

        UpLoadThumbManager.getInstance().uploadThumbImage(1024, 2, uuid, localPath, fileName, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse response) {
                Log.d(TAG, "上传缩略图-1024-result:" + response.result);

                // The 128 and 512 results never reach the caller, so a success here says nothing
                // about the two smaller thumbnails.
                if (callBack != null) callBack.onResult(response);
            }
        });
    }


    /**
     * 创建并保存缩略图
     */
    public static void createThumbAndSave(int pixSize, int type, String uuid, String fileName, String localPath) {
        // Builds a thumbnail of the given pixel size from localPath and writes it to the path that
        // GsFile.getThumbPath gives for this uuid, name and type. Nothing is written when no
        // bitmap is produced.
        Bitmap bitmap = ImageUtils.getThumbImgAtMinWidthAdress(localPath, GsFile.getThumbPath(uuid, fileName, type), pixSize);
        if (bitmap != null) {
            String thumbPath = GsFile.getThumbPath(uuid, fileName, type);
            try {
                // The bitmap is compressed as JPEG at quality 40.
                boolean result = ImageUtils.compressJpegToFile(bitmap, 40, thumbPath);
                if (result) {
                    Log.d(TAG, "createThumbAndSave compress store JPEG success");
                    // After a successful JPEG write, location EXIF data is copied from the source
                    // image into the thumbnail. A failure here is only logged and the thumbnail is
                    // kept.
                    boolean flag = ImageExifUtils.setExifLngLat(localPath, thumbPath);

                    if (flag) {
                        Log.d(TAG, "createThumbAndSave write in compress jpeg success");
                    } else {
                        Log.v(TAG, localPath + "写入地理信息失败：" + thumbPath);
                    }

                } else {
                    Log.d(TAG, "store JPEG格式-失败");
                    // When JPEG compression fails, the bitmap's bytes from bitmap2Bytes are
                    // written to the same path instead, so a file still exists for later reads.
                    byte[] bytes = ImageUtils.bitmap2Bytes(bitmap);
                    FileUtil.writeFile(thumbPath, new ByteArrayInputStream(bytes));
                }

                // The bitmap is recycled after whichever write ran. Exceptions from either write
                // skip the recycle and are only printed.
                bitmap.recycle();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成并上传缩略图
     */
    public synchronized int mUploadThumbImageTask1(int pixSize, int type, String uuid, String fileName, String localPath, int upLoadGpf) {
        // Generates the thumbnail like createThumbAndSave and then uploads it from disk. It
        // returns -5 when no bitmap could be made, -1 when the app reports no connection, or the
        // upload result. The method is synchronized, so calls on the singleton run one at a time.
        Bitmap bitmap = ImageUtils.getThumbImgAtMinWidthAdress(localPath, GsFile.getThumbPath(uuid, fileName, type), pixSize);
        if (bitmap != null) {
            String thumbPath = GsFile.getThumbPath(uuid, fileName, type);

            try {
                boolean result = ImageUtils.compressJpegToFile(bitmap, 40, thumbPath);
                if (result) {
                    Log.d(TAG, "compress store JPEG success");
                    boolean flag = ImageExifUtils.setExifLngLat(localPath, thumbPath);
                    if (flag) {
                        Log.d(TAG, "write in compress jpeg success");
                    } else {
                        Log.v(TAG, localPath + "写入地理信息失败：" + thumbPath);
                    }

                } else {
                    Log.d(TAG, "store JPEG格式-失败");
                    byte[] bytes = ImageUtils.bitmap2Bytes(bitmap);
                    FileUtil.writeFile(thumbPath, new ByteArrayInputStream(bytes));
                }

                bitmap.recycle();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The upload runs even if writing the thumbnail threw, since the exception is caught
            // above. It sends fileType 0, operateType 1 and the thumbnail type as mode.
            int result = -1;
            if (App.getInstance().getConnect()) {
                result = uploadThum2(upLoadGpf, uuid, 0, 1, type, thumbPath);
            }
            return result;
        }

        // -5 is returned only when no bitmap could be built. No file is written in that case.
        return -5;

    }

    /**
     * Sends thumbnail bytes held in memory through gsUpdatePIV and returns that call's result. The
     * parameter names here show the argument order that the note and voice methods below also use.
     */
    private int uploadThum1(int gpfId, String uuid, int fileType, int operateType, int mode, byte[] data, int length) {
        Log.d(TAG, "上传缩略图：gpfIndex:" + gpfId + ", uuid:" + uuid + " , fileType：" + fileType + ",  updateType:" + operateType + "，thumbType:" + mode + ", datasize:" + length);
        int result = -1;
        result = GsSocketManager.getInstance().gsUpdatePIV(gpfId, uuid, fileType, operateType, mode, data, length);
        Log.d(TAG, "上传缩略图-jni:" + result);
        return result;
    }

    /**
     * The path-based counterpart of uploadThum1: the native call reads the file at path instead of
     * taking a byte array.
     */
    private int uploadThum2(int gpfId, String uuid, int filetype, int operateType, int mode, String path) {
        Log.d(TAG, "路径上传缩略图：gpfIndex:" + gpfId + ", uuid:" + uuid + " , fileType：" + filetype + ",  updateType:" + operateType + "，thumbType:" + mode);
        int result = GsSocketManager.getInstance().gsUpdatePIVpath(gpfId, uuid, filetype, operateType, mode, path);
        Log.d(TAG, "路径上传缩略图-jni:" + result);
        return result;
    }


    //上传音频消息
    public void uploadVoiceLogic(final String localPath, final String uuid, final UploadVoiceCallBack callBack) {
        // Reads the whole voice file into memory and uploads it on the pool thread. The callback
        // receives the gsUpdatePIV result, or -1 when the file is empty or unreadable. It runs on
        // the pool thread.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = FileUtil.toByteArray(localPath);
                    if (bytes != null && bytes.length > 0) {
                        Log.d("uploadVoiceLogic", "uploadVoiceLogic:" + uuid);
                        int upLoadGpf = GPFManager.getUpLoadGpf(9);
                        // Arguments follow uploadThum1's order: fileType 3, operateType 1, mode 2.
                        // deleteVoice sends the same fileType with operateType 2 and an empty
                        // payload.
                        int result = GsSocketManager.getInstance().gsUpdatePIV(upLoadGpf, uuid, 3, 1, 2, bytes, bytes.length);
                        callBack.onCallBack(result);
                    } else {
                        callBack.onCallBack(-1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.onCallBack(-1);
                }
            }
        });
    }

    //上传文本消息
    public void uploadTxtLogic(final byte[] bytes, final String uuid, final UploadTxtCallBack callBack) {
        // Uploads a note's serialized text on the pool thread and passes gsUpdatePIV's result to
        // the callback there. An empty array is also sent; deleteImageTxt uses that when no notes
        // remain.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // When bytes is null nothing is sent and the callback is never called, so a
                    // caller waiting on it would not hear back.
                    if (bytes != null) {
                        int upLoadGpf = GPFManager.getUpLoadGpf(9);
                        int result = GsSocketManager.getInstance().gsUpdatePIV(upLoadGpf, uuid, 2, 1, 2, bytes, bytes.length);
                        callBack.onCallBack(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onCallBack(-1);
                }
            }
        });
    }


    //获取图片声音消息
    public void getImageVoice(final String uuid, final String path, final GetVoiceCallBack callBack) {
        // Downloads a file's voice clip to path on the pool thread. The callback gets 0 only when
        // the native call returns 0 and the file exists with at least one byte, -1 otherwise, or
        // -2 when an exception was thrown.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int upLoadGpf = GPFManager.getUpLoadGpf(9);
                    int result = GsSocketManager.getInstance().gsGetVoice(upLoadGpf, uuid, path);
                    Log.d("uploadVoiceLogic", uuid + "getImageVoice" + result);
                    // A zero result alone is not trusted; the clip must also be present on disk
                    // and non-empty.
                    if (result == 0 && FileUtil.isFileExist(path)) {
                        File file = new File(path);
                        if (file.length() > 0) {
                            callBack.onCallBack(0);
                        } else {
                            callBack.onCallBack(-1);
                        }
                    } else {
                        callBack.onCallBack(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onCallBack(-2);
                }
            }
        });
    }

    //获取图片文本消息
    public void getImageTxtLogic(final String uuid, final String path, final GetTxtCallBack callBack) {
        // Fetches a file's note text into path on the pool thread and passes the raw result code
        // and path to the callback. Nothing is parsed here; getImageTxt does that.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int upLoadGpf = GPFManager.getUpLoadGpf(9);
                    int result = GsSocketManager.getInstance().gsGetTextDesc(upLoadGpf, uuid, path);
                    callBack.onCallBack(result, path);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onCallBack(-2, path);
                }
            }
        });
    }


    /**
     * Deletes the local clip first, then tells the server to remove it by sending an empty payload
     * with operateType 2. The callback receives that result, or -1 if either step threw.
     */
    public void deleteVoice(final String uuid, final String path, final DeleteVoiceCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils.delete(path);
                    byte[] bytes = new byte[]{};
                    int upLoadGpf = GPFManager.getUpLoadGpf(9);
                    int result = GsSocketManager.getInstance().gsUpdatePIV(upLoadGpf, uuid, 3, 2, 2, bytes, bytes.length);
                    Log.d(TAG, uuid + "uuid-删除录音-uuid：" + result);
                    callBack.onCallBack(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onCallBack(-1);
                }
            }
        });
    }


    /**
     * Clears the locally stored notes for uuid through ImageDbUtils, then sends an empty text
     * payload with operateType 2 so the server copy is removed too. The callback gets the result,
     * or -1 on an exception.
     */
    public void deleteAllTxtAndUpdateSv(final String uuid, final DeleteTxtCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    ImageDbUtils.deleteZones(uuid);
                    byte[] bytes = new byte[]{};
                    int upLoadGpf = GPFManager.getUpLoadGpf(9);
                    int result = GsSocketManager.getInstance().gsUpdatePIV(upLoadGpf, uuid, 2, 2, 2, bytes, bytes.length);
                    callBack.onCallBack(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onCallBack(-1);
                }
            }
        });
    }


    /**
     * For images only, removes the local thumbnails and the download tasks for thumbnail types 0,
     * 1 and 2. Non-images get -2, success gets 0, and an exception gets -1.
     */
    public void deleteLocalThumbImage(final GsFileModule.FileEntity fileEntity, final DeleteTxtCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ImageUtils.isImage(fileEntity)) {
                    try {
                        ImageDbUtils.deleteLocalThumb(fileEntity);
                        // Task ids come from GsDownUploadManager.getThumbDbId for each of the
                        // three types, matching the 0, 1 and 2 types used by upLoadThumLogic.
                        String thumbDbId1 = GsDownUploadManager.getThumbDbId(fileEntity.Id, 0);
                        String thumbDbId2 = GsDownUploadManager.getThumbDbId(fileEntity.Id, 1);
                        String thumbDbId3 = GsDownUploadManager.getThumbDbId(fileEntity.Id, 2);
                        GsDownUploadManager.getInstance().deleteTask(thumbDbId1);
                        GsDownUploadManager.getInstance().deleteTask(thumbDbId2);
                        GsDownUploadManager.getInstance().deleteTask(thumbDbId3);
                        callBack.onCallBack(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onCallBack(-1);
                    }

                } else {
                    callBack.onCallBack(-2);
                }
            }
        });
    }

    /**
     * 存储单个图片文本消息
     */
    public void saveImageTxt(List<ZoneBean> zoneBeans, String content, GsFileModule.FileEntity fileEntity, UploadTxtCallBack callBack) {
        // Adds one note dated now to the caller's list, serializes the whole list and uploads it.
        // The caller's list is changed and now includes the new note.
        String time = DateUtils.formatDateGoognas(new Date(System.currentTimeMillis()));
        ZoneBean memo = new ZoneBean();
        memo.setContent(content);
        memo.setDate(time);
        memo.setUuid(fileEntity.Id);
        zoneBeans.add(memo);
        String s = resoveLocalTxt(zoneBeans);
        // resoveLocalTxt builds its result from a StringBuffer, so s is a string here, empty only
        // when the list was empty.
        if (s != null) {
            uploadTxtLogic(s.getBytes(), fileEntity.Id, callBack);
        } else {
            callBack.onCallBack(-2);
            Log.d(TAG, "保存srtJson is null");
        }
    }

    /**
     * 删除单个图片文本消息
     */
    public void deleteImageTxt(List<ZoneBean> zoneBeans, int resIndex, GsFileModule.FileEntity fileEntity, UploadTxtCallBack callBack) {
        // resIndex must be a valid position in zoneBeans. Otherwise remove throws on the caller's
        // thread before anything is uploaded. The caller's list is changed.
        if (zoneBeans != null && zoneBeans.size() > 0) {
            zoneBeans.remove(resIndex);
        }
        String srtJson;
        if (zoneBeans != null && zoneBeans.size() > 0) {
            srtJson = resoveLocalTxt(zoneBeans);
        } else {
            srtJson = null;
        }

        if (srtJson != null) {
            uploadTxtLogic(srtJson.getBytes(), fileEntity.Id, callBack);
        } else {
            // Removing the last note uploads an empty payload, which replaces the server copy with
            // no text.
            uploadTxtLogic(new byte[]{}, fileEntity.Id, callBack);
        }
    }

    //还原集合为拼接字符串
    public String resoveLocalTxt(List<ZoneBean> zoneBeans) {
        // Serializes notes as content and date joined by "/::/", with entries joined by "/:/". For
        // example, ("hi","d1") and ("yo","d2") become "hi/::/d1/:/yo/::/d2", which resolveTxt
        // splits back into the same pairs.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < zoneBeans.size(); i++
                ) {
            ZoneBean zoneBean = zoneBeans.get(i);
            // The first entry gets no leading "/:/", so the separator appears only between
            // entries.
            if (i == 0) {
                sb.append(zoneBean.getContent());
                sb.append("/::/");
                sb.append(zoneBean.getDate());
            } else {
                sb.append("/:/");
                sb.append(zoneBean.getContent());
                sb.append("/::/");
                sb.append(zoneBean.getDate());
            }
        }
        return sb.toString();
    }

    //获取单个图片文本消息
    public void getImageTxt(final GsFileModule.FileEntity fileEntity, final UdSAndLocalZoneCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // getImageTxtLogic submits its own pool task, so this callback runs on that inner
                // worker thread, not the thread that called getImageTxt.
                getImageTxtLogic(fileEntity.Id, GsFile.getTempTxtPath(fileEntity), new GetTxtCallBack() {
                    @Override
                    public void onCallBack(int code, String path) {
                        if (code == 0) {
                            try {
                                byte[] bytes = FileUtil.toByteArray(path);
                                if (bytes != null && bytes.length > 0) {
                                    // The bytes are decoded with the platform default charset.
                                    // resolveTxt can return null if parsing throws, and that null
                                    // is passed on with code 0.
                                    String s = new String(bytes);
                                    List<ZoneBean> zoneBeans = resolveTxt(s);

                                    callBack.onCallback(0, zoneBeans, App.getInstance().getContext().getString(R.string.get_data_success));
                                } else {
                                    // A successful fetch of an empty file counts as success with
                                    // no notes, not as an error.
                                    ArrayList<ZoneBean> zoneBeans = new ArrayList<>();
                                    callBack.onCallback(0, zoneBeans, App.getInstance().getContext().getString(R.string.get_data_success));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.onCallback(-1, null, App.getInstance().getContext().getString(R.string.data_exception));
                            }
                        } else {
                            // A fetch result of -66 is reported as -2 with the server_no_data
                            // message. Every other nonzero result becomes -1 with req_data_fail.
                            if (code == -66) {
                                callBack.onCallback(-2, null, App.getInstance().getContext().getString(R.string.server_no_data));
                            } else {
                                callBack.onCallback(-1, null, App.getInstance().getContext().getString(R.string.req_data_fail));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Blocking helper for getThumbTxtVoice. It returns the content of a file's first note, or ""
     * when the fetch fails, the file is empty, parsing gives nothing or an exception is thrown.
     */
    private String getTxt(final GsFileModule.FileEntity fileEntity) {
        String tempPath = GsFile.getTempTxtPath(fileEntity);
        // The temp file is deleted before the fetch so text left from an earlier call cannot be
        // read as this file's note.
        FileUtil.deleteFile(tempPath);
        int upLoadGpf = GPFManager.getUpLoadGpf(9);

        int result = GsSocketManager.getInstance().gsGetTextDesc(upLoadGpf, fileEntity.Id, tempPath);
        Log.d(TAG, "getTxt: result " + result);
        if (result == 0) {
            try {
                if (FileUtil.isFileExist(tempPath)) {
                    byte[] bytes = FileUtil.toByteArray(tempPath);
                    if (bytes != null && bytes.length > 0) {
                        String s = new String(bytes);
                        List<ZoneBean> zoneBeans = SearchLogic.getInstance().resolveTxt(s);
                        String txtContent = "";
                        // Only the first note's content is returned. Any later notes are ignored.
                        if (zoneBeans != null && zoneBeans.size() > 0) {
                            txtContent = zoneBeans.get(0).getContent();
                            Log.d(TAG, "getTxt: txtContent " + txtContent);
                            return txtContent;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Blocking helper that reports whether a file has a voice clip. It returns true only when the
     * fetch returns 0 and leaves a non-empty temp file, which is cleared beforehand.
     */
    private boolean getVoice(final GsFileModule.FileEntity fileEntity) {
        String tempVoicePath = GsFile.getTempVoicePath(fileEntity);
        FileUtil.deleteFile(tempVoicePath);
        int upLoadGpf = GPFManager.getUpLoadGpf(9);
        int result = GsSocketManager.getInstance().gsGetVoice(upLoadGpf, fileEntity.Id, tempVoicePath);
        Log.d(TAG, "getVoice: result " + result);
        if (result == 0) {
            try {
                if (FileUtil.isFileExist(tempVoicePath)) {
                    File file = new File(tempVoicePath);
                    if (file.length() > 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * When set to false, this flag stops the loop in any running getThumbTxtVoice task before its
     * next entity. Each new getThumbTxtVoice call sets it back to true.
     */
    private boolean mGetThumbTxtVoiceLoopFlag;

    /**
     * Pass false to stop getThumbTxtVoice loops early. Entities already processed keep their
     * flags.
     */
    public void setGetThumbTxtVoiceLoopFlag(boolean bool) {
        this.mGetThumbTxtVoiceLoopFlag = bool;
    }

    //获取缩略图-文本-语音
    public Future<?> getThumbTxtVoice(final List<GsFileModule.FileEntity> fileEntities, int thumbType, boolean thumbBool) {
        // Walks the entities on the pool and makes sure each has a thumbnail of thumbType. When
        // thumbBool is true it also fetches the note text and voice flag and posts a
        // TxtVoiceStateEvent for each entity. The returned Future lets callers cancel or wait on
        // the whole batch.
        mGetThumbTxtVoiceLoopFlag = true;
        return GsThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fileEntities.size(); i++) {
                    // The flag is checked once per entity. Clearing it ends the loop with break,
                    // and the entity in progress still finishes.
                    if (mGetThumbTxtVoiceLoopFlag) {
                        final GsFileModule.FileEntity fileEntity = fileEntities.get(i);
                        // Entities already marked isLoadFinish are skipped, so calling again on
                        // the same list only does the unfinished ones.
                        if (!fileEntity.isLoadFinish) {
                            //获取缩略图

                            final String path = GsFile.getThumbPath(fileEntity.Id, fileEntity.FileName, thumbType);
                            // A local thumbnail counts only if the file exists and has content. In
                            // that case it is reused without any network request.
                            if (FileUtil.isFileExist(path) && FileUtil.isFileExistContent(path)) { //本地存在
                                Log.d(TAG, "本地存在缩略图-：");
                                fileEntity.isThumb = true;
                                if (thumbBool) {
                                    String content = getTxt(fileEntity);
                                    boolean voice = getVoice(fileEntity);
                                    fileEntity.isLoadFinish = true;
                                    EventBus.getDefault().post((new TxtVoiceStateEvent(fileEntity.Id, content, voice)));
                                }
                                // A local thumbnail marks the entity finished even when thumbBool
                                // is false, unlike the remote paths below.
                                fileEntity.isLoadFinish = true;
                            } else { //本地不存在
                                int upLoadGpf = GPFManager.getUpLoadGpf(9);
                                // When no connection is available the entity is skipped and left
                                // unfinished, so a later call will try it again.
                                if (upLoadGpf != -1) {
                                    int result = -1;
                                    result = GsSocketManager.getInstance().gsGetThunbNail(upLoadGpf, fileEntity.Id, thumbType, path);
                                    Log.d(TAG, "gsGetThunbNail: " + result);
                                    // When the thumbnail fetch is nonzero,
                                    // ImageUtils.downLoadImage is given the result code and a
                                    // full-data path. Note and voice lookups then happen in its
                                    // callback instead of here.
                                    if (result != 0) {
                                        final String allDataPath = GsFile.getAllDataPath(fileEntity);
                                        ImageUtils.downLoadImage(thumbType, fileEntity, result, fileEntity.FileName, fileEntity.Id, allDataPath, new ImageUtils.DownLoadCallBack() {
                                            @Override
                                            public void callBack(int reqResult, String path, String localPath) {
                                                if (thumbBool) {
                                                    String content = getTxt(fileEntity);
                                                    boolean voice = getVoice(fileEntity);
                                                    fileEntity.isLoadFinish = true;
                                                    EventBus.getDefault().post((new TxtVoiceStateEvent(fileEntity.Id, content, voice)));
                                                }
                                            }
                                        });
                                    } else {
                                        // A zero fetch result means the thumbnail was written to
                                        // path. Note and voice are fetched right away when
                                        // thumbBool is set, and otherwise the entity stays
                                        // unfinished.
                                        if (thumbBool) {
                                            String content = getTxt(fileEntity);
                                            boolean voice = getVoice(fileEntity);
                                            fileEntity.isLoadFinish = true;
                                            EventBus.getDefault().post((new TxtVoiceStateEvent(fileEntity.Id, content, voice)));
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        break;
                    }
                }
            }
        });
    }

    //获取图片文本消息
    public Future<?> getImageTxt(final List<GsFileModule.FileEntity> fileEntities) {
        // Fetches each entity's first note in turn on the pool and posts a single TxtStateEvent
        // once the last entity is done. An empty list posts no event.
        return GsThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> txtMaps = new HashMap<>();
                for (int size = 0; size < fileEntities.size(); size++) {
                    GsFileModule.FileEntity fileEntity = fileEntities.get(size);
                    String tempPath = GsFile.getTempTxtPath(fileEntity);
                    FileUtil.deleteFile(tempPath);
                    int upLoadGpf = GPFManager.getUpLoadGpf(9);
                    int result = GsSocketManager.getInstance().gsGetTextDesc(upLoadGpf, fileEntity.Id, tempPath);
                    if (result == 0) {
                        try {
                            if (FileUtil.isFileExist(tempPath)) {
                                byte[] bytes = FileUtil.toByteArray(tempPath);
                                if (bytes != null && bytes.length > 0) {
                                    String s = new String(bytes);
                                    List<ZoneBean> zoneBeans = SearchLogic.getInstance().resolveTxt(s);
                                    String txtContent = "";
                                    // An entity whose fetch succeeds but yields no notes is left
                                    // out of the map, while failed fetches are stored with a null
                                    // value, so absent and null keys mean different outcomes.
                                    if (zoneBeans != null && zoneBeans.size() > 0) {
                                        txtContent = zoneBeans.get(0).getContent();
                                        txtMaps.put(fileEntity.Id, txtContent);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            txtMaps.put(fileEntity.Id, null);
                        }
                    } else {
                        txtMaps.put(fileEntity.Id, null);
                    }
                    // The event is posted from inside the loop on the last index, so it carries
                    // all entries in one map.
                    if (size == fileEntities.size() - 1) {
                        EventBus.getDefault().post((new TxtStateEvent(txtMaps)));
                    }
                }
            }
        });
    }

    //获取图片声音消息---非异步
    public Boolean getImageVoiceNotAsync(String id, String fileName) {
        // Blocking version of the voice check that works from an id and file name. It returns true
        // only for a zero result with a non-empty temp file, so it must not run on the main
        // thread.
        boolean result = false;
        String tempVoicePath = GsFile.getTempVoicePath(id, fileName);
        FileUtil.deleteFile(tempVoicePath);
        int upLoadGpf = GPFManager.getUpLoadGpf(9);
        int resultCode = GsSocketManager.getInstance().gsGetVoice(upLoadGpf, id, tempVoicePath);
        if (resultCode == 0) {
            try {
                if (FileUtil.isFileExist(tempVoicePath)) {
                    File file = new File(tempVoicePath);
                    if (file.length() > 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    //获取图片声音消息
    public Future<?> getImageVoice(final List<GsFileModule.FileEntity> fileEntities) {
        // Checks each entity for a voice clip in turn and posts one VoiceStateEvent once the last
        // entity is done. Every processed entity gets a true or false entry, and an empty list
        // posts nothing.
        return GsThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Boolean> voiceMaps = new HashMap<>();
                for (int size = 0; size < fileEntities.size(); size++) {
                    GsFileModule.FileEntity fileEntity = fileEntities.get(size);
                    String tempVoicePath = GsFile.getTempVoicePath(fileEntity);
                    FileUtil.deleteFile(tempVoicePath);
                    int upLoadGpf = GPFManager.getUpLoadGpf(9);
                    int result = GsSocketManager.getInstance().gsGetVoice(upLoadGpf, fileEntity.Id, tempVoicePath);
                    if (result == 0) {
                        try {
                            if (FileUtil.isFileExist(tempVoicePath)) {
                                File file = new File(tempVoicePath);
                                if (file.length() > 0) {
                                    voiceMaps.put(fileEntity.Id, true);
                                } else {
                                    voiceMaps.put(fileEntity.Id, false);
                                }
                            } else {
                                voiceMaps.put(fileEntity.Id, false);
                            }
                        } catch (Exception e) {
                            voiceMaps.put(fileEntity.Id, false);
                        }
                    } else {
                        voiceMaps.put(fileEntity.Id, false);
                    }
                    if (size == fileEntities.size() - 1) {
                        EventBus.getDefault().post((new VoiceStateEvent(voiceMaps)));
                    }
                }
            }
        });
    }

    //解析图片文本消息
    public List<ZoneBean> resolveTxt(String s) {
        // Parses the format built by resoveLocalTxt into ZoneBeans. Empty or null input gives an
        // empty list, and any exception gives null, so callers must handle both.
        List<ZoneBean> txtContents = null;
        try {
            txtContents = new ArrayList<>();
            if (StringUtils.isNotEmpty(s)) {
                // Entries are split on "/:/" first. That separator does not occur inside "/::/",
                // so the content and date separator stays intact until the inner split.
                String[] strings = s.split("/:/");
                if (strings != null) {
                    for (int i = 0; i < strings.length; i++) {
                        ZoneBean txtContent = new ZoneBean();
                        String[] strings1 = strings[i].split("/::/");
                        if (strings1 != null && strings1[0] != null) {
                            txtContent.setContent(strings1[0]);
                        }
                        // An entry without "/::/" splits into one element, so reading index 1
                        // throws. That is caught below and the whole result becomes null, not just
                        // the bad entry.
                        if (strings1 != null && strings1[1] != null) {
                            txtContent.setDate(strings1[1]);
                        }
                        txtContents.add(txtContent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            txtContents = null;
        }
        return txtContents;
    }

    /**
     * 查询用户头像
     */
    public void queryHeadIcon(final int type, final String path, final HeadIconCallBack callBack) {
        // The connectivity check runs on the caller's thread. When offline, the callback fires
        // right away there with -1 and a null path.
        if (!App.getInstance().getConnect()) {
            callBack.onCallBack(-1, null);
            return;
        }

        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int upLoadGpf = GPFManager.getUpLoadGpf(type);
                // A connection index of -1 also reports -1 with a null path. Otherwise the native
                // result code and the path are passed through.
                if (upLoadGpf != -1) {
                    int code = GsSocketManager.getInstance().gsGetSelfPic(upLoadGpf, path);
                    callBack.onCallBack(code, path);
                } else {
                    callBack.onCallBack(-1, null);
                }
            }
        });
    }

    /**
     * 上传头像
     */
    public void uploadHeadIcon(final int type, final String path, final UpHeadIconCallBack callBack) {
        // Uploads the image at path as the user's picture on the pool thread and passes the native
        // result to the callback on that thread.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int upLoadGpf = GPFManager.getUpLoadGpf(type);
                int result = GsSocketManager.getInstance().gsPutSelfPic(upLoadGpf, path);
                callBack.onCallBack(result);
            }
        });
    }


    /**
     * 修改用户密码
     */
    public void modifyPassword(final String userId, final String oldPassword, final String newPassword, final CommonCallBack commonCallBack) {
        // Sends the password change to MAIN_IP on fixed port 8190 from the pool thread. The native
        // result starts at -1 and is replaced by gsChangePasswordId's return, then passed to the
        // callback.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "main ip：" + Constants.ProxyInitCfg.MAIN_IP + "Port:" + "8190， userName:" + userId);
                int result = -1;
                result = GsSocketManager.getInstance().gsChangePasswordId(Constants.ProxyInitCfg.MAIN_IP, 8190, userId, oldPassword, newPassword);
                commonCallBack.onCallBack(result);
            }
        });

    }

    /**
     * Runs on the caller's thread, so the native move call blocks it. The callback is invoked
     * synchronously with the result before the method returns.
     */
    public void moveFile(int index, String sourceId, String destId, CommonCallBack callBack) {
        Log.d(TAG, "moveFile-sourceId:" + sourceId + " ,destId:" + destId);
        int result = GsSocketManager.getInstance().gsMoveFile(index, sourceId, destId);
        callBack.onCallBack(result);
    }

    /**
     * 绑定邮箱
     */
    public void bindEmail(final String newEmail, final String newPassword, final String oldAccount, final String oldPassword, final CommonCallBack commonCallBack) {
        // Sends the new email and password together with the old account credentials to MAIN_IP on
        // port 8190 from the pool thread and passes the result to the callback there.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int result = GsSocketManager.getInstance().gsBindEmail(Constants.ProxyInitCfg.MAIN_IP, 8190, newEmail, newPassword, oldAccount, oldPassword);
                Log.d(TAG, "bindEmail_result");
                commonCallBack.onCallBack(result);
            }
        });
    }

    /**
     * 重置密码
     */
    public void resetEmail(final String newEmail, final CommonCallBack commonCallBack) {
        Log.d(TAG, "resetEmail:" + newEmail);
        // A custom statistics event is recorded on the caller's thread before the reset request is
        // queued, so it is counted even if the request later fails.
        StatService.trackCustomKVEvent(App.getInstance(), "login_forget_psd", null);

        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int result = GsSocketManager.getInstance().gsResetPwd(Constants.ProxyInitCfg.MAIN_IP, 8190, newEmail);
                commonCallBack.onCallBack(result);
            }
        });
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(final String userId, final String password, final long svId, final byte[] mac, final CommonCallBack commonCallBack) {
        // Asks the server at MAIN_IP port 8190 to unbind the device identified by svId and mac for
        // this user. It runs on the pool thread and passes the logged result to the callback.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                int result = GsSocketManager.getInstance().gsGUnbindDevicieId(Constants.ProxyInitCfg.MAIN_IP, 8190, userId, password, svId, mac);
                Log.d(TAG, "unbindDevice result:" + result);
                commonCallBack.onCallBack(result);
            }
        });
    }

}
