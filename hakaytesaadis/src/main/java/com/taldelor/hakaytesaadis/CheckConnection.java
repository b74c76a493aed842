/*
 * Reports whether the device lacks a Wi-Fi or mobile data connection, so that a caller can warn
 * the user; PDFActivity shows its network dialog when isConnect returns true.
 */
package com.taldelor.hakaytesaadis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class CheckConnection {

    private final Context context;

    CheckConnection(Context context) {
        this.context = context;
    }

    /**
     * Returns false only when the active network is connected or connecting over Wi-Fi or mobile;
     * no active network, no connection, or any other network type gives true.
     */
    public boolean isConnect() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            if (info.isConnectedOrConnecting()) {
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                boolean isMobile = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
                return !isWiFi && !isMobile;
            }
            return true;
        }
        return true;
    }
}
