/*
 * Robolectric tests that drive the Participants tab of MainActivity against the app's real SQLite
 * tables. setUp stores an event and puts its id in the preferences, so the activity opens on that
 * event. Each test inserts its participant rows before openTab builds the activity, because the
 * list is read during setup. The private helpers open the row popup menus and fill the form
 * dialogs by reaching for the latest dialog or popup that Robolectric's shadows recorded. They
 * then check the rows on screen and in the database.
 */
package com.selsalor.score_counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import app.model.DatabaseHelper;
import app.model.Participant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The Participants tab of MainActivity: list, add, detail, edit and remove. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest {
    /**
     * Set only by openTab; stored() uses it as its context, so stored() may only run after
     * openTab.
     */
    private MainActivity activity;
    /**
     * Row id of the event made in setUp, as a string; insert tags participant rows with it.
     */
    private String eventId;

    @Before
    public void setUp() {
        // Ad and rate-prompt state is held in static fields, so it is cleared before every
        // activity is built and each test starts from the same state.
        com.unity3d.ads.UnityAds.reset();
        com.vorlonsoft.android.rate.AppRate.singleton = null;
        // The event goes in while eventId is still null, which is harmless because insert reads
        // eventId only for the participants table.
        eventId = insert("fazz_events", "Cup", null);
        // commit() writes synchronously, so the event id is stored before openTab builds the
        // activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putString("pref_key_events_id", eventId).commit();
    }

    /**
     * Returns the new row id as a string, or "-1" if SQLite refused the row; a null description is
     * stored as "Final".
     */
    private String insert(String table, String name, String description) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("description", description == null ? "Final" : description);
        if (table.equals("fazz_participants")) {
            values.put("event_id", eventId);
        }
        long id = helper.getWritableDatabase().insert(table, null, values);
        helper.close();
        return String.valueOf(id);
    }

    /**
     * setup() takes the activity through create, start and resume. The view at index 2 of nav_view
     * is then clicked, and idling the main looper runs the work that click posted before the list
     * is returned.
     */
    private ViewGroup openTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.nav_view)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recycle_view);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the database directly, with a fresh helper on each call, so it shows what was saved
     * rather than what the list displays.
     */
    private List<Participant> stored() {
        return new DatabaseHelper(activity).getParticipants(eventId);
    }

    /**
     * Clicks the row's dropdown and then calls the popup's listener directly with the item looked
     * up by id; this relies on that popup being the latest one shown.
     */
    private void menu(ViewGroup list, int row, int item) {
        list.getChildAt(row).findViewById(R.id.dropdown_menu).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
    }

    /**
     * Always fills the latest dialog, so after a refused save the same form is filled again; the
     * dialog is returned so callers can check its error and whether it still shows.
     */
    private Dialog save(String name, String description) {
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.description)).setText(description);
        form.findViewById(R.id.button).performClick();
        return form;
    }

    @Test
    public void listsTheEventsParticipantsNewestFirst() {
        // The double space in "Cy  Mo" still yields "CM", and lower-case "bob" shows as "BO".
        // Single-word names give their first two letters and longer names the first letters of two
        // words, upper-cased.
        insert("fazz_participants", "Cy  Mo", "-");
        insert("fazz_participants", "Ann Lee", "Plays on Tuesdays");
        insert("fazz_participants", "bob", "Goalie");
        ViewGroup list = openTab();
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        // Rows are inserted as Cy, Ann, bob and listed as bob, Ann, Cy, so the newest comes first.
        assertEquals(3, list.getChildCount());
        assertEquals("BO", text(list.getChildAt(0), R.id.text_round));
        assertEquals("bob", text(list.getChildAt(0), R.id.title));
        assertEquals("AL", text(list.getChildAt(1), R.id.text_round));
        // The 17-character description is cut to its first 15 characters in the row.
        assertEquals("Plays on Tuesda", text(list.getChildAt(1), R.id.description));
        assertEquals("CM", text(list.getChildAt(2), R.id.text_round));
        list.getChildAt(2).performClick();
        assertEquals("CM", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_round));
    }

    @Test
    public void addRefusesABlankNameAndStoresAShortDescriptionAsDash() {
        ViewGroup list = openTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        activity.findViewById(R.id.floating_action_button).performClick();
        // A name of spaces only counts as blank: the field gets an error, the form stays open and
        // nothing is stored.
        Dialog form = save("   ", "x");
        assertNotNull(((EditText) form.findViewById(R.id.name)).getError());
        assertTrue(form.isShowing());
        assertTrue(stored().isEmpty());

        // " Cat " is saved trimmed to "Cat". A one-character description such as "x" is stored as
        // "-", while the edit test shows that "Back" is kept.
        save(" Cat ", "x");
        assertFalse(form.isShowing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("-", stored().get(0).description);
        assertEquals("Cat", text(list.getChildAt(0), R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void rowTapAndMenuDetailShowTheDetailDialog() {
        insert("fazz_participants", "x", "A long description here");
        ViewGroup list = openTab();
        list.getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // A one-letter name gives a single upper-case initial, and the detail dialog shows the
        // whole description without cutting it.
        assertEquals("X", text(detail.getWindow().getDecorView(), R.id.text_round));
        assertEquals("x", text(detail.getWindow().getDecorView(), R.id.name));
        assertEquals("A long description here", text(detail.getWindow().getDecorView(), R.id.description));
        detail.findViewById(R.id.button).performClick();
        assertFalse(detail.isShowing());

        menu(list, 0, R.id.action_detail);
        // The menu's Detail entry builds a new dialog rather than re-showing the one that was
        // closed.
        assertNotSame(detail, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuEditFillsTheFormRefusesABlankNameAndSaves() {
        insert("fazz_participants", "Ann", "Wing");
        ViewGroup list = openTab();
        menu(list, 0, R.id.action_edit);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Ann", text(form.getWindow().getDecorView(), R.id.name));
        assertEquals("Wing", text(form.getWindow().getDecorView(), R.id.description));
        save("", "Back");
        // Saving an empty name leaves the form open and the stored name unchanged.
        assertTrue(form.isShowing());
        assertEquals("Ann", stored().get(0).name);

        save("Ann Marie", "Back");
        assertFalse(form.isShowing());
        assertEquals("Back", stored().get(0).description);
        assertEquals("Ann Marie", text(list.getChildAt(0), R.id.title));
        assertEquals("AM", text(list.getChildAt(0), R.id.text_round));
    }

    @Test
    public void removeCancelKeepsAndOkDeletesFromListAndDatabase() {
        insert("fazz_participants", "Ann", "Wing");
        insert("fazz_participants", "Bob", "Back");
        ViewGroup list = openTab();
        // Row 0 is Bob, the newer row, for both the cancelled menu removal and the long press
        // below.
        menu(list, 0, R.id.action_remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.BTNCancel).performClick();
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stored().size());

        View row = list.getChildAt(0);
        // Both touch events share the down time t. Idling two seconds between down and up lets the
        // long-press timeout fire, which opens the same remove confirmation as the menu does.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();  // releasing the long press opens no detail over it
        confirm.findViewById(R.id.BTNOk).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // After confirming, Bob is gone from both the list and the database, and only Ann is left.
        assertEquals(1, list.getChildCount());
        assertEquals("Ann", text(list.getChildAt(0), R.id.title));
        assertEquals("Ann", stored().get(0).name);
        assertEquals(1, stored().size());
    }
}
