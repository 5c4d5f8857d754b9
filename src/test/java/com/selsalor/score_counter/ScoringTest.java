/*
 * Robolectric tests of StartCalculatingScores: team scores, team resets, the team and competition
 * edit sheets, the options menu and member scores. The shared helpers and the reset come
 * statically from CompetitionsTest, and each test starts from that reset. Results are checked both
 * on screen and through the database helper. As the first test shows, team(s, 1) holds the score
 * shown for team 1 and team(s, 0) the score for team 2, and totalScore is a string.
 */
package com.selsalor.score_counter;

import static com.selsalor.score_counter.CompetitionsTest.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import app.model.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

/** StartCalculatingScores: team scoring, resets, edit sheets, the menu and member scoring. */
@RunWith(RobolectricTestRunner.class)
public class ScoringTest {
    /**
     * The scoring screen under test, set anew by each test.
     */
    StartCalculatingScores s;

    @Before
    public void setUp() { new CompetitionsTest().reset(); }

    /**
     * Calls onOptionsItemSelected directly with a RoboMenuItem that carries only the id, then
     * idles so any dialog or finish the item causes takes effect.
     */
    void menu(int id) { s.onOptionsItemSelected(new RoboMenuItem(id)); idle(); }
    /**
     * Clicks the given button inside row i of the given list on the scoring screen.
     */
    void press(int list, int i, int button) { row(s, list, i).findViewById(button).performClick(); }

    @Test
    public void plusAndMinus_changeTeamScoreByOne_andStoreIt() {
        s = scoring().get();
        tap(s, R.id.button_score_plus_team_1);
        tap(s, R.id.button_score_plus_team_1);
        tap(s, R.id.button_score_minus_team_2);
        see(s, R.id.score_team_1, "2", R.id.score_team_2, "-1");
        // Two plus presses and one minus press give 2 and -1, and both values are stored.
        assertEquals("2 -1", team(s, 1).totalScore + " " + team(s, 0).totalScore);
    }

    @Test
    public void teamReset_cancelKeepsScore_okSetsZero() {
        s = scoring().get();
        tap(s, R.id.button_score_plus_team_2);
        tap(s, R.id.button_reset_score_team_2);
        // Cancel in the reset dialog keeps the score of 1; only Ok sets it to 0 on screen and in
        // the database.
        tap(dialog(), R.id.BTNCancel);
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("1", team(s, 0).totalScore);
        tap(s, R.id.button_reset_score_team_2);
        tap(dialog(), R.id.BTNOk);
        assertEquals("0", team(s, 0).totalScore);
        see(s, R.id.score_team_2, "0");
    }

    @Test
    public void editSheets_saveTeamAndCompetition_refuseBlankName() {
        s = scoring().get();
        tap(s, R.id.button_edit_team_1);
        // The team sheet's round label shows the team's current initials, here T1.
        see(dialog(), R.id.text_round_team, "T1");
        assertNotNull(((EditText) form(" ", "x").findViewById(R.id.name)).getError());
        form("Red Lions", "the reds");
        assertEquals("Red Lions the reds", team(s, 1).name + " " + team(s, 1).description);
        see(s, R.id.text_round_team_1, "RL");
        tap(s, R.id.button_edit_team_2);
        form("Blue  Sharks", "");
        tap(s, R.id.button_edit_team_2);
        see(s, R.id.text_round_team_2, "BS", R.id.name_team_2, "Blue  Sharks");
        see(dialog(), R.id.text_round_team, "BS");

        menu(R.id.action_edit);
        see(dialog(), R.id.name, "Final");
        // A one-character competition description "a" is stored as "-", the same rule the
        // participant form follows.
        form("Semi Final", "a");
        Competition c = db().getCompetitions(eventId).get(0);
        assertEquals("Semi Final -", c.name + " " + c.description);
        see(s, R.id.competitions_name, "Semi Final");
    }

    @Test
    public void remove_asksThenDeletes_andTheListDropsIt() {
        ActivityController<MainActivity> c = tab();
        MainActivity main = c.get();
        add(main, "Final", "");
        add(main, "Semi", "");
        // The competitions list shows the newest first, so row 1 is "Final", the one this test
        // removes.
        row(main, R.id.recycle_view, 1).performClick();
        s = next(main, StartCalculatingScores.class).get();
        menu(R.id.action_remove);
        tap(dialog(), R.id.BTNCancel);
        assertFalse(s.isFinishing());
        assertEquals(2, db().getCompetitions(eventId).size());
        menu(R.id.action_remove);
        tap(dialog(), R.id.BTNOk);
        // Confirming the removal finishes the scoring screen and shows the Deleted toast.
        assertTrue(s.isFinishing());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming MainActivity makes it reread the list, which then drops the removed
        // competition.
        c.pause().resume();
        assertEquals(1, rows(main, R.id.recycle_view));
        see(row(main, R.id.recycle_view, 0), R.id.title, "Semi");
    }

    @Test
    public void up_goesBack() {
        s = scoring().get();
        menu(android.R.id.home);
        assertTrue(s.isFinishing());
    }

    @Test
    public void memberScoring_plusMinus_scoreDialog_menuResetClearsAll() {
        ActivityController<StartCalculatingScores> c = scoring();
        s = c.get();
        for (String name : new String[]{"Ann", "Carl", "Bob"}) participant(eventId, name);
        List<Participant> p = db().getParticipants(eventId);
        db().insertMember(team(s, 1), p.get(2));
        db().insertMember(team(s, 1), p.get(1));
        db().insertMember(team(s, 0), p.get(0));
        // The members were inserted straight into the database, so the screen is paused and
        // resumed to reload them.
        c.pause().resume();
        int t1 = R.id.recycle_view_team_1;
        see(row(s, t1, 1), R.id.name, "Ann");
        press(t1, 1, R.id.button_plus);
        press(t1, 1, R.id.button_plus);
        press(t1, 0, R.id.button_plus);
        press(R.id.recycle_view_team_2, 0, R.id.button_minus);
        see(row(s, t1, 1), R.id.score, "2");
        see(row(s, R.id.recycle_view_team_2, 0), R.id.score, "-1");
        // Team 1's score is the sum of its members (2 + 1 = 3), and team 2's is its one member's
        // -1.
        see(s, R.id.score_team_1, "3", R.id.score_team_2, "-1");

        row(s, t1, 1).performClick();
        see(dialog(), R.id.title, "Ann", R.id.score_value, "2");
        EditText field = dialog().findViewById(R.id.score_value);
        field.setText(" ");
        // A blank score gets an error and the dialog stays open; "-" alone is refused as not a
        // number.
        tap(dialog(), R.id.BTNOk);
        assertNotNull(field.getError());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        field.setText("-");
        tap(dialog(), R.id.BTNOk);
        assertEquals(s.getString(R.string.notify_not_a_number), field.getError().toString());
        field.setText("7");
        tap(dialog(), R.id.BTNOk);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Score updated", ShadowToast.getTextOfLatestToast());
        assertEquals("7", db().getMembersByTeam(team(s, 1).id).get(1).totalScore);
        // Setting Ann to 7 makes team 1's total 8, which is 7 plus the other member's 1.
        assertEquals("8", team(s, 1).totalScore);

        row(s, t1, 1).performClick();
        ((EditText) dialog().findViewById(R.id.score_value)).setText("100");
        tap(dialog(), R.id.BTNCancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        // Cancel discards the typed 100, so Ann's stored score stays 7.
        assertEquals("7", db().getMembersByTeam(team(s, 1).id).get(1).totalScore);

        // The menu reset zeroes every team of the competition and every member of those teams.
        menu(R.id.action_reset);
        tap(dialog(), R.id.BTNOk);
        for (Team t : db().getTeamsByCompetition(s.competition.id)) {
            assertEquals("0", t.totalScore);
            for (Member m : db().getMembersByTeam(t.id)) assertEquals("0", m.totalScore);
        }
    }
}
