/*
 * Binds each member in a list to a row that shows a badge, the name and the score, with plus and
 * minus buttons and a tap target. Plus and minus go through addPoints, which changes the text
 * scores of the member and its team together, stores both and asks the StartCalculatingScores
 * screen to refresh. A tap opens a dialog filled with the current score; its OK and Cancel buttons
 * are handled by UpdateScoreListener and CancelDialogListener. The member list belongs to the
 * screen and is held without copying.
 */
package app.adapter.scores;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.competitions.CompetitionsAdapter;
import app.model.DatabaseHelper;
import app.model.Member;
import app.model.Team;
import app.scores.CancelDialogListener;
import app.scores.UpdateScoreListener;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.StartCalculatingScores;

import java.util.List;

/**
 * Lists a team's members with their scores on the scoring screen. Plus and minus change the member
 * and its team by one; a tap opens a dialog to type the member's score.
 */
public class ScoreMemberAdapter extends RecyclerView.Adapter<ScoreMemberAdapter.MemberViewHolder> {

    /** The StartCalculatingScores showing the list. */
    public ScoreActionListener listener;
    public StartCalculatingScores activity;
    public List<Member> members;

    public ScoreMemberAdapter(StartCalculatingScores activity, List<Member> members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_score_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        final Member member = members.get(position);
        holder.roundText.setText(CompetitionsAdapter.initials(member.name));
        holder.nameText.setText(member.name);
        holder.scoreText.setText(member.totalScore);
        holder.plusButton.setOnClickListener(view -> addPoints(member, 1));
        holder.minusButton.setOnClickListener(view -> addPoints(member, -1));
        holder.itemView.setOnClickListener(view -> showScoreDialog(member));
    }

    /** Adds the points to the member and to its team, stores both and refreshes the screen. */
    public void addPoints(Member member, int points) {
        Team team = activity.findTeamOfMember(member);
        // Each score is parsed, changed and turned back into text, so on plus a member at "4" in a
        // team at "10" becomes "5" and "11". Nothing keeps a score at or above zero. Text that is
        // not a whole number throws NumberFormatException before anything is stored.
        member.totalScore = String.valueOf(Integer.parseInt(member.totalScore) + points);
        team.totalScore = String.valueOf(Integer.parseInt(team.totalScore) + points);
        // Each update opens and closes the database itself, so the member write and the team write
        // are two separate steps with no shared transaction.
        DatabaseHelper db = new DatabaseHelper(activity.getApplicationContext());
        db.updateMember(member);
        db.updateTeam(team);
        activity.refreshUi();
    }

    public void showScoreDialog(Member member) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_score);
        ((TextView) dialog.findViewById(R.id.title)).setText(member.name);
        EditText scoreField = dialog.findViewById(R.id.score_value);
        // The field starts with the current score. The OK listener gets the field, the member and
        // the dialog, so reading and applying the typed value is left to it.
        scoreField.setText(member.totalScore);
        dialog.findViewById(R.id.BTNOk).setOnClickListener(new UpdateScoreListener(activity, scoreField, member, dialog));
        dialog.findViewById(R.id.BTNCancel).setOnClickListener(new CancelDialogListener(activity, dialog));
        dialog.show();
    }

    /** The views of one member row. */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public final TextView roundText, nameText, scoreText;
        public final View plusButton, minusButton;

        /**
         * Views are looked up once per inflated row and reused whenever RecyclerView rebinds the
         * holder to another member.
         */
        public MemberViewHolder(View view) {
            super(view);
            roundText = view.findViewById(R.id.text_round);
            nameText = view.findViewById(R.id.name);
            scoreText = view.findViewById(R.id.score);
            plusButton = view.findViewById(R.id.button_plus);
            minusButton = view.findViewById(R.id.button_minus);
        }
    }

    // Implemented by StartCalculatingScores
    public interface ScoreActionListener {
    }
}
