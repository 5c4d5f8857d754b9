/*
 * Robolectric tests drive the events screen end to end: each test builds the activity, taps its
 * real views and forms, and then checks both the rows on screen and what the database helper reads
 * back. The helpers chain together: add clicks the floating button, takes the newest dialog and
 * fills it, and rowMenu opens the first row's popup and fires one item through the popup's shadow
 * listener. Ad state lives in static fields and in an ad stub that outlive a single test, so the
 * @Before step clears it every time; otherwise a banner fill or a recent shown-ad time would leak
 * into the next test.
 */
package com.selsalor.score_counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.mirror.Counters;
import app.model.DatabaseHelper;
import app.model.Event;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The events screen: list, add, edit, delete, open, menu and ads. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    /**
     * Runs before every test, so ad readiness, banner fill and both static timestamps start from a
     * known zero; the interstitial test measures its waiting time from these values.
     */
    @Before
    public void resetAds() {
        UnityAds.reset();
        BannerView.setFillAvailable(false);
        Counters.lastAdShownAt = 0;
        Counters.lastAdRequestedAt = 0;
    }

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper then
     * runs anything posted during setup, so assertions see the finished screen.
     */
    private static EventActivity start() {
        EventActivity a = Robolectric.buildActivity(EventActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Looks the id up under the given view and reads its text; the id must name a TextView or an
     * EditText, otherwise the cast fails.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Presses submit after setting both fields; if the activity refuses the input the dialog stays
     * open, so the same form can be filled again.
     */
    private static void fill(Dialog form, String name, String description) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.description)).setText(description);
        form.findViewById(R.id.button).performClick();
    }

    /** Adds an event with the add button's form; gives the form. */
    private static Dialog add(EventActivity a, String name, String description) {
        a.findViewById(R.id.floating_action_button).performClick();
        // The form is read as the latest dialog, so the click above must open exactly one new
        // dialog.
        Dialog form = ShadowDialog.getLatestDialog();
        fill(form, name, description);
        return form;
    }

    private static List<Event> stored(EventActivity a) {
        // A new helper reads straight from the database, so persistence is checked apart from what
        // the list adapter holds.
        return new DatabaseHelper(a).getEvents();
    }

    private static View row(EventActivity a, int i) {
        // Row i is the i-th child view attached to the RecyclerView, so only rows that are laid
        // out can be reached.
        return a.recyclerView.getChildAt(i);
    }

    /**
     * Always acts on the first row; the row popup is checked each time to lack the detail entry.
     */
    private static void rowMenu(EventActivity a, int itemId) {
        row(a, 0).findViewById(R.id.dropdown_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNull(popup.getMenu().findItem(R.id.action_detail));
        // Calling the shadow's listener fires the item as a tap would, without showing the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void listShowsEmptyImageThenRowsWithInitialsNameAndShortDescription() {
        EventActivity a = start();
        // A fresh start shows the empty image, hides the list and keeps the banner container gone,
        // since @Before turned banner fill off.
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.banner_container).getVisibility());
        add(a, "x", "");
        add(a, "golf", "go");
        add(a, "Summer Cup", "Weekly league night");
        add(a, "Red  Lions", "");

        // A second activity is started so the list is built from the database alone, not from the
        // first activity's adapter.
        EventActivity b = start();
        assertEquals(View.GONE, b.emptyView.getVisibility());
        assertEquals(View.VISIBLE, b.recyclerView.getVisibility());
        // Rows are listed newest first. Initials: "Red  Lions" gives RL even with the double
        // space, "golf" gives GO, "x" gives X. An empty description shows "-", and "Weekly league
        // night" (19 chars) is cut to its first 15, "Weekly league n".
        String[][] shown = {{"RL", "Red  Lions", "-"}, {"SC", "Summer Cup", "Weekly league n"}, {"GO", "golf", "go"}, {"X", "x", "-"}};
        assertEquals(4, b.recyclerView.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i][0], text(row(b, i), R.id.text_round));
            assertEquals(shown[i][1], text(row(b, i), R.id.title));
            assertEquals(shown[i][2], text(row(b, i), R.id.description));
        }
    }

    @Test
    public void addRefusesBlankNameThenSavesAndShowsTheRow() {
        EventActivity a = start();
        // A name of only spaces is refused: the error is set on the name field, the form stays
        // open and nothing is stored.
        Dialog form = add(a, "   ", "Final");
        assertEquals(a.getString(R.string.notify_cant_empty), ((EditText) form.findViewById(R.id.name)).getError());
        assertTrue(form.isShowing());
        assertTrue(stored(a).isEmpty());

        // The same dialog is filled again; the name is trimmed before saving (" Cup " becomes
        // "Cup"), and the first saved event swaps the empty image for the list.
        fill(form, " Cup ", "x");
        assertFalse(form.isShowing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Cup", stored(a).get(0).name);
        assertEquals("-", stored(a).get(0).description);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals("Cup", text(row(a, 0), R.id.title));
    }

    @Test
    public void editFillsTheFormRefusesBlankNameAndShowsSavedValues() {
        EventActivity a = start();
        add(a, "Cup", "Final round");
        // Edit opens a form prefilled with the row's values, whose button reads "Save event".
        rowMenu(a, R.id.action_edit);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Cup", text(form.getWindow().getDecorView(), R.id.name));
        assertEquals("Final round", text(form.getWindow().getDecorView(), R.id.description));
        assertEquals("Save event", text(form.getWindow().getDecorView(), R.id.label_button));

        // A blank name keeps the stored name unchanged.
        fill(form, " ", "Other");
        assertNotNull(((EditText) form.findViewById(R.id.name)).getError());
        assertEquals("Cup", stored(a).get(0).name);

        // A valid save updates both the database and the visible row without restarting the
        // activity.
        fill(form, "League", "Second round");
        assertFalse(form.isShowing());
        assertEquals("League", stored(a).get(0).name);
        assertEquals("League", text(row(a, 0), R.id.title));
        assertEquals("Second round", text(row(a, 0), R.id.description));
    }

    @Test
    public void deleteCancelKeepsTheEventAndOkRemovesIt() {
        EventActivity a = start();
        add(a, "Cup", "");
        // A long press is built by hand: a down event, the main looper moved two seconds past the
        // long-press timeout, then an up event with the same down time.
        long t = SystemClock.uptimeMillis();
        row(a, 0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(a, 0).dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The release after a long press must not also count as a tap, so no activity may start;
        // the long press opens the delete confirmation instead.
        assertNull("releasing the long press opens nothing", shadowOf(a).getNextStartedActivity());
        // Cancel shows a toast and leaves both the row and the stored event.
        ShadowDialog.getLatestDialog().findViewById(R.id.BTNCancel).performClick();
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.recyclerView.getChildCount());
        assertEquals(1, stored(a).size());

        // The popup's remove item opens the same confirmation, and OK deletes the row and the
        // database record.
        rowMenu(a, R.id.action_remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.BTNOk).performClick();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.recyclerView.getChildCount());
        assertTrue(stored(a).isEmpty());
    }

    @Test
    public void tappingARowStoresItsIdAndOpensMainActivity() {
        EventActivity a = start();
        add(a, "Cup", "");
        // A tap stores the event id in the "preferences" file under the events-id key, then starts
        // MainActivity; MainActivityTest opens MainActivity with exactly this intent.
        row(a, 0).performClick();
        assertEquals(stored(a).get(0).id, a.getSharedPreferences("preferences", 0)
                .getString(a.getString(R.string.pref_key_events_id), null));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent select(EventActivity a, int id) {
        // The selection must report handled; getNextStartedActivity also removes the intent from
        // the shadow's queue, so each call sees only its own intent.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(id)));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void menuRatesSharesAndOpensAboutAndPrivacyPolicy() {
        EventActivity a = start();
        RoboMenu menu = new RoboMenu(a);
        // The events menu has four items and neither back nor edit, which belong to the event
        // screen's menu.
        a.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.action_back));
        assertNull(menu.findItem(R.id.action_edit));
        assertEquals(4, menu.size());

        Intent rate = select(a, R.id.action_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selsalor.score_counter", rate.getDataString());
        // Share wraps a send intent in a chooser, so the message is read from the inner intent.
        Intent chooser = select(a, R.id.action_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.message_share_app), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(About.class.getName(), select(a, R.id.action_about).getComponent().getClassName());
        assertEquals(PrivacyPolicy.class.getName(), select(a, R.id.action_privacy_policy).getComponent().getClassName());
    }

    @Test
    public void loadedBannerIsPutIntoTheBannerContainer() {
        // Fill is turned on before start, so the banner loads during setup; the container then
        // turns visible and holds only the BannerView.
        BannerView.setFillAvailable(true);
        ViewGroup container = start().findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void interstitialNeedsAReadyAdAndThreeMinutesSinceTheLastShownOneTheSplashsIncluded() {
        // A one-element array lets the anonymous listener change the count; each start callback
        // counts as one shown ad.
        int[] shown = {0};
        UnityAds.initialize(null, "", new IUnityAdsListener() {
            public void onUnityAdsReady(String p) { }
            public void onUnityAdsStart(String p) { shown[0]++; }
            public void onUnityAdsFinish(String p, UnityAds.FinishState s) { }
            public void onUnityAdsError(UnityAds.UnityAdsError e, String m) { }
        }, false);
        EventActivity a = start();
        // With no placement ready, nothing is shown.
        a.showInterstitialAd();
        assertEquals("none ready", 0, shown[0]);

        UnityAds.setReady("Interstitial_Android");
        // Starting the splash screen with the placement ready shows the first ad and sets
        // lastAdShownAt.
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the splash's ad", 1, shown[0]);
        // Called right after the splash ad, this shows nothing; the count is still 1 at the next
        // check.
        a.showInterstitialAd();
        // The clock here is the real one: move the last shown ad back instead of waiting.
        Counters.lastAdShownAt -= 170_000;
        // 170,000 ms back is still under three minutes (180,000 ms), so no ad.
        a.showInterstitialAd();
        assertEquals(1, shown[0]);
        Counters.lastAdShownAt -= 10_000;
        // Another 10,000 ms makes 180,000 ms, so the second ad is shown and its time is stored.
        a.showInterstitialAd();
        assertEquals(2, shown[0]);
        // That show reset the time, so a call straight after it is refused again.
        a.showInterstitialAd();
        assertEquals(2, shown[0]);
    }
}
