// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError.
// A plain stand-in that never fills or loads an ad (and so never makes one of these itself).
package com.google.android.gms.ads;

public class LoadAdError {}
