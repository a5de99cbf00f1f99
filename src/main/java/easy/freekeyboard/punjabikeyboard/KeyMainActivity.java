/*
 * Home screen that opens the theme, sticker, GIF or settings screen, either directly or, when the
 * interstitial ad has loaded, after that ad is shown. On the ad path a click stores its
 * destination in pendingAction, shows the loading dialog and starts AdWaitTask, which shows the ad
 * two seconds later on the main-thread Handler. The ad's onAdClosed reads pendingAction, opens the
 * matching screen and finishes this one. onCreate also loads a native ad into a bordered
 * container, and it runs PreloadTask to fill the three AppCache maps in the background when any of
 * them is null.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import easy.dynamic_stickers.STICKERActivity;

public class KeyMainActivity extends AppCompatActivity {
    LoadingDialog loadingDialog;

    RelativeLayout adsBorder;
    private NativeAd nativeAd;
    /**
     * Set in onCreate; each button handler checks isLoaded to choose between the ad path and
     * opening the screen at once.
     */
    InterstitialAd interstitialAd = null;


    /**
     * Destination codes read by onAdClosed: 1 theme, 2 sticker, 3 GIF, 4 settings; 0 matches no
     * case, so closing the ad then opens nothing.
     */
    int pendingAction = 0;
    Handler handler = new Handler();

    /**
     * The public method with one View argument is the form that a layout onClick attribute calls.
     */
    public void GIF_(View view) {
        if (interstitialAd.isLoaded()) {
            pendingAction = 3;
            // The dialog stays up until AdWaitTask's delayed runnable shows the ad and dismisses
            // it.
            loadingDialog.show();
            new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // storeType and downloadType must be set before STICKERActivity starts; case 3 in
            // onAdClosed sets the same values.
            AppCache.storeType = "gif";
            AppCache.downloadType = "gif";
            Intent i = new Intent(KeyMainActivity.this, STICKERActivity.class);
            i.putExtra("froms", "main");
            startActivity(i);
            finish();
        }
    }

    public void SETTING_(View view) {
        if (interstitialAd.isLoaded()) {
            pendingAction = 4;
            loadingDialog.show();
            new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            startActivity(new Intent(KeyMainActivity.this, SETTINGActivity.class));
            finish();
        }

    }

    public void STICKER_(View view) {
        if (interstitialAd.isLoaded()) {
            pendingAction = 2;
            loadingDialog.show();
            new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            AppCache.storeType = "sticker";
            AppCache.downloadType = "sticker";
            Intent i = new Intent(KeyMainActivity.this, STICKERActivity.class);
            i.putExtra("froms", "main");
            startActivity(i);
            finish();
        }
    }

    public void THEME_(View view) {
        if (interstitialAd.isLoaded()) {
            pendingAction = 1;
            loadingDialog.show();
            new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            startActivity(new Intent(KeyMainActivity.this, THEMEActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Main_Start opens with the task cleared, so going back never returns to this screen or to
        // earlier ones.
        Intent i = new Intent(KeyMainActivity.this, Main_Start.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_key_main);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("Please Wait While Ads Loading");


        adsBorder = findViewById(R.id.ads_boarder);
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                adsBorder.setVisibility(View.VISIBLE);
                // The border stays hidden until a native ad loads, so no empty frame is shown when
                // loading fails.
                adsBorder.setBackground(getResources().getDrawable(R.drawable.ads_border));
                // Builds a view from the loaded ad, which is then added to the container at its
                // natural size.
                View adView = NativeAdView.render(KeyMainActivity.this, nativeAd);
                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

// Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());



        // The ad request goes out before the listener is set; the listener matters only for
        // onAdClosed, which runs after the user closes a shown ad.
        try{
            interstitialAd = new InterstitialAd(KeyMainActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.full));

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    Intent i;
                    switch (pendingAction) {
                        case 1:
                            i = new Intent(KeyMainActivity.this, THEMEActivity.class);
                            startActivity(i);
                            finish();
                            break;
                        case 2:
                            // These are the same AppCache values that STICKER_ sets on its direct
                            // path, so STICKERActivity gets the same state either way.
                            AppCache.storeType = "sticker";
                            AppCache.downloadType = "sticker";
                            i = new Intent(KeyMainActivity.this, STICKERActivity.class);
                            i.putExtra("froms", "main");
                            startActivity(i);
                            finish();
                            break;
                        case 3:
                            AppCache.storeType = "gif";
                            AppCache.downloadType = "gif";
                            i = new Intent(KeyMainActivity.this, STICKERActivity.class);
                            i.putExtra("froms", "main");
                            startActivity(i);
                            finish();
                            break;
                        case 4:
                            startActivity(new Intent(KeyMainActivity.this, SETTINGActivity.class));
                            finish();
                            break;
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            });
        } catch (Exception e){

        }




        // On Honeycomb and later the task goes to the thread pool so it runs alongside other
        // tasks; older versions use plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (AppCache.primaryMap == null || AppCache.secondaryMap == null || AppCache.tertiaryMap == null)
                new PreloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            if (AppCache.primaryMap == null || AppCache.secondaryMap == null || AppCache.tertiaryMap == null)
                new PreloadTask().execute();
        }
    }

    public class PreloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Each map is loaded only when it is null or empty, so a map that is already filled is
            // kept; the tertiary map is loaded with the application context rather than this
            // activity.
            if (AppCache.primaryMap == null || AppCache.primaryMap.size() == 0) {
                AppCache.loadPrimaryMap();
            }
            if (AppCache.secondaryMap == null || AppCache.secondaryMap.size() == 0) {
                AppCache.loadSecondaryMap();
            }
            if (AppCache.tertiaryMap == null || AppCache.tertiaryMap.size() == 0) {
                AppCache.loadTertiaryMap(getApplicationContext());
            }
            return null;
        }
    }

    class AdWaitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The background thread only posts to the Handler created with the activity, so the
            // runnable runs on the main thread after 2000 ms and the task ends at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The ad is checked again because its state may have changed during the
                        // delay; the dialog is dismissed only after show() has been called.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            }, 2000);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


}
