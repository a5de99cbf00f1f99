// Stand-in for Meta Audience Network's com.facebook.ads.AudienceNetworkAds.
// A plain stand-in that never fills or loads an ad: initialize() does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {}
}
