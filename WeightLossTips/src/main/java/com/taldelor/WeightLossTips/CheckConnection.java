package com.taldelor.WeightLossTips;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This class checks connectivity between device and internet
 */
class CheckConnection {

    /**
     * Kept only to reach the ConnectivityManager system service.
     */
    private final Context context;

    /**
     * Class constructor for context
     * @param context of activity
     */
    CheckConnection(Context context) {
        this.context = context;
    }

    /**
     * This method checks whether the device lacks a wifi or mobile internet connection
     * @return true if there is no active wifi or mobile connection, false otherwise
     */
    public boolean isConnect() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network (null) falls through and reports no connection.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo currentNetwork = cm.getActiveNetworkInfo();
            // Returns false only for WIFI or MOBILE; any other connected type, such as ethernet,
            // counts as no connection.
            return !(currentNetwork.getType() == ConnectivityManager.TYPE_WIFI || currentNetwork.getType() == ConnectivityManager.TYPE_MOBILE);
        }
        return true;
    }
}
