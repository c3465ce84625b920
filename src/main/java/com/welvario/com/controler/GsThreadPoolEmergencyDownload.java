/*
 * Lazily creates one executor with one worker thread and a queue of 128, so tasks run sequentially
 * in the order submitted.
 */
package com.welvario.com.controler;

import com.welvario.com.utils.GsLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GsThreadPoolEmergencyDownload {
    private static final int CORE_SIZE = 1;
    private static final int MAX_SIZE = 1;
    private static GsThreadPoolEmergencyDownload instance;
    /**
     * Only one thread ever exists, because core and max are both 1. A task submitted while one is
     * running and 128 are queued throws RejectedExecutionException.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_SIZE,
            MAX_SIZE, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));

    private GsThreadPoolEmergencyDownload() {
    }

    public static GsThreadPoolEmergencyDownload getInstance() {
        if (instance == null) {
            instance = new GsThreadPoolEmergencyDownload();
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
        // Interrupts the running task and discards queued ones. Resetting instance means the next
        // getInstance call builds a new executor rather than returning this stopped one.
        poolExecutor.shutdownNow();
        instance = null;
    }
}
