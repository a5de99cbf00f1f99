/*
 * Routes the user from a splash screen to the next screen. onCreate prepares the window, the ads
 * SDK, a Handler, the input method manager, preferences and storage, then calls proceed. For
 * first-time users proceed opens the welcome screen; otherwise, once storage permissions are held,
 * it posts a runnable that fires after 2000 ms. That runnable opens Main_Start when this app's
 * keyboard is the default input method, or the keyboard setup screen otherwise, but only while the
 * window has focus; if focus was missing, onWindowFocusChanged posts a fresh runnable when focus
 * returns. A denied permission request finishes the activity.
 */
package easy.freekeyboard.punjabikeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;

import easy.intro.activity.KeypadWelcomeActivity;
import easy.open.AppOpenScheduler;

public class KeypadSplashActivity extends AppCompatActivity {
    AppOpenScheduler adManager;
    Handler handler;
    SharedPreferences preferences;
    /**
     * Replaced by proceed and again by onWindowFocusChanged; onBackPressed removes whichever one
     * is current from the handler.
     */
    Runnable splashRunnable;
    private InputMethodManager inputMethodManager;
    /**
     * Set after the first delayed run, whether it navigated or not; onWindowFocusChanged only
     * reposts navigation once this is true.
     */
    boolean splashDone = false;
    /**
     * Mirrors the last value passed to onWindowFocusChanged and is read when the delayed runnable
     * fires.
     */
    boolean windowFocused = false;

    private void postSplashDelay() {
        handler.postDelayed(splashRunnable, 2000);
    }

    public void proceed() {
        // With the default false, a device that has never stored this flag goes to the welcome
        // screen and this activity ends.
        if (!preferences.getBoolean("flagTutorial", false)) {
            startActivity(new Intent(KeypadSplashActivity.this, KeypadWelcomeActivity.class));
            finish();
        } else if (checkStoragePermissions()) {
            // Reached only when checkStoragePermissions made no request; otherwise proceed runs
            // again from onRequestPermissionsResult once both are granted.
            splashRunnable = new Runnable() {
                @Override
                public void run() {
                    // Without focus nothing is started here; the splashDone flag set below lets a
                    // later focus gain post navigation again.
                    if (windowFocused) {
                        Intent intent = null;
                        if (isImeSelected()) {
                            intent = new Intent(KeypadSplashActivity.this, Main_Start.class);
                        } else {
                            intent = new Intent(KeypadSplashActivity.this, KeypadSetKeypadKeyBoardActivityGreen.class);
                        }

                        startActivity(intent);
                        finish();
                        adManager.scheduleAppOpen();
                    }
                    splashDone = true;
                }
            };

            postSplashDelay();
        }
    }
    /**
     * True only if all three checks pass: the manager exists, a current input method subtype is
     * reported, and this app's keyboard is the system default.
     */
    public boolean isImeSelected() {
        if (inputMethodManager == null) {
            return false;
        }
        if (inputMethodManager.getCurrentInputMethodSubtype() == null) {
            return false;
        }
        if (!isDefaultInputMethod(getApplicationContext(), inputMethodManager)) {
            return false;
        }
        return true;
    }
    /**
     * Returns true only when no request was made: both storage permissions are held, or the device
     * is below Android M, where the runtime request is skipped even if a check failed. On M and
     * above with either one missing it asks for both under code 201 and returns false, leaving the
     * outcome to onRequestPermissionsResult.
     */
    @SuppressLint({"InlinedApi"})
    boolean checkStoragePermissions() {
        boolean granted = false;
        boolean reqPermission = false;
        // Any value other than PERMISSION_GRANTED means the permission is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            reqPermission = true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            reqPermission = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && reqPermission) {
            String[] permissions = new String[2];
            permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this, permissions, 201);
        } else {
            granted = true;
        }
        return granted;
    }
    /**
     * Linear scan of installed input methods; returns the first whose package matches, or null
     * when none does.
     */
    public InputMethodInfo findInputMethod(String packageName, InputMethodManager imManager) {
        for (InputMethodInfo inputMethod : imManager.getInputMethodList()) {
            if (packageName.equals(inputMethod.getPackageName())) {
                return inputMethod;
            }
        }
        return null;
    }
    /**
     * Compares this app's input method id with the id stored in the secure DEFAULT_INPUT_METHOD
     * setting; false when the app has no registered input method.
     */
    public boolean isDefaultInputMethod(Context context, InputMethodManager imManager) {
        InputMethodInfo targetIME = findInputMethod(context.getPackageName(), imManager);
        return targetIME != null
                && targetIME.getId().equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removing the pending runnable stops a delayed navigation from firing after back has left
        // the splash; any exception here is ignored.
        try {
            if (handler != null) {
                handler.removeCallbacks(splashRunnable);
            }
        } catch (Exception e) {
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        AudienceNetworkAds.initialize(this);

        adManager = new AppOpenScheduler();

        handler = new Handler();
        getSupportActionBar().hide();
        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must be set before proceed, which reads the tutorial flag from it.
        preferences = getSharedPreferences(AppCache.PREFS_NAME, MODE_PRIVATE);
        String state = Environment.getExternalStorageState();
        AppCache.setupStorage(getApplicationContext(), state, preferences);

        // Called last because it uses handler, preferences and inputMethodManager.
        proceed();
    }
    //permission result;
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 201:
                // Indexes 0 and 1 follow the request order in checkStoragePermissions, write then
                // read; both must be granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // the splash runnable is only created once permissions are granted
                    proceed();
                } else {
                    // A denial, or an empty result from a cancelled request, closes the splash.
                    Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.windowFocused = hasFocus;
        // Runs only after the first delayed run and on regaining focus; the new runnable navigates
        // without checking focus, again after 2000 ms.
        if (splashDone && hasFocus) {
            handler = new Handler();

            splashRunnable = new Runnable() {
                @Override
                public void run() {
                    Intent intent = null;
                    if (isImeSelected()) {
                        intent = new Intent(KeypadSplashActivity.this, Main_Start.class);
                    } else {
                        intent = new Intent(KeypadSplashActivity.this, KeypadSetKeypadKeyBoardActivityGreen.class);
                    }
                    startActivity(intent);
                    finish();
                    adManager.scheduleAppOpen();
                }
            };
            handler.postDelayed(splashRunnable, 2000);
        }
    }
}
