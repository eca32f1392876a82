/*
 * Reacts to a broadcast by asking ConnectivityManager for the active network. When that network is
 * connected and AppConfig.currentUser is set, it calls PushHelper.registerPushService. A null
 * active network counts as disconnected, so no registration happens in that case.
 */
package com.lanberio.home.activity.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanberio.home.AppConfig;
import com.lanberio.home.activity.service.PushHelper;
import com.lanberio.home.util.LogHelper;

public class NetworkReceiver extends BroadcastReceiver {
    public static final int MAX_BIND_PUSH_SERVICE_TIMES = 3;
    Context context;
    private int bindPushServiceTimes = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // 获得网络连接服务
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 检测是否已经联网
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        if (info != null && info.isConnected()) {
            isConnected = true;
        }
        LogHelper.Logger2.debug("", "net connect " + isConnected);
        if (isConnected && AppConfig.currentUser != null) {
            PushHelper.registerPushService();
        }
    }
}
