/*
 * Holds one fazz_competitions row as strings, in the column order of SELECT *, which
 * getCompetitions maps by index 0 to 4.
 */
package app.model;

/**
 * A row of fazz_competitions, in column order; a competition has two teams.
 */
public class Competition {
    public String id, eventId, date, name, description;

    public Competition(String id, String eventId, String date, String name, String description) {
        this.id = id;
        this.eventId = eventId;
        this.date = date;
        this.name = name;
        this.description = description;
    }
}
