/*
 * Runs the main screen of the keyboard app. A navigation drawer's item index either picks the
 * fragment that fills R.id.container or starts another activity or intent. Fragments are created
 * once and kept in fields. On each switch, every existing fragment is detached before the chosen
 * one is added or reattached, so at most one stays attached after a commit.
 * KeyboardState.currentPage records the page shown: onCreate reopens it and onBackPressed uses it
 * to step back or offer exit. onCreate also starts an interstitial load, asks for usage access
 * when it is missing, and fills the AppCache maps on a background thread.
 */
package easy.freekeyboard.punjabikeyboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import drawer.arrow.ArrowDrawable;
import drawer.arrow.DrawerToggle;
import easy.base.BaseActivity;
import easy.base.HelpFragment;
import easy.base.KeypadFragment;
import easy.base.MainFragment;
import easy.base.NavigationDrawerFragment;
import easy.dynamic_stickers.STICKERActivity;

@SuppressLint("NewApi")
public class KeypadMainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Static reference that onCreate sets to the most recently created instance.
     */
    public static KeypadMainActivity instance;
    /**
     * This class only reads this flag. While it is true, back re-shows the keyboard instead of
     * changing page, and pausing hides the keyboard.
     */
    public static boolean isKeyboardOpen = false;
    private View drawerView;
    /**
     * Copy of KeyboardState.currentPage, taken just before it is passed to
     * onNavigationItemSelected.
     */
    int pageIndex;
    LoadingDialog loadingDialog;
    private InterstitialAd interstitialAd;
    InterstitialAdListener interstitialListener;
    FrameLayout contentFrame;
    DrawerLayout drawerLayout;
    KeypadFragment keypadFragment;
    HelpFragment helpFragment;
    /**
     * Replaced by a new transaction on each navigation call, so only the latest one is ever
     * committed through this field.
     */
    public FragmentTransaction fragmentTransaction;
    public MainFragment mainFragment;
    ActionBar actionBar;
    private DrawerToggle drawerToggle;
    private ArrowDrawable drawerArrow;
    /**
     * Built while the activity is constructed on the main thread, so runnables posted here,
     * including AdDelayTask's, run on the UI thread.
     */
    Handler handler = new Handler();

    /**
     * Fills the three AppCache maps off the UI thread. Each map is loaded only when it is null or
     * empty, so a map that already has entries is kept as it is.
     */
    public class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (AppCache.primaryMap == null || AppCache.primaryMap.size() == 0) {
                AppCache.loadPrimaryMap();
            }

            if (AppCache.secondaryMap == null || AppCache.secondaryMap.size() == 0) {
                AppCache.loadSecondaryMap();
            }

            if (AppCache.tertiaryMap == null || AppCache.tertiaryMap.size() == 0) {
                // Only the tertiary loader takes a context, and it gets the application context
                // rather than the activity.
                AppCache.loadTertiaryMap(KeypadMainActivity.this.getApplicationContext());
            }

            return null;
        }
    }

    /**
     * Closes every drawer in drawerLayout. Each handled navigation item calls it so the chosen
     * page is not hidden behind the drawer.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Delays showing the ad. doInBackground only posts a runnable with a 4000 ms delay and returns
     * at once, so the wait and the ad call both happen on the handler's UI thread, not in the
     * pool.
     */
    @SuppressLint("StaticFieldLeak")
    class AdDelayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Show the interstitial after a short delay, then close the loading dialog
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The load state is checked again when the delay ends. The loading dialog
                        // is dismissed whether or not the ad shows, and any exception here is
                        // dropped, so a failure only leaves the ad unshown.
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            if (loadingDialog == null) {
                                return;
                            }
                            loadingDialog.dismiss();
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {

                    }

                }
            }, 4000);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Hides the keypad keyboard; any exception from KeypadFragment.hideKeyboard is ignored.
     */
    public void hideKeyboard() {
        try {
            KeypadFragment.hideKeyboard();
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Uses the same detach-then-add-or-attach steps as the navigation cases, but for mainFragment,
     * and leaves KeyboardState.currentPage unchanged.
     */
    public void showMainFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        detachFragments(fragmentTransaction);
        closeDrawer();
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            fragmentTransaction.add(R.id.container, mainFragment);
        } else {
            fragmentTransaction.attach(mainFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * YES finishes this activity; NO only closes the dialog and leaves the page as it was.
     */
    public void showExitDialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("Do you want to exit");
        ab.setMessage("Your application is going to be close.\nClick Yes for close else click No");
        ab.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogn, int which) {
                dialogn.dismiss();
                KeypadMainActivity.this.finish();
            }
        });
        ab.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogn, int which) {
                dialogn.dismiss();
            }
        });
        ab.show();
    }

    @Override
    public void onNavigationItemSelected(int index) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        detachFragments(fragmentTransaction);
        switch (index) {
            case 0:
                KeyboardState.currentPage = index;
                closeDrawer();
                if (keypadFragment == null) {
                    keypadFragment = new KeypadFragment();
                    fragmentTransaction.add(R.id.container, keypadFragment);
                } else {
                    fragmentTransaction.attach(keypadFragment);
                }
                fragmentTransaction.commit();
                return;
            // Sticker and GIF share STICKERActivity; AppCache.storeType and downloadType choose
            // the content.
            case 1:
                // Sticker and GIF first reattach the keypad fragment and record their own index
                // before launching the shared activity, so the keypad is what lies beneath it.
                KeyboardState.currentPage = index;
                closeDrawer();
                if (keypadFragment == null) {
                    keypadFragment = new KeypadFragment();
                    fragmentTransaction.add(R.id.container, keypadFragment);
                } else {
                    fragmentTransaction.attach(keypadFragment);
                }
                fragmentTransaction.commit();
                AppCache.storeType = "sticker";
                AppCache.downloadType = "sticker";
                Intent stickerIntent = new Intent(this, STICKERActivity.class);
                stickerIntent.putExtra("froms", "main");
                startActivity(stickerIntent);
                return;
            case 2:
                KeyboardState.currentPage = index;
                closeDrawer();
                if (keypadFragment == null) {
                    keypadFragment = new KeypadFragment();
                    fragmentTransaction.add(R.id.container, keypadFragment);
                } else {
                    fragmentTransaction.attach(keypadFragment);
                }
                fragmentTransaction.commit();
                AppCache.storeType = "gif";
                AppCache.downloadType = "gif";
                Intent gifIntent = new Intent(this, STICKERActivity.class);
                gifIntent.putExtra("froms", "main");
                startActivity(gifIntent);
                return;
            // Share does not change currentPage. The text is the tellafriend string with this
            // package name appended, sent as plain text through a chooser.
            case 3:
                closeDrawer();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tellafriend) + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
                return;
            case 4:
                closeDrawer();
                // Opens the app's store listing. If no activity can handle the intent,
                // startActivity throws and a toast is shown instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Playstore is Not Installed...!", Toast.LENGTH_LONG).show();
                    return;
                }
            case 5:
                KeyboardState.currentPage = index;
                closeDrawer();
                startActivity(new Intent(this, KeypadPrivacyPolicyActivity.class));
                return;
            case 6:
                KeyboardState.currentPage = index;
                closeDrawer();
                if (helpFragment == null) {
                    helpFragment = new HelpFragment();
                    fragmentTransaction.add(R.id.container, helpFragment);
                } else {
                    fragmentTransaction.attach(helpFragment);
                }
                fragmentTransaction.commit();
                return;
            default:
                return;
        }

    }

    /**
     * The order matters: an open drawer is closed first, then an open keyboard is re-shown, and
     * only after that does the current page decide what back does.
     */
    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        // While the keyboard is open, back only re-shows it and never changes page.
        if (isKeyboardOpen) {
            KeypadFragment.showKeyboardIfEnabled();
            return;
        }
        switch (KeyboardState.currentPage) {
            case 0:
                // On the keypad page, the interstitial is destroyed before the exit dialog opens,
                // so it is gone even if the user answers NO.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                showExitDialog();
                return;
            case 6:
                // Help returns to the keypad. For example, with currentPage 6 it becomes 0 and
                // onNavigationItemSelected(0) reattaches keypadFragment.
                KeyboardState.currentPage = 0;
                pageIndex = KeyboardState.currentPage;
                onNavigationItemSelected(pageIndex);
                return;
            default:
                // Any other page reruns selection for the same index unchanged.
                pageIndex = KeyboardState.currentPage;
                onNavigationItemSelected(pageIndex);
                return;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the arrow with the drawer's restored open or closed state once the layout has been
        // restored.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView must run before the findViewById calls below. drawerLayout must be
        // assigned before onNavigationItemSelected, because every handled branch calls
        // closeDrawer.
        setContentView(R.layout.activity_main);
        instance = this;
        try {
            getIntent().getExtras().getString("fromddata", "none");
        } catch (Exception e) {

        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("Ads Loading Please Wait");
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_full));

        // Errors are only logged. onAdLoaded shows the loading dialog, hides the keyboard so the
        // ad is not covered, and starts the 4 s delay task.
        interstitialListener = new InterstitialAdListener() {

            @Override
            @SuppressLint("LongLogTag")
            public void onError(Ad ad, AdError adError) {
                Log.i("Facebook Fragment Ads Error", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                hideKeyboard();

                new AdDelayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());

        // Ask for usage access when it has not been granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            // Runs on every onCreate while usage access is still missing.
            showUsagePermissionDialog();
        }

        // The task starts only if some map is null. A map that is present but empty does not start
        // it here, though LoadDataTask would reload it if another map is null.
        if (AppCache.primaryMap == null || AppCache.secondaryMap == null || AppCache.tertiaryMap == null) {
            new LoadDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.contentFrame = findViewById(R.id.container);
        this.drawerView = findViewById(R.id.navigation_drawer);
        getTitle();
        // KeyboardState is static, so a re-created activity reopens the last recorded page. For
        // example, page 6 reattaches the help fragment.
        pageIndex = KeyboardState.currentPage;
        onNavigationItemSelected(pageIndex);
        // Runs after navigation, so drawerLayout already exists. It needs a non-null support
        // action bar.
        setupDrawerToggle();
    }

    private void setupDrawerToggle() {
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setHomeButtonEnabled(true);
        // The arrow is fixed to left-to-right, whatever the device's layout direction.
        this.drawerArrow = new ArrowDrawable(this) {
            @Override
            public boolean isRightToLeft() {
                return false;
            }
        };
        getSupportActionBar().setHomeAsUpIndicator(this.drawerArrow);
        // Both callbacks put drawerArrow back on the action bar; onDrawerClosed also re-shows
        // the keyboard if it is enabled.
        this.drawerToggle = new DrawerToggle(this, this.drawerLayout, this.drawerArrow, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                KeypadFragment.showKeyboardIfEnabled();
                KeypadMainActivity.this.getSupportActionBar().setHomeAsUpIndicator(KeypadMainActivity.this.drawerArrow);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                KeypadMainActivity.this.getSupportActionBar().setHomeAsUpIndicator(KeypadMainActivity.this.drawerArrow);
            }
        };
        // Registers the toggle as the drawer listener so the open and close callbacks above run.
        // syncState then matches the arrow to the drawer's current state.
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        this.drawerToggle.syncState();
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. Permissions opens the
     * system usage-access settings with request code 7; Cancel only closes the dialog.
     */
    private void showUsagePermissionDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Notification");
        alert.setCancelable(false);
        alert.setMessage("Android needs special permission to work " + getResources().getString(R.string.app_name) + " App.\n\nWithout permission App Will Not Work properly.");
        alert.setPositiveButton("Permissions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                KeypadMainActivity.this.startActivityForResult(intent, 7);
                dialogInterface.dismiss();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alert.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity pauses with the keyboard open.
        if (isKeyboardOpen) {
            hideKeyboard();
        }
    }

    /**
     * The home arrow toggles the navigation drawer view. The item is still passed to super
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (this.drawerLayout.isDrawerOpen(this.drawerView)) {
                this.drawerLayout.closeDrawer(this.drawerView);
            } else {
                this.drawerLayout.openDrawer(this.drawerView);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only queues detach operations on ft for each fragment that exists; nothing changes until the
     * caller commits.
     */
    private void detachFragments(FragmentTransaction ft) {
        if (keypadFragment != null) {
            ft.detach(keypadFragment);
        }
        if (helpFragment != null) {
            ft.detach(helpFragment);
        }
        if (mainFragment != null) {
            ft.detach(mainFragment);
        }
    }
}
