// Stand-in for Meta Audience Network's com.facebook.ads.Ad.
// A plain stand-in that never fills or loads an ad.
package com.facebook.ads;

public interface Ad {}
