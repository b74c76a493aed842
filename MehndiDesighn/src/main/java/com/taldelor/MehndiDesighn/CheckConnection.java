/*
 * Wraps a Context to ask the system ConnectivityManager about the active network, and isConnect
 * reports true when the device should be treated as offline.
 */
package com.taldelor.MehndiDesighn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class CheckConnection {

    private final Context context;

    CheckConnection(Context context){
        this.context = context;
    }

    // Returns true when there is no usable Wi-Fi or mobile connection.
    public boolean isConnect() {

        ConnectivityManager conectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = conectivity.getActiveNetworkInfo();

        if (info != null && info.isConnectedOrConnecting()) {

            NetworkInfo networkInfo = conectivity.getActiveNetworkInfo();

            // A connected network of a type other than Wi-Fi or mobile also yields true here, so
            // it is handled the same as having no network.
            return  !(networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
        }
        else {

            return true;
        }
    }
}
