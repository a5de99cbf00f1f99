// Stand-in for Meta Audience Network's com.facebook.ads.InterstitialAdListener.
// A plain stand-in that never fills or loads an ad (the InterstitialAd stand-in never calls it).
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
    void onInterstitialDisplayed(Ad ad);
    void onInterstitialDismissed(Ad ad);
}
