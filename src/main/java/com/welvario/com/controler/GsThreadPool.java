package com.welvario.com.controler;

import com.welvario.com.utils.GsLog;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * General pool for device calls, database work and other background jobs. Tasks queue without
 * bound behind CORE_SIZE threads; idle threads end after a minute.
 */
public class GsThreadPool {
    private static final int CORE_SIZE = 10;
    /**
     * Core and max are equal. With an unbounded queue the pool never grows past the core size
     * anyway, so extra tasks wait.
     */
    private static final int MAX_SIZE = 10;
    private static GsThreadPool instance;
    private ThreadPoolExecutor poolExecutor;

    private GsThreadPool() {
        poolExecutor = new ThreadPoolExecutor(CORE_SIZE, MAX_SIZE, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Even core threads end after 60 seconds idle, so an idle pool holds no threads.
        poolExecutor.allowCoreThreadTimeOut(true);
    }

    public static synchronized GsThreadPool getInstance() {
        if (instance == null) {
            instance = new GsThreadPool();
        }
        return instance;
    }

    public Future<?> submit(Runnable task) {
        GsLog.d("线程信息：  " + poolExecutor.toString());
        return poolExecutor.submit(task);
    }

    public void execute(Runnable command) {
        poolExecutor.execute(command);
    }

    /**
     * Stops every task; the next getInstance builds a fresh pool.
     */
    public void shutdownNow() {
        // Anyone still holding this instance has execute calls rejected from here on.
        poolExecutor.shutdownNow();
        synchronized (GsThreadPool.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
