/*
 * Keeps the app running as a foreground service, with a different notification depending on the
 * platform level. On Android 8.0 and later, onCreate creates a low-importance channel and enters
 * the foreground with a notification on it. From API 18 to 25, onStartCommand enters the
 * foreground with an icon notification and starts InnerService, which shares NOTIFICATION_ID.
 * Below 18 it uses an empty Notification. The static start helper uses startForegroundService from
 * API 26 on, which needs the startForeground call made in onCreate.
 */
package com.welvario.com.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welvario.com.R;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsSimpleResponse;

public class ProguardService extends Service implements GsCallBack<GsSimpleResponse> {

    private static final String TAG = "ProguardService";
    /**
     * Public because InnerService posts and cancels its notification under this same ID.
     */
    public static final int NOTIFICATION_ID = 17;
    private static final int NOTIFICATION_ID_PROGUARD = 8195;
    private static final int MSG_CHECK_ONLINE = 2192;
    private static final int MSG_CHECK_ONLINE_DURATION = 60 * 1000;
    private static final int MSG_CHECK_BACKUP = 2193;
    private static final int MSG_CHECK_BACKUP_DURATION = 60 * 60 * 1000;
    private static final int MSG_CHECK_RECONN = 2194;
    private static final int MSG_CHECK_RECONN_DURATION = 30 * 1000;
    private Handler mHandler;

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate() {
        super.onCreate();
        //创建NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID must match the one given to the Notification.Builder below. Creating
            // a channel that already exists is a no-op, so repeated onCreate calls are harmless.
            NotificationChannel channel = new NotificationChannel("goonas", "ipeer", NotificationManager. IMPORTANCE_LOW );
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, "goonas");
            Notification notification = builder.build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < 18) {
            //Android4.3以下 隐藏Notification上的图标
            startForeground(NOTIFICATION_ID, new Notification());
        } else if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT < 26) {
            //Android4.3 - Android8.0，隐藏Notification上的图标
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            startForeground(NOTIFICATION_ID, builder.build());

            //启动InnerService
            Intent innerIntent = new Intent(this, InnerService.class);
            startService(innerIntent);
        }
        // Redeliver-intent: after a kill the system restarts the service and passes the last
        // delivered intent again.
        return START_REDELIVER_INTENT;
    }

    /**
     * 开启服务
     */
    public static void start(Context context) {
        Intent service = new Intent(context, ProguardService.class);
        // From API 26 the service must be started with startForegroundService, and it then has to
        // call startForeground within a few seconds, which onCreate does for that level.
        if (Build.VERSION.SDK_INT < 26) {
            context.startService(service);
        } else {
            ContextCompat.startForegroundService(context, service);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onResult(GsSimpleResponse response) {
    }


}
