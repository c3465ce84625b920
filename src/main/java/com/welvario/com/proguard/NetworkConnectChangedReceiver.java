/*
 * Watches connectivity broadcasts and records the current network type on the shared App instance.
 * When the network comes back after a disconnect, it asks the thread pool to run a reconnect. A
 * disconnect clears the connection flag and peer mode, but it is ignored when a different network
 * type is still the active connected one, so switching between Wi-Fi and mobile data keeps the
 * session. The last state is held per receiver instance, so the same instance must stay registered
 * for the reconnect trigger to work.
 */
package com.welvario.com.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import com.welvario.com.app.App;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.utils.GsUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkConnectChangedRe";
    /**
     * Last state this receiver acted on. After construction only CONNECTED or DISCONNECTED is
     * written here, and a reconnect fires only on a DISCONNECTED-to-CONNECTED step.
     */
    private State mLastConnState;

    public NetworkConnectChangedReceiver() {
        // Starts as UNKNOWN, so the first CONNECTED broadcast after registration never triggers a
        // reconnect, even if the app is offline.
        mLastConnState = State.UNKNOWN;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered through the same filter, such as the Wi-Fi state actions, fail
        // this check and are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {// 监听网络状态的改变
            NetworkInfo mNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (mNetworkInfo != null) {
                Log.d(TAG, "onReceive: getState " + mNetworkInfo.getState() + ",type " + mNetworkInfo.getTypeName());
                // Any state other than an available CONNECTED, including CONNECTING, is treated as
                // a disconnect below, unless another network type is the active connected one.
                if (State.CONNECTED == mNetworkInfo.getState() && mNetworkInfo.isAvailable()) {// 判断网络是否已经连接
                    Log.i(TAG, getConnectionType(mNetworkInfo.getType()) + "连上");
                    // Connected types other than mobile and Wi-Fi leave the stored network type
                    // unchanged, though they still update the last state.
                    if(mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                        App.getInstance().setCurrentNetworkType(App.NETWORK_TYPE.MOBILE);
                    }else if(mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                        App.getInstance().setCurrentNetworkType(App.NETWORK_TYPE.WIFI);
                    }
                    // Skipped when the app already reports a connection or a reconnect is under
                    // way; the reconnect runs on the pool rather than on the broadcast thread.
                    if (mLastConnState == State.DISCONNECTED && !App.getInstance().getConnect() && !App.getInstance().isReconning()) {
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                GsUtil.reConnOnError();
                            }
                        });
                    }
                    mLastConnState = State.CONNECTED;
                } else {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo active = cm.getActiveNetworkInfo();
                    // Example: Wi-Fi drops while mobile data is the active connected network; the
                    // types differ, so only a log line is written and the stored state, flag and
                    // type stay as they were.
                    if (active != null && active.isConnected() && active.getType() != mNetworkInfo.getType()) {
                        Log.i(TAG, getConnectionType(mNetworkInfo.getType()) + "断开");
                        return;
                    }
                    mLastConnState = State.DISCONNECTED;
                    // Marks the session offline; a later CONNECTED broadcast then sees
                    // DISCONNECTED and may start a reconnect.
                    App.getInstance().setConnect(false);
                    App.getInstance().setConnectPeerMode(-1);
                    App.getInstance().setCurrentNetworkType(App.NETWORK_TYPE.NONE);
                    Log.i(TAG, getConnectionType(mNetworkInfo.getType()) + "断开");
                }
            }
        }
    }

    /**
     * Returns a label for mobile or Wi-Fi and an empty string for any other type; it is used only
     * in log messages.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "移动网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
