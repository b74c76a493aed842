package com.taldelor.QuranEnglishTranslation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// CheckConnection class to check connection by using ConnectivityManager class.

class CheckConnection
{
    // Global variable context to store context...
    private final Context context;

    // Constructor to initialize the variables...
    CheckConnection(Context context)
    {
        // Initialize the variables...
        this.context = context;
    }

    // Public boolean method isConnect returns true when neither WiFi nor Mobile data is connected...
    public boolean isConnect()
    {
        // Initialize the variables...
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // If condition checks whether an active network is connected or not...
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting())
        {
            // Initialize the variable...
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // Return false when the active network is WiFi or Mobile data...
            return networkInfo.getType() != ConnectivityManager.TYPE_WIFI && networkInfo.getType() != ConnectivityManager.TYPE_MOBILE;
        }

        // Return the result if there is no internet...
        return true;
    }
}
