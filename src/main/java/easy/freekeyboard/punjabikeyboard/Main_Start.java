/*
 * Home screen the splash opens when this app's keyboard is already the default input method. Its
 * public methods that take a View, the signature Android uses for layout click handlers, open the
 * privacy policy, this app's store page, a share chooser and the main keyboard screen. onCreate
 * starts loading a Facebook native ad and shows the bordered container only when the ad arrives.
 * Back finishes this activity and those below it with the same affinity.
 */
package easy.freekeyboard.punjabikeyboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class Main_Start extends Activity {

    /**
     * Kept as a field so onAdLoaded can render the loaded ad.
     */
    private NativeAd nativeAd;
    /**
     * Made visible and given its border only in onAdLoaded.
     */
    RelativeLayout adsContainer;

    public void Policy(View v) {
        startActivity(new Intent(Main_Start.this, KeypadPrivacyPolicyActivity.class));
    }

    /**
     * If no app handles market: links, startActivity throws and a toast is shown instead.
     */
    public void Rate(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Points at this app's own listing by its package name.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Playstore is Not Installed...!", Toast.LENGTH_LONG).show();
        }
    }

    public void Share(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:");
        // The package name is appended directly after the string resource, with no separator added
        // here.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tellafriend) + getPackageName());
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the target app each time instead of a saved default.
        startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    public void Start(View v) {
        startActivity(new Intent(this, KeyMainActivity.class));
        // Finishing removes this screen from the back stack once the keyboard screen opens.
        finish();
    }
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main__start);


        adsContainer = findViewById(R.id.ads_boarder);
        // The placement id comes from the fb_native string resource.
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                adsContainer.setVisibility(View.VISIBLE);
                adsContainer.setBackground(getResources().getDrawable(R.drawable.ads_border));

                View adView = NativeAdView.render(Main_Start.this, Main_Start.this.nativeAd);
                LinearLayout nativeAdContainer = Main_Start.this.findViewById(R.id.native_ad_container);
                // Each successful load adds one more rendered view to native_ad_container.
                nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Loading is asynchronous; results reach only through the listener built above.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        LoadingDialog loading = new LoadingDialog(Main_Start.this);
        loading.setMessage("Please Wait While Ads Loading");

    }
}
