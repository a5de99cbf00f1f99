// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus.
// A plain stand-in that never fills or loads an ad.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
