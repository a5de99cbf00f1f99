// Stand-in for Meta Audience Network's com.facebook.ads.InterstitialAd.
// A plain stand-in that never fills or loads an ad: isAdLoaded() is always false, the listener hears nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {}

    public LoadConfigBuilder buildLoadAdConfig() { return new LoadConfigBuilder(); }
    public void loadAd(LoadAdConfig config) {}
    public boolean isAdLoaded() { return false; }
    public boolean show() { return false; }
    public void destroy() {}

    public static class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) { return this; }
        public LoadAdConfig build() { return new LoadAdConfig(); }
    }

    public static class LoadAdConfig {}
}
