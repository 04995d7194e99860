// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK), which no repository here
// serves; only the two sizes the app uses are kept. The stand-in AdView shows no ad, so a size
// carries nothing.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
