// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd.
// A plain stand-in that never fills or loads an ad: isLoaded() is always false, show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void loadAd(AdRequest request) {}
    public void setAdListener(AdListener listener) {}
    public boolean isLoaded() { return false; }
    public void show() {}
}
