/*
 * Supplies the four tab pages of a team screen, handing the same sectionNumber to each fragment
 * through a different channel: a string argument, an int argument under its own key, a static
 * field, or a section_number argument. getCount, getItem and getPageTitle all assume positions 0
 * to 3, which matches the four entries of tabTitles.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renroza.arrmangoalscore.R;

import app.fragments.SquadFragment;
import app.fragments.TeamMatchesFragment;
import app.fragments.TeamOverviewFragment;
import app.fragments.TeamTableFragment;

public class MatchTabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public int sectionNumber;
    public MatchTabPagerAdapter(Context context, FragmentManager fm, int sectionNumber) {
        super(fm);
        this.context = context;
        this.sectionNumber = sectionNumber;
    }

    /**
     * Title resources are indexed by tab position, so the array length must stay equal to
     * getCount.
     */
    public static final int[] tabTitles = new int[]{R.string.overview, R.string.tab_text_111, R.string.tab_text_222, R.string.tab_text_333};

    @Override
    public int getCount() {
        return 4;
    }
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle;
        // Any position outside 0 to 3 matches no case and returns null.
        switch (position){
            case 0:
                fragment = new TeamOverviewFragment();
                bundle = new Bundle();
                // The value is passed as text, so a sectionNumber of 12 arrives as "12".
                bundle.putString("param1", String.valueOf(sectionNumber));
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment  = new TeamMatchesFragment();
                bundle = new Bundle();
                // The key is kept exactly as written, trailing space included, and the receiving
                // fragment must read that same string.
                bundle.putInt("abcd ", sectionNumber);
                fragment.setArguments(bundle);
                break;
            case 2:
                String teamId = String.valueOf(sectionNumber);
                fragment = new TeamTableFragment();
                // This field is static, so every TeamTableFragment sees whatever value the latest
                // call for position 2 stored, not a per-instance argument.
                TeamTableFragment.categoryId = teamId;
                break;
            case 3:
                fragment  = new SquadFragment();
                bundle = new Bundle();
                bundle.putInt("section_number", sectionNumber);
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond 3 would throw ArrayIndexOutOfBoundsException before any resource
        // lookup.
        return context.getResources().getString(tabTitles[position]);
    }
}
