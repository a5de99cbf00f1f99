/*
 * Runs once when the app's process starts, before any activity or the keyboard service. It
 * prepares AppCache's storage and preferences, starts the Mobile Ads SDK, and creates the
 * AppOpenManager.
 */
package easy.freekeyboard.punjabikeyboard;

import android.app.Application;
import android.os.Environment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import easy.open.AppOpenManager;
import easy.open.options.OpenOptions;

public class YourAppClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The keyboard alone may start the process, so the store's folders and preferences are set up here.
        AppCache.setupStorage(this, Environment.getExternalStorageState(), getSharedPreferences(AppCache.PREFS_NAME, MODE_PRIVATE));

        // The completion callback is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        new AppOpenManager(this, OpenOptions.DEFAULT, getString(R.string.admob_app_open), new AdRequest.Builder().build(), 1);

    }
}
