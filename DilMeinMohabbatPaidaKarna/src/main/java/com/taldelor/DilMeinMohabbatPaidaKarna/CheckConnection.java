/*
 * Holds a Context for querying network state; PDFActivity shows its retry dialog whenever
 * isConnect() returns true.
 */
package com.taldelor.DilMeinMohabbatPaidaKarna;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class CheckConnection {
    private final Context context;

    CheckConnection(Context context){
        this.context = context;
    }

    /**
     * Returns true when no network is active or connecting, or when the active network's type is
     * neither Wi-Fi nor mobile; returns false only for a connected or connecting Wi-Fi or mobile
     * network.
     */
    public boolean isConnect(){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

          NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

          if (networkInfo!=null && networkInfo.isConnectedOrConnecting()){

              NetworkInfo activeNetwork =
                      connectivityManager.getActiveNetworkInfo();

              return activeNetwork.getType() != ConnectivityManager.TYPE_WIFI && activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE;

          }
          else
              return true;

    }

}
