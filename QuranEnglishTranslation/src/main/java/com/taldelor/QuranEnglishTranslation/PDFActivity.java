package com.taldelor.QuranEnglishTranslation;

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

@SuppressWarnings("deprecation")
public class PDFActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener
{
    // Initialize variables...
    PDFView pdfView;
    /**
     * pageNo is the viewer's zero-based page index. It is the value saved with a bookmark and the
     * base for previous and next. totalPages stays 0 until loadComplete sets it.
     */
    int pageNo, totalPages;
    ActionBar actionBar;
    AdView adView;
    private InterstitialAd adUnit;
    ImageView previous, takeScreenshot, next;
    DatabaseHelper databaseHelper;
    boolean isShowed = false;
    int noOfAttempts = 0;
    // Handlers for the delayed ad shows, removed in onDestroy, and for the five-second hide...
    Handler adHandler = new Handler(), hideHandler = new Handler();

    // On OnCreate overrides method, we create the view of the activity...
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Calls the super class onCreate method...
        super.onCreate(savedInstanceState);

        // Sets the content view to activity XML file...
        setContentView(R.layout.activity_pdf);

        // Initialize the variable...
        actionBar = getSupportActionBar();

        // Show the home icon in the actionBar...
        actionBar.setDisplayShowHomeEnabled(true);

        // Initialize the adView variable...
        adView = findViewById(R.id.adView);

        // Creates the AdRequest to request advertisement and load the advertisement...
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Initialize the variable and get the value of the page number...
        pageNo = getIntent().getIntExtra("pageNo", 0);

        // If condition to take effect only when the pageIndex is part of the description pages...
        int localPageNumber = pageNo + 1;
        // The first totalDescPages indexes are index pages, and after them numbering restarts at
        // firstPage. With totalDescPages 3 and firstPage 1, index 0 gives "Index Page 1" and index
        // 4 gives "Page No.3". The same formula is used in onPageChanged and PagesActivity, so
        // change all three together.
        if (localPageNumber <= getResources().getInteger(R.integer.totalDescPages))
        {
            // Set title of the current page...
            actionBar.setTitle("Index Page " + localPageNumber);
        }
        else
        {
            // Initialize the variable...
            int newLocalPageNumber = (localPageNumber - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage);

            // Set title of the current page...
            actionBar.setTitle("Page No." + newLocalPageNumber);
        }

        // Hides the actionBar of the activity..
        actionBar.hide();

        // Initialize the variable...
        pdfView = findViewById(R.id.pdfViewer);

        // Set the pdf file to be opened when the activity runs...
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

        // Set the view to the onClick listener...
        pdfView.setOnClickListener(this);

        // Initialize the variable and check the connection...
        CheckConnection checkConnection = new CheckConnection(this);

        // If condition checks whether there is no WiFi or Mobile data connection...
        if (checkConnection.isConnect())
        {
            // Initialize the variables...
            View view = getLayoutInflater().inflate(R.layout.dialog_network, null);
            // The button belongs to the inflated dialog layout, so it is looked up on that view
            // and not on the activity.
            Button button = view.findViewById(R.id.retry);

            // Initialize the variable...
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // With cancel off, back and outside taps do nothing, and Retry is the only way to
            // close the dialog.
            alertDialog.setCancelable(false);

            // Set onClick listener to the retry button...
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // Dismiss the dialog box when the event is triggered
                    alertDialog.dismiss();

                    // Initialize the variable and restart the activity...
                    Intent intent = new Intent(PDFActivity.this, PDFActivity.class);
                    // The restart intent carries pageNo, so the new instance opens at the current
                    // page.
                    intent.putExtra("pageNo", pageNo);
                    startActivity(intent);
                    // Finishing removes this instance, so back does not return to the copy that
                    // had no connection.
                    finish();
                }
            });
        }

        // Initialize the variables...
        previous = findViewById(R.id.previous);
        takeScreenshot = findViewById(R.id.takeScreenshot);
        next = findViewById(R.id.next);
        databaseHelper = new DatabaseHelper(this);

        // set onClickListener to the previous button...
        previous.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // jumpTo only moves the viewer; pageNo changes when onPageChanged fires.
                pdfView.jumpTo(pageNo - 1);
            }
        });

        // set onClickListener to the next button
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // taskHandler hides this button on the last index, so a jump past the end is not
                // offered from here.
                pdfView.jumpTo(pageNo + 1);
            }
        });

        // Set OnClickEventListener to takeScreeenshot button...
        takeScreenshot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                // Initialize the variables...
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_save_data, null);
                Button save = dialogView.findViewById(R.id.save);
                Button cancel = dialogView.findViewById(R.id.cancel);
                final TextInputEditText title = dialogView.findViewById(R.id.title);

                // Initialize the variable...
                AlertDialog.Builder builder = new AlertDialog.Builder(PDFActivity.this);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                // Only a successful Save or Cancel can close this dialog.
                dialog.setCancelable(false);

                // Set onClick event listener to save button...
                save.setOnClickListener(new View.OnClickListener()
                {
                    // Titles need at least four characters (length greater than 3). For example
                    // "abc" is rejected and the dialog stays open; a valid save stores the current
                    // pageNo.
                    @Override
                    public void onClick(View v) {

                        // Initialize the variable...
                        String name = title.getText().toString();

                        // If condition to check whether title length is greater then 3 then returns true...
                        if (name.length() > 3)
                        {
                            // Instance calls insertData method to insert record in the database...
                            databaseHelper.insertData(name, pageNo);

                            // Notify the user...
                            Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)", Toast.LENGTH_LONG).show();

                            // Dismiss the alertDialog box...
                            dialog.dismiss();
                        }
                        else
                        {
                            // Notifies the user about the result...
                            Toast.makeText(PDFActivity.this, "Title must be longer than 3 characters... :)", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // Sets onClick event listener to the cancel button...
                cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        // Dismiss the dialog box when event is triggered..
                        dialog.dismiss();
                    }
                });
            }
        });

        // Initialize the variable...
        adUnit = new InterstitialAd(this);

        // Set the adUnit ID to load the advertisement...
        adUnit.setAdUnitId(getString(R.string.adUnit));

        // Sets the adUnit to load the advertisement...
        adUnit.loadAd(new AdRequest.Builder().build());

        // Calls the loadAd method to load the advertisement...
        loadAd();
    }

    // Sets the listener that displays the interstitial ad with specific conditions...
    public void loadAd()
    {
        // Checks whether the listener is triggered or not...
        adUnit.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                // The first loaded ad shows at once if the screen is visible. Once an ad has
                // opened, each later one waits 90000 ms (90 seconds).
                if (isShowed)
                {
                    // Visibility is checked again when the delay ends, because the activity may
                    // have been paused during those 90 seconds.
                    adHandler.postDelayed(new Runnable() {
                        public void run() {
                            // If condition to display advertisement 90 seconds later...
                            if (isActivityVisible())
                            {
                                // Shows the advertisement to the user...
                                adUnit.show();
                            }
                        }
                    }, 90000);
                }
                else
                {
                    // If condition to display advertisement...
                    if (isActivityVisible())
                    {
                        // Shows the advertisement to the user...
                        adUnit.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // noOfAttempts starts at 0 and is never reset, so failures one to four each
                // trigger one reload, and after that no more reloads follow a failure in this
                // activity's lifetime.
                if (noOfAttempts < 4)
                {
                    noOfAttempts++;
                    adUnit.loadAd(new AdRequest.Builder().build());
                }
            }

            @Override
            public void onAdOpened() {
                // Set on open so that every later load takes the 90 second delayed path.
                isShowed = true;
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app through an ad also finishes this viewer.
                finish();
            }

            // A new ad starts loading on close. Because isShowed is now true, its onAdLoaded takes
            // the delayed branch, so while visible ads repeat about every 90 seconds plus load
            // time.
            @Override
            public void onAdClosed() {
                // Loads the advertisement for the next trigger event...
                adUnit.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    // Override the onPageChanged method to change the title of the page when pdfViewer scroll to the next page...
    @Override
    public void onPageChanged(int pageIndex, int pageCount)
    {
        // If condition to take effect only when the pageIndex is part of the description pages...
        int localPageNumber = pageIndex + 1;
        if (localPageNumber <= getResources().getInteger(R.integer.totalDescPages))
        {
            // Set the title with new number of page...
            actionBar.setTitle("Index Page " + localPageNumber);
        }
        else
        {
            // Initialize the variable...
            int newLocalPageNumber = (localPageNumber - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage);

            // Set the title with new number of the page...
            actionBar.setTitle("Page No." + newLocalPageNumber);
        }

        // Stores the value of the new pageNumber...
        pageNo = pageIndex;

        // Hides content of the activity...
        hideContent();

        // Calls the taskHandler to take essential actions...
        taskHandler();
    }

    // public method taskHandler to show or hide the previous and next buttons...
    public void taskHandler()
    {
        previous.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);

        // Both buttons are shown first, so that moving away from either end brings the hidden one
        // back.
        if (pageNo == 0)
        {
            previous.setVisibility(View.INVISIBLE);
        }

        // Before loadComplete, totalPages is 0, so this compares against -1 and never hides next.
        if (pageNo == totalPages - 1)
        {
            next.setVisibility(View.INVISIBLE);
        }
    }

    // Override the loadComplete method to perform certain action once the pdfViewer is loaded...
    @Override
    public void loadComplete(int nbPages) {
        // Must run before taskHandler so that the last-page check has a real count, for example
        // when the default page is already the last one.
        totalPages = pdfView.getPageCount();
        taskHandler();
    }

    // The isActivityVisible static method to check whether the activity is visible or not...
    private static boolean activityVisible = true;
    /**
     * activityVisible is static, so every PDFActivity instance shares it. It starts true, so an ad
     * that loads before the first onResume can still show.
     */
    public static boolean isActivityVisible()
    {
        return activityVisible;
    }

    // A static method to record the resumed state...
    public static void activityResumed()
    {
        // Sets the static variable to true...
        activityVisible = true;
    }

    // A static method to record the paused state...
    public static void activityPaused()
    {
        // Set the static variable to false...
        activityVisible = false;
    }

    // This method is called when the activity is resumed...
    @Override
    protected void onResume()
    {
        // Calls the superClass onResume method...
        super.onResume();

        // Calls activityResume to manage the ads on activity based on resume state...
        activityResumed();
    }

    // This method is called when the activity is paused...
    @Override
    protected void onPause()
    {
        // Calls the superClass onPause method...
        super.onPause();

        // Calls activityPaused to manage the ads on activity based on paused state...
        activityPaused();
    }

    // This method is called when the activity is destroyed...
    @Override
    protected void onDestroy()
    {
        // Calls the superClass onDestroy method...
        super.onDestroy();

        // Removes the pending ad show, so a finished activity shows no advertisement...
        adHandler.removeCallbacksAndMessages(null);
    }

    // public void method hideConent to show the content and hide it again after a delay...
    public void hideContent()
    {
        // Show the actionBar of the activity...
        actionBar.show();

        // Initialize the variable...
        final LinearLayout linearLayout = findViewById(R.id.footerOptions);

        // Make the footer option visible in the activity...
        linearLayout.setVisibility(View.VISIBLE);

        // Cancels the earlier hide, so the bars stay five seconds after the latest tap...
        hideHandler.removeCallbacksAndMessages(null);

        // Introduce a delay between hiding the content...
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionBar.hide();
                linearLayout.setVisibility(View.INVISIBLE);
            }
        }, 5000);
    }

    // The onClick event is triggered when certain action performed on the view of the activity...
    @Override
    public void onClick(View v) {
        // Tapping the page shows the action bar and footer again for five seconds.
        hideContent();
    }

    // The onBackPressed method is called when back arrow is pressed...
    @Override
    public void onBackPressed()
    {
        // Call the superClass onBackPressed method...
        super.onBackPressed();

        // Finishes the activity...
        finish();
    }
}
