/*
 * Walks the app's screens as a user would, starting from the launcher intent. The keyboard's
 * enabled and default state is faked with the shadow InputMethodManager and Settings.Secure, and
 * storage permission is faked by granting or denying it in the shadow application. Helpers read
 * what each screen started next, leaving out permission requests, and find on-screen views by
 * their exact label. Time is advanced on the main looper by hand so that the splash delay and the
 * drawer animation can be checked at set points. setUp resets the static state that screens read,
 * so tests do not affect each other.
 */
package easy.freekeyboard.punjabikeyboard;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import easy.dynamic_stickers.STICKERActivity;
import easy.intro.activity.KeypadWelcomeActivity;

/** The app's screens as a user goes through them: splash, tutorial, setup, menus, privacy page, keyboard home. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * ASK is the action that Robolectric records as a started activity when a screen requests
     * permissions.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE", READ = "android.permission.READ_EXTERNAL_STORAGE",
            ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences(AppCache.PREFS_NAME, 0);

    @Before
    public void setUp() {
        // Storage paths, the keyboard page and the keyboard-open flag are static and carry over
        // between tests, so they are reset here.
        AppCache.setupStorage(app, Environment.getExternalStorageState(), prefs);
        KeyboardState.currentPage = 0;
        KeypadMainActivity.isKeyboardOpen = false;
    }

    /** This app's keyboard enabled, and the system default or not. */
    void keyboard(boolean isDefault) {
        InputMethodInfo info = new InputMethodInfo(app.getPackageName(), KeypadSoftKeyboard.class.getName(), "Punjabi Keyboard", null);
        ShadowInputMethodManager imm = shadowOf(app.getSystemService(InputMethodManager.class));
        imm.setInputMethodInfoList(List.of(info));
        imm.setEnabledInputMethodInfoList(List.of(info));
        imm.setCurrentInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder().build());
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", isDefault ? info.getId() : "other/.Ime");
    }

    /**
     * The window is given focus, because the splash does not move on without it, as the test at
     * 679 shows.
     */
    ActivityController<KeypadSplashActivity> launch() {
        return Robolectric.buildActivity(KeypadSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().windowFocusChanged(true);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** What the activity started next, leaving out permission requests: a screen's class, else its data, else its action. */
    static String started(Activity a) {
        Intent next;
        do {
            next = shadowOf(a).getNextStartedActivity();
        } while (next != null && ASK.equals(next.getAction()));
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName()
                : next.getData() != null ? next.getDataString() : next.getAction();
    }

    /** Runs the frames of the drawer's slide, drawing the window as the screen would. */
    static void settle(Activity a) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * findViewsWithText matches any label that contains the text, ignoring case, so the filter
     * keeps only shown views whose label is exactly the text. The result is null when no view
     * matches.
     */
    static View find(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(text) || !v.isShown());
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The argument is a string resource id. Idling after the click runs any work the click posted.
     */
    static void click(Activity a, int text) {
        find(a, a.getString(text)).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void newUserGoesThroughTheTutorialToTheSetupScreen() throws Exception {
        // Storage is not granted here, so the tutorial has six pages, one of them the permission
        // page.
        Activity w = TestSupport.startNext(launch().get());
        ViewPager pager = w.findViewById(R.id.view_pager);
        LinearLayout dots = w.findViewById(R.id.layoutDots);
        View next = w.findViewById(R.id.btn_next);
        assertEquals(6, pager.getAdapter().getCount());
        // Next is blocked with a toast until permission is granted, so the pager stays on page 0.
        next.performClick();
        assertEquals("Grant Permission", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        click(w, R.string.tutorial_s1_button);
        assertEquals(ASK, shadowOf(w).getNextStartedActivity().getAction());
        assertTrue(Arrays.asList(shadowOf(w).getLastRequestedPermission().requestedPermissions).contains(WRITE));
        // With both permissions granted, each Next click moves one page on and colours that page's
        // dot from the active-colour array.
        shadowOf(app).grantPermissions(WRITE, READ);
        int[] active = w.getResources().getIntArray(R.array.array_dot_active);
        for (int page = 1; page < 6; page++) {
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(active[page], ((TextView) dots.getChildAt(page)).getCurrentTextColor());
        }
        w.findViewById(R.id.btn_skip).performClick();
        // From the last page, index 5, Skip leaves the pager on page 4.
        assertEquals(4, pager.getCurrentItem());
        // Keeps clicking Next until the screen starts another activity.
        TestSupport.idleUntil(() -> {
            next.performClick();
            return shadowOf(w).peekNextStartedActivity() != null;
        });
        assertEquals(KeypadSetKeypadKeyBoardActivityGreen.class.getName(), started(w));
        // Finishing the tutorial sets flagTutorial, and later the firstrun flag is cleared and the
        // sticker folder is created.
        assertTrue(prefs.getBoolean("flagTutorial", false));
        TestSupport.idleUntil(() -> !prefs.getBoolean("firstrun", true));
        assertTrue(new File(AppCache.stickerDir).isDirectory());
    }

    @Test
    public void tutorialLeavesOutThePermissionPageWhenStorageIsGranted() throws Exception {
        shadowOf(app).grantPermissions(WRITE, READ);
        Activity w = open(KeypadWelcomeActivity.class);
        // With storage already granted, the permission page is left out, so there are five pages
        // and five dots.
        assertEquals(5, ((ViewPager) w.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(5, ((LinearLayout) w.findViewById(R.id.layoutDots)).getChildCount());
        TestSupport.idleUntil(() -> {
            w.findViewById(R.id.btn_next).performClick();
            return shadowOf(w).peekNextStartedActivity() != null;
        });
        assertEquals(KeypadSetKeypadKeyBoardActivityGreen.class.getName(), started(w));
    }

    @Test
    public void laterRunReachesMainStartAfterTwoSecondsWhenTheKeyboardIsDefault() {
        prefs.edit().putBoolean("flagTutorial", true).commit();
        shadowOf(app).grantPermissions(WRITE, READ);
        keyboard(true);
        Activity splash = launch().get();
        // At 1900 ms nothing has started yet. After another 100 ms, a total of two seconds, the
        // splash opens Main_Start and finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(started(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Main_Start.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunAsksForStorageAndGoesToSetupWhenTheKeyboardIsNotDefault() {
        prefs.edit().putBoolean("flagTutorial", true).commit();
        keyboard(false);
        KeypadSplashActivity splash = launch().get();
        // The splash asks for storage permission with request code 201.
        assertEquals(201, shadowOf(splash).getLastRequestedPermission().requestCode);
        // If both permissions are denied, the splash shows a toast and finishes.
        splash.onRequestPermissionsResult(201, new String[]{WRITE, READ}, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());

        ActivityController<KeypadSplashActivity> again = launch();
        shadowOf(app).grantPermissions(WRITE, READ);
        again.get().onRequestPermissionsResult(201, new String[]{WRITE, READ}, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Once permission is granted, the two-second wait passes only while the window has focus.
        // The setup screen opens two seconds after focus returns.
        again.windowFocusChanged(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(started(again.get()));
        again.windowFocusChanged(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(KeypadSetKeypadKeyBoardActivityGreen.class.getName(), started(again.get()));
    }

    @Test
    public void setupScreenEnablesTheKeyboardAndMovesOnOnceItIsDefault() throws Exception {
        Activity setup = open(KeypadSetKeypadKeyBoardActivityGreen.class);
        View enable = setup.findViewById(R.id.btnEnableKeyboard), choose = setup.findViewById(R.id.btnSetKeyboard);
        // The choose button stays disabled until the keyboard has been enabled.
        assertFalse(choose.isEnabled());
        enable.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started(setup));
        keyboard(false);
        // Returning from input method settings with the keyboard enabled but not default disables
        // enable and turns choose on.
        shadowOf(setup).receiveResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), Activity.RESULT_CANCELED, null);
        assertFalse(enable.isEnabled());
        assertTrue(choose.isEnabled());
        choose.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Once the keyboard becomes the default, the setup screen opens Main_Start on its own.
        keyboard(true);
        TestSupport.idleUntil(() -> shadowOf(setup).peekNextStartedActivity() != null);
        assertEquals(Main_Start.class.getName(), started(setup));
    }

    @Test
    public void setupScreenOpensMainStartOnceWhenTheKeyboardIsAlreadyDefault() throws Exception {
        keyboard(true);
        Activity setup = open(KeypadSetKeypadKeyBoardActivityGreen.class);
        assertEquals(Main_Start.class.getName(), started(setup));
        // More than a second of real time plus an idle looper must not start Main_Start a second
        // time.
        Thread.sleep(1200);
        shadowOf(getMainLooper()).idle();
        assertNull(started(setup));
    }

    @Test
    public void mainStartMenuSharesRatesShowsThePolicyAndStarts() {
        Activity menu = open(Main_Start.class);
        click(menu, R.string.share);
        // Share starts a chooser whose EXTRA_INTENT holds the send intent. Its text is the
        // tellafriend string followed by the package name.
        Intent send = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(menu.getString(R.string.tellafriend) + menu.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        click(menu, R.string.rate_us);
        assertEquals("market://details?id=" + menu.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());
        // From here on, starting an activity that nothing resolves throws, so the second rate tap
        // takes the failure path and shows a toast.
        shadowOf(app).checkActivities(true);
        click(menu, R.string.rate_us);
        assertEquals("Playstore is Not Installed...!", ShadowToast.getTextOfLatestToast());
        click(menu, R.string.privacy_policy);
        assertEquals(KeypadPrivacyPolicyActivity.class.getName(), started(menu));
        click(menu, R.string.start);
        assertEquals(KeyMainActivity.class.getName(), started(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void privacyPageLoadsTheOnlinePageOrTheBundledCopyOffline() throws Exception {
        WebView web = open(KeypadPrivacyPolicyActivity.class).findViewById(R.id.webView1);
        // Online, the page loads from the web. The next screen, opened with no active network,
        // loads the bundled asset instead and shows a toast.
        assertEquals("https://policy.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        web = open(KeypadPrivacyPolicyActivity.class).findViewById(R.id.webView1);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(app.getAssets().open("Privacypolicy.html").read() > 0);
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyMainButtonsOpenTheirScreensAndBackReturnsToMainStart() {
        // Each row holds a button label, the screen it opens, and the store type it must set,
        // which is null for the screens that are not stores.
        Object[][] buttons = {{R.string.themes, THEMEActivity.class, null}, {R.string.settings, SETTINGActivity.class, null},
                {R.string.stickers, STICKERActivity.class, "sticker"}, {R.string.gifs, STICKERActivity.class, "gif"}};
        for (Object[] button : buttons) {
            // Both types are cleared first, so the checks show what this button set.
            AppCache.storeType = AppCache.downloadType = null;
            Activity menu = open(KeyMainActivity.class);
            click(menu, (Integer) button[0]);
            assertEquals(((Class<?>) button[1]).getName(), started(menu));
            assertEquals(button[2], AppCache.storeType);
            assertEquals(button[2], AppCache.downloadType);
            assertTrue(menu.isFinishing());
        }
        Activity menu = open(KeyMainActivity.class);
        // Back from this menu goes to Main_Start.
        menu.onBackPressed();
        assertEquals(Main_Start.class.getName(), started(menu));
    }

    @Test
    public void keypadHomeDrawerItemsAndBack() {
        KeypadMainActivity home = open(KeypadMainActivity.class);
        assertTrue(home.findViewById(R.id.store_grid).isShown());
        int[] radios = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6};
        // The drawer radios, in order, open the sticker store, the gif store, a share chooser, the
        // market page, the privacy page, and finally nothing.
        String[] opens = {STICKERActivity.class.getName(), STICKERActivity.class.getName(), Intent.ACTION_CHOOSER,
                "market://details?id=" + home.getPackageName(), KeypadPrivacyPolicyActivity.class.getName(), null};
        for (int i = 0; i < radios.length; i++) {
            home.findViewById(radios[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(opens[i], started(home));
            if (i < 2) {
                assertEquals(i == 0 ? "sticker" : "gif", AppCache.storeType);
            }
        }
        // The last radio starts nothing and shows the help page in place.
        assertTrue(find(home, home.getString(R.string.help_title)) != null);
        // The first back press returns from help to the store grid. The second asks to exit, and
        // confirming finishes the screen.
        home.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.store_grid).isShown());
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerToggleOpensAndClosesTheDrawerAndBackWithItOpenOnlyClosesIt() {
        // The screen opens with KeyboardState.currentPage set to 6. The help title checked at 799
        // must still show after back closes only the drawer.
        KeyboardState.currentPage = 6;
        KeypadMainActivity home = open(KeypadMainActivity.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Clicking the home menu item opens and closes the drawer.
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(find(home, home.getString(R.string.help_title)) != null);
        // Toggling twice leaves the drawer closed.
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(home);
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
