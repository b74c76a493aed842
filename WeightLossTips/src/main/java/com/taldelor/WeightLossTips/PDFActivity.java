/*
 * Shows the bundled PDF asset one page per horizontal swipe, starting at the page index passed in
 * the pageNo extra, and keeps pageNo in step through onPageChanged. A page change or a tap on the
 * viewer shows the action bar and footer for five seconds. The footer's buttons step one page at a
 * time, hide themselves at the first and last page once loadComplete has set totalPages, and save
 * the current page under a title through DatabaseHelper. An interstitial ad is loaded in onCreate;
 * its listener shows the first loaded ad at once and later ones after 90 seconds, in each case
 * only while the activity is marked visible.
 */
package com.taldelor.WeightLossTips;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PDFActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener {

    PDFView pdfView;
    int pageNo, totalPages;
    ActionBar ab;
    AdView adView;
    ImageView previous, takeScreenshot, next;
    DatabaseHelper databaseHelper;
    private InterstitialAd adUnit;
    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5000 ms hide.
    Handler adHandler = new Handler(), hideHandler = new Handler();

    /**
     * This flag is static, so every instance shares it. onResume sets it, onPause clears it, and
     * the ad callbacks read it before showing an ad.
     */
    private static boolean activityVisible = true;
    /**
     * Becomes true once any ad has opened; from then on each loaded ad waits 90000 ms before it is
     * shown.
     */
    boolean isShowed = false;
    /**
     * Counts reloads after failed loads and is never reset, so one instance retries at most four
     * times.
     */
    int noOfAttempts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        adView= findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Zero-based page index; without the extra, the first page opens.
        pageNo= getIntent().getIntExtra("pageNo", 0);
        int pageNumber=pageNo+1;
        // Pages up to totalDescPages are titled as index pages, and later ones are renumbered from
        // firstPage. With totalDescPages 2 and firstPage 1, index 1 gives Index Page 2, while
        // index 3 gives pageNumber 4, so 4 - 2 + 1 = Page No.3.
        if(pageNumber<=getResources().getInteger(R.integer.totalDescPages))
            ab.setTitle("Index Page "+(pageNumber));
        else
            ab.setTitle("Page No."+(pageNumber-getResources().getInteger(R.integer.totalDescPages)+getResources().getInteger(R.integer.firstPage)));

        // The bar starts hidden; hideContent shows it again on a tap or a page change.
        ab.hide();
        pdfView = findViewById(R.id.pdfViewer);
        pdfView.fromAsset(getString(R.string.fileName))
                .defaultPage(pageNo)
                .swipeHorizontal(true)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFling(true)
                .autoSpacing(true)
                .onPageChange(this)
                .onLoad(this)
                .load();
        pdfView.setOnClickListener(this);

        //Code For Connectivity Check---------------------------------------------------------------------------
        CheckConnection checkConnection = new CheckConnection(this);
        // isConnect returns true when there is no active wifi or mobile connection, so the
        // blocking dialog appears only in that case.
        if(checkConnection.isConnect()){
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_network, null);
            Button retry = dialogView.findViewById(R.id.retry);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PDFActivity.this);
            alertDialogBuilder.setView(dialogView);

            final AlertDialog noInternet = alertDialogBuilder.create();
            noInternet.show();
            noInternet.setCancelable(false);

            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noInternet.dismiss();
                    // Relaunches with the pageNo extra, so the new instance opens at the same page.
                    Intent intent = new Intent(PDFActivity.this, PDFActivity.class);
                    intent.putExtra("pageNo", pageNo);
                    startActivity(intent);
                    finish();
                }
            });
        }

        previous=findViewById(R.id.previous);
        takeScreenshot = findViewById(R.id.takeScreenshot);
        next = findViewById(R.id.next);

        databaseHelper = new DatabaseHelper(PDFActivity.this);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // taskHandler hides previous on page 0, so this jump stays at index 0 or above.
                pdfView.jumpTo(pageNo-1);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfView.jumpTo(pageNo+1);
            }
        });

        takeScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_save_data, null);
                Button save = dialogView.findViewById(R.id.save);
                Button cancel = dialogView.findViewById(R.id.cancel);
                final TextInputEditText title = dialogView.findViewById(R.id.title);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PDFActivity.this);
                alertDialogBuilder.setView(dialogView);

                final AlertDialog dialog = alertDialogBuilder.create();
                dialog.show();
                dialog.setCancelable(false);

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String titleString = title.getText().toString();
                        // The title needs at least four characters; a shorter one only shows the
                        // toast and leaves the dialog open.
                        if(titleString.length()>3){
                        // pageNo is read when Save is pressed, so the page stored is the one
                        // showing at that moment, not when the dialog opened.
                        databaseHelper.insertData(titleString, pageNo);
                        Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        }
                        else {
                            Toast.makeText(PDFActivity.this, "Title must be longer than 3 characters... :)", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        adUnit = new InterstitialAd(this);
        adUnit.setAdUnitId(getString(R.string.adUnit));
        // The first load is requested here. loadAd() then attaches the listener that decides
        // whether and when each load is shown, and onAdClosed requests the next load.
        adUnit.loadAd(new AdRequest.Builder().build());
        loadAd();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        int pageNumber = page+1;
        if(pageNumber<=getResources().getInteger(R.integer.totalDescPages))
            ab.setTitle("Index Page "+(pageNumber));
        else
            ab.setTitle("Page No."+(pageNumber-getResources().getInteger(R.integer.totalDescPages)+getResources().getInteger(R.integer.firstPage)));

        // pageNo is the shared current index, read by the step buttons, the save dialog,
        // taskHandler and the retry relaunch.
        pageNo=page;
        hideContent();
        taskHandler();
    }

    /**
     * Shows both step buttons, then hides the ones at the edges: previous at index 0 and next at
     * totalPages - 1. Before loadComplete runs, totalPages is 0, so next cannot be hidden yet.
     */
    public void taskHandler(){

        previous.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        if(pageNo==0)
            previous.setVisibility(View.INVISIBLE);
        if (pageNo==totalPages-1)
            next.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadComplete(int nbPages) {
        // The page count is taken here because the edge check in taskHandler needs it; the call
        // that follows refreshes the buttons for the opening page.
        totalPages = pdfView.getPageCount();
        taskHandler();
    }

    public void loadAd() {
        adUnit.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // After the first opened ad, each show is delayed 90000 ms, and visibility is
                // checked only when the delay ends.
                if (isShowed) {
                    adHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (isActivityVisible()) {
                                adUnit.show();
                            }
                        }
                    }, 90000);
                } else if (isActivityVisible()) {
                    adUnit.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if(noOfAttempts<4){
                    noOfAttempts++;
                    adUnit.loadAd(new AdRequest.Builder().build());
                }
            }
            @Override
            public void onAdOpened() {
                isShowed = true;
            }
            @Override
            public void onAdLeftApplication() {
                finish();
            }
            @Override
            public void onAdClosed() {
                // Each closed ad starts the next load, which onAdLoaded shows after the 90000 ms
                // delay because isShowed is now true.
                adUnit.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }
    public static void activityResumed() {
        activityVisible = true;
    }
    public static void activityPaused() {
        activityVisible = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        activityResumed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        activityPaused();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished instance shows no pending ad.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called on every tap and page change. It shows the bar and footer, then hides both 5000 ms
     * after the latest call.
     */
    public void hideContent(){

        ab.show();
        final LinearLayout footerOptions = findViewById(R.id.footerOptions);
        footerOptions.setVisibility(View.VISIBLE);

        // Each call removes the earlier pending hide and posts its own.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            public void run() {
                ab.hide();
                footerOptions.setVisibility(View.INVISIBLE);
            }
        }, 5000);
    }

    @Override
    public void onClick(View view){
        hideContent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
