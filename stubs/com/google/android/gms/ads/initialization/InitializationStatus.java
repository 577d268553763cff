// Stand-in for the Google Mobile Ads SDK, an ad service not served here: no network and no ads.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
