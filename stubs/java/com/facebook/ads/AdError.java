// Stand-in for Meta Audience Network's com.facebook.ads.AdError.
// A plain stand-in that never fills or loads an ad (and so never makes one of these itself).
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() { return "No fill"; }
}
