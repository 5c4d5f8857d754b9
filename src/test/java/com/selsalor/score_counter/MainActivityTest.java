/*
 * Tests the event screen the way the app reaches it: addEventAndTapIt adds an event on the events
 * screen, taps its row and takes the intent that tap starts, and open builds MainActivity from
 * that intent, so the stored preference and the intent are exactly what the app produces. fill and
 * open both idle the main looper afterwards, so work posted by a save or by startup is done before
 * any assertion. The rating singleton, the ad stub and the ad timestamps are static and outlive
 * activities, so @Before clears them for every test.
 */
package com.selsalor.score_counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.mirror.Counters;
import app.model.DatabaseHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The event screen, opened as the app opens it: an event added on the events screen, its row tapped. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        // Clearing the singleton keeps rating state set up by an earlier test from carrying into
        // this one.
        com.vorlonsoft.android.rate.AppRate.singleton = null;
        UnityAds.reset();
        Counters.lastAdShownAt = 0;
        Counters.lastAdRequestedAt = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(Dialog form, String name, String description) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.description)).setText(description);
        // Unlike the events-screen helper, this one idles the looper after submitting, so results
        // posted by the save are visible at once.
        form.findViewById(R.id.button).performClick();
        idle();
    }

    private static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /**
     * Each call adds one more event and opens it, so two calls in one test give two separate
     * events.
     */
    private static MainActivity openNewEvent() {
        return open(addEventAndTapIt());
    }

    private static Intent addEventAndTapIt() {
        EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
        events.findViewById(R.id.floating_action_button).performClick();
        fill(ShadowDialog.getLatestDialog(), "Cup", "Summer cup");
        // The list shows the newest event first, so row 0 is always the event just added.
        events.recyclerView.getChildAt(0).performClick();
        return shadowOf(events).getNextStartedActivity();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the tab at the index, then looks up the list, so the list reflects the chosen tab;
     * rows are the adapter items' toString values.
     */
    private static List<String> tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(index).performClick();
        ListView list = main.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void dashboardShowsTheEventItsTotalsAndTabsOfItsRecords() {
        MainActivity main = openNewEvent();
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        // Bottom bar child 1 is the competitions screen and child 2 the participants screen; each
        // add goes through that screen's floating button.
        bar.getChildAt(1).performClick();
        main.findViewById(R.id.floating_action_button).performClick();
        fill(ShadowDialog.getLatestDialog(), "Final", "The final");
        bar.getChildAt(2).performClick();
        main.findViewById(R.id.floating_action_button).performClick();
        fill(ShadowDialog.getLatestDialog(), "Ann", "Keeper");
        bar.getChildAt(0).performClick();

        assertEquals("Cup", text(main, R.id.title));
        assertEquals("Summer cup", text(main, R.id.description));
        assertEquals("1", text(main, R.id.total_competition));
        // One added competition yields two teams, which the teams tab lists newest first as "Team
        // 2: 0", "Team 1: 0".
        assertEquals("2", text(main, R.id.total_teams));
        assertEquals("1", text(main, R.id.total_participants));
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        String[] titles = {"Competitions", "Teams", "Participants"};
        for (int i = 0; i < 3; i++) {
            TextView t = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], t.getText().toString());
            // Index 1 of the compound drawables is the top one, so each tab shows an icon above
            // its title.
            assertNotNull(t.getCompoundDrawables()[1]);
        }
        assertEquals(List.of("Final"), tab(main, 0));
        assertEquals(List.of("Team 2: 0", "Team 1: 0"), tab(main, 1));
        assertEquals(List.of("Ann"), tab(main, 2));

        // A second event shows zero totals and an empty teams tab, so totals are counted per
        // event.
        MainActivity other = openNewEvent();
        assertEquals("0", text(other, R.id.total_competition));
        assertEquals("0", text(other, R.id.total_teams));
        assertEquals(List.of(), tab(other, 1));
    }

    @Test
    public void bottomBarSwitchesScreenTitleAndCheckedItem() {
        MainActivity main = openNewEvent();
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        String[] titles = {"Dashboard", "Competitions", "Participants"};
        // The walk starts and ends on the dashboard; step 0 checks the opening state without a
        // click.
        int[] steps = {0, 1, 2, 0};
        for (int k = 0; k < steps.length; k++) {
            int i = steps[k];
            if (k > 0) {
                bar.getChildAt(i).performClick();
            }
            assertEquals(titles[i], main.getTitle().toString());
            for (int j = 0; j < 3; j++) {
                // Only the item of the current screen is checked.
                assertEquals(i == j, bar.getMenu().getItem(j).isChecked());
            }
            // The tabs exist only on the dashboard, the competition name only on the competitions
            // screen, and the floating button on every screen except the dashboard.
            assertEquals(i == 0, main.findViewById(R.id.tabLayout) != null);
            assertEquals(i == 1, main.findViewById(R.id.competitions_name) != null);
            assertEquals(i != 0, main.findViewById(R.id.floating_action_button) != null);
        }
    }

    @Test
    public void editFillsTheFormRefusesABlankNameAndReopensWithTheNewValues() {
        MainActivity main = openNewEvent();
        // The edit item opens a form prefilled with the event's name and description.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Dialog form = ShadowDialog.getLatestDialog();
        EditText name = form.findViewById(R.id.name);
        assertEquals("Cup", name.getText().toString());
        assertEquals("Summer cup", ((EditText) form.findViewById(R.id.description)).getText().toString());

        // A blank name sets an error, keeps the form open and leaves the activity running.
        fill(form, "  ", "Winter");
        assertNotNull(name.getError());
        assertTrue(form.isShowing());
        assertFalse(main.isFinishing());

        // A valid save finishes this activity and starts a new one; opening that intent shows the
        // new values, and the event count stays 1, so the event was updated, not added.
        fill(form, "Cup 2", "Winter");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());
        assertTrue(main.isFinishing());
        MainActivity reopened = open(shadowOf(main).getNextStartedActivity());
        assertEquals("Cup 2", text(reopened, R.id.title));
        assertEquals("Winter", text(reopened, R.id.description));
        assertEquals(1, new DatabaseHelper(main).getEvents().size());
    }

    @Test
    public void backAsksForAnInterstitialAndLeaves() {
        // The placement is marked ready before opening; after back, lastAdShownAt is above the
        // zero set in @Before, so an interstitial was shown before the activity finished.
        UnityAds.setReady("Interstitial_Android");
        MainActivity main = openNewEvent();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_back));
        assertTrue(Counters.lastAdShownAt > 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutRateShareAndPrivacyOpenTheirScreens() {
        MainActivity main = openNewEvent();
        // Each selection is checked right away, because reading the next started intent removes it
        // from the shadow's queue.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        assertEquals(About.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate_app));
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selsalor.score_counter", rate.getDataString());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_app));
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.message_share_app), share.getStringExtra(Intent.EXTRA_TEXT));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy_policy));
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckRunsOnOpeningAndShowsNothing() {
        Intent intent = addEventAndTapIt();
        // The latest dialog and the toast count are taken before opening, so any dialog or toast
        // from the update check would show up as a change.
        Dialog form = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        List<Runnable> checks = new ArrayList<>();
        // Async tasks go through an executor that records each task and runs it at once on the
        // calling thread, so the check finishes inside open.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            checks.add(task);
            task.run();
        });
        MainActivity main = open(intent);
        // Opening runs exactly one task, and it leaves no dialog, no toast and the activity
        // running.
        assertEquals(1, checks.size());
        assertSame(form, ShadowDialog.getLatestDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }
}
