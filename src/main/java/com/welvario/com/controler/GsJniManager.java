/*
 * Turns UI requests into device calls and delivers their results back to the UI. Most public
 * methods queue their work on GsThreadPool, call GsSocketManager from that pool thread, then
 * either store the parsed GsFileModule in GsDataManager or return it, and finally post the outcome
 * through mHandler. Folder listings go through loadFolder, kind listings through listByType and
 * typeKey, and remote deletes through deleteRemote and deleteFileId, which also drop the fileMaps
 * entry for the deleted id. getLocalFileState and localPathOf both read GsDownUploadManager's task
 * records, so downloadSelectedFiles and deleteLocalList look for a downloaded copy in the same
 * place.
 */
package com.welvario.com.controler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileOneCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.CallBack.GetLocalFileStateCallBack;
import com.welvario.com.controler.CallBack.ReNameFileCallBack;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.model.callback.GetImageCallBack;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.utils.GsFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's face of the device: listings, folders, transfers, deletes and renames over
 * GsSocketManager. Device calls run on GsThreadPool; every callback is delivered on the main
 * thread. Listings are kept in GsDataManager.fileMaps (by folder id, or by kind: photos and videos
 * "4", music "6", documents and address books under the Constants keys). Uploads and downloads go
 * through GsDownUploadManager, so they show in the transfer list.
 */
public class GsJniManager {
    private static final String TAG = "GsJniManager";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static GsJniManager instance;
    /**
     * Bound to the main looper, so runnables posted from any pool thread run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private GsJniManager() {
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot each create an
     * instance.
     */
    public static synchronized GsJniManager getInstance() {
        if (instance == null) {
            instance = new GsJniManager();
        }
        return instance;
    }

    /**
     * Checks the account with the proxy server, then opens the session with it. result holds the
     * server's code (-65 wrong password, -71 no such account).
     */
    public void login(final String ip, final int port, final String user, final String pwd,
                      final GsCallBack<GsSimpleResponse> callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The query comes first, and because of the && on the next line gsGproxyInit runs
                // only when the query's code is non-negative. A failed init turns the code into
                // -1.
                int code = GsSocketManager.getInstance().gsGQueryUser(ip, port, user, pwd);
                if (code >= 0 && !GsSocketManager.getInstance().gsGproxyInit(ip, port, user, pwd)) {
                    code = -1;
                }
                Log.d(TAG, "login " + user + ": " + code);
                // Any non-negative code collapses to 0. For example, a query returning 2 with a
                // successful init gives 0, a query returning -65 gives -65 and init is never
                // tried, and a query returning 0 with a failed init gives -1.
                post(callBack, new GsSimpleResponse(code >= 0 ? 0 : code));
            }
        });
    }

    /**
     * Loads folder id and every folder below it into fileMaps.
     */
    public void getPathFileId(final int gpfIndex, final String id, final int sortType, final int pageNo,
                              final int pageSize, final GsCallBack<GsSimpleResponse> callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The response reflects only whether the top folder's listing was fetched, because
                // loadFolder ignores the results of its recursive calls for subfolders.
                post(callBack, new GsSimpleResponse(loadFolder(gpfIndex, id, sortType, pageNo, pageSize, true)));
            }
        });
    }

    /**
     * Reloads folder id alone.
     */
    public void getPathFileRefresh(final int gpfIndex, final String id, final int sortType, final int pageNo,
                                   final int pageSize, final GsCallBack<GsSimpleResponse> callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // With deep set to false, only this folder's entry in fileMaps is replaced, and
                // cached subfolder listings stay as they were.
                post(callBack, new GsSimpleResponse(loadFolder(gpfIndex, id, sortType, pageNo, pageSize, false)));
            }
        });
    }

    /**
     * Lists every file of one kind (0 photo, 1 video, 2 document, 3 music, 4 address book) into
     * fileMaps under the kind's key; count > 0 keeps only count entries from index start.
     */
    public void getFileByType(final int gpfIndex, final int fileType, final int sortType, final int start,
                              final int count, final GsCallBack<GsSimpleResponse> callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The slicing by start and count happens locally in listByType, after the whole
                // kind has been fetched.
                GsFileModule module = listByType(gpfIndex, fileType, sortType, start, count);
                if (module != null) {
                    // The raw JSON is passed as null here, unlike loadFolder, which stores it. On
                    // failure nothing is written, so the previous listing for this kind stays in
                    // fileMaps.
                    GsDataManager.getInstance().putModule(typeKey(fileType), module, null);
                }
                post(callBack, new GsSimpleResponse(module != null));
            }
        });
    }

    /**
     * Same listing as getFileByType, handed to the callback instead of the store (photo pages).
     */
    public void getImageListLogic(final int gpfIndex, final int fileType, final int sortType, final int start,
                                  final int count, final GetImageCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final GsFileModule module = listByType(gpfIndex, fileType, sortType, start, count);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            // On failure the callback gets false together with a null module, so
                            // the receiver must check the flag before using the module.
                            callBack.onResult(module != null, module);
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts per kind as JSON (picFiles, videoFiles, musicFiles, docFiles, abFiles); "" when the
     * device does not answer. Runs on the caller's thread.
     */
    public String getCounts(int gpfIndex) {
        // Blocks until the device answers, so it should not be called on the UI thread.
        String counts = GsSocketManager.getInstance().gsGetFileCount(gpfIndex);
        return counts == null ? "" : counts;
    }

    /**
     * Creates folder name in parentId (an existing one is found instead); the folder's id comes
     * back in msg and fileId.
     */
    public void createDir(final String parentId, final String name, final GsCallBack<GsSimpleResponse> callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The device writes the folder id into this buffer as NUL-terminated ASCII.
                byte[] buf = new byte[128];
                int result = GsSocketManager.getInstance().gsAddDirID(GPFManager.getUpLoadGpf(4), parentId, name, buf);
                GsSimpleResponse response = new GsSimpleResponse(result);
                if (result == 0) {
                    int len = 0;
                    // Finds the first zero byte, or stops at 128 when there is none. For example,
                    // the bytes 'a','b','c',0 give "abc".
                    while (len < buf.length && buf[len] != 0) {
                        len++;
                    }
                    response.msg = new String(buf, 0, len, StandardCharsets.US_ASCII);
                    // On a non-zero result, msg and fileId keep whatever the GsSimpleResponse
                    // constructor set.
                    response.fileId = response.msg;
                }
                post(callBack, response);
            }
        });
    }

    public void uploadFile(int isautobackup, String folderId, String localPath, String remotePath,
                           GsCallBack<GsSimpleResponse> callBack) {
        // Delegates without switching threads, so the transfer list records the upload and
        // controls its threading.
        GsDownUploadManager.getInstance().uploadFile(isautobackup, folderId, localPath, remotePath, callBack);
    }

    public void downFile(String fileName, int isautobackup, String localPath, String id,
                         GsDownLoadCallbak<GsSimpleResponse> callBack) {
        // Delegates straight to GsDownUploadManager, just like uploadFile.
        GsDownUploadManager.getInstance().downloadFile(fileName, isautobackup, localPath, id, callBack);
    }

    /**
     * Downloads each selected file to its place under GsFile; the callback gets 1 when a download
     * starts, 0 when the file is local (already or now) and 3 when it failed.
     */
    public void downloadSelectedFiles(final Activity activity, List<FileEntity> files, final DownLoadFileCallBack callBack) {
        // An empty request returns at once, with no toast and no callback.
        if (files == null || files.isEmpty()) {
            return;
        }
        if (activity != null) {
            // Goes through runOnUiThread because this method may be called from a thread other
            // than the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.creating_download_tasks, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Iterates over a copy, so changes the caller makes to files during the loop cannot break
        // the iteration.
        for (final FileEntity entity : new ArrayList<>(files)) {
            // Entries with FileType 0, the kind that loadFolder descends into as subfolders, are
            // skipped without a callback.
            if (entity == null || entity.FileType == 0) {
                continue;
            }
            final String localPath = GsFile.getAllDataPath(entity);
            // Both checks are needed: the task record must show a finished download (state 3), and
            // a file must actually exist at the path computed from GsFile. Only then is 0 reported
            // and no new task created.
            if (getLocalFileState(entity.Id, 1) == 3 && new File(localPath).isFile()) {
                entity.localPath = localPath;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onDownLoadCallBack(0, entity);
                    }
                });
                continue;
            }
            // The 0 is passed as isautobackup, marking these downloads as user-chosen rather than
            // backups.
            GsDownUploadManager.getInstance().downloadFile(entity.FileName, 0, localPath, entity.Id,
                    new GsDownLoadCallbak<GsSimpleResponse>() {
                        @Override
                        public void onStartDownLoad() {
                            // State 2 together with callback code 1 tells the list that this row
                            // is now downloading.
                            entity.state = 2;
                            callBack.onDownLoadCallBack(1, entity);
                        }

                        @Override
                        public void onResult(GsSimpleResponse result) {
                            // Success stores the path and sets state 3 with progress 100. Failure
                            // sets state 5, and the callback code mirrors the outcome (0 for
                            // success, 3 for failure).
                            if (result.bresult) {
                                entity.localPath = localPath;
                                entity.state = 3;
                                entity.loadingProgress = 100;
                            } else {
                                entity.state = 5;
                            }
                            callBack.onDownLoadCallBack(result.bresult ? 0 : 3, entity);
                        }
                    });
        }
    }

    /**
     * Deletes the files on the device; true only when every delete succeeded.
     */
    public void deleteRemoteFilesList(final List<FileEntity> files, final DeleteRemoteFileCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Starts as false for a null or empty list, so an empty request reports failure.
                boolean ok = files != null && !files.isEmpty();
                if (files != null) {
                    for (FileEntity entity : new ArrayList<>(files)) {
                        // &= does not short-circuit, so every file is tried even after a failure.
                        // For example, with three files where the second fails, all three are
                        // attempted and the result is false.
                        ok &= deleteRemote(entity);
                    }
                }
                final boolean result = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            // The callback receives the caller's original list object, not the
                            // copy that was iterated.
                            callBack.onDeleteRemoteFile(result, files);
                        }
                    }
                });
            }
        });
    }

    public void deleteRemoteFileOfOne(final FileEntity entity, final DeleteRemoteFileOneCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null entity gives false without contacting the device.
                final boolean result = deleteRemote(entity);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onDeleteRemoteFile(result, entity);
                        }
                    }
                });
            }
        });
    }

    /**
     * Deletes one file on the device on the caller's thread; the device's code comes back.
     */
    public int deleteFileId(int gpfIndex, String id) {
        int result = GsSocketManager.getInstance().gsDeleteFileID(gpfIndex, id);
        // A failed delete leaves the cache alone, so the listing still shows the file.
        if (result == 0 && id != null) {
            GsDataManager.getInstance().fileMaps.remove(id);
        }
        return result;
    }

    /**
     * Removes the downloaded copies of the files and their download records.
     */
    public void deleteLocalList(final List<FileEntity> files, final DeleteLocalFileCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Starts as true, so unlike the remote delete, a null or empty list reports
                // success.
                boolean ok = true;
                String failed = "";
                if (files != null) {
                    for (FileEntity entity : new ArrayList<>(files)) {
                        // localPathOf prefers the task's recorded path, then the entity's own
                        // path, then the path computed from GsFile.
                        File local = new File(localPathOf(entity));
                        // A copy that is already missing is not counted as a failure. failed keeps
                        // only the name of the last file that could not be removed.
                        if (local.exists() && !local.delete()) {
                            ok = false;
                            failed = entity.FileName;
                        }
                        // The task record is dropped and the entity reset even when the file
                        // delete failed, so the row goes back to "not downloaded" in both cases.
                        GsDownUploadManager.getInstance().deleteTask(entity.Id);
                        entity.localPath = null;
                        entity.state = 0;
                        entity.loadingProgress = -1;
                    }
                }
                final boolean result = ok;
                final String msg = failed;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onDeleteLocal(result, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * The transfer state of file id (3 = a complete local copy exists; 0 when that copy was
     * removed since). isDownload is 1 for downloads.
     */
    public int getLocalFileState(String id, int isDownload) {
        GsDownUploadManager manager = GsDownUploadManager.getInstance();
        DownUploadTask task = manager.getTask(id);
        // A missing task, or a task of the other transfer direction, gives 0.
        if (task == null || task.getmType() != (isDownload == 1 ? DownUploadTask.TYPE_DOWNLOAD : DownUploadTask.TYPE_UPLOAD)) {
            return 0;
        }
        int state = task.getState();
        // A task that reports finished but whose local file is gone counts as 0.
        // downloadSelectedFiles then starts a fresh download for that file.
        if (state == 3 && (task.getmLocalPath() == null || !new File(task.getmLocalPath()).isFile())) {
            return 0;
        }
        return state;
    }

    public void getLocalFileState(String id, int isDownload, GetLocalFileStateCallBack callBack) {
        // Runs synchronously, so the callback fires on the caller's thread and is not posted to
        // mHandler.
        callBack.onLocalFileState(getLocalFileState(id, isDownload));
    }

    /**
     * Renames a file on the device to newName plus its old suffix. An empty name, special
     * characters or a name a sibling in list already has are refused without asking the device.
     */
    public void reNameRemoteFile(final Activity activity, final String newName, final List<FileEntity> list,
                                 final FileEntity entity, final ReNameFileCallBack callBack) {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String name = newName == null ? "" : newName.trim();
                // The old suffix is added only for a non-folder whose name has a dot after its
                // first character. For example, "a.jpg" renamed to "b" becomes "b.jpg", while
                // ".hidden" gets no suffix because its dot is at index 0.
                int dot = entity.FileName == null ? -1 : entity.FileName.lastIndexOf('.');
                // An empty name gets no suffix, so the emptiness check below still catches it.
                if (entity.FileType != 0 && dot > 0 && !name.isEmpty()) {
                    name = name + entity.FileName.substring(dot);
                }
                int error = 0;
                // The checks run in order (empty name, then special characters, then duplicate),
                // and the first one that fails decides the message.
                if (name.isEmpty()) {
                    error = R.string.file_rename_cannot_null;
                } else if (name.matches(".*[\\\\/:*?\"<>|].*")) {
                    error = R.string.canot_include_specail_char;
                } else if (list != null) {
                    for (FileEntity other : new ArrayList<>(list)) {
                        // Compares by identity to skip the entity itself, so keeping the current
                        // name is not treated as a duplicate. The name comparison with equals is
                        // case-sensitive.
                        if (other != entity && name.equals(other.FileName)) {
                            error = R.string.rename_repeat_fail;
                        }
                    }
                }
                // The device is asked only after all local checks pass. Any non-zero code from it
                // becomes rename_fail.
                if (error == 0 && GsSocketManager.getInstance().gsRenameFileID(GPFManager.getUpLoadGpf(4), entity.Id, name) != 0) {
                    error = R.string.rename_fail;
                }
                final boolean ok = error == 0;
                // On failure the callback gets the old name back, so the row can keep showing it.
                final String resultName = ok ? name : entity.FileName;
                // When no activity is given, the message stays empty even on failure.
                final String msg = ok || activity == null ? "" : activity.getString(error);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onReNameCallBack(ok, resultName, msg);
                    }
                });
            }
        });
    }

    /**
     * Pauses the thumbnail downloads of the files; thumbType 0/1/2 is the 128/512/1024 size.
     */
    public void pauseThumbImageTask(List<String> fileIds, int thumbType) {
        if (fileIds == null) {
            return;
        }
        for (String id : new ArrayList<>(fileIds)) {
            // getThumbDbId combines the file id and the thumbnail size into the task key, so only
            // the size given by thumbType is paused.
            GsDownUploadManager.getInstance().pauseTask(GsDownUploadManager.getThumbDbId(id, thumbType));
        }
    }

    /**
     * Cancels the thumbnail downloads of the files in every size.
     */
    public void cancelThumbImageTask(List<String> fileIds) {
        if (fileIds == null) {
            return;
        }
        for (String id : new ArrayList<>(fileIds)) {
            // Loops over thumbType 0 to 2, the three sizes pauseThumbImageTask also accepts.
            for (int thumbType = 0; thumbType < 3; thumbType++) {
                GsDownUploadManager.getInstance().cancelTask(GsDownUploadManager.getThumbDbId(id, thumbType));
            }
        }
    }

    private boolean loadFolder(int gpfIndex, String id, int sortType, int pageNo, int pageSize, boolean deep) {
        // Returns false only when this folder's own listing cannot be fetched. The raw JSON is
        // stored alongside the parsed module.
        String json = GsSocketManager.getInstance().gsGetPathFileId(gpfIndex, id, sortType, pageNo, pageSize);
        if (json == null) {
            return false;
        }
        GsFileModule module = new GsFileModule(json);
        GsDataManager.getInstance().putModule(id, module, json);
        if (deep) {
            for (FileEntity entity : module.fileList) {
                if (entity.FileType == 0) {
                    // Recurses depth-first into each FileType 0 entry, passing 0 for pageNo and
                    // pageSize, so the caller's paging applies only to the top folder. The
                    // recursion goes as deep as the folders are nested.
                    loadFolder(gpfIndex, entity.Id, sortType, 0, 0, true);
                }
            }
        }
        return true;
    }

    private GsFileModule listByType(int gpfIndex, int fileType, int sortType, int start, int count) {
        // Fetches the whole kind in a single call; paging is done below on the parsed list.
        String json = GsSocketManager.getInstance().gsSearch(gpfIndex, fileType, sortType, "", 0, 0);
        if (json == null) {
            return null;
        }
        GsFileModule module = new GsFileModule(json);
        if (module.fileList == null) {
            return null;
        }
        if (count > 0) {
            int size = module.fileList.size();
            // Clamps the slice to the list. For a size of 10 and a count of 5: start 8 gives
            // entries 8 to 9, start -3 gives 0 to 4, and start 20 gives an empty list.
            int from = Math.min(Math.max(start, 0), size);
            // Copies the slice because subList returns a view backed by the full list.
            module.fileList = new ArrayList<>(module.fileList.subList(from, Math.min(size, from + count)));
        }
        return module;
    }

    private static String typeKey(int fileType) {
        // Photos (0) and videos (1) share the key "4", so a listing of one kind replaces a stored
        // listing of the other. Any kind not listed here falls to "133".
        switch (fileType) {
            case 0:
            case 1:
                return "4";
            case 2:
                return Constants.DOC.DOC_MAP_ID;
            case 3:
                return "6";
            case 4:
                return Constants.ADDRESSBOOK.ADDRESSBOOK_MAP_ID;
            default:
                return "133";
        }
    }

    private boolean deleteRemote(FileEntity entity) {
        // A null entity counts as a failed delete and is never sent to the device.
        return entity != null && deleteFileId(GPFManager.getUpLoadGpf(4), entity.Id) == 0;
    }

    private static String localPathOf(FileEntity entity) {
        DownUploadTask task = GsDownUploadManager.getInstance().getTask(entity.Id);
        if (task != null && !TextUtils.isEmpty(task.getmLocalPath())) {
            return task.getmLocalPath();
        }
        // Used when no task path exists. The entity's own path comes before the path computed from
        // GsFile.
        return !TextUtils.isEmpty(entity.localPath) ? entity.localPath : GsFile.getAllDataPath(entity);
    }

    private void post(final GsCallBack<GsSimpleResponse> callBack, final GsSimpleResponse response) {
        // With no callback, the result is dropped, but the device work has already run.
        if (callBack == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(response);
            }
        });
    }
}
