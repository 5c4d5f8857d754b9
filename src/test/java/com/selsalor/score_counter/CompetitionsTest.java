/*
 * Tests the Competitions tab end to end and holds the static helpers that ChooseTeamMemberTest
 * imports. Every test starts from reset, which leaves one selected event. The helpers click real
 * views, run the main looper until idle, and read the results from views, toasts, dialogs and a
 * fresh DatabaseHelper. next follows the intent an activity just started, so screens are chained
 * the way the app opens them.
 */
package com.selsalor.score_counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import app.model.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The Competitions tab of MainActivity and the way into a competition's scoring screen. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionsTest {
    /**
     * Id of the event that reset inserts; it is static so the helpers and ChooseTeamMemberTest can
     * read it.
     */
    static String eventId;

    /** Clears the app's statics, adds an event row and selects it as the events list does. */
    @Before
    public void reset() {
        // Statics outlive one test in the same process, so the ads, rating and mirroring state is
        // cleared before each test.
        com.unity3d.ads.UnityAds.reset();
        com.vorlonsoft.android.rate.AppRate.singleton = null;
        app.mirror.Counters.lastAdShownAt = app.mirror.Counters.lastAdRequestedAt = 0;
        MirroringActivity.mirrorServer = null;
        eventId = insert("fazz_events", "date", "2024-01-01 10:00:00", "name", "Cup", "description", "-");
        // commit writes synchronously, so screens created afterwards read the new event id.
        prefs().edit().putString(ctx().getString(R.string.pref_key_events_id), eventId).commit();
    }

    static Context ctx() { return RuntimeEnvironment.getApplication(); }
    static SharedPreferences prefs() { return ctx().getSharedPreferences("preferences", 0); }
    static DatabaseHelper db() { return new DatabaseHelper(ctx()); }
    /**
     * Runs all work posted to the main looper, so whatever a click schedules is done before the
     * assertions.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    static View find(Object r, int id) { return r instanceof Activity ? ((Activity) r).findViewById(id) : ((View) r).findViewById(id); }
    static void tap(Object root, int id) { find(root, id).performClick(); idle(); }
    static View dialog() { return ShadowDialog.getLatestDialog().getWindow().getDecorView(); }
    static String text(Object root, int id) { return ((TextView) find(root, id)).getText().toString(); }
    static View row(Object root, int list, int i) { return ((ViewGroup) find(root, list)).getChildAt(i); }
    static int rows(Object root, int list) { return ((ViewGroup) find(root, list)).getChildCount(); }
    /** Checks texts: id, text, id, text, ... */
    static void see(Object root, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) assertEquals(idText[i + 1], text(root, (Integer) idText[i]));
    }
    /** A stored team of the screen's competition: 1 is the first made. */
    static Team team(StartCalculatingScores s, int i) { return db().getTeamsByCompetition(s.competition.id).get(i); }

    /** Inserts a row as the app's forms do (participants: ParticipantsFragment's insert). */
    static String insert(String table, String... kv) {
        DatabaseHelper db = db();
        db.database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) values.put(kv[i], kv[i + 1]);
        // Every value is put as a string; SQLiteDatabase.insert returns the new row id, or −1 on
        // failure, and that id is returned as text.
        long id = db.database.insert(table, null, values);
        db.database.close();
        return String.valueOf(id);
    }

    static void participant(String event, String name) {
        insert("fazz_participants", "event_id", event, "date", "2024-01-01 10:00:00", "name", name,
                "description", "-", "total_scrore", "0");
    }

    /** MainActivity with the bottom bar's Competitions button tapped. */
    static ActivityController<MainActivity> tab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.nav_view)).getChildAt(1).performClick();
        idle();
        return main;
    }

    /** Types into the latest form sheet and taps its button. */
    static Dialog form(String name, String description) {
        // The latest dialog is reused, so a sheet left open after a refused submit can be filled
        // again.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.name)).setText(name);
        ((EditText) d.findViewById(R.id.description)).setText(description);
        d.findViewById(R.id.button).performClick();
        idle();
        return d;
    }

    static void add(Activity main, String name, String description) {
        tap(main, R.id.floating_action_button);
        form(name, description);
    }

    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume with the started intent,
        // so its extras are present.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** One competition added on the tab and opened from its row. */
    static ActivityController<StartCalculatingScores> scoring() {
        MainActivity main = tab().get();
        add(main, "Final", "");
        // Row 0 is the newest competition, the one just added.
        row(main, R.id.recycle_view, 0).performClick();
        return next(main, StartCalculatingScores.class);
    }

    @Test
    public void addForm_refusesBlank_savesWithTwoTeams_cardShowsNewestOnResume() {
        ActivityController<MainActivity> c = tab();
        MainActivity main = c.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recycle_view).getVisibility());
        tap(main, R.id.floating_action_button);
        // A name of only spaces is refused: the field shows an error, the sheet stays open and
        // nothing is stored.
        Dialog d = form("   ", "");
        assertNotNull(((EditText) d.findViewById(R.id.name)).getError());
        assertTrue(d.isShowing());
        assertTrue(db().getCompetitions(eventId).isEmpty());

        form("Final", "");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
        // A new competition gets two teams; index 1 is Team 1, the first made, and both start at
        // 0.
        List<Team> teams = db().getTeamsByCompetition(db().getCompetitions(eventId).get(0).id);
        assertEquals(2, teams.size());
        assertEquals("Team 1 0 Team 2 0", teams.get(1).name + " " + teams.get(1).totalScore + " "
                + teams.get(0).name + " " + teams.get(0).totalScore);

        add(main, "Semi", "");
        // The list shows the newest first, so Semi is row 0.
        assertEquals(2, rows(main, R.id.recycle_view));
        see(row(main, R.id.recycle_view, 0), R.id.title, "Semi");
        // The summary card refreshes on resume and shows the newest competition with the initials
        // T1 and T2.
        c.pause().resume();
        see(main, R.id.competitions_name, "Semi", R.id.name_team_1, "Team 1", R.id.text_round_team_1, "T1",
                R.id.score_team_1, "0", R.id.name_team_2, "Team 2", R.id.text_round_team_2, "T2", R.id.score_team_2, "0");
    }

    @Test
    public void tappingCompetition_opensItsScoringScreen_firstTeamOnTheLeft() {
        MainActivity main = tab().get();
        add(main, "Final", "");
        add(main, "Semi", "");
        // Row 1 is Final, the older entry; its stored id is also index 1 of getCompetitions, so
        // that list is newest first too.
        row(main, R.id.recycle_view, 1).performClick();
        assertEquals(db().getCompetitions(eventId).get(1).id, prefs().getString(ctx().getString(R.string.pref_key_competitions_id), null));
        see(next(main, StartCalculatingScores.class).get(), R.id.competitions_name, "Final", R.id.name_team_1, "Team 1",
                R.id.text_round_team_1, "T1", R.id.name_team_2, "Team 2", R.id.text_round_team_2, "T2");
    }

    @Test
    public void descriptionsAndInitials_followTheirRules() {
        ActivityController<MainActivity> c = tab();
        MainActivity main = c.get();
        add(main, "Alpha Beta Gamma", "x");
        add(main, "Cup", "ok");
        // Initials are upper-cased and take the first letters of the first two words, or the first
        // two letters of a single word: Alpha Beta Gamma gives AB and Cup gives CU. A description
        // of x shows as -, while ok shows as is.
        see(row(main, R.id.recycle_view, 0), R.id.text_round, "CU", R.id.description, "ok");
        see(row(main, R.id.recycle_view, 1), R.id.text_round, "AB", R.id.description, "-");

        row(main, R.id.recycle_view, 0).performClick();
        Activity s = next(main, StartCalculatingScores.class).get();
        tap(s, R.id.button_edit_team_1);
        // Renamed teams get new initials: alpha gives AL, and the one-letter x gives X.
        form("alpha", "");
        tap(s, R.id.button_edit_team_2);
        form("x", "");
        see(s, R.id.text_round_team_1, "AL", R.id.text_round_team_2, "X");
        // The tab's card shows the renamed initials after resume.
        c.pause().resume();
        see(main, R.id.text_round_team_1, "AL", R.id.text_round_team_2, "X");
    }
}
