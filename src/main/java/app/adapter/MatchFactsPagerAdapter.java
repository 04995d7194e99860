/*
 * Feeds a four-tab match detail pager. The first, second and fourth pages receive the match
 * arguments bundle as given, while the third page, a group table, gets the league id and both team
 * ids written into static fields of GroupTableFragment instead. Tab titles come from the string
 * resources at the same index.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.fragment.MatchFactsFragment;

import app.fragments.GroupTableFragment;
import app.fragments.HeadToHeadFragment;
import app.fragments.LineUpFragment;

public class MatchFactsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so its four entries must stay in step with getCount and the cases
     * in getItem.
     */
    @StringRes
    public static final int[] tabTitles = new int[]{R.string.tab_text_11, R.string.tab_text_22,R.string.tab_text_33,R.string.tab_text_44};
    public final Context context;
    public Bundle args;


    public MatchFactsPagerAdapter(Context context, FragmentManager fm, Bundle args) {
        super(fm);
        this.context = context;
        this.args = args;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment=null;

        switch (position){
            case 0:
                fragment = new MatchFactsFragment();
                fragment.setArguments(args);
                break;

            case 1:
                fragment = new LineUpFragment();
                fragment.setArguments(args);
                break;

            case 2:
                // A missing id reads as 0, and each id becomes text, so 12 becomes "12". These
                // static fields are shared by every GroupTableFragment, so a table page reads
                // whichever values were written last, here or by another pager.
                String leagueId = ""+args.getInt("match_catagory_id", 0);
                String homeId = ""+args.getInt("team_home_id", 0);
                String awayId = ""+args.getInt("team_away_id", 0);
                fragment = new GroupTableFragment();
                GroupTableFragment.categoryId = leagueId;
                GroupTableFragment.homeTeamId = homeId;
                GroupTableFragment.awayTeamId = awayId;
                break;

            case 3:
                String homeId1 = ""+args.getInt("team_home_id", 0);
                String awayId1 = ""+args.getInt("team_away_id", 0);
                fragment = new HeadToHeadFragment();
                fragment.setArguments(args);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the tabTitles length and the cases in getItem; a position with no case would
        // return a null fragment.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }
}
