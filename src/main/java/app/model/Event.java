/*
 * Holds one fazz_events row as strings, in column order, as getEvents maps it by index 0 to 3.
 */
package app.model;

/**
 * A row of fazz_events: an event holds competitions and participants.
 */
public class Event {
    public String id, date, name, description;

    public Event(String id, String date, String name, String description) {
        this.id = id;
        this.date = date;
        this.name = name;
        this.description = description;
    }
}
