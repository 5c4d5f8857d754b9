/*
 * Holds one fazz_participants row as strings in column order. totalScore is read from the table's
 * own total_scrore column, which starts at '0'.
 */
package app.model;

/**
 * A row of fazz_participants: a person of an event who can be chosen into a team.
 */
public class Participant {
    public String id, eventId, date, name, description, totalScore;

    public Participant(String id, String eventId, String date, String name, String description, String totalScore) {
        this.id = id;
        this.eventId = eventId;
        this.date = date;
        this.name = name;
        this.description = description;
        this.totalScore = totalScore;
    }
}
