/*
 * Asks the system connectivity service whether the active network is Wi-Fi or mobile. PDFActivity
 * treats a true result as offline and shows a retry dialog.
 */
package com.taldelor.zavia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class CheckConnection
{
    private final Context context;

    CheckConnection(Context context)
    {
        this.context = context;
    }

    // Returns true when there is no active Wi-Fi or mobile connection.
    public boolean isConnect()
    {
        // Starts as true, so a null active network or one that is neither connected nor connecting
        // gives true.
        boolean bool = true;
        ConnectivityManager manager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo= manager.getActiveNetworkInfo() ;
        if(networkInfo != null  && networkInfo.isConnectedOrConnecting())
        {
            networkInfo = manager.getActiveNetworkInfo();
            // Any other network type, such as Ethernet, also leaves the result true.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                bool = false;
            }
        }
        return bool;
    }
}
