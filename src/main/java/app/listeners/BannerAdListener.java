package app.listeners;

import android.util.Log;

import c.d.b.a.a.b_2;

import com.renroza.arrmangoalscore.activity.SearchMatchs;

public class BannerAdListener extends b_2{
    /**
     * Slot in the items list this listener was made for; used only to tag the log lines.
     */
    public final int index;
    public BannerAdListener(SearchMatchs activity, int index) {
        this.index = index;
    }
    @Override
    public void a(int errorCode) {
        Log.e("MainActivity", "The previous banner ad failed to load. "
                + "Attempting to load the next banner ad in the items list.");
        Log.d("ad", "onAdLoaded:fail "+index);
    }

    @Override
    public void d() {
        Log.d("ad", "onAdLoaded: "+index);

    }
}
