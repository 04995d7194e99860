/*
 * Builds the banner in code, so a screen's layout needs only a FrameLayout, and starts the ad
 * request at once; it must run on the main thread because it changes views.
 */
package util.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner ad into a screen's ad frame.
 */
public class BannerLoader {

    /**
     * Puts a new banner AdView for adUnitId into the container, in place of anything it held,
     * and loads an ad into it.
     */
    public static void load(Context context, String adUnitId, FrameLayout container) {
        AdView adView = new AdView(context);
        // Size and unit id are set before loadAd, which needs both.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
