/*
 * Runs a live scoreboard for one saved competition with exactly two teams. It reads the
 * competition id from shared preferences, loads the competition, its teams and their members from
 * the database, and binds each team's members to a list adapter. Every button handler changes a
 * Team or Member object, writes it back through DatabaseHelper, and then calls refreshUi.
 * refreshUi reloads both teams and member lists from storage, redraws the screen, and, when
 * MirroringActivity.mirrorServer is set, broadcasts the scores as JSON. A team is scored either
 * with plus and minus counters or per member; the counters are hidden whenever either team has
 * members.
 */
package com.selsalor.score_counter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.scores.AdActivity;
import app.scores.DeleteCompetitionListener;
import app.scores.DismissDialogListener;
import app.model.Competition;
import app.model.DatabaseHelper;
import app.model.Member;
import app.model.Team;
import app.adapter.scores.ScoreMemberAdapter;

import com.selsalor.score_counter.Util.WrapContentLinearLayoutManager;

import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that counts scores for the two teams of the stored competition. It also receives member
 * score actions from both list adapters.
 */
public class StartCalculatingScores extends AdActivity implements ScoreMemberAdapter.ScoreActionListener {
    public TextView roundTextTeam1, roundTextTeam2, scoreTeam1, scoreTeam2, nameTeam1, nameTeam2, competitionNameText, listNameTeam1, listNameTeam2;
    public LinearLayout counterTeam1, counterTeam2;
    public CardView scorePlusButtonTeam1, scorePlusButtonTeam2, scoreMinusButtonTeam1, scoreMinusButtonTeam2, resetScoreButtonTeam1, resetScoreButtonTeam2;
    public CardView editButtonTeam1, editButtonTeam2, listMemberButtonTeam1, listMemberButtonTeam2;
    /**
     * Set once in onCreate and then changed in place by the edit sheet. refreshUi reads its id on
     * every refresh.
     */
    public Competition competition;
    /**
     * Replaced with fresh objects on every refreshUi. Click handlers read these fields when the
     * click happens, so they always act on the latest reload.
     */
    public Team firstTeam, secondTeam;
    public RecyclerView recycleViewTeam1, recycleViewTeam2;
    /**
     * These list objects are handed to the adapters in onCreate. refreshUi clears and refills them
     * in place so the adapters keep seeing the same instances; assigning a new list here would
     * leave the adapters showing old data.
     */
    public List<Member> team1Members, team2Members;
    public ScoreMemberAdapter adapterTeam1, adapterTeam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_calculating_scores);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        counterTeam1 = findViewById(R.id.button_counter_team_1);
        counterTeam2 = findViewById(R.id.button_counter_team_2);
        scorePlusButtonTeam1 = findViewById(R.id.button_score_plus_team_1);
        scorePlusButtonTeam2 = findViewById(R.id.button_score_plus_team_2);
        scoreMinusButtonTeam1 = findViewById(R.id.button_score_minus_team_1);
        scoreMinusButtonTeam2 = findViewById(R.id.button_score_minus_team_2);
        roundTextTeam1 = findViewById(R.id.text_round_team_1);
        roundTextTeam2 = findViewById(R.id.text_round_team_2);
        scoreTeam1 = findViewById(R.id.score_team_1);
        scoreTeam2 = findViewById(R.id.score_team_2);
        nameTeam1 = findViewById(R.id.name_team_1);
        nameTeam2 = findViewById(R.id.name_team_2);
        competitionNameText = findViewById(R.id.competitions_name);
        listNameTeam1 = findViewById(R.id.list_name_team_1);
        listNameTeam2 = findViewById(R.id.list_name_team_2);
        recycleViewTeam1 = findViewById(R.id.recycle_view_team_1);
        recycleViewTeam2 = findViewById(R.id.recycle_view_team_2);
        resetScoreButtonTeam1 = findViewById(R.id.button_reset_score_team_1);
        resetScoreButtonTeam2 = findViewById(R.id.button_reset_score_team_2);
        editButtonTeam1 = findViewById(R.id.button_edit_team_1);
        editButtonTeam2 = findViewById(R.id.button_edit_team_2);
        listMemberButtonTeam1 = findViewById(R.id.button_list_member_team_1);
        listMemberButtonTeam2 = findViewById(R.id.button_list_member_team_2);

        // Mode 0 is MODE_PRIVATE, the same file openChooseTeamMember writes to. If no id was
        // saved, the empty default matches no row, and competition stays null.
        SharedPreferences sharedPreferences = getSharedPreferences("preferences",0);
        String savedCompetitionsId = sharedPreferences.getString(getString(R.string.pref_key_competitions_id), "");

        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        Competition savedCompetition = null;
        try {
            databaseHelper.database = databaseHelper.getReadableDatabase();
            // The query is parameterised with the saved id. If more than one row matches, only the
            // first is read.
            Cursor cursor = databaseHelper.database.rawQuery("SELECT * FROM fazz_competitions WHERE id = ?", new String[]{savedCompetitionsId});
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                // Columns are read by position, 0 to 4, so this depends on the column order of
                // fazz_competitions matching the Competition constructor's parameter order.
                savedCompetition = new Competition(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4));
            }
            cursor.close();
            databaseHelper.database.close();
        } catch (Exception e) {
            // A failed read is only logged. savedCompetition then stays null, and the next lines
            // still use it.
            Log.e("Error", e.getMessage());
        }
        competition = savedCompetition;
        ArrayList<Team> teams = new DatabaseHelper(this).getTeamsByCompetition(competition.id);
        // Index 1 of the returned list becomes the first team and index 0 the second, and
        // refreshUi repeats this mapping. The competition must have at least two teams, or get(1)
        // throws.
        firstTeam = teams.get(1);
        secondTeam = teams.get(0);

        team1Members = new DatabaseHelper(this).getMembersByTeam(firstTeam.id);
        recycleViewTeam1.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapterTeam1 = new ScoreMemberAdapter(this, team1Members);
        // The adapter reports member actions back to this activity through this listener field.
        adapterTeam1.listener = this;
        recycleViewTeam1.setAdapter(adapterTeam1);

        team2Members = new DatabaseHelper(this).getMembersByTeam(secondTeam.id);
        recycleViewTeam2.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapterTeam2 = new ScoreMemberAdapter(this, team2Members);
        adapterTeam2.listener = this;
        recycleViewTeam2.setAdapter(adapterTeam2);

        editButtonTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditTeamSheet(firstTeam);
            }
        });

        editButtonTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditTeamSheet(secondTeam);
            }
        });

        listMemberButtonTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member scoring may be opened when both team scores are still zero, or when
                // either team already has members. For example, if team 1 has score 3 and neither
                // team has members, the warning dialog appears instead, because switching modes
                // would clear the counter scores.
                if((Integer.parseInt(firstTeam.totalScore) == 0 && Integer.parseInt(secondTeam.totalScore) == 0)||
                        (team1Members.size() > 0 || team2Members.size() > 0)){
                    openChooseTeamMember(firstTeam);
                }else {
                    showChangeScoreTypeWarning(firstTeam);
                }
            }
        });

        listMemberButtonTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((Integer.parseInt(firstTeam.totalScore) == 0 && Integer.parseInt(secondTeam.totalScore) == 0)||
                        (team1Members.size() > 0 || team2Members.size() > 0)){
                    openChooseTeamMember(secondTeam);
                }else {
                    showChangeScoreTypeWarning(secondTeam);
                }
            }
        });

        resetScoreButtonTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetScoreDialog(firstTeam, team1Members);
            }
        });

        resetScoreButtonTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetScoreDialog(secondTeam, team2Members);
            }
        });

        scorePlusButtonTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // totalScore is stored as a string, so it is parsed, changed by one and turned
                // back into a string. This throws if the stored text is not an integer.
                firstTeam.totalScore = "" + (Integer.parseInt(firstTeam.totalScore) + 1);
                new DatabaseHelper(getApplicationContext()).updateTeam(firstTeam);
                // Persist first, then refresh. refreshUi reloads firstTeam from the database, so
                // the screen and the mirror show the stored value.
                refreshUi();
            }
        });

        scorePlusButtonTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondTeam.totalScore = "" + (Integer.parseInt(secondTeam.totalScore) + 1);
                new DatabaseHelper(getApplicationContext()).updateTeam(secondTeam);
                refreshUi();
            }
        });

        scoreMinusButtonTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No lower bound is applied, so pressing minus on "0" stores "-1".
                firstTeam.totalScore = "" + (Integer.parseInt(firstTeam.totalScore) - 1);
                new DatabaseHelper(getApplicationContext()).updateTeam(firstTeam);
                refreshUi();
            }
        });

        scoreMinusButtonTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondTeam.totalScore = "" + (Integer.parseInt(secondTeam.totalScore) - 1);
                new DatabaseHelper(getApplicationContext()).updateTeam(secondTeam);
                refreshUi();
            }
        });

        // Draws the initial state and pushes it to any mirror clients. onResume then calls
        // refreshUi again.
        refreshUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculating, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Competition edit sheet: it is pre-filled from the in-memory competition, and the
                // row is saved only if the trimmed name is non-empty.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(StartCalculatingScores.this, R.style.BottomSheetDialogTheme);
                View bottomSheetView = LayoutInflater.from(StartCalculatingScores.this).inflate(R.layout.fragment_bottom_sheet_form_competitions, (LinearLayout) findViewById(R.id.buttom_sheet_countainer));
                final EditText nameInput = bottomSheetView.findViewById(R.id.name);
                nameInput.setText(competition.name);
                final EditText descriptionInput = bottomSheetView.findViewById(R.id.description);
                descriptionInput.setText(competition.description);
                TextView buttonLabel = bottomSheetView.findViewById(R.id.label_button);
                buttonLabel.setText(getText(R.string.label_save_competitions));
                bottomSheetView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = nameInput.getText().toString().trim();
                        String description = descriptionInput.getText().toString().trim();
                        if(name.isEmpty()){
                            nameInput.setError(getString(R.string.notify_cant_empty));
                            return;
                        }
                        // The shared competition object is changed before the write. refreshUi
                        // later reads the new name from this object, not from the database.
                        competition.name = name;
                        competition.description = description;
                        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                        Competition editedCompetition = competition;
                        databaseHelper.database = databaseHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("event_id", editedCompetition.eventId);
                        values.put("date", editedCompetition.date);
                        values.put("name", editedCompetition.name);
                        // A description of length 0 or 1 is stored as "-". For example, "x"
                        // becomes "-", while "ok" is kept as it is.
                        values.put("description", editedCompetition.description.length() > 1 ? editedCompetition.description : "-");
                        databaseHelper.database.update("fazz_competitions", values, "id = '" + editedCompetition.id + "'", null);
                        databaseHelper.database.close();
                        bottomSheetDialog.dismiss();
                        Toast.makeText(getApplicationContext(), getString(R.string.message_saved), Toast.LENGTH_LONG).show();
                        refreshUi();
                    }
                });
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();
                break;
            case R.id.action_remove:
                // This local hides the field, so the delete listener gets the competition that is
                // current when the menu item is chosen.
                Competition competition = this.competition;
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_delete);

                // Options
                TextView cancel = dialog.findViewById(R.id.BTNCancel);
                // Dismissing and deleting are handled by DismissDialogListener and
                // DeleteCompetitionListener, which receive this dialog so they can close it.
                cancel.setOnClickListener(new DismissDialogListener(this, dialog));
                TextView ok = dialog.findViewById(R.id.BTNOk);
                ok.setOnClickListener(new DeleteCompetitionListener(this, competition, dialog));
                dialog.show();
                break;
            case R.id.action_reset:
                Dialog resetDialog = new Dialog(this);
                resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                resetDialog.setContentView(R.layout.dialog_confirm);
                ((TextView) resetDialog.findViewById(R.id.title)).setText(getString(R.string.label_reset));
                ((TextView) resetDialog.findViewById(R.id.TVMessage)).setText(getString(R.string.message_reset_score_competitions));

                // Options
                TextView cancelReset = resetDialog.findViewById(R.id.BTNCancel);
                cancelReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetDialog.dismiss();
                        Toast.makeText(getApplicationContext(), getString(R.string.message_canceled), Toast.LENGTH_LONG).show();
                    }
                });
                TextView okReset = resetDialog.findViewById(R.id.BTNOk);
                okReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each clearScores call shows its own toast and runs its own refresh, so a
                        // full reset shows two toasts and refreshes twice.
                        clearScores(firstTeam, team1Members);
                        clearScores(secondTeam, team2Members);
                        resetDialog.dismiss();
                    }
                });
                resetDialog.show();
                break;
            case R.id.action_mirroring:
                // Opens the mirroring screen. refreshUi broadcasts only while
                // MirroringActivity.mirrorServer is non-null.
                Intent intent = new Intent(this, MirroringActivity.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                // The up arrow shows the interstitial ad from AdActivity before leaving the
                // screen.
                showInterstitialAd();
                onBackPressed();
                break;
            default:
                break;
        }
        // Every branch falls through to the superclass result, including the handled ones.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads teams and members each time the screen comes back, so changes made in
        // ChooseTeamMember appear here.
        refreshUi();
    }

    /**
     * Asks before switching to member scoring, since doing so first clears every member and team
     * score in both teams.
     */
    public void showChangeScoreTypeWarning(Team team){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.label_warning));
        ((TextView)dialog.findViewById(R.id.TVMessage)).setText(getString(R.string.message_change_type_score));

        TextView cancel = dialog.findViewById(R.id.BTNCancel);
        cancel.setText(getString(R.string.label_no));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.message_canceled), Toast.LENGTH_LONG).show();
            }
        });

        TextView ok = dialog.findViewById(R.id.BTNOk);
        ok.setText(getString(R.string.label_yes));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs refreshUi, which replaces firstTeam and secondTeam. The team
                // parameter is used afterwards only for its id, which does not change across
                // reloads.
                clearScores(firstTeam, team1Members);
                clearScores(secondTeam, team2Members);
                dialog.dismiss();
                openChooseTeamMember(team);
            }
        });
        dialog.show();
    }

    /**
     * The chosen team id is passed through shared preferences under pref_key_team_id; the intent
     * itself carries no extras. apply() writes to disk asynchronously but updates the in-memory
     * preferences at once.
     */
    public void openChooseTeamMember(Team team){
        SharedPreferences.Editor editor = getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        editor.putString(getString(R.string.pref_key_team_id), team.id);
        editor.apply();
        Intent intent = new Intent(this, ChooseTeamMember.class);
        startActivity(intent);
    }

    public void showEditTeamSheet(Team team){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(StartCalculatingScores.this, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(StartCalculatingScores.this).inflate(R.layout.fragment_bottom_sheet_form_teams, (LinearLayout) findViewById(R.id.buttom_sheet_countainer));
        TextView roundTextView = bottomSheetView.findViewById(R.id.text_round_team);
        // Initials for the badge: the name is split on runs of spaces, and the first letters of
        // the first two words are used. With one word, its first two letters are used. For
        // example, "Red Lions" gives "RL", "Tigers" gives "TI", and "A" stays "A".
        String[] algorisNames = team.name.split(" +");
        String buttonNames = algorisNames.length >= 2 ? algorisNames[0].substring(0,1)+algorisNames[1].substring(0,1) : algorisNames[0].length() > 1 ? algorisNames[0].substring(0,2) : algorisNames[0];
        roundTextView.setText(buttonNames.toUpperCase());

        final EditText nameInput = bottomSheetView.findViewById(R.id.name);
        nameInput.setText(team.name);
        final EditText descriptionInput = bottomSheetView.findViewById(R.id.description);
        descriptionInput.setText(team.description);
        TextView buttonLabel = bottomSheetView.findViewById(R.id.label_button);
        // The button text reuses the competition save label.
        buttonLabel.setText(getText(R.string.label_save_competitions));
        bottomSheetView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();
                if(name.isEmpty()){
                    nameInput.setError(getString(R.string.notify_cant_empty));
                    return;
                }
                // Changes the Team object passed in, then stores it. Because refreshUi then
                // reloads both teams, the screen shows the stored values.
                team.name = name;
                team.description = description;
                new DatabaseHelper(getApplicationContext()).updateTeam(team);
                bottomSheetDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.message_saved), Toast.LENGTH_LONG).show();
                refreshUi();
            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Linear search by member id: team 1's list is checked first, then team 2's. It returns null
     * if the member is in neither list, and if an id appears in both lists, the first team wins.
     */
    public Team findTeamOfMember(Member member){
        for(int i = 0; i < team1Members.size(); i++){
            if(member.id.equals(team1Members.get(i).id)){
                return firstTeam;
            }
        }
        for(int i = 0; i < team2Members.size(); i++){
            if(member.id.equals(team2Members.get(i).id)){
                return secondTeam;
            }
        }
        return null;
    }

    /**
     * Sets each member's score to "0" and stores it, one database update per member, then does the
     * same for the team. An empty member list resets only the team score.
     */
    public void clearScores(Team team, List<Member> members){
        for(int i = 0; i < members.size(); i++){
            Member member = members.get(i);
            member.totalScore = "0";
            new DatabaseHelper(getApplicationContext()).updateMember(member);
        }
        team.totalScore = "0";
        new DatabaseHelper(getApplicationContext()).updateTeam(team);
        Toast.makeText(getApplicationContext(), getString(R.string.message_deleted), Toast.LENGTH_LONG).show();
        refreshUi();
    }

    public void showResetScoreDialog(Team team, List<Member> members){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.label_reset));
        ((TextView)dialog.findViewById(R.id.TVMessage)).setText(getString(R.string.message_reset_score_team));

        TextView cancel = dialog.findViewById(R.id.BTNCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.message_canceled), Toast.LENGTH_LONG).show();
            }
        });

        TextView ok = dialog.findViewById(R.id.BTNOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // team and members are the ones captured when the reset button was clicked.
                clearScores(team, members);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void refreshUi(){
        // Reloads both teams from storage on every call, using the same index 1 and index 0
        // mapping as onCreate. This is why handlers can change the Team objects and rely on this
        // method to sync everything.
        ArrayList<Team> teams = new DatabaseHelper(this).getTeamsByCompetition(competition.id);
        firstTeam = teams.get(1);
        secondTeam = teams.get(0);
        // The mirror server is a static field of MirroringActivity, so it can still be set after
        // that screen has closed.
        WebSocketServer mirrorServer = MirroringActivity.mirrorServer;
        if(mirrorServer != null){
            Competition currentCompetition = competition;
            Team team1 = firstTeam;
            // Send both teams and the competition name to the mirroring clients
            try {
                JSONObject team1Json = new JSONObject();
                team1Json.put("name", team1.name);
                String[] logoNames1 = team1.name.split(" +");
                // Uses the same initials rule as the edit sheet. For example, "Blue Team" is sent
                // as logo "BT".
                team1Json.put("logo", (logoNames1.length >= 2 ? logoNames1[0].substring(0,1)+logoNames1[1].substring(0,1) : logoNames1[0].length() > 1 ? logoNames1[0].substring(0,2) : logoNames1[0]).toUpperCase());
                // The score is sent as the stored string, not as a number.
                team1Json.put("score", team1.totalScore);
                JSONObject team2Json = new JSONObject();
                team2Json.put("name", secondTeam.name);
                String[] logoNames2 = secondTeam.name.split(" +");
                team2Json.put("logo", (logoNames2.length >= 2 ? logoNames2[0].substring(0,1)+logoNames2[1].substring(0,1) : logoNames2[0].length() > 1 ? logoNames2[0].substring(0,2) : logoNames2[0]).toUpperCase());
                team2Json.put("score", secondTeam.totalScore);
                JSONObject mirrorData = new JSONObject();
                mirrorData.put("team_1", team1Json);
                mirrorData.put("team_2", team2Json);
                // Mirror clients receive keys team_1, team_2 and comptition_name, spelled as
                // shown. team_1 holds firstTeam, the team at index 1.
                mirrorData.put("comptition_name", currentCompetition.name);
                // Sent to every connected client. A JSON error skips the broadcast, and the rest
                // of the refresh still runs.
                mirrorServer.broadcast(mirrorData.toString());
            } catch (JSONException e) {
                e.getStackTrace();
            }
        }
        // The lists are refilled in place and the adapters notified, so the adapters keep their
        // original list references.
        team1Members.clear();
        team1Members.addAll(new DatabaseHelper(this).getMembersByTeam(firstTeam.id));
        adapterTeam1.notifyDataSetChanged();

        team2Members.clear();
        team2Members.addAll(new DatabaseHelper(this).getMembersByTeam(secondTeam.id));
        adapterTeam2.notifyDataSetChanged();

        String[] algorisNames1 = firstTeam.name.split(" +");
        // The initials rule is repeated here for the round badge of each team.
        String buttonNames1 = algorisNames1.length >= 2 ? algorisNames1[0].substring(0,1)+algorisNames1[1].substring(0,1) : algorisNames1[0].length() > 1 ? algorisNames1[0].substring(0,2) : algorisNames1[0];
        roundTextTeam1.setText(buttonNames1.toUpperCase());

        String[] algorisNames2 = secondTeam.name.split(" +");
        String buttonNames2 = algorisNames2.length >= 2 ? algorisNames2[0].substring(0,1)+algorisNames2[1].substring(0,1) : algorisNames2[0].length() > 1 ? algorisNames2[0].substring(0,2) : algorisNames2[0];
        roundTextTeam2.setText(buttonNames2.toUpperCase());

        scoreTeam1.setText(firstTeam.totalScore);
        scoreTeam2.setText(secondTeam.totalScore);

        nameTeam1.setText(firstTeam.name);
        nameTeam2.setText(secondTeam.name);
        listNameTeam1.setText(firstTeam.name);
        listNameTeam2.setText(secondTeam.name);

        competitionNameText.setText(competition.name);

        // Scoring mode is shared by both teams. If either team has any member, both counters are
        // hidden and both member lists are shown; with no members at all, only the counters are
        // shown.
        if(team1Members.size() > 0 || team2Members.size() > 0){
            counterTeam1.setVisibility(View.GONE);
            counterTeam2.setVisibility(View.GONE);
            recycleViewTeam1.setVisibility(View.VISIBLE);
            recycleViewTeam2.setVisibility(View.VISIBLE);
        }else{
            counterTeam1.setVisibility(View.VISIBLE);
            counterTeam2.setVisibility(View.VISIBLE);
            recycleViewTeam1.setVisibility(View.GONE);
            recycleViewTeam2.setVisibility(View.GONE);
        }
    }
}
