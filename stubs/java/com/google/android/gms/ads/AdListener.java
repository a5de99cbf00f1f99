// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener.
// A plain stand-in: it never fills or loads an ad, so these callbacks are never called by it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
