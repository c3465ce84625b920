/*
 * Background service that start() launches with its own action. It acts only on intents carrying
 * that action, and for those it starts the local media service. As an IntentService it runs
 * onHandleIntent on a worker thread and stops itself when done.
 */
package com.welvario.com.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.welvario.com.service.InitHttpDService;

/**
 * 应用启动时在后台做的初始化工作（由 App.onCreate 启动）。
 */
public class InitializeService extends IntentService {

    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.welvario.com.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT_WHEN_APP_CREATE.equals(intent.getAction())) {
            performInit();
        }
    }

    private void performInit() {
        // 本地媒体服务（localhost:55668）：在线播放的音视频地址都指向它
        InitHttpDService.start(this);
    }
}
