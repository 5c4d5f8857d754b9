/*
 * Holds one acme_teams row as strings in column order, with competition_id stored in matchId.
 * totalScore and memberCount are text, so callers parse and reformat them. updateTeam writes back
 * the name, description, score and count.
 */
package app.model;

/**
 * A row of acme_teams; matchId is the id of its competition. Scores and counts are kept as text.
 */
public class Team {
    public String id, eventId, matchId, date, name, description, totalScore, memberCount;

    public Team(String id, String eventId, String matchId, String date, String name, String description,
                String totalScore, String memberCount) {
        this.id = id;
        this.eventId = eventId;
        this.matchId = matchId;
        this.date = date;
        this.name = name;
        this.description = description;
        this.totalScore = totalScore;
        this.memberCount = memberCount;
    }
}
