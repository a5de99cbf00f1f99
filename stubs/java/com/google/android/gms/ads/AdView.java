// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (banner).
// A plain stand-in that never fills or loads an ad: an empty FrameLayout, inflatable from XML,
// so that it takes no room, as a banner with no ad does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void loadAd(AdRequest request) {}
}
