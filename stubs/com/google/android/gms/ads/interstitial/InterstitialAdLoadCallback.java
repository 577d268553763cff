// Stand-in for the Google Mobile Ads SDK, an ad service not served here: no network and no ads.
package com.google.android.gms.ads.interstitial;

/**
 * Lacks the SDK's onAdFailedToLoad.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
