/*
 * Shows the bundled PDF asset as a horizontally paged viewer opened at the zero-based page in the
 * "pageNo" extra, with banner and interstitial ads, previous and next buttons, and a dialog that
 * saves the current page as a titled bookmark. onPageChanged keeps pageNo in step with the viewer,
 * retitles the action bar, and calls hideContent and taskHandler. loadComplete supplies totalPages
 * so the next button can hide on the last page. The listener set in loadAd shows the first loaded
 * interstitial at once and later ones after 90 s, and only while the static visibility flag set by
 * onResume and onPause is true.
 */
package com.taldelor.zavia;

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

public class PDFActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener
{

    DatabaseHelper databaseHelper;
    PDFView pdfView;
    /**
     * Zero-based index of the page on screen, used by the arrows, the save dialog and the retry
     * restart.
     */
    int pageNo;
    ImageView takeScreenshot, previous, next;
    ActionBar ab;
    /**
     * Stays 0 until loadComplete runs.
     */
    int totalPages;
    AdView adView;
    private InterstitialAd adUnit;
    /**
     * Becomes true once an interstitial has opened, and from then on each newly loaded ad waits 90
     * s before showing.
     */
    boolean isShowed = false;
    /**
     * Counts reloads after failed loads and is never reset, so one viewer retries at most 4 times.
     */
    int noOfAttempts = 0;
    // One handler for the delayed ad shows, removed at onDestroy, and one for the 5 s hide.
    Handler adHandler = new Handler(), hideHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);

        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        pageNo = getIntent().getIntExtra("pageNo", 0);
        // The title uses one-based numbering. For example, with totalDescPages 4 and firstPage 1,
        // extra 4 becomes 5, which is past the index pages, so the title reads "Page No." 5 - 4 +
        // 1 = 2.
        pageNo++;
        if(pageNo <= getResources().getInteger(R.integer.totalDescPages))
        {
            ab.setTitle("Index Page "+pageNo);
        }
        else
        {
            int tempPageNo = ((pageNo - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage));
            ab.setTitle("Page No."+tempPageNo);
        }
        // Back to zero-based for defaultPage and the later handlers.
        pageNo--;
        // The bar starts hidden; hideContent shows it on a page change or a tap.
        ab.hide();

        pdfView = findViewById(R.id.pdfViewer);
        // onPageChange and onLoad route the viewer's callbacks to onPageChanged and loadComplete
        // here.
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

        // A tap on the page calls onClick, which shows the bar and footer again.
        pdfView.setOnClickListener(this);

        CheckConnection checkConnection = new CheckConnection(this);
        // True means no Wi-Fi or mobile connection.
        if (checkConnection.isConnect())
        {
            final View mView = getLayoutInflater().inflate(R.layout.dialog_network, null);

            Button retry = mView.findViewById(R.id.retry);

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setView(mView);
            final AlertDialog dialog = mBuilder.create();
            dialog.show();
            // With cancelling off, only the retry button closes the dialog.
            dialog.setCancelable(false);

            retry.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                    // The restart carries the "pageNo" extra, so the viewer reopens at that page.
                    Intent intent = new Intent(PDFActivity.this, PDFActivity.class);
                    intent.putExtra("pageNo", pageNo);
                    startActivity(intent);
                    // Finishing this instance keeps a single viewer on the back stack after the
                    // restart.
                    finish();
                }
            });    
        }

        previous = findViewById(R.id.previous);

        takeScreenshot = findViewById(R.id.takeScreenshot);
        next = findViewById(R.id.next);

        databaseHelper = new DatabaseHelper(this);

        previous.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The viewer's page change then fires onPageChanged, which updates pageNo;
                // taskHandler hides this button on page 0.
                pdfView.jumpTo(pageNo - 1);
            }
        });

        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // taskHandler hides this button on the last page, so the jump never goes past the
                // end.
                pdfView.jumpTo(pageNo + 1);
            }
        });

        takeScreenshot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final View mView = getLayoutInflater().inflate(R.layout.dialog_save_data, null);

                Button save = mView.findViewById(R.id.save);
                Button cancel = mView.findViewById(R.id.cancel);

                final TextInputEditText title = mView.findViewById(R.id.title);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(PDFActivity.this);
                mBuilder.setView(mView);
                final AlertDialog dialog = mBuilder.create();
                dialog.show();
                dialog.setCancelable(false);

                save.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        String s = title.getText().toString();
                        // A title needs at least 4 characters; a shorter one keeps the dialog open
                        // with a hint.
                        if(s.length()>3)
                        {
                            // Saves the zero-based page, which SavedActivity labels like the page list.
                            databaseHelper.insertData(s, pageNo);
                            Toast.makeText(PDFActivity.this, "Page Saved Successfully... :)", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                        else
                        {
                            Toast.makeText(PDFActivity.this, "Title must be longer than 3 characters... :)", Toast.LENGTH_LONG).show();
                        }

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Requests the first interstitial; the listener set by loadAd below handles its result and
        // every reload.
        adUnit = new InterstitialAd(this);
        adUnit.setAdUnitId(getString(R.string.adUnit));
        adUnit.loadAd(new AdRequest.Builder().build());
        loadAd();

    }

    @Override
    public void onPageChanged(int page, int pageCount)
    {
        // Same one-based title mapping as in onCreate, applied to the page the viewer reports.
        if(page+1 <= getResources().getInteger(R.integer.totalDescPages))
        {
            ab.setTitle("Index Page "+(page+1));
        }
        else
        {
            int tempPageNo = (((page+1) - getResources().getInteger(R.integer.totalDescPages)) + getResources().getInteger(R.integer.firstPage));
            ab.setTitle("Page No."+tempPageNo);
        }
        pageNo = page;
        // Each page change reveals the bar and footer and restarts their hide timer.
        hideContent();
        taskHandler();
    }

    /**
     * Shows both arrows, then hides previous on the first page and next on the last one.
     */
    public void taskHandler()
    {
        previous.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);

        if(pageNo==0)
        {
            previous.setVisibility(View.INVISIBLE);
        }
        // Before loadComplete, totalPages is 0, so this compares with -1 and never hides next.
        if(pageNo==totalPages - 1)
        {
            next.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadComplete(int nbPages)
    {
        // Reads the count from the viewer rather than from nbPages.
        totalPages = pdfView.getPageCount();
        taskHandler();
    }

    public void loadAd()
    {
        adUnit.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Ads loaded after the first one has opened are delayed by 90000 ms (90 s).
                if(isShowed)
                {
                    adHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Visibility is checked again when the delay ends, since the viewer
                            // may have paused during the wait.
                            if(isActivityVisible())
                            {
                                adUnit.show();
                            }
                        }
                    }, 90000);
                }
                else
                {
                    if(isActivityVisible())
                    {
                        adUnit.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i)
            {

                // Up to 4 reloads; after that no further interstitial is requested.
                if (noOfAttempts < 4)
                {
                    noOfAttempts++;
                    adUnit.loadAd(new AdRequest.Builder().build());
                }
            }

            @Override
            public void onAdOpened()
            {
                isShowed = true;
            }

            @Override
            public void onAdLeftApplication()
            {
                // Leaving the app through the ad also closes the viewer.
                finish();
            }

            @Override
            public void onAdClosed()
            {
                // The next ad loads right away, but because isShowed is now true, onAdLoaded holds
                // it back 90 s.
                adUnit.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Static, so every PDFActivity instance shares one flag; it starts true before any onResume.
     */
    private static boolean activityVisible = true;

    public static boolean isActivityVisible()
    {
        return activityVisible;
    }

    public static void activityResumed()
    {
        activityVisible = true;
    }

    public static void activityPaused()
    {
        activityVisible = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        activityResumed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        activityPaused();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A finished viewer shows no pending ad.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the action bar and footer, then hides both again 5000 ms after the latest call.
     */
    public void hideContent()
    {
        // Each call shows the bar and footer, and removing pending hides restarts the 5 s timer
        // from this call.
        ab.show();
        final LinearLayout footerOptions = findViewById(R.id.footerOptions);
        footerOptions.setVisibility(View.VISIBLE);
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                ab.hide();
                footerOptions.setVisibility(View.INVISIBLE);
            }
        }, 5000);
    }

    @Override
    public void onClick(View view)
    {
        // Any tap on the viewer reveals the controls.
        hideContent();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // super already finishes the activity on back; the extra call changes nothing.
        finish();
    }


}
