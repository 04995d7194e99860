// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), which no repository
// here serves; only the members the app calls are kept. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
