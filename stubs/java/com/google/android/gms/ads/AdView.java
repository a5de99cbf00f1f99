// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (banner).
// A plain stand-in that never fills or loads an ad: an empty View, inflatable from XML.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void loadAd(AdRequest request) {}
}
