/*
 * Click handler for a dialog's cancel button: it dismisses the dialog and shows the canceled
 * message as a long toast, changing nothing else.
 */
package app.scores;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.StartCalculatingScores;

public class CancelDialogListener implements View.OnClickListener {

    public final StartCalculatingScores activity;
    public final Dialog dialog;

    public CancelDialogListener(StartCalculatingScores activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The application context is used for the toast, and the activity only supplies the
        // string.
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.message_canceled), Toast.LENGTH_LONG).show();
    }
}
