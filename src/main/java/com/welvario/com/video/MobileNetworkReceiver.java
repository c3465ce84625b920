/*
 * Listens to connectivity broadcasts and remembers the type of the last connected network. When a
 * new connection is mobile data and the one before it was Wi-Fi, it posts a ShowToastEvent with
 * the current time to the default EventBus. It then calls each registered listener. Broadcasts
 * that arrive with no connected network change nothing.
 */
package com.welvario.com.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.welvario.com.bean.ShowToastEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络变化广播接收者（App 中注册）：网络从 Wi-Fi 切换到移动网络时发出提示事件，
 * 并通知正在播放的音视频窗口。
 */
public class MobileNetworkReceiver extends BroadcastReceiver {
    private static final String TAG = "MobileNetworkReceiver";

    public interface OnChangeWifiToMobileNetListener {
        void onChangeWifiToMobileNet();
    }

    /**
     * Copy-on-write, so listeners can register or unregister while onReceive is iterating over
     * them.
     */
    private final List<OnChangeWifiToMobileNetListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * 上一次已连接网络的类型，-1 表示还没有连接过；断开期间保持不变，
     * 这样 Wi-Fi 断开后再连上移动网络也算一次切换
     */
    private int mLastConnectedType = -1;

    public void registerOnChangeWifiToMobileNetListener(OnChangeWifiToMobileNetListener listener) {
        // A listener registered twice is kept once, so it is called at most once per switch.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterOnChangeWifiToMobileNetListener(OnChangeWifiToMobileNetListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // When there is no service, no active network or no connection yet, nothing is recorded.
        if (info == null || !info.isConnected()) {
            return;
        }
        int type = info.getType();
        // Example: with Wi-Fi stored and mobile now connected, this fires. Mobile after mobile
        // does not fire, and neither does the first connection, when the stored type is -1.
        if (mLastConnectedType == ConnectivityManager.TYPE_WIFI && type == ConnectivityManager.TYPE_MOBILE) {
            Log.d(TAG, "onReceive: wifi -> mobile");
            EventBus.getDefault().post(new ShowToastEvent(System.currentTimeMillis()));
            for (OnChangeWifiToMobileNetListener listener : mListeners) {
                listener.onChangeWifiToMobileNet();
            }
        }
        // Stored after the check, so the comparison above always sees the previous type.
        mLastConnectedType = type;
    }
}
