/*
 * Lazily creates one executor with a single worker thread and a 1536-slot queue, so submitted
 * tasks run one at a time in submission order. isBusy reports whether that worker is occupied, and
 * shutdownNow stops the executor and clears the shared instance so getInstance builds a fresh one.
 */
package com.welvario.com.controler;

import android.util.Log;

import com.welvario.com.utils.GsLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GsThreadPoolBlockingUploadThumb {
    private static final String TAG = "GsThreadPoolBlockingUpl";
    private static final int CORE_SIZE = 1;
    private static final int MAX_SIZE = 1;
    private static GsThreadPoolBlockingUploadThumb instance;
    /**
     * Up to 1536 tasks can wait behind the single worker; the next one is refused with
     * RejectedExecutionException by the default abort policy.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_SIZE,
            MAX_SIZE, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(1536));

    private GsThreadPoolBlockingUploadThumb() {
    }

    public static GsThreadPoolBlockingUploadThumb getInstance() {
        if (instance == null) {
            instance = new GsThreadPoolBlockingUploadThumb();
        }
        return instance;
    }

    /**
     * 提交任务
     *
     * @param task
     * @return
     */
    public Future<?> submit(Runnable task) {
        GsLog.d("线程信息：  " + poolExecutor.toString());
        return poolExecutor.submit(task);
    }

    /**
     * 判断线程池是否繁忙
     *
     * @return
     */
    public boolean isBusy() {
        int activeCount = poolExecutor.getActiveCount();
        Log.d(TAG, "isBusy: activeCount " + activeCount);
        // With CORE_SIZE 1, this is true while a task runs, whatever the queue length.
        // getActiveCount is only an approximate count.
        return activeCount >= CORE_SIZE;
    }

    /**
     * 释放对象
     */
    public void shutdownNow() {
        poolExecutor.shutdownNow();
        instance = null;
    }
}
