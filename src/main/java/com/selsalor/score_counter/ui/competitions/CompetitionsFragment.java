/*
 * Shows the competitions of the event whose id is stored in shared preferences. onCreateView loads
 * that event and its competitions, binds them to a RecyclerView through CompetitionsAdapter, and
 * fills a header card from the first row via showCompetition. The floating button opens a
 * bottom-sheet form that inserts a competition row plus two default team rows, then reloads the
 * list in place, refreshes the adapter and redraws the header. onResume repeats the reload and
 * header refresh, and relies on the event, list and adapter fields set in onCreateView.
 */
package com.selsalor.score_counter.ui.competitions;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.competitions.CompetitionsAdapter;
import app.model.Competition;
import app.model.DatabaseHelper;
import app.model.Event;
import app.model.Team;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.Util.WrapContentLinearLayoutManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CompetitionsFragment extends Fragment implements CompetitionsAdapter.CompetitionsListener {

    public ImageView emptyView;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;

    /**
     * The same list object is handed to the adapter and afterwards only cleared and refilled,
     * never reassigned, so adapter notifications see the new rows.
     */
    public List<Competition> competitions;
    public CompetitionsAdapter adapter;
    /**
     * Event loaded from the id kept in preferences; its id scopes every competition and team query
     * and insert in this class.
     */
    public Event event;

    /**
     * Header card views filled by showCompetition: names, upper-cased initials and total scores
     * for two teams of one competition.
     */
    public TextView competitionName,
                    roundTeam1,
                    roundTeam2,
                    scoreTeam1,
                    scoreTeam2,
                    nameTeam1,
                    nameTeam2;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_competitions, container, false);

        /******************* Preference get Value ********************/

        SharedPreferences preferences = requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String eventID = preferences.getString(getString(R.string.pref_key_events_id), "");
        event = new DatabaseHelper(getContext()).getEvent(eventID);

        /*****************************************************************/

        //declare components of the view
        emptyView       = rootView.findViewById(R.id.empty);
        recyclerView    = rootView.findViewById(R.id.recycle_view);
        addButton       = rootView.findViewById(R.id.floating_action_button);

        competitionName = rootView.findViewById(R.id.competitions_name);
        roundTeam1 = rootView.findViewById(R.id.text_round_team_1);
        roundTeam2 = rootView.findViewById(R.id.text_round_team_2);
        scoreTeam1 = rootView.findViewById(R.id.score_team_1);
        scoreTeam2 = rootView.findViewById(R.id.score_team_2);
        nameTeam1 = rootView.findViewById(R.id.name_team_1);
        nameTeam2 = rootView.findViewById(R.id.name_team_2);

        /*****************************************************************/

        //get data from Database
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        // event.id is dereferenced here, so getEvent must have returned an event for the stored id
        // or this throws.
        competitions = databaseHelper.getCompetitions(event.id);

        // Visibility is switched only when rows exist; with no competitions both views keep the
        // visibility they were inflated with.
        if (competitions.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        //set recycler view properties
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayout.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        //set adapter to recycler view
        adapter = new CompetitionsAdapter(requireActivity(), competitions);
        // The listener is wired before the adapter is attached, so callbacks from the first bound
        // rows already reach this fragment.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        /*****************************************************************/

        //set click listener to FAB
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(),R.style.BottomSheetDialogTheme);
                final View bottomSheetView = LayoutInflater.from(requireContext()).inflate(
                        R.layout.fragment_bottom_sheet_form_competitions,
                        (LinearLayout) rootView.findViewById(R.id.buttom_sheet_countainer)
                );
                final EditText editName = bottomSheetView.findViewById(R.id.name);
                final EditText editDescription = bottomSheetView.findViewById(R.id.description);
                CardView cardView = bottomSheetView.findViewById(R.id.button);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = editName.getText().toString().trim();
                        String description = editDescription.getText().toString().trim();

                        // Only the trimmed name is mandatory; an empty name sets an error on the
                        // field and returns, leaving the dialog open with nothing written.
                        if (name.isEmpty()) {
                            editName.setError(getString(R.string.notify_cant_empty));
                            return;
                        } else {
                            //simpan data ke database
                            DatabaseHelper competitionHelper = new DatabaseHelper(requireContext());
                            String competitionEventId = event.id;
                            // Each helper opens its own writable database for a single insert and
                            // closes it straight afterwards.
                            competitionHelper.database = competitionHelper.getWritableDatabase();
                            // Timestamps are stored as UTC text in the pattern yyyy-MM-dd
                            // HH:mm:ss, independent of the device time zone.
                            SimpleDateFormat competitionDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            competitionDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                            ContentValues competitionValues = new ContentValues();
                            competitionValues.put("event_id", competitionEventId);
                            competitionValues.put("date", competitionDateFormat.format(new Date()));
                            competitionValues.put("name", name);
                            // Descriptions of length 0 or 1 are stored as "-": an empty field or
                            // "a" becomes "-", while "ab" is stored unchanged.
                            competitionValues.put("description", description.length() <= 1 ? "-" : description);
                            competitionHelper.database.insert("fazz_competitions", null, competitionValues);
                            competitionHelper.database.close();

                            // Reloaded after the insert; the first row returned is taken as the
                            // new competition, and both default teams below get its id as
                            // competition_id.
                            ArrayList<Competition> competitionList = new DatabaseHelper(requireContext()).getCompetitions(event.id);

                            // the new competition starts with two default teams
                            DatabaseHelper firstTeamHelper = new DatabaseHelper(requireContext());
                            String firstTeamEventId = event.id;
                            String firstTeamCompetitionId = competitionList.get(0).id;
                            String firstTeamName = getString(R.string.label_team_1);
                            firstTeamHelper.database = firstTeamHelper.getWritableDatabase();
                            SimpleDateFormat firstTeamDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            firstTeamDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                            ContentValues firstTeamValues = new ContentValues();
                            firstTeamValues.put("event_id", firstTeamEventId);
                            firstTeamValues.put("competition_id", firstTeamCompetitionId);
                            firstTeamValues.put("date", firstTeamDateFormat.format(new Date()));
                            firstTeamValues.put("name", firstTeamName);
                            firstTeamValues.put("description", "-");
                            // Each default team starts with a score of "0".
                            firstTeamValues.put("total_scrore", "0");
                            firstTeamHelper.database.insert("acme_teams", null, firstTeamValues);
                            firstTeamHelper.database.close();

                            DatabaseHelper secondTeamHelper = new DatabaseHelper(requireContext());
                            String secondTeamEventId = event.id;
                            String secondTeamCompetitionId = competitionList.get(0).id;
                            String secondTeamName = getString(R.string.label_team_2);
                            secondTeamHelper.database = secondTeamHelper.getWritableDatabase();
                            SimpleDateFormat secondTeamDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            secondTeamDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                            ContentValues secondTeamValues = new ContentValues();
                            secondTeamValues.put("event_id", secondTeamEventId);
                            secondTeamValues.put("competition_id", secondTeamCompetitionId);
                            secondTeamValues.put("date", secondTeamDateFormat.format(new Date()));
                            secondTeamValues.put("name", secondTeamName);
                            secondTeamValues.put("description", "-");
                            secondTeamValues.put("total_scrore", "0");
                            secondTeamHelper.database.insert("acme_teams", null, secondTeamValues);
                            secondTeamHelper.database.close();

                            // Refilled in place rather than replaced, so the list object given to
                            // the adapter reflects the reload before notifyDataSetChanged.
                            competitions.clear();
                            competitions.addAll(competitionList);

                            if (competitions.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                            // showCompetition runs on competitions.get(0), the same row the two
                            // team rows were just linked to, so its team list has the two entries
                            // it needs.
                            bottomSheetDialog.dismiss();
                            Toast.makeText(requireContext(), getString(R.string.message_saved), Toast.LENGTH_LONG).show();
                            adapter.notifyDataSetChanged();
                            showCompetition(competitions.get(0));
                        }
                    }
                });
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();
            }
        });

        /*****************************************************************/

        //set value to view from first row competition
        if (competitions.size() > 0)
            showCompetition(competitions.get(0));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs after onCreateView when the fragment first appears, so the list is
        // loaded a second time then; later it picks up rows changed while the fragment was hidden.
        competitions.clear();
        competitions.addAll(new DatabaseHelper(requireContext()).getCompetitions(event.id));
        adapter.notifyDataSetChanged();

        if (competitions.size() > 0)
            showCompetition(competitions.get(0));
    }

    /**
     * Reads the competition's teams and shows the name, initials and total score of two of them;
     * team1 is index 1 and team2 index 0 of the list, so fewer than two teams makes get throw
     * IndexOutOfBoundsException.
     */
    public void showCompetition (Competition competition) {
        /******************* Set Team Property ********************/
        ArrayList<Team> teams = new DatabaseHelper(requireContext()).getTeamsByCompetition(competition.id);

        Team team1 = teams.get(1);
        Team team2 = teams.get(0);

        competitionName.setText(competition.name);

        //set team 1 property
        nameTeam1.setText(team1.name);
        String roundName;
        // Initials come from splitting on runs of spaces: two or more words give the first letter
        // of the first two ("Red Lions Club" gives "RL"), one longer word gives its first two
        // letters ("Eagles" gives "EA"), and a one-letter name is used whole.
        String[] arrayWord = team1.name.split(" +");
        if (arrayWord.length >= 2) {
            roundName = arrayWord[0].substring(0,1) + arrayWord[1].substring(0,1);
        } else {
            if (arrayWord[0].length() > 1)
                roundName = arrayWord[0].substring(0,2);
            else
                roundName = arrayWord[0];
        }
        roundTeam1.setText(roundName.toUpperCase());
        // The numeric totalScore is converted to text; setText with an int would be read as a
        // string resource id.
        scoreTeam1.setText(String.valueOf(team1.totalScore));

        //set team 2 property
        nameTeam2.setText(team2.name);
        String roundNames;
        // Same initials rule as for team 1, applied to team2's name.
        String[] arrayWor = team2.name.split(" +");
        if (arrayWor.length >= 2) {
            roundNames = arrayWor[0].substring(0,1) + arrayWor[1].substring(0,1);
        } else {
            if (arrayWor[0].length() > 1)
                roundNames = arrayWor[0].substring(0,2);
            else
                roundNames = arrayWor[0];
        }
        roundTeam2.setText(roundNames.toUpperCase());
        scoreTeam2.setText(String.valueOf(team2.totalScore));

        /*****************************************************************/
    }
}
