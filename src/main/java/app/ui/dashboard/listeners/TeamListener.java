/*
 * Fills the dashboard list with one line per team of the event, giving name and score, so a team
 * "Red" at "12" shows "Red: 12".
 */
package app.ui.dashboard.listeners;

import app.model.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard tab listing the current event's teams with their scores.
 */
public class TeamListener extends EventRecordsFragment {

    @Override
    List<String> rows(DatabaseHelper db, String eventId) {
        List<String> rows = new ArrayList<>();
        db.getTeams(eventId).forEach(record -> rows.add(record.name + ": " + record.totalScore));
        return rows;
    }
}
