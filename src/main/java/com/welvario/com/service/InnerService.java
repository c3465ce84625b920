/*
 * Enters the foreground with a small-icon notification under the same ID ProguardService uses.
 * About 100 ms later it leaves the foreground, removes that notification, cancels the shared ID
 * and stops itself. Because the ID is shared, this also cancels the notification ProguardService
 * posted under it.
 */
package com.welvario.com.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.welvario.com.R;

public class InnerService extends Service {

    @Override
    public void onCreate(){
        super.onCreate();

        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        startForeground(ProguardService.NOTIFICATION_ID, builder.build());

        // The Handler is created on the main thread inside onCreate, so the delayed runnable runs
        // there after the service has entered the foreground.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run(){
                stopForeground(true);
                NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mManager.cancel(ProguardService.NOTIFICATION_ID);
                stopSelf();
            }
        }, 100);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
