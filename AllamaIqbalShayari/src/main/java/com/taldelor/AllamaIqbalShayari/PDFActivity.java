/*
 * Shows one PDF page at a time from the app's assets and lets the user turn pages, save the
 * current page under a title, and see banner and interstitial ads. The start page comes from the
 * "pageNo" intent extra. PDFView reports page turns to onPageChanged, which updates pageNo and the
 * title, shows the bars through hideContent and sets button visibility through taskHandler.
 * loadComplete records the page count that taskHandler needs to hide the next button. The
 * interstitial listener shows the first loaded ad at once and later ones after a delay, but only
 * while the static visibility flag, set in onResume and onPause, is true.
 */
package com.taldelor.AllamaIqbalShayari;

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

/**
 * Acts as its own listener: page turns arrive at onPageChanged, the finished load at loadComplete,
 * and taps on the viewer at onClick.
 */
public class PDFActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener {

    AdView adView;
    ActionBar ab;
    PDFView pdfView;
    ImageView previous, takeScreenshot, next;
    /**
     * Stays 0 until loadComplete runs, so before that the next button is never hidden.
     */
    int totalPages;
    /**
     * Zero-based index of the page on screen; the previous, next and save actions all read it.
     */
    int pageNo;
    private InterstitialAd adUnit;
    /**
     * Static, so every instance of this screen shares one flag; it holds whatever the latest
     * onResume or onPause of any instance set.
     */
    private static boolean activityVisible = true;
    /**
     * Becomes true once an interstitial has opened; from then on each newly loaded ad waits before
     * it is shown.
     */
    boolean isShowed = false;
    /**
     * Counts reload retries after failed loads; it is never reset, so one screen retries at most
     * four times in all.
     */
    int noOfAttempts = 0;
    DatabaseHelper databaseHelper;
    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5-second hide.
    Handler adHandler = new Handler(), hideHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);

        //        Init Adview
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A missing extra opens the first page.
        pageNo = getIntent().getIntExtra("pageNo", 0);

        // Labels match the list screen: with totalDescPages 3 and firstPage 10, index 4 gives page
        // 5, past the index pages, so the title reads "Page No.12".
        int page = pageNo + 1;
        if (page <= getResources().getInteger(R.integer.totalDescPages))
            ab.setTitle("Index Page " + page);
        else
            ab.setTitle("Page No." + ((page - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));

        ab.hide();
        pdfView = findViewById(R.id.pdfViewer);
        // defaultPage opens the viewer at the requested index; the page callbacks then keep pageNo
        // in step.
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


        // Without connectivity, show a blocking dialog that restarts the activity on retry
        if (new CheckConnection(this).isConnect()) {
            View view = getLayoutInflater().inflate(R.layout.dialog_network, null);

            final Button retry = view.findViewById(R.id.retry);
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(view);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            alertDialog.setCancelable(false);

            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();

                    // The restarted screen opens at the page shown here.
                    Intent intent = new Intent(PDFActivity.this, PDFActivity.class);
                    intent.putExtra("pageNo", pageNo);
                    startActivity(intent);
                    finish();
                }
            });
        }

        previous = findViewById(R.id.previous);
        takeScreenshot = findViewById(R.id.takeScreenshot);
        next = findViewById(R.id.next);


        databaseHelper = new DatabaseHelper(this);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // jumpTo makes the viewer call onPageChanged, which updates pageNo; on the first
                // page this button is hidden.
                pdfView.jumpTo(pageNo - 1);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfView.jumpTo(pageNo + 1);
            }
        });

        takeScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View layout = getLayoutInflater().inflate(R.layout.dialog_save_data, null);

                Button btnSave, btnCancel;
                TextInputEditText title;

                btnSave = layout.findViewById(R.id.save);
                btnCancel = layout.findViewById(R.id.cancel);
                title = layout.findViewById(R.id.title);

                final AlertDialog.Builder builder = new AlertDialog.Builder(PDFActivity.this);
                builder.setView(layout);
                final AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = title.getText().toString();
                        // Titles need at least four characters; the zero-based index is stored,
                        // and the saved list sends it back unchanged as "pageNo".
                        if (text.length() > 3) {
                            databaseHelper.insertData(text, pageNo);
                            Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(PDFActivity.this, "Title must be longer than 3 characters... :)", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        adUnit = new InterstitialAd(this);
        adUnit.setAdUnitId(getString(R.string.adUnit));
        adUnit.loadAd(new AdRequest.Builder().build());
        // Attaches the listener that shows the interstitial requested on the line above and
        // reloads it.
        loadAd();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        page = page + 1;
        if (page <= getResources().getInteger(R.integer.totalDescPages))
            ab.setTitle("Index Page " + page);
        else
            ab.setTitle("Page No." + ((page - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
        // Turns the one-based page back into the zero-based index used everywhere else.
        pageNo = page - 1;

        hideContent();
        taskHandler();
    }

    public void taskHandler() {
        //to hide/show footer button according to position of page
        previous.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        if (pageNo == 0)
            previous.setVisibility(View.INVISIBLE);
        // With a one-page document both buttons end up hidden.
        if (pageNo == totalPages - 1) {
            next.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Takes the count from the view; taskHandler compares pageNo against it.
        totalPages = pdfView.getPageCount();
        taskHandler();
    }

    public void loadAd() {
        adUnit.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // 1500 * 60 ms is 90 seconds, so after the first ad has opened, each later ad
                // appears at most once per 90 seconds after loading.
                if (isShowed)
                    adHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityVisible()) {
                                adUnit.show();
                            }
                        }
                    }, 1500 * 60);
                else {
                    if (isActivityVisible()) {
                        adUnit.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries only while fewer than four retries have been made; after that no more
                // ads load on this screen.
                if (noOfAttempts < 4) {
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
                // When a click on the ad leaves the app, this screen is closed.
                finish();
            }

            @Override
            public void onAdClosed() {
                // Reloads for the next show; because isShowed is now true, that ad's show is
                // delayed.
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
        // A finished screen shows no pending ad.
        adHandler.removeCallbacksAndMessages(null);
    }

    public void hideContent() {
        ab.show();
        final LinearLayout footerOptions = findViewById(R.id.footerOptions);
        footerOptions.setVisibility(View.VISIBLE);
        // The hide that an earlier call posted is removed, so the bar stays 5 seconds after the
        // latest call.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ab.hide();
                footerOptions.setVisibility(View.INVISIBLE);
            }
        }, 5 * 1000);
    }


    @Override
    public void onClick(View view) {
        hideContent();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the screen after the default back handling.
        finish();

    }
}
