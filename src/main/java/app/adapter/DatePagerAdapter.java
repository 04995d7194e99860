/*
 * Supplies a pager of seven day pages, each a MatchesFragment given its page index and the date
 * string of the DateModel at that position, with each tab titled by that model's day label.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renroza.arrmangoalscore.model.DateModel;

import java.util.List;

import app.fragments.MatchesFragment;

public class DatePagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public List<DateModel> dates;

    public DatePagerAdapter(Context context, FragmentManager fm, List<DateModel> dates) {
        super(fm);
        this.context = context;
        this.dates = dates;
    }

    @Override
    public Fragment getItem(int position) {
        String date = dates.get(position).date;

        Fragment fragment = new MatchesFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        args.putString("date",date);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        // The dates list must hold at least seven entries, because getItem and getPageTitle index
        // it by every position below this count.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dates.get(position).daystr;
    }
}
