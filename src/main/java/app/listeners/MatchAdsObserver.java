/*
 * Reacts to a newly loaded ServerMainMatch by appending its match categories to the activity's
 * shared items list. It then splices AdView banners into fixed slots, starts their loads through
 * the activity, and refreshes the activity's adapter. Because it changes activity.items directly,
 * the redraw depends on the notifyDataSetChanged call at the end.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdSize;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.SearchMatchs;
import com.renroza.arrmangoalscore.model.ServerMainMatch;
import com.google.android.gms.ads.AdView;

public class MatchAdsObserver implements Observer {
    public final SearchMatchs activity;
    public MatchAdsObserver(SearchMatchs activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(Object o) {
        ServerMainMatch eachMatchList = (ServerMainMatch) o;
        // A null emission leaves both the list and the adapter untouched.
        if (eachMatchList != null) {
            activity.items.addAll(eachMatchList.matchCategoryModelList);
            //Add banner ad to the items list
            if (activity.items.size() > 0 & activity.items.size() >=1 ) {
                AdView adView = new AdView(activity.getApplicationContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(activity.getString(R.string.bannertestid));
                // This index must match the one passed to loadBannerAd just below.
                activity.items.add(1, adView);
                activity.loadBannerAd(1);

            }
            // This is checked after the first insert. Three categories added to an empty list give
            // size 4 once the first banner is in, so the large banner goes in at index 4:
            // category, ad, category, category, ad.
            if (activity.items.size() > 0 & activity.items.size() > 3 ) {
                AdView adView1 = new AdView(activity.getApplicationContext());
                adView1.setAdSize(AdSize.LARGE_BANNER);
                adView1.setAdUnitId(activity.getString(R.string.bannertestid));
                activity.items.add(4, adView1);
                activity.loadBannerAd(4);
            }

            activity.adapter.notifyDataSetChanged();

        }

    }
}
