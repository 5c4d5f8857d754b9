/*
 * Lists the participants of the event whose id is saved in the "preferences" shared preferences,
 * and lets the user view, add and delete them. onCreateView loads the event and its participants
 * through DatabaseHelper and gives the same list reference to ParticipantsAdapter, with the
 * fragment registered as the adapter's action handler. Adding or deleting writes to the
 * fazz_participants table, then changes that shared list in place and calls notifyDataSetChanged
 * so the RecyclerView redraws from it.
 */
package com.selsalor.score_counter.ui.participants;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DatabaseHelper;
import app.model.Event;
import app.model.Participant;
import app.ui.participants.ParticipantsAdapter;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.Util.WrapContentLinearLayoutManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ParticipantsFragment extends Fragment implements ParticipantsAdapter.ParticipantActionHandler{
    /**
     * Set in onCreateView; its id selects which participants are loaded and becomes the event_id
     * of every participant added here.
     */
    public Event event;
    /**
     * The adapter is built with this same reference, so later edits change this object in place
     * (remove, clear, addAll) instead of assigning a new list.
     */
    public List<Participant> participants;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public ParticipantsAdapter adapter;
    /**
     * The layout's placeholder for an empty list; code here only hides it once participants exist.
     */
    public ImageView emptyView;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ParticipantsFragment() {}

    @Override
    public void onParticipantClick(final Participant participant) {
        final Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_participants);
        TextView round = dialog.findViewById(R.id.text_round);
        // Initials come from the name split on runs of spaces: "Ana Maria Lopez" gives "AM" from
        // the first two words, "Bob" gives "Bo", and a one-letter "X" stays "X"; the result is
        // upper-cased below.
        String[] words = participant.name.split(" +");
        String firstLetter = words.length > 1 ? words[0].substring(0,1)+words[1].substring(0,1) : (
                words[0].length() > 1 ? words[0].substring(0,2) : words[0]
        );
        round.setText(firstLetter.toUpperCase());
        TextView name = dialog.findViewById(R.id.name);
        name.setText(participant.name);
        TextView description = dialog.findViewById(R.id.description);
        description.setText(participant.description);
        CardView buttom = dialog.findViewById(R.id.button);
        buttom.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation; cancelling only dismisses the dialog and shows a toast, while
     * confirming deletes the row by its id.
     */
    public void showDeleteDialog(final Participant participant){
        final Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        TextView cancel = dialog.findViewById(R.id.BTNCancel);
        TextView ok = dialog.findViewById(R.id.BTNOk);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(requireContext(), getString(R.string.message_canceled), Toast.LENGTH_LONG).show();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHelper databaseHelper = new DatabaseHelper(requireContext());
                try{
                    databaseHelper.database = databaseHelper.getReadableDatabase();
                    String delete = "DELETE FROM fazz_participants"+
                            " WHERE id="+participant.id;
                    databaseHelper.database.execSQL(delete);
                    databaseHelper.database.close();
                }catch (Exception e){
                    Log.e("Error", e.getMessage());
                }
                // List.remove(Object) drops the first element equal to this participant, and the
                // adapter is then told to redraw.
                participants.remove(participant);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                Toast.makeText(requireContext(), getString(R.string.message_deleted), Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_participants, container, false);
        // The key for the current event id comes from a string resource, so it must match whatever
        // screen stores that id.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String eventId = sharedPreferences.getString(getString(R.string.pref_key_events_id), "");
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        event = databaseHelper.getEvent(eventId);

        emptyView = view.findViewById(R.id.empty);
        recyclerView = view.findViewById(R.id.recycle_view);
        addButton = view.findViewById(R.id.floating_action_button);

        databaseHelper = new DatabaseHelper(getContext());
        participants = databaseHelper.getParticipants(event.id);
        // The list and placeholder are swapped only when at least one participant exists.
        if(participants.size()>0){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new ParticipantsAdapter(requireActivity(), participants);
        // Makes row taps call back into onParticipantClick.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press of the add button builds a fresh bottom sheet, so the form fields
                // start blank every time.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
                View bottomSheetView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.fragment_bottom_sheet_form_participants,
                                (LinearLayout)view.findViewById(R.id.buttom_sheet_countainer));
                final EditText nameField = bottomSheetView.findViewById(R.id.name);
                final EditText descriptionField = bottomSheetView.findViewById(R.id.description);
                CardView card = bottomSheetView.findViewById(R.id.button);
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = nameField.getText().toString().trim();
                        String description = descriptionField.getText().toString().trim();
                        // A blank name, including one of only spaces since it was trimmed, shows
                        // an error on the field and keeps the sheet open without saving.
                        if(name.isEmpty()){
                            nameField.setError(getString(R.string.notify_cant_empty));
                            return;
                        }
                        DatabaseHelper databaseHelper = new DatabaseHelper(requireContext());
                        String eventId = event.id;
                        databaseHelper.database = databaseHelper.getWritableDatabase();
                        // Creation date is stored in UTC
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                        ContentValues values = new ContentValues();
                        values.put("event_id", eventId);
                        values.put("date", dateFormat.format(new Date()));
                        values.put("name", name);
                        // A description shorter than two characters is stored as "-": "a" becomes
                        // "-", while "ab" is kept.
                        values.put("description", description.length() > 1 ? description : "-");
                        // Every new participant starts with a total of "0"; the column name is
                        // used as the table defines it.
                        values.put("total_scrore", "0");
                        databaseHelper.database.insert("fazz_participants", null, values);
                        databaseHelper.database.close();
                        // The list is reloaded from the database rather than built from these
                        // values, so the new entry carries the id the database assigned, which
                        // showDeleteDialog uses in its WHERE clause.
                        participants.clear();
                        participants.addAll(new DatabaseHelper(requireContext()).getParticipants(event.id));
                        if(participants.size() > 0){
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        bottomSheetDialog.dismiss();
                        Toast.makeText(requireContext(), getString(R.string.message_saved), Toast.LENGTH_LONG).show();
                        // Notifying after the list has been refilled makes the RecyclerView show
                        // the newly saved participant.
                        adapter.notifyDataSetChanged();
                    }
                });
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();
            }
        });
        return view;
    }


}
