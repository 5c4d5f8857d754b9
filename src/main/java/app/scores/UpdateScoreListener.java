/*
 * Click handler that replaces one member's score and keeps the team total in step: it subtracts
 * the member's old score from the team total, adds the new one, and saves both the team and the
 * member before refreshing the activity and closing the dialog. Scores are stored as strings and
 * parsed with Integer.parseInt.
 */
package app.scores;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.model.DatabaseHelper;
import app.model.Member;
import app.model.Team;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.StartCalculatingScores;

public class UpdateScoreListener implements View.OnClickListener {

    public final StartCalculatingScores activity;
    public final EditText scoreField;
    public final Member score;
    public final Dialog dialog;

    public UpdateScoreListener(StartCalculatingScores activity, EditText scoreField, Member score,
                        Dialog dialog) {

        this.activity = activity;
        this.scoreField = scoreField;
        this.score = score;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        String updatedValue = scoreField.getText().toString().trim();

        // The text is trimmed, so blank input is rejected here before any database read.
        if (updatedValue.equals("")) {
            scoreField.setError(activity.getString(R.string.notify_cant_empty));
            return;
        }

        DatabaseHelper db = new DatabaseHelper(activity.getApplicationContext());
        // The team is reloaded from the database through the member's teamId, so its total
        // reflects what is stored.
        Team team = db.getTeam(score.teamId);

        /*Subtract previous score*/
        int previousPoints = Integer.parseInt(team.totalScore);
        // Stored totals must hold integer text, since only the typed input below is guarded
        // against NumberFormatException.
        int updatedScore = Integer.parseInt(score.totalScore);
        team.totalScore = String.valueOf(previousPoints - updatedScore);

        /*Add new score*/
        int currentScore;
        try {
            // The subtraction above only changed the in-memory team, so returning on bad input
            // leaves the database untouched.
            currentScore = Integer.parseInt(updatedValue);
        } catch (NumberFormatException e) {
            scoreField.setError(activity.getString(R.string.notify_not_a_number));
            return;
        }
        int score1 = Integer.parseInt(team.totalScore);
        // Example: team total 50, member's old score 20, new input 35: 50 - 20 = 30, then 30 + 35
        // = 65.
        team.totalScore = String.valueOf(score1 + currentScore);

        /*Update to database*/
        score.totalScore = updatedValue;
        // The team and the member are written through the same helper, team first.
        db.updateTeam(team);
        db.updateMember(score);

        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.message_updated_score), Toast.LENGTH_LONG).show();

        activity.refreshUi();
        dialog.dismiss();
    }
}
