/*
 * Shows one PDF asset page by page with horizontal snapping, opening at the pageNo extra and
 * tracking the current page in pageNo as the viewer reports changes. Each page change or tap shows
 * the action bar and footer through hideContent, which hides them again after 5 s, and taskHandler
 * hides the previous or next arrow at either end. The save icon stores a titled bookmark through
 * DatabaseHelper. A network check can block the screen with a retry dialog, and an interstitial ad
 * is loaded, shown, retried and reloaded through the listener set in loadAd.
 */
package com.taldelor.DilMeinMohabbatPaidaKarna;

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
     * pageNo is the zero-based current page; totalPages stays 0 until loadComplete fills it.
     */
    int pageNo, totalPages;
    PDFView pdfView;
    ActionBar ab;

    ImageView previous, takeScreenshot, next;
    DatabaseHelper databaseHelper;
    private InterstitialAd adUnit;
    AdView adView;
    /**
     * Turns true once any interstitial has opened; from then on each loaded ad waits 90 s before
     * showing.
     */
    boolean isShowed = false;
    /**
     * Counts reload attempts after failures and is never reset, so at most 4 retries happen over
     * the activity's life.
     */
    int noOfAttempts = 0;
    /**
     * Static, so every PDFActivity instance shares it; onResume and onPause keep it in step, and
     * the ad code shows an ad only while it is true.
     */
    private static boolean activityVisible = true;
    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5 s hide.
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


        // Defaults to 0, which opens the first page when no extra is given.
        pageNo = getIntent().getIntExtra("pageNo",0);


        // With totalDescPages D and firstPage F, a zero-based page p with p+1 <= D is labelled as
        // an index page, and any other page gets p+1-D+F; for example D=2, F=10 and p=2 give
        // 3-2+10 = 11. onPageChanged and PagesActivity use the same formula.
        if (pageNo+1 <= getResources().getInteger(R.integer.totalDescPages))

            ab.setTitle("Index Page " + (pageNo+1));

        else

            ab.setTitle("Page No." + ((pageNo+1) - getResources().getInteger(R.integer.totalDescPages) + getResources().getInteger(R.integer.firstPage)));


        // The title is set but the bar starts hidden; hideContent shows it on the first page
        // change or tap.
        ab.hide();


        pdfView = findViewById(R.id.pdfViewer);


        // defaultPage opens at the chosen page; this activity is both the page-change and the load
        // listener, so onPageChanged and loadComplete drive the labels and arrows.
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


        CheckConnection checkConnection = new CheckConnection(this);


        // On a true result the dialog below is made non-cancelable, so back or an outside touch
        // can't close it and only retry leaves it.
        if (checkConnection.isConnect()){


            View v = getLayoutInflater().inflate(R.layout.dialog_network,null);


            Button retry = v.findViewById(R.id.retry);


            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);


            dialogBuilder.setView(v);


            final AlertDialog alertDialog = dialogBuilder.create();


            alertDialog.show();


            alertDialog.setCancelable(false);


            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();


                    // This intent carries pageNo, so the restarted viewer opens at the same page.
                    Intent intent = new Intent(PDFActivity.this,PDFActivity.class);
                    intent.putExtra("pageNo",pageNo);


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


                // pageNo follows onPageChanged, so each arrow steps one page from wherever the
                // viewer is; taskHandler hides the arrows at the ends.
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


                // Builds a fresh save dialog on each tap; it is not cancelable, so only save or
                // cancel closes it.
                final View v = getLayoutInflater().inflate(R.layout.dialog_save_data, null);


                Button save = v.findViewById(R.id.save), cancel = v.findViewById(R.id.cancel);


                final TextInputEditText title = v.findViewById(R.id.title);


                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PDFActivity.this);


                dialogBuilder.setView(v);


                final AlertDialog alertDialog = dialogBuilder.create();


                alertDialog.show();


                alertDialog.setCancelable(false);


                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        final String t = title.getText().toString();

                        // A title needs at least 4 characters; a shorter one keeps the dialog open
                        // and shows a toast.
                        if (t.length() > 3) {


                            // Saves the zero-based page. SavedActivity labels it as the page list
                            // does.
                            databaseHelper.insertData(t, pageNo);


                            Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)", Toast.LENGTH_LONG).show();


                            alertDialog.dismiss();

                        } else


                            Toast.makeText(PDFActivity.this, "Title must be longer than 3 characters... :)", Toast.LENGTH_LONG).show();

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

        // The interstitial starts loading here, and loadAd() then attaches the listener that
        // shows, retries and reloads it.
        adUnit = new InterstitialAd(this);
        adUnit.setAdUnitId(getString(R.string.adUnit));
        adUnit.loadAd(new AdRequest.Builder().build());
        loadAd();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {



        if (page+1 <= getResources().getInteger(R.integer.totalDescPages))
            // Page is index page
            ab.setTitle("Index Page " + (page+1));
        else
            ab.setTitle("Page No." + ((page+1) - getResources().getInteger(R.integer.totalDescPages) + getResources().getInteger(R.integer.firstPage)));


        // pageNo must be set before taskHandler runs, because it reads pageNo to decide which
        // arrow to hide.
        this.pageNo = page;


        hideContent();


        taskHandler();

    }

    /**
     * Resets both arrows to visible first, so leaving an end page brings the hidden one back;
     * while totalPages is still 0, the last-page test compares with -1 and never hides next.
     */
    public void taskHandler(){


        previous.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);


        if (pageNo==0)
            previous.setVisibility(View.INVISIBLE);

        // Pages are zero-based, so the last page is totalPages - 1
        if (pageNo==totalPages-1)
            next.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadComplete(int nbPages) {


        totalPages = pdfView.getPageCount();


        // Runs again once totalPages is known, so a document opened on its last page hides next.
        taskHandler();

    }

    public void loadAd(){


        adUnit.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // The first loaded ad shows at once if the activity is visible; after one has
                // opened, later ads wait 90 s, and an ad is not shown at all if the activity isn't
                // visible by then.
                if (isShowed) {
                    adHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (isActivityVisible())
                                adUnit.show();
                        }
                    }, 90000);
                } else{
                    if (isActivityVisible())
                        adUnit.show();
                }

            }

            @Override
            public void onAdFailedToLoad(int i) {

                // Retries while noOfAttempts is 0 to 3, so four failures in total lead to a new
                // request; after that no further load is made.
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


                // Leaving the app through the ad also closes this viewer.
                finish();

            }

            @Override
            public void onAdClosed() {


                // Reloading after close triggers onAdLoaded again, which now waits 90 s because
                // isShowed is true.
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
    	 // Marks the activity hidden, so a pending or freshly loaded ad is not shown while another
    	 // screen is in front.
    	 activityPaused();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished viewer shows no pending ad.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the action bar and footer for 5 s. Earlier timers are cancelled, so they stay 5 s
     * after the latest call.
     */
    public void hideContent(){


        ab.show();


        final LinearLayout options = findViewById(R.id.footerOptions);


        options.setVisibility(View.VISIBLE);


        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            public void run() {


                ab.hide();


                options.setVisibility(View.INVISIBLE);

            }
        }, 5000);

    }

    @Override
    public void onClick(View view) {

        // Taps on the PDF show the bars again and restart their 5 s timer.
        hideContent();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();


        finish();

    }

}
