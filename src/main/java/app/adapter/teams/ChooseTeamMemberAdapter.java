/*
 * Shows every participant of an event as a row that can be chosen for one team. A check mark marks
 * a participant already in teamMembers, and a participant found in opponentMembers is labelled
 * taken, disabled and drawn at half opacity. A tap on an enabled row calls toggle, which deletes
 * or inserts the team-member row, refills teamMembers from the database in place, stores the new
 * member count on the team and rebinds every row. Both member lists are matched to participants by
 * participant id, and teamMembers is the same list object the screen holds.
 */
package app.adapter.teams;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.competitions.CompetitionsAdapter;
import app.model.DatabaseHelper;
import app.model.Member;
import app.model.Participant;
import app.model.Team;

import com.selsalor.score_counter.ChooseTeamMember;
import com.selsalor.score_counter.R;

import java.util.List;

/**
 * Lists the event's participants for choosing a team's members. A row is checked when the
 * participant is in this team and shown taken when it is in the opponent team; a tap puts the
 * participant into the team or takes it out.
 */
public class ChooseTeamMemberAdapter extends RecyclerView.Adapter<ChooseTeamMemberAdapter.ChoiceViewHolder> {

    /** The ChooseTeamMember screen showing the list. */
    public ChooseTeamListener listener;
    public ChooseTeamMember activity;
    public List<Participant> participants;
    /** The members of the team being chosen, shared with the screen. */
    public List<Member> teamMembers;
    public List<Member> opponentMembers;

    public ChooseTeamMemberAdapter(ChooseTeamMember activity, List<Participant> participants, List<Member> teamMembers,
                                   List<Member> opponentMembers) {
        this.activity = activity;
        this.participants = participants;
        this.teamMembers = teamMembers;
        this.opponentMembers = opponentMembers;
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_choose_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        final Participant item = participants.get(position);
        // Each row captures the member it found at bind time. toggle ends with
        // notifyDataSetChanged, so every row is rebound and its captured member matches the
        // reloaded list again.
        final Member member = memberOf(item, teamMembers);
        boolean taken = memberOf(item, opponentMembers) != null;
        holder.roundText.setText(CompetitionsAdapter.initials(item.name));
        holder.titleText.setText(item.name);
        holder.descriptionText.setText(taken ? activity.getString(R.string.label_taken) : item.description);
        holder.check.setVisibility(member != null ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setEnabled(!taken);
        holder.itemView.setAlpha(taken ? 0.5f : 1f);
        holder.itemView.setOnClickListener(view -> toggle(item, member));
    }

    /** Takes the member out of the team, or puts the participant in with a score of 0. */
    public void toggle(Participant participant, Member member) {
        Team team = activity.team;
        DatabaseHelper db = new DatabaseHelper(activity.getApplicationContext());
        if (member != null) {
            db.deleteTeamMember(member);
        } else {
            db.insertMember(team, participant);
        }
        // The list is cleared and refilled rather than replaced, so the screen's reference to it
        // sees the new members.
        teamMembers.clear();
        teamMembers.addAll(db.getMembersByTeam(team.id));
        // The count comes from the reloaded rows, so a team of 2 that gains a participant stores
        // "3" whatever the old count text was.
        team.memberCount = String.valueOf(teamMembers.size());
        db.updateTeam(team);
        notifyDataSetChanged();
    }

    /**
     * Searches the list in order by participant id and returns the first match, or null when the
     * participant has no member in the list.
     */
    private static Member memberOf(Participant participant, List<Member> members) {
        for (Member member : members) {
            if (member.participantId.equals(participant.id)) {
                return member;
            }
        }
        return null;
    }

    /** The views of one participant row. */
    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView roundText, titleText, descriptionText;
        public final ImageView check;

        public ChoiceViewHolder(View view) {
            super(view);
            roundText = view.findViewById(R.id.text_round);
            titleText = view.findViewById(R.id.title);
            descriptionText = view.findViewById(R.id.description);
            check = view.findViewById(R.id.check);
        }
    }

    // Implemented by ChooseTeamMember
    public interface ChooseTeamListener {
    }
}
