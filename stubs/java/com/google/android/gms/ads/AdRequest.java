// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest.
// A plain stand-in that never fills or loads an ad: the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
