/*
 * Fills the dashboard list with one line per participant of the event, its name alone, newest
 * first as getParticipants returns them.
 */
package app.ui.dashboard.listeners;

import app.model.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard tab listing the current event's participants.
 */
public class ParticipantsListener extends EventRecordsFragment {

    @Override
    List<String> rows(DatabaseHelper db, String eventId) {
        List<String> rows = new ArrayList<>();
        db.getParticipants(eventId).forEach(record -> rows.add(record.name));
        return rows;
    }
}
