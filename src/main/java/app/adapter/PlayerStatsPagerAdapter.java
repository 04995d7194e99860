/*
 * Feeds a four-tab pager for one league or cup and gives every page the same id in a different
 * way. The match list receives it in a bundle, the group table and sponsor pages through static
 * fields, and the player stats page through its factory method. Tab titles come from the string
 * resources at the same position.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.fragment.PlayerStatFragment;

import app.fragments.GroupTableFragment;
import app.fragments.LeagueMatchesFragment;
import app.fragments.SponsorFragment;

public class PlayerStatsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    public static final int[] tabTitles = new int[]{R.string.tab_text_2, R.string.tab_text_1,R.string.tab_text_3, R.string.sponsor};
    public final Context context;
    public int matchId;
    public String tabLabel;

    public PlayerStatsPagerAdapter(Context context, FragmentManager fm,  int matchId,  String tabLabel) {
        super(fm);
        this.context = context;
        this.matchId = matchId;
        this.tabLabel = tabLabel;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        switch (position){
            case 0:
                fragment = new LeagueMatchesFragment();
                Bundle bundle = new Bundle();
                // The receiving fragment must read this exact key, trailing space included.
                bundle.putInt("abcd ", matchId);
                fragment.setArguments(bundle);
                break;

            case 1:
                String leagueId = String.valueOf(matchId);
                fragment = new GroupTableFragment();
                GroupTableFragment.categoryId = leagueId;
                // Both team ids are reset because these static fields are shared with the match
                // pager, which sets them; otherwise a team from an earlier match would carry over
                // to this table.
                GroupTableFragment.homeTeamId = null;
                GroupTableFragment.awayTeamId = null;
                break;

            case 2:
                fragment = PlayerStatFragment.newInstance(matchId);
                break;

            case 3:
                // Written before the fragment is created; the field is static and shared, so the
                // sponsor page uses whichever id was written last.
                SponsorFragment.sponsorId = matchId;
                fragment = new SponsorFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Matches the four title entries and the four cases in getItem.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }
}
