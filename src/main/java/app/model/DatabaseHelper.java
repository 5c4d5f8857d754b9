/*
 * Creates the five tables of score_counter.db on first open and maps their rows to Event,
 * Competition, Team, Participant and Member objects. Every read goes through query, which opens
 * the database, turns each cursor row into an object with a lambda that reads columns by index,
 * and closes the database again. Every write opens the database, changes rows by id and closes it.
 * Ids and scores come back as strings, and no method keeps the database open between calls, so
 * each call stands alone with no shared transaction.
 */
package app.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * The app's SQLite database: events, their competitions and participants, each competition's
 * teams and each team's members. Every list comes newest first (id DESC).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /** The open database; callers that write their own SQL set and close it themselves. */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // At version 1, onCreate runs only when the database file is first created, so the CREATE
        // statements below apply only to a new file.
        super(context, "score_counter.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE fazz_events (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT, description TEXT)");
        db.execSQL("CREATE TABLE fazz_competitions (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, date TEXT, name TEXT, description TEXT)");
        // total_scrore and member_count default to '0', so a team inserted without them starts
        // with score and count text "0".
        db.execSQL("CREATE TABLE acme_teams (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, competition_id TEXT, date TEXT, name TEXT, description TEXT, total_scrore TEXT DEFAULT '0', member_count TEXT DEFAULT '0')");
        db.execSQL("CREATE TABLE fazz_participants (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, date TEXT, name TEXT, description TEXT, total_scrore TEXT DEFAULT '0')");
        db.execSQL("CREATE TABLE acme_team_members (id INTEGER PRIMARY KEY AUTOINCREMENT, team_id TEXT, participant_id TEXT, total_scrore TEXT DEFAULT '0')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Event getEvent(String id) {
        return first(getEvents("SELECT * FROM fazz_events WHERE id = ?", id));
    }

    public ArrayList<Event> getEvents() {
        return getEvents("SELECT * FROM fazz_events ORDER BY id DESC");
    }

    public void updateEvent(Event event) {
        updateNameAndDescription("fazz_events", event.id, event.name, event.description);
    }

    public ArrayList<Competition> getCompetitions(String eventId) {
        // With SELECT *, indices 0 to 4 follow the CREATE order: id, event_id, date, name,
        // description.
        return query("SELECT * FROM fazz_competitions WHERE event_id = ? ORDER BY id DESC",
                c -> new Competition(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)),
                eventId);
    }

    public ArrayList<Team> getTeams(String eventId) {
        return getTeams("SELECT * FROM acme_teams WHERE event_id = ? ORDER BY id DESC", eventId);
    }

    /** The teams of one competition, newest first: index 1 is the first team made. */
    public ArrayList<Team> getTeamsByCompetition(String competitionId) {
        return getTeams("SELECT * FROM acme_teams WHERE competition_id = ? ORDER BY id DESC", competitionId);
    }

    public Team getTeam(String id) {
        return first(getTeams("SELECT * FROM acme_teams WHERE id = ?", id));
    }

    /**
     * Writes the name, description, score and member count. The event, competition and date
     * columns keep their stored values.
     */
    public void updateTeam(Team team) {
        ContentValues values = new ContentValues();
        values.put("name", team.name);
        values.put("description", team.description);
        values.put("total_scrore", team.totalScore);
        values.put("member_count", team.memberCount);
        update("acme_teams", values, team.id);
    }

    public ArrayList<Participant> getParticipants(String eventId) {
        return query("SELECT * FROM fazz_participants WHERE event_id = ? ORDER BY id DESC",
                c -> new Participant(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5)),
                eventId);
    }

    public void updateParticipant(Participant participant) {
        updateNameAndDescription("fazz_participants", participant.id, participant.name, participant.description);
    }

    /** The members of a team with their participants' names, newest first. */
    public ArrayList<Member> getMembersByTeam(String teamId) {
        // The inner join leaves out any member whose participant row no longer exists. The
        // selected columns are ordered to match Member's constructor.
        return query("SELECT m.id, m.team_id, m.participant_id, p.name, m.total_scrore FROM acme_team_members m"
                        + " JOIN fazz_participants p ON p.id = m.participant_id WHERE m.team_id = ? ORDER BY m.id DESC",
                c -> new Member(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)),
                teamId);
    }

    /** Puts the participant into the team with a score of 0. */
    public void insertMember(Team team, Participant participant) {
        ContentValues values = new ContentValues();
        values.put("team_id", team.id);
        values.put("participant_id", participant.id);
        values.put("total_scrore", "0");
        // The new row's id comes from AUTOINCREMENT and is not returned, so a caller reloads the
        // members to see it.
        database = getWritableDatabase();
        database.insert("acme_team_members", null, values);
        database.close();
    }

    public void updateMember(Member member) {
        ContentValues values = new ContentValues();
        values.put("total_scrore", member.totalScore);
        update("acme_team_members", values, member.id);
    }

    public void deleteTeamMember(Member member) {
        database = getWritableDatabase();
        database.delete("acme_team_members", "id = ?", new String[]{member.id});
        database.close();
    }

    private ArrayList<Event> getEvents(String sql, String... args) {
        return query(sql, c -> new Event(c.getString(0), c.getString(1), c.getString(2), c.getString(3)), args);
    }

    private ArrayList<Team> getTeams(String sql, String... args) {
        // Indices follow the acme_teams CREATE order, so competition_id at index 2 becomes
        // matchId, and total_scrore and member_count are indices 6 and 7.
        return query(sql, c -> new Team(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getString(5), c.getString(6), c.getString(7)), args);
    }

    /**
     * Try-with-resources closes the cursor before the database is closed. An empty result gives an
     * empty list, never null.
     */
    private <T> ArrayList<T> query(String sql, Function<Cursor, T> row, String... args) {
        ArrayList<T> rows = new ArrayList<>();
        database = getReadableDatabase();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(row.apply(cursor));
            }
        }
        database.close();
        return rows;
    }

    private void updateNameAndDescription(String table, String id, String name, String description) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("description", description);
        update(table, values, id);
    }

    /**
     * Changes only the columns put into values, in the row whose id matches. When no id matches,
     * nothing changes.
     */
    private void update(String table, ContentValues values, String id) {
        database = getWritableDatabase();
        database.update(table, values, "id = ?", new String[]{id});
        database.close();
    }

    private static <T> T first(ArrayList<T> rows) {
        // Returns null when the id matched no row.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
