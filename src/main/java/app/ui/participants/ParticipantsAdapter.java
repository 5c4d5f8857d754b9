/*
 * Shows participants in a RecyclerView and passes row actions to a handler that must be a
 * ParticipantsFragment. Each non-null participant gets a two-letter badge, its name and a
 * description cut to 15 characters. A tap, or the menu's detail entry, calls onParticipantClick. A
 * long tap or the remove entry opens the fragment's delete dialog. The edit entry shows a bottom
 * sheet prefilled with the participant's name and description, saved through
 * ParticipantSaveListener.
 */
package app.ui.participants;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.participants.ParticipantSaveListener;
import app.model.Participant;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.ui.participants.ParticipantsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned after construction. Long press, edit and remove cast it to
     * ParticipantsFragment, while tap and detail use only the interface.
     */
    public ParticipantActionHandler listener;
    public Activity activity;
    public List<Participant> participants;

    public ParticipantsAdapter(Activity activity, List participants) {
        this.activity = activity;
        this.participants = participants;
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public int getItemViewType(int position) { return participants.get(position) == null ? 0 : 1; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position -1 is RecyclerView's no-position value, so nothing is bound.
        if (position == -1) return;

        if (holder instanceof ParticipantViewHolder) {
            final Participant item = participants.get(position);
            ParticipantViewHolder viewHolder = (ParticipantViewHolder) holder;

            // Initials of the first two words, or the first two letters of a single word
            String[] words = item.name.split(" +");
            viewHolder.roundText.setText((words.length >= 2 ? words[0].substring(0, 1) + words[1].substring(0, 1)
                    : words[0].length() > 1 ? words[0].substring(0, 2) : words[0]).toUpperCase());
            viewHolder.titleText.setText(item.name);
            // A description longer than 15 characters shows only its first 15.
            viewHolder.descriptionText.setText(item.description.length() > 15 ? item.description.substring(0, 15) : item.description);

            // Built on each bind so a recycled row's menu acts on the participant it now shows.
            viewHolder.menuButton.setOnClickListener(new ParticipantMenuListener(this, viewHolder, item));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onParticipantClick(item);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((ParticipantsFragment) listener).showDeleteDialog(item);
                    // Unlike the events list, a long press asks for confirmation through the
                    // fragment's dialog, and returning true stops the tap from also firing.
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_participants, parent, false);
            return new ParticipantViewHolder(view);
        }

        return null;
    }

    // Implemented by ParticipantsFragment, to which the adapter casts it
    public interface ParticipantActionHandler {
        void onParticipantClick(Participant participant);
    }

    /**
     * Opens the full list menu, detail included, anchored to the row's menu button.
     */
    public static class ParticipantMenuListener implements View.OnClickListener{

        public final ParticipantsAdapter adapter;
        public final ParticipantViewHolder holder;
        public final Participant participant;

        public ParticipantMenuListener(ParticipantsAdapter adapter, ParticipantViewHolder holder, Participant participant) {
            this.adapter = adapter;
            this.holder = holder;
            this.participant = participant;
        }

        @Override
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(adapter.activity, holder.menuButton);
            popup.inflate(R.menu.menu_list);
            popup.setOnMenuItemClickListener(new ParticipantMenuItemListener(this));
            popup.show();
        }

        public static class ParticipantMenuItemListener implements PopupMenu.OnMenuItemClickListener {

            public final ParticipantMenuListener menuListener;

            public ParticipantMenuItemListener(ParticipantMenuListener menuListener) {
                this.menuListener = menuListener;
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every handled entry, and any unknown id, returns false.
                switch (item.getItemId()) {
                    case R.id.action_detail :
                        // Detail does the same as a plain tap on the row.
                        menuListener.adapter.listener.onParticipantClick(menuListener.participant);
                        break;
                    case R.id.action_edit :
                        ParticipantsFragment fragment = (ParticipantsFragment) menuListener.adapter.listener;
                        Participant participant = menuListener.participant;
                        // Edit needs the fragment attached, since requireContext is used for the
                        // dialog and inflater, and needs its view present for the container
                        // lookup.
                        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogTheme);
                        View view = LayoutInflater.from(fragment.requireContext())
                                .inflate(R.layout.fragment_bottom_sheet_form_participants,
                                (LinearLayout) fragment.getView().findViewById(R.id.buttom_sheet_countainer));
                        EditText nameInput = view.findViewById(R.id.name);
                        nameInput.setText(participant.name);
                        EditText descriptionInput = view.findViewById(R.id.description);
                        descriptionInput.setText(participant.description);
                        ((TextView) view.findViewById(R.id.label_button))
                                .setText(fragment.getResources().getText(R.string.label_save_participants));
                        ((CardView) view.findViewById(R.id.button))
                                .setOnClickListener(new ParticipantSaveListener(fragment, nameInput, descriptionInput, participant, dialog));
                        // The save button's ParticipantSaveListener holds the fragment, both
                        // inputs, this participant and the dialog.
                        dialog.setContentView(view);
                        dialog.show();
                        break;
                    // Remove goes through the same confirmation dialog as a long press.
                    case R.id.action_remove :
                        ((ParticipantsFragment) menuListener.adapter.listener).showDeleteDialog(menuListener.participant);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        }
    }
}
