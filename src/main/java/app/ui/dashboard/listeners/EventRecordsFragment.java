/*
 * Base for the dashboard tabs. onCreateView reads the current event id from the "preferences"
 * store, asks the subclass's rows for that event's lines and shows them in a plain one-line list.
 */
package app.ui.dashboard.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.model.DatabaseHelper;

import com.selsalor.score_counter.R;

import java.util.List;

/**
 * A dashboard tab listing one kind of record of the current event, a line each.
 */
abstract class EventRecordsFragment extends Fragment {

    /** The lines to show for the event. */
    abstract List<String> rows(DatabaseHelper db, String eventId);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard_list, container, false);
        String eventId = requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(getString(R.string.pref_key_events_id), "");
        ListView list = root.findViewById(R.id.list);
        // The lines are read once, when the view is created. Later database changes appear only
        // after the view is created again.
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows(new DatabaseHelper(requireContext()), eventId)));
        return root;
    }
}
