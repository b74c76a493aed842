/*
 * Shows the PDF asset in a horizontally paged viewer that opens at the "pageNo" extra, with
 * previous and next buttons, a save-page dialog that writes to DatabaseHelper, and banner and
 * interstitial ads. Each page change reported by the viewer updates pageNo, the action bar title
 * and the arrow visibility, and shows the bars again, which hide after 5 seconds. The interstitial
 * listener requests a new ad after each close, retries failed loads, and shows an ad only while
 * the static visibility flag says the activity is resumed. When CheckConnection reports no
 * network, a blocking dialog offers a retry that restarts the activity.
 */
package com.taldelor.PunjSorah;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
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

@SuppressWarnings("WeakerAccess")
public class PDFActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener {
    PDFView pdfView;
    /**
     * Zero-based current page. It comes from the extra first, is then updated in onPageChanged,
     * and is read by the arrows, the save dialog and the retry.
     */
    int pageNo;
    /**
     * False until an interstitial has opened. After that, each loaded ad waits 90 seconds before
     * showing.
     */
    boolean isShowed = false;
    /**
     * Counts reloads after failures over the whole life of the activity and is never reset.
     */
    int noOfAttempts = 0;
    ActionBar ab;
    ImageView previous;
    ImageView takeScreenshot;
    ImageView next;
    /**
     * Zero until loadComplete runs, so until then the last-page test in taskHandler compares
     * against -1 and never matches.
     */
    int totalPages;
    AdView adView;
    DatabaseHelper databaseHelper;
    private InterstitialAd adUnit;
    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5 second hide.
    Handler adHandler = new Handler(), hideHandler = new Handler();
    /**
     * Static, so every instance of this activity shares it. It starts true and is then set by
     * onResume and onPause.
     */
    private static boolean activityVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // ab must be set here because the title code and hideContent both use it.
        ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        pageNo = getIntent().getIntExtra("pageNo", 0);

        // Pages up to totalDescPages, counted from one, are index pages. Later pages are
        // renumbered from firstPage. For example, with totalDescPages 4 and firstPage 1, pageNo 5
        // gives pageNoNew 6 and the title "Page No.3".
        int pageNoNew = pageNo + 1;
        if (pageNoNew <= getResources().getInteger(R.integer.totalDescPages)) {
            ab.setTitle("Index Page " + pageNoNew);
        } else {
            ab.setTitle("Page No." + (pageNoNew - (getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
        }
        // The bar starts hidden, and hideContent shows it on a page change or a tap.
        ab.hide();

        pdfView = findViewById(R.id.pdfViewer);
        // defaultPage takes the same zero-based index as pageNo. onPageChange and onLoad send the
        // viewer's events to this activity's callbacks.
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
        // A tap on the document shows the bars again through onClick.
        pdfView.setOnClickListener(this);
        // isConnect returns true when offline, so this dialog appears only when there is no usable
        // network.
        if (new CheckConnection(this).isConnect()) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View d_view = layoutInflater.inflate(R.layout.dialog_network, null);
            Button retry = d_view.findViewById(R.id.retry);
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(d_view);

            final AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
            // Not cancellable, so only Retry closes it. Retry starts a fresh PDFActivity with the
            // current "pageNo" extra, which therefore opens at the same page.
            alertDialog.setCancelable(false);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    Intent i = new Intent(PDFActivity.this, PDFActivity.class);
                    i.putExtra("pageNo", pageNo);
                    startActivity(i);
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
                // pageNo itself is not changed here. It is updated when the viewer reports the new
                // page through onPageChanged.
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
                LayoutInflater layoutInflater = getLayoutInflater();
                View d_view = layoutInflater.inflate(R.layout.dialog_save_data, null);
                Button save = d_view.findViewById(R.id.save);
                Button cancel = d_view.findViewById(R.id.cancel);
                final TextInputEditText title = d_view.findViewById(R.id.title);

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PDFActivity.this);
                alertDialogBuilder.setView(d_view);
                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // Only Save with a valid title or Cancel can close this dialog.
                alertDialog.setCancelable(false);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title_text = title.getText().toString();
                        // A title of 3 characters or fewer is refused and the dialog stays open.
                        // For example, "Ch1" is rejected and "Ch12" is saved against the current
                        // zero-based pageNo.
                        if (title_text.length() > 3) {
                            databaseHelper.insertData(title_text, pageNo);
                            Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)", Toast.LENGTH_LONG).show();
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(PDFActivity.this, "Title must be longer than 3 characters... :)", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
        // This is the first interstitial request. Later requests come from the listener attached
        // in loadAd.
        adUnit = new InterstitialAd(this);
        adUnit.setAdUnitId(getString(R.string.adUnit));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        adUnit.loadAd(interstitialRequest);

        loadAd();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The viewer reports pages from zero, so one is added before the same index/numbered title
        // rule used in onCreate is applied.
        int newPage = page + 1;
        if (newPage <= getResources().getInteger(R.integer.totalDescPages)) {
            ab.setTitle("Index Page " + newPage);
        } else {
            ab.setTitle("Page No." + (newPage - (getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
        }
        // Stored zero-based, as the viewer reports it, so the arrows, save and retry all use the
        // viewer's index.
        pageNo = page;
        hideContent();
        taskHandler();

    }

    /**
     * Shows both arrows, then hides previous on the first page and next on the last. For example,
     * in a 10-page document next is hidden at pageNo 9.
     */
    public void taskHandler() {
        previous.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        if (pageNo == 0) {
            previous.setVisibility(View.INVISIBLE);
        }
        if (pageNo == totalPages - 1) {
            next.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void loadComplete(int nbPages) {
        // Once totalPages is set, the arrows are refreshed so next is hidden if the viewer already
        // sits on the last page.
        totalPages = pdfView.getPageCount();
        taskHandler();
    }

    public void loadAd() {
        adUnit.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The first ad shows as soon as it loads. Once one has opened, later ads wait 90
                // seconds and are skipped if the activity is paused when the delay ends.
                if (isShowed) {
                    adHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityVisible())
                                adUnit.show();
                        }
                    }, 90000);
                } else {
                    if (isActivityVisible()) {
                        adUnit.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // After 4 reloads have failed, no more retries are made for this activity.
                if (noOfAttempts < 4) {
                    noOfAttempts++;
                    AdRequest interstitialRequest = new AdRequest.Builder().build();
                    adUnit.loadAd(interstitialRequest);
                }
            }

            @Override
            public void onAdOpened() {
                // From now on, every later ad is delayed.
                isShowed = true;
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app through an ad closes the viewer.
                finish();
            }

            @Override
            public void onAdClosed() {
                // The next ad is requested on close, and because isShowed is now true, its
                // onAdLoaded applies the 90 second delay.
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                adUnit.loadAd(interstitialRequest);
            }
        });
    }

    /**
     * Read by the ad callbacks so no ad shows while the activity is paused.
     */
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
        // A finished viewer shows no pending ad.
        adHandler.removeCallbacksAndMessages(null);
    }

    public void hideContent() {
        ab.show();
        // The footer holds the previous, save and next buttons.
        final LinearLayout footerOptions = findViewById(R.id.footerOptions);
        footerOptions.setVisibility(View.VISIBLE);
        // Each call replaces the pending hide. After several quick calls, the bars hide 5 seconds
        // after the last call.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ab.hide();
                footerOptions.setVisibility(View.INVISIBLE);
            }
        }, 5000);
    }

    @Override
    public void onClick(View view) {
        // Any tap on the document restarts the 5 second visibility of the bars.
        hideContent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
