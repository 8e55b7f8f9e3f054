/*
 * Shows short toast messages and checks whether the device currently has a connected network.
 */
package com.neusoft.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 常用的提示与网络状态工具
 */
public class Utils {

    /**
     * 短时间显示一条提示
     */
    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 当前是否有已连接的网络（需要 ACCESS_NETWORK_STATE 权限）
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the next line
        // treats as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        // isConnected is false while a network is still connecting, so only a fully connected
        // network counts.
        return info != null && info.isConnected();
    }
}
