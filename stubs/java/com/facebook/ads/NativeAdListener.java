// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdListener.
// A plain stand-in that never fills or loads an ad (the NativeAd stand-in never calls it).
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);
    void onError(Ad ad, AdError error);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
