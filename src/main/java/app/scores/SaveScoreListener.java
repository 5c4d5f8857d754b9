/*
 * Click handler for a bottom-sheet edit form: it reads a name and description, rejects an empty
 * name, writes both onto the Event and saves it through DatabaseHelper, then reloads the
 * activity's events list from the database. The dialog closes and the adapter is notified only
 * after the list has been rebuilt.
 */
package app.scores;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.model.DatabaseHelper;
import app.model.Event;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.selsalor.score_counter.EventActivity;
import com.selsalor.score_counter.R;

public class SaveScoreListener implements View.OnClickListener {

    public final EventActivity activity;
    public final EditText nameField;
    public final EditText descriptionField;
    public final Event competition;
    public final BottomSheetDialog dialog;

    public SaveScoreListener(EventActivity context, EditText nameField, EditText descriptionField,
                      Event competition, BottomSheetDialog dialog) {

        this.activity = context;
        this.nameField = nameField;
        this.descriptionField = descriptionField;
        this.competition = competition;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // Both inputs are trimmed, so a name of only spaces counts as empty.
        String name = nameField.getText().toString().trim();
        String description = descriptionField.getText().toString().trim();

        // Returning here keeps the sheet open with an error on the name field and leaves the Event
        // unchanged.
        if (name.isEmpty()) {
            nameField.setError(activity.getString(R.string.notify_cant_empty));
            return;
        }

        competition.name = name;
        competition.description = description;


        new DatabaseHelper(activity.getApplicationContext()).updateEvent(competition);

        // Cleared and refilled in place, so anything holding a reference to events sees the
        // reloaded rows.
        activity.events.clear();


        activity.events.addAll(new DatabaseHelper(activity.getApplicationContext()).getEvents());

        dialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_saved), Toast.LENGTH_LONG).show();
        // Called after the list is rebuilt so the adapter redraws from the fresh data.
        activity.adapter.notifyDataSetChanged();
    }
}
