/*
 * Asks the system connectivity service for the active network and reports whether the app lacks a
 * usable connection. PDFActivity uses a true result to block the viewer with a retry dialog.
 */
package com.taldelor.CookingRecipes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class CheckConnection {

    private final Context context;

    CheckConnection(Context context) {
        this.context = context;
    }

    // Returns true when there is no usable Wi-Fi or mobile connection.
    public boolean isConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as present here.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A connected network of any other type, such as Ethernet, also counts as unusable.
            return !(networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
        }
    }
}
