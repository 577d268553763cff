// Stand-in for the Google Mobile Ads SDK, an ad service not served here: no network and no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view where the banner would be; loadAd loads nothing. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the SDK, which fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
