/*
 * Drives the scoring screen and ChooseTeamMember through their views, using the helpers from
 * CompetitionsTest. Side 1 buttons act on team(s, 1) and side 2 buttons on team(s, 0). Member
 * choices are stored at once, and the scoring screen shows member lists only after it resumes. A
 * scored match asks before its scores are cleared, and a member already in one team is disabled in
 * the other team's list.
 */
package com.selsalor.score_counter;

import static com.selsalor.score_counter.CompetitionsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** A team's member button on the scoring screen and the ChooseTeamMember screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTeamMemberTest {
    ActivityController<StartCalculatingScores> c;
    StartCalculatingScores s;

    @Before
    public void setUp() {
        // reset is called by hand because this class has no @Before of its own for it; it sets the
        // static eventId that the helpers read.
        new CompetitionsTest().reset();
        for (String name : new String[]{"Ann Lee", "bob", "Carl"}) participant(eventId, name);
        // Zed belongs to another event, so the chooser lists only the three participants above.
        participant(insert("fazz_events", "name", "Other"), "Zed");
        c = scoring();
        s = c.get();
    }

    static boolean checked(ChooseTeamMember m, int i) {
        // A row counts as chosen when its check view is visible.
        return row(m, R.id.recycle_view, i).findViewById(R.id.check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void memberButton_warnsWhenScored_noCancels_yesClearsScoresAndOpens() {
        // One point for side 1 makes the next member-list tap warn first.
        tap(s, R.id.button_score_plus_team_1);
        tap(s, R.id.button_list_member_team_2);
        see(dialog(), R.id.title, "Warning");
        tap(dialog(), R.id.BTNCancel);
        // Cancel opens nothing and leaves the score at 1.
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("1", team(s, 1).totalScore);
        tap(s, R.id.button_list_member_team_2);
        tap(dialog(), R.id.BTNOk);
        assertEquals("0", team(s, 1).totalScore);
        // Yes resets the scores and opens the chooser, and side 2's button sends team(s, 0)'s id.
        assertEquals(team(s, 0).id, next(s, ChooseTeamMember.class).get().team.id);
    }

    @Test
    public void chooser_listsEventParticipants_searches_toggles_resets_goesUp() {
        tap(s, R.id.button_list_member_team_1);
        ChooseTeamMember m = next(s, ChooseTeamMember.class).get();
        assertEquals(3, rows(m, R.id.recycle_view));
        EditText search = m.findViewById(R.id.query_search);
        // The query is trimmed and case-insensitive: "  BO " finds only bob, and a blank query
        // shows all three again.
        search.setText("  BO ");
        assertEquals(1, rows(m, R.id.recycle_view));
        see(row(m, R.id.recycle_view, 0), R.id.title, "bob");
        search.setText(" ");
        assertEquals(3, rows(m, R.id.recycle_view));

        // Row 1 is toggled twice and ends unchecked, so only rows 0 and 2 are stored and the
        // team's memberCount becomes 2.
        for (int i : new int[]{0, 2, 1, 1}) row(m, R.id.recycle_view, i).performClick();
        assertTrue(checked(m, 0) && !checked(m, 1) && checked(m, 2));
        assertEquals(2, db().getMembersByTeam(team(s, 1).id).size());
        assertEquals("2", team(s, 1).memberCount);

        // Reset asks first: Cancel keeps both stored members, and OK deletes them, sets
        // memberCount to 0 and clears the checks.
        m.onOptionsItemSelected(new RoboMenuItem(R.id.action_reset));
        tap(dialog(), R.id.BTNCancel);
        assertEquals(2, db().getMembersByTeam(team(s, 1).id).size());
        m.onOptionsItemSelected(new RoboMenuItem(R.id.action_reset));
        tap(dialog(), R.id.BTNOk);
        assertEquals(0, db().getMembersByTeam(team(s, 1).id).size());
        assertEquals("0", team(s, 1).memberCount);
        assertFalse(checked(m, 0));
        m.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(m.isFinishing());
    }

    @Test
    public void chosenMember_switchesBothSides_opensAtOnce_isTakenForOtherTeam() {
        tap(s, R.id.button_list_member_team_1);
        // Row 0 is Carl, the last participant inserted, as the scoring list below confirms.
        row(next(s, ChooseTeamMember.class).get(), R.id.recycle_view, 0).performClick();
        // The scoring screen picks up the member change only after pause and resume.
        c.pause().resume();
        // Once a team has members, the counter buttons hide on both sides, and side 2 shows its
        // member list though it has none.
        for (int id : new int[]{R.id.button_counter_team_1, R.id.button_counter_team_2})
            assertEquals(View.GONE, s.findViewById(id).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.recycle_view_team_2).getVisibility());
        see(row(s, R.id.recycle_view_team_1, 0), R.id.name, "Carl");

        // A member row's plus button adds to the team's stored total.
        row(s, R.id.recycle_view_team_1, 0).findViewById(R.id.button_plus).performClick();
        assertEquals("1", team(s, 1).totalScore);
        // With members in use, the side 2 button opens the chooser at once, without the
        // scored-match warning.
        tap(s, R.id.button_list_member_team_2);
        ChooseTeamMember m = next(s, ChooseTeamMember.class).get();
        // Carl, taken by side 1, shows In the other team and is disabled, while the next row stays
        // selectable.
        see(row(m, R.id.recycle_view, 0), R.id.description, "In the other team");
        assertFalse(row(m, R.id.recycle_view, 0).isEnabled());
        assertTrue(row(m, R.id.recycle_view, 1).isEnabled());
    }
}
