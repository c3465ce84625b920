/*
 * Runs as a started background service that owns the connectivity receiver and two self-repeating
 * timers on a Handler. Every 15 seconds it asks the thread pool to reconnect when the app is
 * neither connected nor already reconnecting. Every hour it starts AutoBackUpService when the app
 * is connected, the cache exists and no backup is running. The static instance lets other code
 * reach the running service; it is set in onCreate and cleared in onDestroy, where the receiver is
 * unregistered and pending timer messages are dropped.
 */
package com.welvario.com.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welvario.com.app.App;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.proguard.NetworkConnectChangedReceiver;
import com.welvario.com.utils.GsUtil;

public class FloatWindowService extends Service {
    private static final String TAG = "FloatWindowService";
    private static FloatWindowService sInstance;
    public static FloatWindowService getInstance() {
        return sInstance;
    }
    /**
     * These message codes are also the keys passed to removeMessages in onDestroy. Each handled
     * message posts the next one with the same code.
     */
    private static final int MSG_CHECK_ONLINE = 2192;
    private static final int MSG_CHECK_ONLINE_DURATION = 15 * 1000;
    private static final int MSG_CHECK_BACKUP = 2193;
    private static final int MSG_CHECK_BACKUP_DURATION = 60 * 60 * 1000;
    private NetworkConnectChangedReceiver mNetReceiver;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        //加入网络改变监听
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetReceiver = new NetworkConnectChangedReceiver();
        // Registered on creation and unregistered in onDestroy, so the receiver's last-state
        // tracking lives exactly as long as this service.
        registerReceiver(mNetReceiver, filter);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CHECK_ONLINE:
                        Log.d(TAG, "handleMessage: MSG_CHECK_ONLINE");
                        if (!App.getInstance().getConnect() && !App.getInstance().isReconning()) {
                            GsThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The next online check is posted only after the reconnect
                                    // attempt returns, so checks never overlap with a running
                                    // attempt; if reConnOnError throws, no further check is
                                    // posted.
                                    GsUtil.reConnOnError();
                                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_ONLINE, MSG_CHECK_ONLINE_DURATION);
                                }
                            });
                        } else {
                            mHandler.sendEmptyMessageDelayed(MSG_CHECK_ONLINE, MSG_CHECK_ONLINE_DURATION);
                        }
                        break;
                    case MSG_CHECK_BACKUP:
                        if (App.getInstance().getConnect() && App.mAcache != null && !GsUtil.isBackuping()) {
                            Intent service = new Intent(FloatWindowService.this, AutoBackUpService.class);
                            startService(service);
                        }
                        // Re-posted whether or not a backup was started, so the hourly check keeps
                        // running until onDestroy removes it.
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_BACKUP, MSG_CHECK_BACKUP_DURATION);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // The first check of each kind runs one full interval after creation, not immediately.
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_ONLINE, MSG_CHECK_ONLINE_DURATION);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_BACKUP, MSG_CHECK_BACKUP_DURATION);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: after a process kill the system does not recreate this service, so the
        // timers run only while this instance lives.
        return Service.START_NOT_STICKY;
    }

    public void stop() {
        stopSelf();
    }

    /**
     * 开启服务
     */
    public static void start(Context context) {
        Intent service = new Intent(context, FloatWindowService.class);
        context.startService(service);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        if (mHandler != null) {
            // Both the online-check and backup-check messages are removed here.
            mHandler.removeMessages(MSG_CHECK_ONLINE);
            mHandler.removeMessages(MSG_CHECK_BACKUP);
        }
        sInstance = null;
        unregisterReceiver(mNetReceiver);
    }
}
