/*
 * Logs whether one banner ad loaded or failed, tagging each message with the index given at
 * construction so each ad slot can be traced separately.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.renroza.arrmangoalscore.activity.SearchMatchs;

public class BannerAdListener extends AdListener{
    public final int index;
    public BannerAdListener(SearchMatchs activity, int index) {
        this.index = index;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("MainActivity", "The previous banner ad failed to load. "
                + "Attempting to load the next banner ad in the items list.");
        Log.d("ad", "onAdLoaded:fail "+index);
    }

    @Override
    public void onAdLoaded() {
        Log.d("ad", "onAdLoaded: "+index);

    }
}
