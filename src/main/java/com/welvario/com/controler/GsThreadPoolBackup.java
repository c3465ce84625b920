/*
 * Runs background tasks one at a time on a lazily created shared pool; shutdownNow discards that
 * pool, so the next getInstance call builds a fresh one.
 */
package com.welvario.com.controler;

import com.welvario.com.utils.GsLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GsThreadPoolBackup {
    private static  GsThreadPoolBackup instance;
    private static final int CORE_SIZE = 1;
    private static final int MAX_SIZE = 1;
    private ThreadPoolExecutor poolExecutor;

    public static GsThreadPoolBackup getInstance() {
        if (instance == null) {
            instance = new GsThreadPoolBackup();
        }
        return instance;
    }

    private GsThreadPoolBackup() {
        // One thread and a queue of ten: an eleventh waiting task is rejected with
        // RejectedExecutionException under the default policy.
        poolExecutor = new ThreadPoolExecutor(CORE_SIZE, MAX_SIZE, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(10));

    }


    public Future<?> submit(Runnable task) {
           GsLog.d("线程信息：  "+poolExecutor.toString());
        return poolExecutor.submit(task);
    }



    public void shutdownNow(){
        poolExecutor.shutdownNow();
        // Clearing the reference makes later callers get a new, usable pool.
        instance=null;
    }

    public void execute(Runnable runnable){
        poolExecutor.execute(runnable);
    }

    public boolean isActive() {
        // Counts running tasks only, so queued work alone reports false.
        return poolExecutor.getActiveCount() > 0;
    }
}
