/*
 * Robolectric tests of the rate prompt that opening MainActivity runs. The prompt keeps its
 * counters in the "androidrate_pref_file" preferences, which the tests read and write directly.
 * launch() seeds the launch count and install date and then calls open(). open() builds the
 * activity and reports a dialog only if the latest alert dialog changed. The tests check that the
 * install date is written once, that every opening is counted, and which launches show the dialog.
 * They also check that Rate, Later and No each stop the next prompt.
 */
package com.selsalor.score_counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.model.DatabaseHelper;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate prompt that MainActivity.onCreate runs on each opening of an event. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * One day in milliseconds, 86,400,000; the L makes the arithmetic long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private SharedPreferences rate;
    private MainActivity main;

    @Before
    public void storeAnEvent() {
        // The rate singleton and the ad stub are static, so both are reset to let each test start
        // with no prompt history.
        com.vorlonsoft.android.rate.AppRate.singleton = null;
        UnityAds.reset();
        Context app = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        // The helper's database field is filled and used directly for one insert, then closed.
        db.database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", "Cup");
        values.put("description", "-");
        long id = db.database.insert("fazz_events", null, values);
        db.database.close();
        // apply() updates the in-memory preferences at once, so the activity built later already
        // sees the event id.
        app.getSharedPreferences("preferences", 0).edit()
                .putString(app.getString(R.string.pref_key_events_id), String.valueOf(id)).apply();
        rate = app.getSharedPreferences("androidrate_pref_file", 0);
    }

    /** Opens the event screen; the rate dialog it showed, or null. */
    private AlertDialog open() {
        // The latest alert dialog persists across openings, so comparing it by identity before and
        // after is how open() tells that this opening showed a new dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        return after == before ? null : after;
    }

    /** Opens it as launch number {@code launch}, installed {@code days} days ago. */
    private AlertDialog launch(int launch, int days) {
        // Stores launch - 1 because the opening itself adds one. For example, launch(4, 3) stores
        // 3 with an install date three days back, and the opening then counts 4.
        rate.edit().putInt("androidrate_launch_times", launch - 1)
                .putLong("androidrate_install_date", System.currentTimeMillis() - days * DAY).apply();
        return open();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the button click posted, such as starting the store activity or
        // saving the reminder time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installDateIsStoredOnceAndEachLaunchCounted() {
        long start = System.currentTimeMillis();
        assertNull(open());
        long installed = rate.getLong("androidrate_install_date", 0);
        assertTrue(installed >= start && installed <= System.currentTimeMillis());
        assertEquals(1, rate.getInt("androidrate_launch_times", 0));
        // Overwriting the install date with 5 and seeing it kept after the next opening shows that
        // the date is written only when none is stored.
        rate.edit().putLong("androidrate_install_date", 5).apply();
        assertNull(open());
        assertEquals(5, rate.getLong("androidrate_install_date", 0));
        assertEquals(2, rate.getInt("androidrate_launch_times", 0));
    }

    @Test
    public void showsFromTheThirdLaunchOnEvenCountsOnly() {
        // Launch numbers 2 and 3 show nothing and launch 4 shows the dialog, with the install
        // three days back in each case.
        assertNull(launch(2, 3));
        assertNull(launch(3, 3));
        AlertDialog dialog = launch(4, 3);
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
        assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void notShownTooSoonAfterInstallOrLaterOrOnceDeclined() {
        // An install only one day old suppresses the dialog even on launch 4.
        assertNull(launch(4, 1));
        rate.edit().putLong("androidrate_remind_interval", System.currentTimeMillis() - DAY).apply();
        assertNull(launch(4, 3));
        // Checks directly that AppRate.isOverDate reports the one-day-old stamp as not over for
        // 25.
        assertFalse(com.vorlonsoft.android.rate.AppRate.isOverDate(System.currentTimeMillis() - DAY, (byte) 25));
        rate.edit().remove("androidrate_remind_interval").putBoolean("androidrate_is_agree_show_dialog", false).apply();
        assertNull(launch(4, 3));
    }

    @Test
    public void rateOpensTheStoreListingAndEndsPrompts() {
        click(launch(4, 3), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate starts an ACTION_VIEW intent for the app's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.selsalor.score_counter", store.getDataString());
        // After Rate, even launch 6 shows nothing.
        assertNull(launch(6, 3));
    }

    @Test
    public void laterRestartsTheWaitFromNow() {
        long start = System.currentTimeMillis();
        click(launch(4, 3), AlertDialog.BUTTON_NEUTRAL);
        // Later stores the current time as the reminder stamp, which restarts the wait, so launch
        // 6 shows nothing.
        assertTrue(rate.getLong("androidrate_remind_interval", 0) >= start);
        assertNull(launch(6, 3));
    }

    @Test
    public void noEndsPrompts() {
        click(launch(4, 3), AlertDialog.BUTTON_NEGATIVE);
        assertNull(launch(6, 3));
    }
}
