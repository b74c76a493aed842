/*
 * Shows one PDF asset as a horizontally swiped, page-snapping viewer that opens at the pageNo
 * passed in its Intent, and lets the user bookmark the current page through DatabaseHelper. Viewer
 * callbacks drive the state: onPageChanged updates pageNo and the title, loadComplete records
 * totalPages, and both call taskHandler to hide the arrow at either end. A tap or a page change
 * reveals the action bar and footer, and hideContent hides them again 5 s later. The first
 * interstitial ad shows as soon as it loads, later ones wait 90 s, and no show happens while the
 * activity is paused.
 */
package com.taldelor.MehndiDesighn;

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

public class PDFActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener {

    ImageView previous, takeScreenshot, next;
    ActionBar ab;
    PDFView pdfView;
    /**
     * pageNo is the zero-based page last reported by the viewer; totalPages stays 0 until
     * loadComplete sets it.
     */
    int pageNo, totalPages;
    AdView adView;
    private InterstitialAd adUnit;

    /**
     * isShowed becomes true once any interstitial has opened, and after that each load is shown
     * only after a delay; noOfAttempts counts the reloads made after load failures.
     */
    boolean isShowed = false;
    int noOfAttempts = 0;

    DatabaseHelper databaseHelper;

    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5 s hide.
    Handler adHandler = new Handler(), hideHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf);

        ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        // Defaults to page 0 when the Intent carries no pageNo.
        pageNo = getIntent().getIntExtra("pageNo", 0);

        // The first totalDescPages zero-based pages are index pages, and later pages are numbered
        // from firstPage + 1. For example, if totalDescPages were 3 and firstPage 1, pageNo 2
        // reads Index Page 3 and pageNo 3 reads Page No.2 (4 - 3 + 1).
        if (pageNo + 1 <= getResources().getInteger(R.integer.totalDescPages)) {

            ab.setTitle("Index Page " + (pageNo + 1));
        }

        else {

            ab.setTitle("Page No." + ((pageNo + 1) - getResources().getInteger(R.integer.totalDescPages) + getResources().getInteger(R.integer.firstPage)));
        }

        // The bar starts hidden; hideContent shows it again for 5 s.
        ab.hide();

        pdfView = findViewById(R.id.pdfViewer);

        // onPageChange and onLoad route the viewer's callbacks to this activity's onPageChanged
        // and loadComplete.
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

        // isConnect returns true when offline, so this branch shows a non-cancelable dialog whose
        // only way out is Retry.
        if (new CheckConnection(this).isConnect()) {

            LayoutInflater layoutInflater = getLayoutInflater();

            View dialogView = layoutInflater.inflate(R.layout.dialog_network, null);

            Button retry = dialogView.findViewById(R.id.retry);

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setView(dialogView);

            final AlertDialog dialog = builder.create();

            dialog.show();
            dialog.setCancelable(false);

            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                    // The restart carries pageNo, so the new instance opens at the same page.
                    Intent intent = new Intent(PDFActivity.this, PDFActivity.class);
                    intent.putExtra("pageNo", pageNo);

                    PDFActivity.this.startActivity(intent);
                    // Finishing leaves only the restarted instance, which runs this connectivity
                    // check again.
                    PDFActivity.this.finish();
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

                // pageNo is not changed here; it follows the page the viewer reports to
                // onPageChanged.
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

                View dialogView = layoutInflater.inflate(R.layout.dialog_save_data, null);

                Button save = dialogView.findViewById(R.id.save);
                Button cancel = dialogView.findViewById(R.id.cancel);

                final TextInputEditText title = dialogView.findViewById(R.id.title);

                final AlertDialog.Builder builder = new AlertDialog.Builder(PDFActivity.this);

                builder.setView(dialogView);

                final AlertDialog dialog = builder.create();

                dialog.show();
                dialog.setCancelable(false);

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String titleText = title.getText().toString();

                        // Titles of three characters or fewer are rejected and the dialog stays
                        // open. For example, "abc" is refused, while "abcd" is saved with the
                        // current pageNo.
                        if (titleText.length() > 3) {

                            databaseHelper.insertData(titleText, pageNo);

                            Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)"
                                    , Toast.LENGTH_LONG).show();

                            dialog.dismiss();
                        }

                        else {

                            Toast.makeText(PDFActivity.this, "Title must be longer than 3 characters... :)"
                                    , Toast.LENGTH_LONG).show();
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

        // The call to loadAd below only attaches the listener that handles this load's result and
        // every later reload.
        adUnit = new InterstitialAd(this);

        adUnit.setAdUnitId(getString(R.string.adUnit));

        adUnit.loadAd(new AdRequest.Builder().build());

        loadAd();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        if (page + 1 <= getResources().getInteger(R.integer.totalDescPages)) {

            ab.setTitle("Index Page " + (page + 1));
        }

        else {

            // page + (1 - totalDescPages) + firstPage equals (page + 1) - totalDescPages +
            // firstPage, so this label matches the one set in onCreate.
            ab.setTitle("Page No." + (page + (1 - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage)));
        }

        // pageNo must be updated before taskHandler, which reads it to decide which arrows show.
        pageNo = page;

        hideContent();

        taskHandler();
    }

    /**
     * Shows both arrows, then hides previous on the first page and next on the last. Before
     * loadComplete, totalPages is 0, so the last-page test compares against -1 and never hides
     * next.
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

        // taskHandler's last-page test needs this count, and calling it here sets the arrows for
        // the starting page.
        totalPages = pdfView.getPageCount();

        taskHandler();
    }

    /**
     * A failed load is retried while noOfAttempts is below 4, which allows at most four retries
     * over the activity's life because the counter is never reset. Every close triggers a reload,
     * so once an ad has opened, each later ad is shown 90 s after it loads.
     */
    public void loadAd() {

        adUnit.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                if (isShowed) {

                    adHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Visibility is checked when the delayed show runs, so an ad that
                            // finishes its wait while the activity is paused is not shown.
                            if (isActivityVisible())
                                adUnit.show();
                        }
                    }, 90000);
                }

                else {

                    if (isActivityVisible())
                        adUnit.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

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

                // Leaving the app through the ad ends this viewer.
                finish();
            }

            @Override
            public void onAdClosed() {

                // This reload feeds onAdLoaded again, which starts the next 90 s wait because
                // isShowed is now true.
                adUnit.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Static, so every PDFActivity instance shares this flag, and it reads true before any resume.
     */
    private static boolean activityVisible = true;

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

        // footerOptions is looked up on each call and captured by the runnable that hides it.
        final LinearLayout footerOptions = findViewById(R.id.footerOptions);
        footerOptions.setVisibility(View.VISIBLE);

        // Drops the hide posted by an earlier call, so the bars stay 5 s after the latest one.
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

        hideContent();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();
    }
}
