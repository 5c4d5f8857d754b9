/*
 * Handles the save button of a participant bottom sheet, where a trimmed name is required. On
 * success the given participant object is updated and written to the database, and the fragment's
 * participant list is refilled for its event. The sheet is then closed, a saved message is shown
 * and the list adapter is notified.
 */
package app.listeners.participants;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.model.DatabaseHelper;
import app.model.Participant;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsalor.score_counter.R;
import com.selsalor.score_counter.ui.participants.ParticipantsFragment;

/**
 * Saves the participant form: a blank name is refused, else the participant is stored and the
 * list reloaded from the database.
 */
public class ParticipantSaveListener implements View.OnClickListener {

    public final ParticipantsFragment fragment;
    public final EditText nameField;
    public final EditText descriptionField;
    public final Participant participant;
    public final BottomSheetDialog dialog;

    public ParticipantSaveListener(ParticipantsFragment fragment, EditText nameField, EditText descriptionField,
                                   Participant participant, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.nameField = nameField;
        this.descriptionField = descriptionField;
        this.participant = participant;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameField.getText().toString().trim();
        // A blank or whitespace-only name sets an error on the field and returns, which leaves the
        // sheet open and stores nothing.
        if (name.isEmpty()) {
            nameField.setError(fragment.getString(R.string.notify_cant_empty));
            return;
        }
        participant.name = name;
        participant.description = descriptionField.getText().toString().trim();
        new DatabaseHelper(fragment.requireContext()).updateParticipant(participant);

        // The fragment's list is refilled in place from the database, so its order follows the
        // query's newest-first order, not the position of the edited row.
        fragment.participants.clear();
        fragment.participants.addAll(new DatabaseHelper(fragment.requireContext()).getParticipants(fragment.event.id));

        dialog.dismiss();
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.message_saved), Toast.LENGTH_LONG).show();
        fragment.adapter.notifyDataSetChanged();
    }
}
