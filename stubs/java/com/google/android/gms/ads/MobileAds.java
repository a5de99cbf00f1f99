// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds.
// A plain stand-in that never fills or loads an ad: initialize() does nothing and reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {}
}
