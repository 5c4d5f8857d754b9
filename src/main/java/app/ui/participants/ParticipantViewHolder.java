/*
 * Caches the views of one inflated participant list row (badge text, title, description and menu
 * button) so ParticipantsAdapter can bind data and listeners to them.
 */
package app.ui.participants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.score_counter.R;

public class ParticipantViewHolder extends RecyclerView.ViewHolder {

    public TextView roundText;
    public TextView titleText;
    public TextView descriptionText;
    /**
     * Anchor for the row's popup menu.
     */
    public ImageView menuButton;

    public ParticipantViewHolder(View view) {
        super(view);

        CardView roundBackground = view.findViewById(R.id.bg_round);
        roundText = view.findViewById(R.id.text_round);
        titleText = view.findViewById(R.id.title);
        descriptionText = view.findViewById(R.id.description);
        menuButton = view.findViewById(R.id.dropdown_menu);
    }
}
