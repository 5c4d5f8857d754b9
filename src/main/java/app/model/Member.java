/*
 * Holds one acme_team_members row joined with its participant's name. The constructor's parameter
 * order matches the columns that getMembersByTeam selects, and totalScore is text that is parsed
 * whenever points change.
 */
package app.model;

/**
 * A participant chosen into a team (a row of acme_team_members), with the participant's name and
 * the member's own score.
 */
public class Member {
    public String id, teamId, participantId, name, totalScore;

    public Member(String id, String teamId, String participantId, String name, String totalScore) {
        this.id = id;
        this.teamId = teamId;
        this.participantId = participantId;
        this.name = name;
        this.totalScore = totalScore;
    }
}
