/*
 * Lists all stored events and lets the user add or delete them, keeping one in-memory list that
 * the adapter shares. A delete request comes from the adapter through the handler interface and
 * runs only after a confirmation dialog. Adding goes through a bottom sheet form that inserts a
 * row and then reloads the whole list from the database. Both paths change the shared list in
 * place and then notify the adapter. The options menu opens the store page, a share chooser, or
 * the about and privacy screens.
 */
package com.selsalor.score_counter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DatabaseHelper;
import app.model.Event;
import app.scores.AdActivity;
import app.ui.events.EventsAdapter;

import com.selsalor.score_counter.Util.WrapContentLinearLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class EventActivity extends AdActivity implements EventsAdapter.EventActionHandler {

    public EventsAdapter adapter;
    public ImageView emptyView;
    /**
     * The same list object is held by the adapter, so every change here is made in place and
     * followed by a notify call.
     */
    public List<Event> events;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event);

        emptyView = (ImageView) findViewById(R.id.empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        events = new DatabaseHelper(this).getEvents();

        // The placeholder starts visible and is swapped for the list only when at least one event
        // exists.
        if (events.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        adapter = new EventsAdapter(this, events);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the main menu and removes the back and edit items, which do not apply on this
        // screen.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.removeItem(R.id.action_back);
        menu.removeItem(R.id.action_edit);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent intent;

        switch (id) {
            case R.id.action_rate_app:
                // Opens the app's store listing in whatever app handles the URL through
                // ACTION_VIEW.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.selsalor.score_counter");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;

            case R.id.action_share_app:
                // Sends plain text with a subject through a chooser, so the user picks the target
                // app.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_subject_share_app));
                String app_url = getString(R.string.message_share_app);
                intent.putExtra(Intent.EXTRA_TEXT, app_url);
                startActivity(Intent.createChooser(intent, getString(R.string.label_share_via)));
                return true;

            case R.id.action_about:
                startActivity(new Intent(this, About.class));
                return true;

            case R.id.action_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicy.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the adapter; nothing changes until the user confirms, and cancelling only
     * dismisses the dialog and shows a toast.
     */
    @Override
    public void deleteEvent(final Event event) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        TextView BTNCancel = (TextView) dialog.findViewById(R.id.BTNCancel);
        BTNCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.message_canceled), Toast.LENGTH_LONG).show();
            }
        });
        TextView BTNOk = (TextView) dialog.findViewById(R.id.BTNOk);
        BTNOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                try {
                    db.database = db.getReadableDatabase();
                    // Deletes by id with a bound argument, so the id is passed as a value and not
                    // pasted into the SQL text.
                    db.database.execSQL("DELETE FROM fazz_events WHERE id=?", new Object[]{event.id});
                    db.database.close();
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                }

                // Removes the event from the shared list and refreshes the adapter, which drops
                // the row from the screen without reloading from the database.
                events.remove(event);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.message_deleted), Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    /**
     * The View argument is not used; the method only builds and shows the add-event form.
     */
    public void onAddEvent(View v) {
        final BottomSheetDialog alert_form = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view_form = inflater.inflate(R.layout.fragment_bottom_sheet_form_events, (LinearLayout) findViewById(R.id.buttom_sheet_countainer));
        final EditText name = (EditText) view_form.findViewById(R.id.name);
        final EditText description = (EditText) view_form.findViewById(R.id.description);
        TextView label = view_form.findViewById(R.id.label_button);
        label.setText(getText(R.string.label_add_event));
        CardView button = view_form.findViewById(R.id.button);
        button.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String event_name = name.getText().toString().trim();
                String event_description = description.getText().toString().trim();

                // An empty or all-space name is refused with an error on the field and nothing is
                // saved.
                if (event_name.isEmpty()) {
                    name.setError(getString(R.string.notify_cant_empty));
                } else {
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    db.database = db.getWritableDatabase();

                    // The creation time is stored as UTC text in the fixed-width yyyy-MM-dd
                    // HH:mm:ss form, whose zero-padded fields compare in time order.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    df.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

                    ContentValues values = new ContentValues();
                    values.put("date", df.format(new Date()));
                    values.put("name", event_name);
                    // A description of zero or one character is replaced by "-", so an empty field
                    // or a single "x" is both stored as "-".
                    if (event_description.length() <= 1) {
                        event_description = "-";
                    }
                    values.put("description", event_description);
                    db.database.insert("fazz_events", null, values);
                    db.database.close();

                    // The list is reloaded from the database instead of appending, so it holds the
                    // stored rows with the values the database gave them.
                    events.clear();
                    events.addAll(new DatabaseHelper(getApplicationContext()).getEvents());
                    // The first added event hides the placeholder and shows the list.
                    if (events.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    alert_form.dismiss();
                    Toast.makeText(getApplicationContext(), getString(R.string.message_saved), Toast.LENGTH_LONG).show();
                    adapter.notifyDataSetChanged();
                }
            }
        }));
        alert_form.setContentView(view_form);
        alert_form.show();
    }
}
