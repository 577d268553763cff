// Stand-in for the Google Mobile Ads SDK, an ad service not served here: no network and no ads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** load hands an empty interstitial to the callback at once; show shows nothing. */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The SDK calls back only after a network load, or reports a failure.
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
    }
}
