/* Stand-in for the Google Mobile Ads SDK (not served here): called members only; no ad network is reached. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
