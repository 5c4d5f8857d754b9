/*
 * Click handler that deletes one competition row from fazz_competitions by its id, then dismisses
 * the dialog, shows the deleted message and finishes the hosting activity. Database errors are
 * only logged, so the dialog still closes, the toast still reports deletion and the activity still
 * finishes.
 */
package app.scores;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.model.Competition;
import app.model.DatabaseHelper;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.StartCalculatingScores;

public class DeleteCompetitionListener implements View.OnClickListener {

    public final StartCalculatingScores activity;
    public final Competition competition;
    public final Dialog dialog;

    public DeleteCompetitionListener(StartCalculatingScores activity, Competition competition,
                              Dialog dialog) {

        this.activity = activity;
        this.competition = competition;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DatabaseHelper db = new DatabaseHelper(activity.getApplicationContext());
        try {
            db.database = db.getReadableDatabase();
            // The id is bound as a parameter, so its value never becomes part of the SQL text.
            db.database.execSQL("DELETE FROM fazz_competitions WHERE id=?",
                    new Object[]{competition.id});
            db.database.close();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }

        dialog.dismiss();

        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.message_deleted), Toast.LENGTH_LONG).show();
        // Finishing the activity returns the user to whatever screen opened it, since the deleted
        // competition no longer exists.
        activity.finish();
    }

}
