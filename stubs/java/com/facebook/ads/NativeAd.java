// Stand-in for Meta Audience Network's com.facebook.ads.NativeAd.
// A plain stand-in that never fills or loads an ad: loadAd() does nothing, the listener hears nothing.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {}

    public LoadConfigBuilder buildLoadAdConfig() { return new LoadConfigBuilder(); }
    public void loadAd(LoadAdConfig config) {}

    public static class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(NativeAdListener listener) { return this; }
        public LoadAdConfig build() { return new LoadAdConfig(); }
    }

    public static class LoadAdConfig {}
}
