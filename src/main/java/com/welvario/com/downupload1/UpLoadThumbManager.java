/*
 * Queues thumbnail uploads and feeds them one at a time to a thread pool from a single scheduler
 * thread. uploadThumbImage keys each request by the source path plus a size suffix and rejects
 * keys already waiting or running. It parks the new task in an insertion-ordered waiting map and
 * wakes the scheduler. SchedulWork takes the oldest waiting task, submits it and moves it to the
 * running map. When the task ends it calls onResult here, which takes it out of the running map
 * and records it as finished or failed. notifyWork must run before queued work is scheduled, and
 * releaseUploadThumb stops the scheduler and drops the singleton.
 */
package com.welvario.com.downupload1;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsThreadPoolBlockingUploadThumb;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.image.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class UpLoadThumbManager {
    public static final int MAX_DOWNLOAD_RUNNING_TASKS = 1;
    public static final int MAX_UPLOAD_RUNNING_TASKS = 1;
    public static final int SHOW_TASK_IN_TRANSMGR = 0;
    public static final int HIDE_TASK_IN_TRANSMGR = 1;

    private static final String TAG = UpLoadThumbManager.class.getSimpleName();
    private static UpLoadThumbManager sInstance;
    /**
     * All three maps are keyed by the suffixed path from getNewLocalPath, and each single call is
     * synchronized because the caller's thread, the scheduler thread and pool threads all use
     * them.
     */
    private Map<String, UpLoadThumbTask> mUploadRunningMaps = Collections.synchronizedMap(new HashMap<String, UpLoadThumbTask>());
    /**
     * LinkedHashMap keeps insertion order, so the scheduler starts tasks in the order they were
     * queued.
     */
    private Map<String, UpLoadThumbTask> mUploadWaitingMaps = Collections.synchronizedMap(new LinkedHashMap<String, UpLoadThumbTask>());
    /**
     * Successful tasks land here and stay until deleteTask removes them; failed tasks are not kept
     * in any map.
     */
    private Map<String, UpLoadThumbTask> mUploadCompletedMaps = Collections.synchronizedMap(new HashMap<String, UpLoadThumbTask>());
    private Map<String, GsCallBack> mLocalUploadCalllbacks = new HashMap<String, GsCallBack>();
    private List<GsDownUploadManager.OnConnectPeerStateChangedListener> mConnPeerStateChangeListeners = new ArrayList<GsDownUploadManager.OnConnectPeerStateChangedListener>();
    /**
     * Read by the scheduler loop on its own thread; notifyWork sets it true and releaseUploadThumb
     * sets it false.
     */
    private boolean mLoop;
    /**
     * This Thread object is also the monitor the scheduler waits on, so every notify must
     * synchronize on the current mWorkTh.
     */
    private SchedulWork mWorkTh = new SchedulWork();

    private UpLoadThumbManager() {
    }

    /**
     * Synchronized so concurrent first calls get one instance; after releaseUploadThumb clears it,
     * the next call builds a manager with empty maps and a new scheduler thread.
     */
    public static synchronized UpLoadThumbManager getInstance() {
        if (sInstance == null) {
            sInstance = new UpLoadThumbManager();
        }
        return sInstance;
    }

    /**
     * Completed tasks are not counted, so this is true once nothing is queued or in flight.
     */
    public boolean isThumbTaskEmpty() {
        return mUploadRunningMaps.size() == 0
                && mUploadWaitingMaps.size() == 0;
    }

    public void initData() {
    }

    /**
     * Thread.start throws IllegalThreadStateException if the thread was already started, including
     * after it has ended; a fresh SchedulWork is then started. If the current thread is still
     * alive, it keeps running and no second scheduler loop is started.
     */
    public void notifyWork() {
        // Set before starting the thread, because the loop exits immediately if it reads false.
        mLoop = true;
        try {
            mWorkTh.start();
        } catch (IllegalThreadStateException ex) {
            Log.d(TAG, "notifyWork: " + ex.toString());
            if (!mWorkTh.isAlive()) {
                mWorkTh = new SchedulWork();
                mWorkTh.start();
            }
        }
    }

    public void releaseUploadThumb() {
        Log.d(TAG, "releaseDownUploadOnChangeAccount ");
        // The interrupt breaks the scheduler out of wait or sleep, and it leaves its loop at the
        // next check of mLoop.
        mLoop = false;
        if (mWorkTh != null) {
            mWorkTh.interrupt();
        }
        GsThreadPoolBlockingUploadThumb.getInstance().shutdownNow();
        // Tasks still held in this instance's maps are not carried over; a later getInstance
        // starts from empty maps.
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * Answers through callBack: -6 for an empty dirId or fullPath, -7 when the same suffixed key
     * is already waiting or running, and -8 for an empty key. Otherwise the task is queued and
     * callBack fires later from the task's onResult. A completed entry with the same key does not
     * block a new request.
     */
    public void uploadThumbImage(int thumbSize, int outerThumbType, final String dirId, final String fullPath, String mOutShareUrl, final GsCallBack callBack) {
        if (TextUtils.isEmpty(dirId) || TextUtils.isEmpty(fullPath)) {
            callBack.onResult(new GsSimpleResponse(-6));
            return;
        }

        String newLocalPath = getNewLocalPath(fullPath, outerThumbType);
        Log.d(TAG, "NewLocalPath:" + newLocalPath);
        File fullPathFile = new File(newLocalPath);
        if (mUploadWaitingMaps.containsKey(newLocalPath)
                || (mUploadRunningMaps.containsKey(newLocalPath))
                ) {
            Log.d(TAG, "mUpload-uploadFile: exist task" + mOutShareUrl);
            callBack.onResult(new GsSimpleResponse(-7));
            return;
        } else {
            final String fileLocalPath = newLocalPath;
            if (StringUtils.isEmpty(fileLocalPath)) {
                Log.d(TAG, "newLocalPath is null");
                callBack.onResult(new GsSimpleResponse(-8));
                return;
            }
            Log.d(TAG, "添加任务，thumbSize：" + thumbSize + " ,thumbType:" + outerThumbType + " ,dirId:" + dirId + ", Path:" + fullPath);
            // The task gets the suffixed key for bookkeeping, fullPath as the file to read,
            // mOutShareUrl as remote path and dirId as id, and is always an upload with the
            // auto-backup flag set to 1.
            UpLoadThumbTask keUpLoadThumbTask = new UpLoadThumbTask(newLocalPath, GsFileHelper.getFileNameFromLocalPath(fullPath), thumbSize, outerThumbType, UpLoadThumbTask.getTypeUpload(), 1, fullPath, mOutShareUrl, dirId, callBack);
            keUpLoadThumbTask.setmState(UpLoadThumbTask.STATE_WAITING);
            mUploadWaitingMaps.put(fileLocalPath, keUpLoadThumbTask);
            // The scheduler checks for an empty queue while holding this same monitor, so a task
            // queued just before this notify either is seen by that check or wakes the wait.
            synchronized (mWorkTh) {
                mWorkTh.notify();
            }
        }
    }

    /**
     * Appends the size label as text: "/pics/a.jpg" with thumbType 1 gives "/pics/a.jpg512". Types
     * other than 0, 1 or 2 return the path unchanged.
     */
    public String getNewLocalPath(String fullPath, int thumbType) {
        if (thumbType == 0) {
            fullPath = fullPath + 128;
        } else if (thumbType == 1) {
            fullPath = fullPath + 512;
        } else if (thumbType == 2) {
            fullPath = fullPath + 1024;
        }
        return fullPath;
    }

    /**
     * Null is ignored; duplicates are not checked, so a listener registered twice is stored twice
     * and each unregister removes one copy.
     */
    public void registerConnPeerStateChangeListener(GsDownUploadManager.OnConnectPeerStateChangedListener l) {
        if (l != null) {
            mConnPeerStateChangeListeners.add(l);
        }
    }

    public void unregisterConnPeerStateChangeListener(GsDownUploadManager.OnConnectPeerStateChangedListener l) {
        if (l != null) {
            mConnPeerStateChangeListeners.remove(l);
        }
    }

    /**
     * Acts only while the key is still in the running map, so a report for a task that deleteTask
     * already removed changes nothing. On failure a task keeps STATE_PAUSED if pause set it and is
     * otherwise marked STATE_FAIL; either way it is dropped, not requeued. On success it is marked
     * STATE_FINISH and moved to the completed map. In both branches the scheduler is woken.
     */
    public void onResult(int result, String newLocalPath, String dirId) {
        Log.d(TAG, "onResult: result " + result + ",newLocalPath " + newLocalPath + ",id " + dirId);
        UpLoadThumbTask keUpLoadThumbTask;
        if (result != UpLoadThumbTask.RESULT_SUCCESS) {
            if (mUploadRunningMaps.containsKey(newLocalPath)) {
                keUpLoadThumbTask = mUploadRunningMaps.remove(newLocalPath);
                if (keUpLoadThumbTask != null) {
                    if (keUpLoadThumbTask.getState() != UpLoadThumbTask.STATE_PAUSED) {
                        keUpLoadThumbTask.setmState(UpLoadThumbTask.STATE_FAIL);
                    }
                }
                synchronized (mWorkTh) {
                    mWorkTh.notify();
                }

            }

        } else {
            if ((mUploadRunningMaps.containsKey(newLocalPath))) {
                keUpLoadThumbTask = mUploadRunningMaps.remove(newLocalPath);
                if (keUpLoadThumbTask != null) {
                    keUpLoadThumbTask.setmState(UpLoadThumbTask.STATE_FINISH);
                    mUploadCompletedMaps.put(newLocalPath, keUpLoadThumbTask);
                }

                synchronized (mWorkTh) {
                    mWorkTh.notify();
                }
            }
        }

    }

    /**
     * The argument is matched against map keys, so callers must pass the suffixed path that
     * getNewLocalPath produced, not the plain file path.
     */
    public void deleteTask(String dirUri) {
        if (TextUtils.isEmpty(dirUri)) {
            return;
        }
        String id = dirUri;
        // Pause cancels a running task's Future; the task is then removed from the running map
        // here, since a Future cancelled before it starts never reports through onResult.
        pause(id);
        mUploadRunningMaps.remove(id);
        if (mUploadWaitingMaps.containsKey(id)) {
            mUploadWaitingMaps.remove(id);
        }
        if (mUploadCompletedMaps.containsKey(id)) {
            mUploadCompletedMaps.remove(id);
        }
        // Wakes the scheduler so it re-reads the waiting map after the removal.
        synchronized (mWorkTh) {
            mWorkTh.notify();
        }
    }

    /**
     * A null list is ignored; each entry goes through deleteTask, including its empty-string
     * check.
     */
    public void deleteTasks(List<String> uriList) {
        if (uriList == null) {
            return;
        }

        for (int i = 0; i < uriList.size(); i++) {
            deleteTask(uriList.get(i));
        }
    }

    /**
     * Marks the task paused in whichever map holds it and cancels its Future with interruption. A
     * waiting task normally has no Future yet, because the scheduler assigns one only at
     * submission, so for it only the state changes.
     */
    private void pause(String id) {
        UpLoadThumbTask task;
        GsLog.d("pause id " + id);
        if (mUploadRunningMaps.containsKey(id)) {
            GsLog.d("*上传*暂停进行中的任务 pause id " + id);
            task = mUploadRunningMaps.get(id);
            task.setmState(UpLoadThumbTask.STATE_PAUSED);
            if (task.getmFuture() != null) {
                task.getmFuture().cancel(true);
            }

        } else if (mUploadWaitingMaps.containsKey(id)) {
            GsLog.d("*上传*暂停等待中的任务 pause id " + id);
            task = mUploadWaitingMaps.get(id);
            task.setmState(UpLoadThumbTask.STATE_PAUSED);
            if (task.getmFuture() != null) {
                task.getmFuture().cancel(true);
            }
        }

    }

    /**
     * Loops until mLoop is false. It polls every 500 ms while offline and blocks on its own
     * monitor while the queue is empty. Otherwise it submits the oldest waiting task, then sleeps
     * 300 ms, so each pass submits at most one task.
     */
    private class SchedulWork extends Thread {
        @Override
        public void run() {
            UpLoadThumbTask task;
            while (mLoop) {
                // While offline the loop only polls, and notify calls do not shorten this sleep
                // because the thread is not waiting on its monitor here.
                if (!App.getInstance().getConnect()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (mUploadWaitingMaps.size() == 0) {
                    synchronized (this) {
                        try {
                            Log.d(TAG, "run: this.wait");
                            // Re-checked while holding the monitor that uploadThumbImage, onResult
                            // and deleteTask notify under; a task added after the outer check is
                            // seen here, or its notify arrives after the wait begins.
                            if (mUploadWaitingMaps.size() == 0) {
                                this.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mUploadWaitingMaps.size() > 0) {
                    Log.d(TAG, "run: execute upload task,mUploadWaitingMaps.size " + mUploadWaitingMaps.size());
                    task = null;
                    // Iterating a synchronizedMap view requires holding the map itself as the
                    // lock; only the first entry, the oldest insertion, is read.
                    synchronized (mUploadWaitingMaps) {
                        Iterator<Map.Entry<String, UpLoadThumbTask>> iterator = mUploadWaitingMaps.entrySet().iterator();
                        while (iterator.hasNext()) {
                            task = iterator.next().getValue();
                            break;
                        }
                    }
                    // Null only if another thread emptied the waiting map between the size check
                    // and the iteration.
                    if (task == null) {
                        continue;
                    }
                    try {
                        // Overrides the background default from BaseUploadTumbTask; run() applies
                        // it on the pool thread when the task starts.
                        task.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                        task.setmFuture(GsThreadPoolBlockingUploadThumb.getInstance().submit(task));
                        Log.d(TAG, "GsThreadPoolEmergencyUpload.execute");
                        // Put into running before removing from waiting, so the key is present in
                        // one of the two maps throughout and uploadThumbImage keeps rejecting
                        // duplicates during the move.
                        mUploadRunningMaps.put(task.getmNewLocalPath(), task);
                        mUploadWaitingMaps.remove(task.getmNewLocalPath());
                    } catch (RejectedExecutionException em) {
                        em.printStackTrace();
                    }
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Thread.run on a subclass built without a Runnable does nothing, so this call has no
            // effect once the loop ends.
            super.run();
        }
    }
}
