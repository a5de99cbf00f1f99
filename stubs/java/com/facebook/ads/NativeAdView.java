// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdView (native ad template).
// A plain stand-in that never fills or loads an ad: render() gives a plain empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {}

    public static View render(Context context, NativeAd ad) { return new View(context); }
}
