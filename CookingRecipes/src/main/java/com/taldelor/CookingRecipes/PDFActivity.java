/*
 * Shows one PDF asset as a horizontally swiped, page-snapping viewer that opens at the index
 * passed in the "pageNo" extra. Each page change updates the action-bar title, shows the bar and
 * footer again for five seconds, and hides the previous or next arrow at the ends. The footer's
 * save button stores the current index under a user title through DatabaseHelper. An interstitial
 * ad is loaded at start and reloaded after each close or failure. Its shows depend on a static
 * visibility flag that onResume and onPause keep.
 */
package com.taldelor.CookingRecipes;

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

    /**
     * Static, so every instance of this activity shares it. onResume and onPause set it, and it is
     * read before an interstitial is shown.
     */
    private static boolean activityVisible = true;
    PDFView pdfView;
    /**
     * pageNo is the zero-based current page, updated in onPageChanged. totalPages stays 0 until
     * loadComplete.
     */
    int pageNo, totalPages;
    ImageView previous, takeScreenshot, next;
    DatabaseHelper databaseHelper;
    /**
     * Set once an interstitial has opened. After that, each newly loaded ad waits 90 seconds
     * before showing.
     */
    boolean isShowed = false;
    AdView adView;
    private InterstitialAd adUnit;
    /**
     * Never reset, so across the activity's life at most four failed loads are retried.
     */
    int noOfAttempts = 0;
    ActionBar ab;
    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5-second hide.
    Handler adHandler = new Handler(), hideHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        pageNo = getIntent().getIntExtra("pageNo", 0);

        // Maps the zero-based index to a title: the first totalDescPages pages are index pages,
        // and later ones are renumbered from firstPage. For example, with totalDescPages 4 and
        // firstPage 1, index 5 gives titleNo 6, then 6 - 4 + 1 = 3, so the title is "Page No.3".
        int titleNo = pageNo + 1;

        if (titleNo <= getResources().getInteger(R.integer.totalDescPages)) {
            ab.setTitle("Index Page " + titleNo);
        } else {
            titleNo -= getResources().getInteger(R.integer.totalDescPages);
            titleNo += getResources().getInteger(R.integer.firstPage);
            ab.setTitle("Page No." + titleNo);
        }
        // Starts hidden. hideContent shows it again on a tap or a page change.
        ab.hide();
        pdfView = findViewById(R.id.pdfViewer);

        // Loading is asynchronous: loadComplete and onPageChanged come back later through this
        // activity as the listener.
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

        // With no usable connection, this dialog blocks the viewer. Retry starts a fresh copy of
        // this activity and finishes this one, so the connection check runs again.
        if (new CheckConnection(PDFActivity.this).isConnect()) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_network, null);
            Button retry = dialogView.findViewById(R.id.retry);
            AlertDialog.Builder builder = new AlertDialog.Builder(PDFActivity.this);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setCancelable(false);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();
                    // The new intent carries pageNo, so the reopened viewer keeps the page.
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
                // pageNo is updated only by the onPageChanged that jumpTo triggers. taskHandler
                // hides this arrow on page 0.
                pdfView.jumpTo(pageNo - 1);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // taskHandler hides this arrow on the last page once loadComplete has set
                // totalPages.
                pdfView.jumpTo(pageNo + 1);
            }
        });


        takeScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a dialog that saves the current page index under a title the user types.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_save_data, null);
                Button save = dialogView.findViewById(R.id.save);
                Button cancel = dialogView.findViewById(R.id.cancel);
                final TextInputEditText title = dialogView.findViewById(R.id.title);

                AlertDialog.Builder builder = new AlertDialog.Builder(PDFActivity.this);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tc = title.getText().toString();

                        // A title of 3 characters or fewer keeps the dialog open with a hint. For
                        // example, "Soup" (4 characters) is saved and "Pie" (3) is not.
                        if (tc.length() > 3) {
                            // Stores the page shown when Save is tapped, because pageNo is read at
                            // that moment.
                            databaseHelper.insertData(tc, pageNo);
                            Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        } else {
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

        // The listener is attached by loadAd right after this load starts, and load results arrive
        // later.
        adUnit = new InterstitialAd(this);
        adUnit.setAdUnitId(getString(R.string.adUnit));

        AdRequest intRequest = new AdRequest.Builder().build();

        adUnit.loadAd(intRequest);
        loadAd();

    }


    @Override
    public void onPageChanged(int page, int pageCount) {

        // Same title mapping as in onCreate.
        int titleNo = page + 1;

        if (titleNo <= getResources().getInteger(R.integer.totalDescPages)) {
            ab.setTitle("Index Page " + titleNo);
        } else {
            titleNo -= getResources().getInteger(R.integer.totalDescPages);
            titleNo += getResources().getInteger(R.integer.firstPage);
            ab.setTitle("Page No." + titleNo);
        }
        // Must be set before taskHandler, which reads pageNo to pick which arrow to hide.
        pageNo = page;
        hideContent();
        taskHandler();
    }

    /**
     * Shows both arrows, then hides previous on page 0 and next on the last page, so a one-page
     * document hides both. While totalPages is 0 the last-page test compares with -1 and never
     * matches.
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

        // Reads the count from the view, then checks the arrows again now that the last index is
        // known.
        totalPages = pdfView.getPageCount();
        taskHandler();

    }


    public void loadAd() {
        adUnit.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The first loaded ad shows at once. After one has been seen, each later ad waits
                // 90 seconds and shows only if the activity is visible at that point.
                if (isShowed) {
                    adHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityVisible()) {
                                adUnit.show();
                            }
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
                if (noOfAttempts < 4) {
                    noOfAttempts++;
                    AdRequest intRequest = new AdRequest.Builder().build();
                    adUnit.loadAd(intRequest);
                }

            }

            @Override
            public void onAdOpened() {
                isShowed = true;
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app through an ad also closes this viewer.
                finish();
            }

            @Override
            public void onAdClosed() {
                // Preloads the next ad. Because isShowed is now true, onAdLoaded delays its show
                // by 90 seconds.
                AdRequest intRequest = new AdRequest.Builder().build();
                adUnit.loadAd(intRequest);
            }
        });

    }

    /**
     * The flag is static, so a pause or resume of any instance changes what this returns.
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


    /**
     * Every call replaces the pending hide, so after several taps the bar hides 5 seconds after the
     * latest one.
     */
    public void hideContent() {
        ab.show();
        // The runnable keeps this reference so it can hide the footer later.
        final LinearLayout footerOptions = findViewById(R.id.footerOptions);
        footerOptions.setVisibility(View.VISIBLE);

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
    public void onClick(View v) {
        // A tap on the page shows the bar and footer again.
        hideContent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
