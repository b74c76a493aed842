/*
 * Reports whether the device lacks a usable network by asking the system connectivity service for
 * the active network and checking that it is connected or connecting and is Wi-Fi or mobile.
 */
package com.taldelor.PunjSorah;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class CheckConnection {
    private final Context context;

    CheckConnection(Context context) {
        this.context = context;
    }

    // Returns true when there is no active Wi-Fi or mobile connection.
    public boolean isConnect() {
        // Starts as "no connection". Only a non-null active network that is connected or
        // connecting and is Wi-Fi or mobile clears it, so any other network type still counts as
        // offline.
        boolean flag = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null) {
            if (info.isConnectedOrConnecting()) {
                NetworkInfo networkInfo;
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    flag = false;
                }
            }
        }
        return flag;
    }
}
