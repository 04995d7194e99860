// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK), which no repository
// here serves; only the members the app calls are kept.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
