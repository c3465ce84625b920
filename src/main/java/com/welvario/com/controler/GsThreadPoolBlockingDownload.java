/*
 * Lazily creates one executor with a single worker and a 128-slot queue, so submitted tasks run
 * strictly one after another in the order they arrive.
 */
package com.welvario.com.controler;

import com.welvario.com.utils.GsLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GsThreadPoolBlockingDownload {
    private static final int CORE_SIZE = 1;
    private static final int MAX_SIZE = 1;
    private static GsThreadPoolBlockingDownload instance;
    /**
     * With one task running and 128 queued, the next submit throws RejectedExecutionException from
     * the default abort policy.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_SIZE,
            MAX_SIZE, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));

    private GsThreadPoolBlockingDownload() {
    }

    public static GsThreadPoolBlockingDownload getInstance() {
        if (instance == null) {
            instance = new GsThreadPoolBlockingDownload();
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
     * 释放对象
     */
    public void shutdownNow() {
        // Interrupts the running task and drops the queued ones. Clearing instance makes the next
        // getInstance create a new executor, while anyone holding the old reference gets
        // rejections.
        poolExecutor.shutdownNow();
        instance = null;
    }
}
