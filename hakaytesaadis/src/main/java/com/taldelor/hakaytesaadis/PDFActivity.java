/*
 * Shows the bundled PDF one page per horizontal swipe, starting from the page in the pageNo extra,
 * with a banner ad, an interstitial ad and previous, next and save buttons. The viewer's
 * page-change callback keeps pageNo current, and the arrows, the save dialog and the network retry
 * all read that field. Each page change or tap on the viewer shows the action bar and the
 * footerOptions layout, and a handler hides them again after five seconds. The interstitial
 * listener and a static visibility flag, set in onResume and onPause, decide when an ad may
 * appear.
 */
package com.taldelor.hakaytesaadis;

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
     * Static, so it is shared by every PDFActivity instance; it starts true, so an ad loaded
     * before the first onResume may still show.
     */
    private static boolean activityVisible = true;
    PDFView pdfView;
    AdView adView;
    private InterstitialAd adUnit;
    int totalPages;
    int pageNo;
    ActionBar ab;
    ImageView takeScreenshot;
    ImageView previous;
    ImageView next;
    DatabaseHelper databaseHelper;

    /**
     * Becomes true once an interstitial opens; from then on each newly loaded ad waits 90 seconds
     * before showing.
     */
    boolean isShowed = false;
    /**
     * Counts reload attempts after failures and is never reset, so at most four retries happen in
     * this activity's lifetime.
     */
    int noOfAttempts = 0;
    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5-second hide.
    Handler adHandler = new Handler(), hideHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);

        // Find Ad View
        adView = findViewById(R.id.adView);
        //Load Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Load Page Number From Intent.
        pageNo = getIntent().getIntExtra("pageNo", 0);
        // The extra is zero-based, so it is shifted by one before a label is chosen; pages up to
        // totalDescPages are index pages, and later ones are renumbered from firstPage. For
        // example, with totalDescPages 4 and firstPage 1, pageNo 5 gives pageNum 6 and the title
        // Page No.3.
        int pageNum = pageNo + 1;

        if (pageNum <= getResources().getInteger(R.integer.totalDescPages)) {
            ab.setTitle("Index Page " + pageNum);
        } else {
            int pNo = (pageNum - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage);
            ab.setTitle("Page No." + pNo);
        }

        // The bar stays hidden until hideContent shows it on a page change or a tap.
        ab.hide();

        pdfView = findViewById(R.id.pdfViewer);
        //Get PDF from Assets.
        pdfView.fromAsset(getString(R.string.fileName))
                .defaultPage(pageNo) // Start load pdf in what page
                .swipeHorizontal(true) //So that helps in swipe left to right
                .pageSnap(true) // So that helps in perfect (fully) slide
                .autoSpacing(true) // So that helps in show the entire page in screen
                .pageFling(true)
                .autoSpacing(true)
                .onPageChange(this)
                .onLoad(this)
                .load();

        pdfView.setOnClickListener(this);

        CheckConnection checkConnection = new CheckConnection(PDFActivity.this);
        // isConnect returns true when there is no Wi-Fi or mobile connection; the dialog then
        // cannot be dismissed by back or outside taps, which leaves Retry as the way out.
        if (checkConnection.isConnect()) {
            View view = getLayoutInflater().inflate(R.layout.dialog_network, null);
            Button retry = view.findViewById(R.id.retry);
            AlertDialog.Builder builder = new AlertDialog.Builder(PDFActivity.this);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setCancelable(false);
            // Retry starts this activity again with the pageNo extra, so it reopens at that page.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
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
        databaseHelper = new DatabaseHelper(PDFActivity.this);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pageNo holds the current zero-based page from onPageChanged; taskHandler hides
                // this button on the first page.
                pdfView.jumpTo(pageNo - 1);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likewise, this button is hidden on the last page once loadComplete has set
                // totalPages.
                pdfView.jumpTo(pageNo + 1);
            }
        });

        takeScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_save_data, null);
                Button save = dialogView.findViewById(R.id.save);
                Button cancel = dialogView.findViewById(R.id.cancel);
                TextInputEditText title = dialogView.findViewById(R.id.title);
                AlertDialog.Builder builder = new AlertDialog.Builder(PDFActivity.this);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = title.getText().toString();
                        // Titles need at least four characters. The row stores the zero-based
                        // pageNo, and on a short title the dialog stays open so the user can edit
                        // it.
                        if (text.length() > 3) {
                            databaseHelper.insertData(text, pageNo);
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

        // The first interstitial request goes out here, and loadAd attaches the listener that
        // decides when it shows.
        adUnit = new InterstitialAd(this);
        adUnit.setAdUnitId(getString(R.string.adUnit));
        adUnit.loadAd(new AdRequest.Builder().build());
        loadAd();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Applies the same labelling as onCreate to the zero-based page the viewer reports.
        int noOfPage = page + 1;

        if (noOfPage <= getResources().getInteger(R.integer.totalDescPages)) {
            ab.setTitle("Index Page " + noOfPage);
        } else {
            int pNo = (noOfPage - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage);
            ab.setTitle("Page No." + pNo);
        }

        // Updating pageNo here is what the arrows, the save dialog and the network retry rely on.
        pageNo = page;
        hideContent();
        taskHandler();
    }

    /**
     * Resets both arrows to visible, then hides previous on the first page and next on the last.
     * Before loadComplete, totalPages is 0, so the last-page test compares with -1 and never
     * matches.
     */
    public void taskHandler() {
        previous.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);

        if (pageNo == 0) {
            previous.setVisibility(View.INVISIBLE);
        }
        // Pages are zero-based, so the last page is totalPages - 1
        if (pageNo == totalPages - 1) {
            next.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Reads the count from the view instead of from nbPages; taskHandler then rechecks the
        // arrows now that the last page is known.
        totalPages = pdfView.getPageCount();
        taskHandler();
    }

    // Shows the interstitial at once the first time, later ones 90s after loading
    public void loadAd() {
        adUnit.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Each show checks the static visibility flag at the moment it would happen, so
                // nothing shows while the activity is paused; the delayed Runnable checks again
                // after its 90 seconds.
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
            public void onAdFailedToLoad(@AdRequest.ErrorCode int i) {
                // Retries with a fresh request while noOfAttempts is below 4; later failures are
                // left alone.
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
                // Closes the reader when an ad click leaves the app.
                finish();
            }

            @Override
            public void onAdClosed() {
                // Requests the next ad right away; since isShowed is now true, onAdLoaded
                // schedules it 90 seconds out.
                adUnit.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * onResume and onPause flip the shared flag that the ad callbacks read before each show.
     */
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
        // A finished activity shows no pending ad.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each call posts its own 5-second hide and cancels the earlier one, so the controls stay 5
     * seconds after the latest tap.
     */
    public void hideContent() {
        ab.show();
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
    public void onClick(View view) {
        // Taps on the viewer only re-show the controls and restart their five-second timer.
        hideContent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
