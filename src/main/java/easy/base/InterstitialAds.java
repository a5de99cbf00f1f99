/*
 * Keeps one interstitial ad in static state and tracks whether it is ready in adLoaded. Despite
 * its name, showAd only starts a fresh load. A later showLoadedAd call displays the ad once the
 * platform reports it loaded. Every call swallows its exceptions.
 */
package easy.base;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import easy.freekeyboard.punjabikeyboard.R;

public class InterstitialAds {

    static InterstitialAd interstitialAd;
    public static boolean adLoaded = false;

    public static void showAd(final Context context){
        adLoaded=false;
        try {
            loadAd(context);
        }catch(Exception e){}
    }

    public static void loadAd(final Context context){
        adLoaded=false;
        try {
        interstitialAd = new InterstitialAd(context);
        // The ad unit id comes from the string resource named full.
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
            // adLoaded becomes true only through this callback, so it stays false until the load
            // started above succeeds.
            interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                adLoaded = true;

            }
        });
        }catch(Exception e){}
    }

    public static void showLoadedAd(){
        try {
            // This checks the ad object's own isLoaded, not adLoaded, so resetAdLoaded does not
            // stop a show.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }catch(Exception e){}
    }

    public static boolean isAdLoaded(){
        return adLoaded;
    }
    public static void resetAdLoaded(){
        adLoaded=false;
    }


}
