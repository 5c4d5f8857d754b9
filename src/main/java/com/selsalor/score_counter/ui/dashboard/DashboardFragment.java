/*
 * Builds the event dashboard: reads the selected event id from shared preferences, loads the
 * event, and shows its name, description and counts of competitions, teams and participants, each
 * count being the size of a list fetched from the database. It then fills a tabbed ViewPager with
 * three pages and their titles, and labels each tab with an icon.
 */
package com.selsalor.score_counter.ui.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.model.Competition;
import app.model.DatabaseHelper;
import app.model.Event;
import app.model.Participant;
import app.model.Team;

import app.ui.dashboard.DashboardPagerAdapter;
import app.ui.dashboard.listeners.CompetitionListener;
import app.ui.dashboard.listeners.ParticipantsListener;
import app.ui.dashboard.listeners.TeamListener;

import com.selsalor.score_counter.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class DashboardFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Event event;
    public TextView title, description, totalCompetitions, totalTeams, totalParticipants;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        SharedPreferences preferences = requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String eventID = preferences.getString(getString(R.string.pref_key_events_id), "");
        // event must be non-null for the name and description lookups below; the same id also
        // scopes all three counts.
        event = new DatabaseHelper(getContext()).getEvent(eventID);

        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);

        title = root.findViewById(R.id.title);
        title.setText(event.name);

        description = root.findViewById(R.id.description);
        description.setText(event.description);

        totalCompetitions = root.findViewById(R.id.total_competition);
        // The count is the list size, so all competition rows for the event are loaded just to be
        // counted; teams and participants are counted the same way.
        ArrayList<Competition> competitions = new DatabaseHelper(getContext()).getCompetitions(event.id);
        totalCompetitions.setText(String.valueOf(competitions.size()));

        totalTeams = root.findViewById(R.id.total_teams);
        ArrayList<Team> teams = new DatabaseHelper(getContext()).getTeams(event.id);
        totalTeams.setText(String.valueOf(teams.size()));

        totalParticipants = root.findViewById(R.id.total_participants);
        ArrayList<Participant> participants = new DatabaseHelper(getContext()).getParticipants(event.id);
        totalParticipants.setText(String.valueOf(participants.size()));

        // The pager adapter is built on the activity's fragment manager, not this fragment's child
        // manager.
        DashboardPagerAdapter dashboardPagerAdapter = new DashboardPagerAdapter(requireActivity().getSupportFragmentManager());
        // Fragments and titles are added in matching order, so page 0 is competitions, 1 teams and
        // 2 participants, the same order the icons assume.
        dashboardPagerAdapter.fragments.add(new CompetitionListener());
        dashboardPagerAdapter.titles.add(getString(R.string.label_compet));
        dashboardPagerAdapter.fragments.add(new TeamListener());
        dashboardPagerAdapter.titles.add(getString(R.string.label_teams));
        dashboardPagerAdapter.fragments.add(new ParticipantsListener());
        dashboardPagerAdapter.titles.add(getString(R.string.label_participants));

        viewPager.setAdapter(dashboardPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Icons are set after setupWithViewPager because that call creates the tabs from the
        // adapter; getTabAt(2) needs all three pages present.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_competitions);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_teams);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_participants);

        return root;
    }
}
