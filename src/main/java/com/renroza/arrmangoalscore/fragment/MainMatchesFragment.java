/*
 * Hosts a tabbed ViewPager of match days and the toolbar menu that leads to the search screens.
 * buildDateList makes ten DateModel entries, each a yyyy-MM-dd date key plus a tab label, and
 * DatePagerAdapter turns them into pages. onCreateView wires the tabs to the pager and selects
 * today's tab. The toolbar becomes the activity's action bar so the options menu inflated here
 * appears, and its navigation button opens the drawer kept in MainActivity's static field.
 */
package com.renroza.arrmangoalscore.fragment;

import androidx.lifecycle.ViewModelProviders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.DatePagerAdapter;
import app.viewmodel.ServiceViewModel;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.MainActivity;
import com.renroza.arrmangoalscore.activity.SearchMatchs;
import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;
import com.renroza.arrmangoalscore.model.DateModel;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainMatchesFragment extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * An entry's index in the returned list is i + 4: entry 0 is four days back, entry 4 is today
     * and entry 9 is five days ahead. Calendar.add rolls over month and year ends. The three days
     * around today get fixed labels; the rest get a short weekday, day and month label from
     * outputFormat.
     */
    public List<DateModel> buildDateList() {
        List<DateModel> dateList = new ArrayList<>();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat outputFormat = new SimpleDateFormat("EEE dd MMM");

        // One page per day, from 4 days before today to 5 days after
        for(int i=-4;i<6;i++)
        {
            DateModel dateModel;
            switch (i)
            {
                case -1:
                    final Calendar cal1 = Calendar.getInstance();
                    cal1.add(Calendar.DATE,-1);
                    dateModel = new DateModel(sdf.format(cal1.getTime()) , "Yesterday");
                    dateList.add(dateModel);
                    break;
                case 0:
                    final Calendar cal2 = Calendar.getInstance();
                    dateModel = new DateModel(sdf.format(cal2.getTime()) , "Today");
                    dateList.add(dateModel);
                    break;
                case 1:
                    final Calendar cal3 = Calendar.getInstance();
                    cal3.add(Calendar.DATE,1);
                    dateModel = new DateModel(sdf.format(cal3.getTime()) , "Tomorrow");
                    dateList.add(dateModel);
                    break;
                default:
                    final Calendar cal4 = Calendar.getInstance();
                    cal4.add(Calendar.DATE,i);
                    dateModel = new DateModel(sdf.format(cal4.getTime()) ,outputFormat.format(cal4.getTime()));
                    dateList.add(dateModel);
                    break;

            }
        }
        return dateList;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_matches, container, false);
        final ServiceViewModel serviceViewModel = ViewModelProviders.of(this).get(ServiceViewModel.class);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity)requireActivity()).setSupportActionBar(toolbar);
        // Without this call, the fragment's onCreateOptionsMenu is never called and the calendar
        // menu does not show.
        setHasOptionsMenu(true);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        // adapter over the list of dates
        DatePagerAdapter adapter1 = new DatePagerAdapter(requireContext(), getChildFragmentManager(), buildDateList());

        //assign adapter to viewPager
        viewPager.setAdapter(adapter1);
        // Keeps four pages on each side of the current page alive; from today at index 4, that
        // covers indexes 0 to 8.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        // Index 4 is today's entry from buildDateList, so changing the loop's range shifts which
        // tab this selects.
        tabLayout.getTabAt(4).select();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer.openDrawer(GravityCompat.START);  // Showing the navigation drawer
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater menuInflater) {
        // Inflates calendermenu into the toolbar-backed action bar set up in onCreateView.
        menuInflater.inflate(R.menu.calendermenu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The calendar item opens SearchMatchs; every other item, whatever its id, opens
        // TeamLeagueSearchActivity.
        int id = item.getItemId();
        Intent i;
        if (id == R.id.menu_calender) {
            i = new Intent(requireActivity(), SearchMatchs.class);

        } else {
            i = new Intent(requireActivity(), TeamLeagueSearchActivity.class);
        }
        startActivity(i);
        super.onOptionsItemSelected(item);
        // The activity is already started by this point, so returning false only tells the host
        // the event was not consumed.
        return false;
    }
}
