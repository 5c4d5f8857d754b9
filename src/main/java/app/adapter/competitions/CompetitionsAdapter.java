/*
 * Shows each competition in a list as a row with a two-letter badge, its name and up to 15
 * characters of its description, with the row menu hidden. Tapping a row writes that competition's
 * id to the "preferences" store under pref_key_competitions_id and then starts
 * StartCalculatingScores. The adapter holds the caller's list itself, not a copy, so the caller
 * changes rows by editing that list and notifying the adapter.
 */
package app.adapter.competitions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Competition;
import app.ui.events.EventViewHolder;

import com.selsalor.score_counter.R;
import com.selsalor.score_counter.StartCalculatingScores;

import java.util.List;

/**
 * Lists the competitions of an event in rows like the events list; a tap opens its scoring screen.
 */
public class CompetitionsAdapter extends RecyclerView.Adapter<EventViewHolder> {

    /** The CompetitionsFragment showing the list. */
    public CompetitionsListener listener;
    public Activity activity;
    public List<Competition> competitions;

    public CompetitionsAdapter(Activity activity, List<Competition> competitions) {
        this.activity = activity;
        this.competitions = competitions;
    }

    /**
     * Badge initials: the first letters of the first two words, or the first two letters of a
     * single word, upper-cased.
     */
    public static String initials(String name) {
        // Splitting on runs of spaces makes "Ann  Lee" two words, which gives "AL". "Bob" gives
        // "BO", and a one-letter name such as "x" gives "X".
        String[] words = name.split(" +");
        return (words.length >= 2 ? words[0].substring(0, 1) + words[1].substring(0, 1)
                : words[0].length() > 1 ? words[0].substring(0, 2) : words[0]).toUpperCase();
    }

    @Override
    public int getItemCount() {
        return competitions.size();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_events, parent, false));
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        final Competition item = competitions.get(position);
        holder.roundText.setText(initials(item.name));
        holder.titleText.setText(item.name);
        // Descriptions longer than 15 characters are cut, so "Regional qualifier" shows as
        // "Regional qualif".
        holder.descriptionText.setText(item.description.length() > 15 ? item.description.substring(0, 15) : item.description);
        holder.menuButton.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(view -> {
            // The id is written before the new screen starts. apply() updates the in-memory
            // preferences at once and saves them to disk in the background.
            activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                    .putString(activity.getString(R.string.pref_key_competitions_id), item.id).apply();
            activity.startActivity(new Intent(activity, StartCalculatingScores.class));
        });
    }

    // Implemented by CompetitionsFragment
    public interface CompetitionsListener {
    }
}
