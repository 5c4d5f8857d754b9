/*
 * Lets the user search the current event's participants and manage the members of one team in a
 * two-team match, using event and team ids saved in shared preferences. onCreate loads the event,
 * the team and its opponent, both teams' members and two separate copies of the participant list,
 * then hands the displayed copy to the adapter. A text watcher rebuilds that displayed list in
 * place from the untouched copy on every edit. The reset menu action, after confirmation, deletes
 * all of this team's members from the database and sets its count to zero.
 */
package com.selsalor.score_counter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.teams.ChooseTeamMemberAdapter;
import app.model.DatabaseHelper;
import app.model.Event;
import app.model.Member;
import app.model.Participant;
import app.model.Team;
import app.scores.AdActivity;

import com.selsalor.score_counter.Util.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseTeamMember extends AdActivity implements ChooseTeamMemberAdapter.ChooseTeamListener {

    public Event event;
    public Team team;
    public Team opponentTeam;
    public EditText searchQuery;
    /**
     * Shared with the adapter: the reset action clears it and assigns it back to the adapter field
     * so both see the emptied list.
     */
    public List<Member> teamMembers;
    public List<Member> opponentMembers;
    /**
     * Displayed list, passed to the adapter by reference, so the search edits it with clear and
     * addAll instead of replacing it.
     */
    public List<Participant> members;
    /**
     * Second, separate load of the same participants that is never filtered; the search rebuilds
     * members from it, so clearing members loses nothing.
     */
    public List<Participant> allMembers;
    /**
     * Scratch list reused by every search; it is cleared first so earlier matches do not pile up.
     */
    public List<Participant> filteredMembers = new ArrayList<>();
    public ChooseTeamMemberAdapter adapter;
    public ImageView emptyView;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_team_member);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyView = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recycle_view);
        searchQuery = findViewById(R.id.query_search);

        // Both ids fall back to an empty string when no preference is stored, and the lookups then
        // receive that empty id.
        String courtId = getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString(getString(R.string.pref_key_events_id), "");
        event = new DatabaseHelper(this).getEvent(courtId);

        String teamId = getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString(getString(R.string.pref_key_team_id), "");
        team = new DatabaseHelper(getApplicationContext()).getTeam(teamId);

        // Requires at least two teams in the match: the opponent is taken from index 1 when this
        // team is first, otherwise from index 0.
        ArrayList<Team> teamsInMatch = new DatabaseHelper(this).getTeamsByCompetition(team.matchId);
        if (teamsInMatch.get(0).id.equals(team.id))
            opponentTeam = teamsInMatch.get(1);
        else
            opponentTeam = teamsInMatch.get(0);

        teamMembers = new DatabaseHelper(this).getMembersByTeam(team.id);
        opponentMembers = new DatabaseHelper(this).getMembersByTeam(opponentTeam.id);
        members = new DatabaseHelper(this).getParticipants(event.id);
        allMembers = new DatabaseHelper(this).getParticipants(event.id);

        // The empty placeholder is switched only here, so later filtering to zero results leaves
        // the list visible.
        if (members.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        adapter = new ChooseTeamMemberAdapter(this, members, teamMembers, opponentMembers);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching ignores case and surrounding spaces and tests for a substring, so
                // typing " Ann " becomes "ann" and matches a participant named "Joanna".
                String word = searchQuery.getText().toString().trim().toLowerCase();
                // A blank query restores the full participant list instead of filtering.
                if (!word.equals("")) {
                    filteredMembers.clear();
                    for (int i = 0; i < allMembers.size(); i++) {
                        if (allMembers.get(i).name.toLowerCase().contains(word)) {
                            filteredMembers.add(allMembers.get(i));
                        }
                    }
                    members.clear();
                    members.addAll(filteredMembers);
                } else {
                    members.clear();
                    members.addAll(allMembers);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reset, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The home arrow shows an interstitial ad before going back through the back-press
        // dispatcher.
        if (id == android.R.id.home)  {
            showInterstitialAd();
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.action_reset) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirm);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(getString(R.string.label_reset));
            TextView TVMessage = (TextView) dialog.findViewById(R.id.TVMessage);
            TVMessage.setText(getString(R.string.message_reset_team_member));
            TextView BTNCancel = (TextView) dialog.findViewById(R.id.BTNCancel);
            BTNCancel.setText(getString(R.string.label_no));
            BTNCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), getString(R.string.message_canceled), Toast.LENGTH_LONG).show();
                }
            });
            TextView BTNOk = (TextView) dialog.findViewById(R.id.BTNOk);
            BTNOk.setText(getString(R.string.label_yes));
            BTNOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each member row is deleted with its own helper instance, and only then is
                    // the in-memory list cleared.
                    for (int i = 0; i < teamMembers.size(); i++) {
                        new DatabaseHelper(getApplicationContext()).deleteTeamMember(teamMembers.get(i));
                    }
                    teamMembers.clear();
                    adapter.teamMembers = teamMembers;
                    adapter.notifyDataSetChanged();
                    // The member count is stored as text, so the reset writes the string "0" and
                    // persists it with updateTeam.
                    team.memberCount = "0";
                    new DatabaseHelper(getApplicationContext()).updateTeam(team);
                    Toast.makeText(getApplicationContext(), getString(R.string.message_deleted), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Falls through to the superclass for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
