package com.taldelor.AllamaIqbalShayari;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//This class is used to check whether wifi or data is turned on in the smartphone.

class CheckConnection {
    private final Context context;

    /**
     * The context is kept for the lifetime of this object and is used on every isConnect call.
     */
    CheckConnection(Context contex) {
        this.context = contex;
    }

    //    This method is used to check current connection type
//    Either it is cellular or wifi
//    Returns false when connected through WiFi or cellular data
//    Returns true otherwise (no usable connectivity available)
    public boolean isConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // The active network is null when no default network exists, so it is checked before any
        // getType call.
        boolean conectivity = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // A connection of any type other than WiFi or mobile leaves the flag true, so this method
        // returns true for it too.
        if (conectivity) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();

//            If there is WiFi Connection Then return false
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                conectivity = false; //*Connected to WiFi*
//                If there is Cellular Data Connection Return False
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                conectivity = false; //*Connected to Cellular Data*
            }
        } else {
            conectivity = true; //*Not connected to cellular data or WiFi data*
        }
        return conectivity;
    }
}
