/*
 * Shows events in a RecyclerView and hands row actions back to the hosting EventActivity. Each
 * non-null event is bound into an EventViewHolder with a two-letter badge, its name and a
 * description cut to 15 characters. A tap saves the event id to the "preferences" shared
 * preferences and opens MainActivity. A long tap or the menu's remove entry asks the handler to
 * delete the event at once. The menu's edit entry opens a bottom sheet prefilled with the event
 * and saved through SaveScoreListener.
 */
package app.ui.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import app.scores.SaveScoreListener;
import app.model.Event;

import com.selsalor.score_counter.EventActivity;
import com.selsalor.score_counter.MainActivity;
import com.selsalor.score_counter.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives delete requests. The tap and edit paths also cast it to EventActivity, so it must
     * be one, and it must be assigned after construction before any row is tapped.
     */
    public EventActionHandler listener;
    public Activity activity;
    public List<Event> events;

    public EventsAdapter(Activity activity, List events) {
        this.activity = activity;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get type 0 and real events type 1; onCreateViewHolder only inflates a row
        // for type 1.
        return events.get(position) == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the position is -1, the value RecyclerView uses for no position.
        if (position == -1) return;

        if (holder instanceof EventViewHolder) {
            final Event item = events.get(position);

            EventViewHolder viewHolder = (EventViewHolder) holder;
            // Initials of the first two words, or the first two letters of a single word
            String[] words = item.name.split(" +");
            viewHolder.roundText.setText((words.length >= 2 ? words[0].substring(0, 1) + words[1].substring(0, 1)
                    : words[0].length() > 1 ? words[0].substring(0, 2) : words[0]).toUpperCase());
            viewHolder.titleText.setText(item.name);
            // Shows at most the first 15 characters, so a 20-character description is cut to its
            // first 15 with no ellipsis.
            viewHolder.descriptionText.setText(item.description.length() > 15 ? item.description.substring(0, 15) : item.description);

            // A new menu listener on each bind captures this row's holder and event, so a recycled
            // row's menu acts on the event it now shows.
            viewHolder.menuButton.setOnClickListener(new EventMenuListener(this, viewHolder, item));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remember the chosen event and open the main screen
                    Activity eventActivity = (EventActivity) listener;
                    // apply() updates the in-memory preferences at once,
                    // so MainActivity reads the new id even before the write reaches disk.
                    SharedPreferences.Editor editor = eventActivity.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
                    editor.putString(eventActivity.getString(R.string.pref_key_events_id), item.id);
                    editor.apply();
                    eventActivity.startActivity(new Intent(eventActivity, MainActivity.class));
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long press deletes at once through the handler, with no confirmation step.
                    listener.deleteEvent(item);
                    // Returning true consumes the long press so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_events, parent, false);
            return new EventViewHolder(view);
        }
        return null;
    }

    // Implemented by EventActivity, to which the adapter casts it
    public interface EventActionHandler {
        void deleteEvent(Event event);
    }

    /**
     * Opens the row's popup menu and keeps the adapter, holder and event for the item listener
     * created on each click.
     */
    public static class EventMenuListener implements View.OnClickListener {

        public final EventsAdapter adapter;
        public final EventViewHolder holder;
        public final Event event;

        public EventMenuListener(EventsAdapter adapter, EventViewHolder holder, Event event) {
            this.adapter = adapter;
            this.holder = holder;
            this.event = event;
        }

        @Override
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(adapter.activity, holder.menuButton);
            popup.inflate(R.menu.menu_list);
            popup.getMenu().removeItem(R.id.action_detail);
            popup.setOnMenuItemClickListener(new EventMenuItemListener(this));
            popup.show();
        }

        public static class EventMenuItemListener implements PopupMenu.OnMenuItemClickListener {

            public final EventMenuListener menuListener;

            public EventMenuItemListener(EventMenuListener menuListener) {
                this.menuListener = menuListener;
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every handled entry falls through to return false, as does any unknown id.
                switch (item.getItemId()) {
                    case R.id.action_detail:
                        // action_detail is removed from the events menu
                        break;
                    case R.id.action_edit:
                        // Edit casts the handler to EventActivity and uses it as the dialog
                        // context and as the source of the form's container.
                        EventActivity eventActivity = (EventActivity) menuListener.adapter.listener;
                        Event event = menuListener.event;
                        BottomSheetDialog dialog = new BottomSheetDialog(eventActivity, R.style.BottomSheetDialogTheme);
                        // The form is inflated with the activity's sheet container as root, then
                        // filled with the event's current name and description.
                        View view = LayoutInflater.from(eventActivity.getApplicationContext())
                                .inflate(R.layout.fragment_bottom_sheet_form_events,
                                (LinearLayout) eventActivity.findViewById(R.id.buttom_sheet_countainer));
                        EditText nameInput = view.findViewById(R.id.name);
                        nameInput.setText(event.name);
                        EditText descriptionInput = view.findViewById(R.id.description);
                        descriptionInput.setText(event.description);
                        ((TextView) view.findViewById(R.id.label_button)).setText(eventActivity.getText(R.string.label_save_event));
                        ((CardView) view.findViewById(R.id.button)).setOnClickListener(
                                new SaveScoreListener(eventActivity, nameInput, descriptionInput, event, dialog));
                        // The sheet shows the prefilled form, whose save button holds a
                        // SaveScoreListener with both inputs, this event and the dialog.
                        dialog.setContentView(view);
                        dialog.show();
                        break;
                    case R.id.action_remove:
                        // Remove takes the same path as a long press, calling deleteEvent
                        // directly.
                        menuListener.adapter.listener.deleteEvent(menuListener.event);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        }
    }
}
