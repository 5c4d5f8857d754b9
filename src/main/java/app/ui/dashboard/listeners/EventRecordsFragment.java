package app.ui.dashboard.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.model.DatabaseHelper;

import b.k.b.m;

import com.selsalor.score_counter.R;

import java.util.List;

/**
 * A dashboard tab listing one kind of record of the current event, a line each.
 */
abstract class EventRecordsFragment extends m {

    /** The lines to show for the event. */
    abstract List<String> rows(DatabaseHelper db, String eventId);

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard_list, container, false);
        String eventId = n0().getSharedPreferences("preferences", 0).getString(D(R.string.pref_key_events_id), "");
        ListView list = root.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(o0(), android.R.layout.simple_list_item_1, rows(new DatabaseHelper(o0()), eventId)));
        return root;
    }
}
