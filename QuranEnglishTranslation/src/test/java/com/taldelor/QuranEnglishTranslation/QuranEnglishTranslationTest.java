/*
 * Runs the app's screens under Robolectric on the JVM and checks navigation, page labels, the
 * reader's title and buttons, bookmark saving and listing, the connectivity check, the offline
 * retry dialog and interstitial timing. Private helpers build activities through their start-up
 * lifecycle, pop the next started intent, fake the active network, advance the main looper clock
 * and read private fields by reflection. Timed behaviour is driven with idle rather than sleeping,
 * so delayed hides and ad shows run deterministically.
 */
package com.taldelor.QuranEnglishTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuranEnglishTranslationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's setup drives the activity through create, start, post-create, resume and
     * visible, so views, listeners and onCreate dialogs already exist when it returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(context, type));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next start in
     * order; if nothing was started the intent is null and getComponent throws.
     */
    private static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private PDFActivity openPdf(int page) {
        return open(PDFActivity.class, new Intent(context, PDFActivity.class).putExtra("pageNo", page));
    }

    /**
     * A null type leaves no active network at all; otherwise the fake network is available, has
     * subtype 0, and is connected or disconnected as asked.
     */
    private void setNetwork(Integer type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Advances the main looper's clock by the given time and runs tasks that fall due; idle(0)
     * runs only work already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * getDeclaredField searches only the owner's runtime class, not its superclasses, so the named
     * field must be declared there.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * started is called right after each click, so the intents are checked in the order the
     * buttons were pressed.
     */
    @Test
    public void launcherLeadsToPagesAndSavedAndUpReturns() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, launch);
        main.findViewById(R.id.pages).performClick();
        started(main, PagesActivity.class);
        main.findViewById(R.id.saved).performClick();
        started(main, SavedActivity.class);

        // Both screens must show the up arrow and resolve MainActivity as the parent the up button
        // returns to.
        for (Class<? extends AppCompatActivity> screen : new Class[]{PagesActivity.class, SavedActivity.class}) {
            AppCompatActivity activity = open(screen);
            assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }

    @Test
    public void pagesListLabelsRowsAndOpensTheTappedPage() {
        PagesActivity activity = open(PagesActivity.class);
        ListView list = activity.findViewById(R.id.listPages);
        // Twelve rows; the first two are index pages and regular numbering restarts after them, so
        // row 2 reads Page 2 and row 11 reads Page 11.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Index Page 1", label(list, 0));
        assertEquals("Index Page 2", label(list, 1));
        assertEquals("Page 2", label(list, 2));
        assertEquals("Page 11", label(list, 11));

        // Tapping row 5 must send pageNo 5, so a row's position is the zero-based page index
        // handed to the reader.
        list.performItemClick(null, 5, 5);
        Intent pdf = started(activity, PDFActivity.class);
        assertEquals(5, pdf.getIntExtra("pageNo", -1));
    }

    /**
     * Builds a fresh row through the adapter with no view to reuse and returns the text of its
     * pageNo label.
     */
    private static String label(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.pageNo)).getText().toString();
    }

    @Test
    public void readerTitlesMovesHidesButtonsAndShowsBarOnTap() {
        PDFActivity first = openPdf(0);
        assertEquals(12, first.totalPages);
        assertEquals("Index Page 1", first.actionBar.getTitle());
        assertEquals(View.INVISIBLE, first.previous.getVisibility());
        // idle(0) after each press lets the page change reach the title and button visibility
        // before they are checked.
        first.next.performClick();
        idle(0);
        assertEquals(1, first.pageNo);
        assertEquals("Index Page 2", first.actionBar.getTitle());
        first.next.performClick();
        idle(0);
        assertEquals("Page No.2", first.actionBar.getTitle());
        assertEquals(View.VISIBLE, first.previous.getVisibility());
        first.previous.performClick();
        idle(0);
        assertEquals(1, first.pageNo);

        // Index 11 is the last of 12 pages, so Next must be hidden.
        PDFActivity last = openPdf(11);
        assertEquals("Page No.11", last.actionBar.getTitle());
        assertEquals(View.INVISIBLE, last.next.getVisibility());

        View footer = last.findViewById(R.id.footerOptions);
        // Waiting 5000 ms first lets any hide still pending from opening run out, so the tap below
        // is what shows the bar and footer, and a further 5000 ms hides them again.
        idle(5000);
        last.pdfView.performClick();
        idle(0);
        assertTrue(last.actionBar.isShowing());
        assertEquals(View.VISIBLE, footer.getVisibility());
        idle(5000);
        assertFalse(last.actionBar.isShowing());
        assertEquals(View.INVISIBLE, footer.getVisibility());
    }

    @Test
    public void saveDialogStoresLongTitlesOnlyAndCancelCloses() {
        PDFActivity activity = openPdf(4);
        activity.takeScreenshot.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.title);
        // Three characters is the boundary: it is rejected with a toast, the dialog stays open and
        // nothing is stored.
        title.setText("abc");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Title must be longer than 3 characters... :)", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(new DatabaseHelper(context).getDataCount());

        title.setText("abcd");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Page Saved Successfully... :)", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The stored row is read by position: column 1 holds the title and column 2 the zero-based
        // page from the intent.
        android.database.Cursor saved = new DatabaseHelper(context).getData();
        assertTrue(saved.moveToFirst());
        assertEquals("abcd", saved.getString(1));
        assertEquals(4, saved.getInt(2));

        activity.takeScreenshot.performClick();
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        second.findViewById(R.id.cancel).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void savedListShowsPlaceholderThenNewestFirstAndOpensStoredPage() {
        // With no bookmarks the placeholder layout shows and the list is GONE.
        SavedActivity empty = open(SavedActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.listSaved).getVisibility());

        DatabaseHelper helper = new DatabaseHelper(context);
        // Inserted oldest first, so the newer row has the larger ID and must be row 0 of the
        // newest-first list; its page 7 is labelled Page 7 and sent unchanged as the pageNo extra.
        helper.insertData("Older poem", 2);
        helper.insertData("Newer poem", 7);
        SavedActivity activity = open(SavedActivity.class);
        ListView list = activity.findViewById(R.id.listSaved);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Newer poem", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Page 7", ((TextView) row.findViewById(R.id.pageNo)).getText().toString());

        row.performClick();
        Intent pdf = started(activity, PDFActivity.class);
        assertEquals(7, pdf.getIntExtra("pageNo", -1));
    }

    @Test
    public void checkConnectionIsTrueUnlessWifiOrMobileIsConnected() {
        // isConnect is expected true with no network, with disconnected wifi and with connected
        // ethernet, and false only for connected wifi or mobile.
        CheckConnection check = new CheckConnection(context);
        setNetwork(null, false);
        assertTrue(check.isConnect());
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        assertTrue(check.isConnect());
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        assertFalse(check.isConnect());
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        assertFalse(check.isConnect());
        setNetwork(ConnectivityManager.TYPE_ETHERNET, true);
        assertTrue(check.isConnect());
    }

    @Test
    public void offlineReaderBlocksWithRetryThatReopensThePage() {
        // With no network the reader opens a dialog that cannot be cancelled; Retry must dismiss
        // it, relaunch the reader at the same page and finish this instance.
        setNetwork(null, false);
        PDFActivity activity = openPdf(6);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.retry).performClick();
        assertFalse(dialog.isShowing());
        Intent restart = started(activity, PDFActivity.class);
        assertEquals(6, restart.getIntExtra("pageNo", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnceLoadedThenWaitsAndBannersArePlaced() throws Exception {
        assertTrue(open(PagesActivity.class).findViewById(R.id.adView) instanceof AdView);
        assertTrue(open(SavedActivity.class).findViewById(R.id.adView) instanceof AdView);
        PDFActivity activity = openPdf(0);
        assertTrue(activity.adView instanceof AdView);
        assertTrue(activity.isShowed);

        // After isShowed is reset, the next show must wait the full 90 000 ms: still false at 89
        // 000 and true at 90 000.
        activity.isShowed = false;
        idle(89_000);
        assertFalse(activity.isShowed);
        idle(1_000);
        assertTrue(activity.isShowed);
        // Once activityPaused marks the screen hidden, the same 90 000 ms pass without any ad
        // opening.
        activity.isShowed = false;
        PDFActivity.activityPaused();
        idle(90_000);
        assertFalse(activity.isShowed);

        // The listener is read reflectively from the interstitial's private adListener field;
        // leaving the app through the ad must finish the reader.
        AdListener listener = (AdListener) field(field(activity, "adUnit"), "adListener");
        listener.onAdLeftApplication();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedInterstitialIsReloadedAtMostFourTimes() {
        // One second after opening with no network, the reload counter must have stopped at 4 and
        // no ad has opened.
        setNetwork(null, false);
        PDFActivity activity = openPdf(0);
        idle(1000);
        assertEquals(4, activity.noOfAttempts);
        assertFalse(activity.isShowed);
    }
}
