// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK), which no repository here
// serves, and whose ad server can't be reached here anyway. It is an empty view that loads no ad:
// loadAd reports "no fill" (error code 3, as the SDK's ERROR_CODE_NO_FILL) to its listener, like a
// real banner for which the network had no ad. Only the members the app calls are kept; it can be
// made in code or inflated from a layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }

    /**
     * Only drops the listener, whereas the SDK's destroy, pause and resume act on the loaded ad,
     * which this stub never has.
     */
    public void destroy() {
        adListener = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
