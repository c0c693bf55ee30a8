/* Stand-in for the unserved Aliyun player SDK (com.aliyun): only the members this app calls. */
package com.aliyun.vodplayerview.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connectivity broadcasts between startWatch and stopWatch and tells the listener
 * when the connection moves from Wi-Fi to mobile data, from mobile data to Wi-Fi, or is lost.
 */
public class NetWatchdog {

    /** Told how the connection changed. */
    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private enum Net {NONE, WIFI, MOBILE, OTHER}

    private final Context context;
    private NetChangeListener netChangeListener;
    private Net lastNet = Net.NONE;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Net now = currentNet();
            Net before = lastNet;
            lastNet = now;
            if (netChangeListener == null || now == before) {
                return;
            }
            if (before == Net.WIFI && now == Net.MOBILE) {
                netChangeListener.onWifiTo4G();
            } else if (before == Net.MOBILE && now == Net.WIFI) {
                netChangeListener.on4GToWifi();
            } else if (now == Net.NONE) {
                netChangeListener.onNetDisconnected();
            }
        }
    };

    public NetWatchdog(Context context) {
        this.context = context;
    }

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        lastNet = currentNet();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        watching = true;
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        context.unregisterReceiver(receiver);
        watching = false;
    }

    private Net currentNet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return Net.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return Net.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return Net.MOBILE;
        }
        return Net.OTHER;
    }
}
