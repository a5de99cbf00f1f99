/*
 * Opens the theme, settings, sound and keyboard home screens under Robolectric at xhdpi and works
 * them with clicks and seek bar drags, then reads the choices back from freshly opened screens,
 * KeyboardHelper, HeightPrefs and the AppCache preferences. setUp readies storage and clears
 * KeypadMainActivity.isKeyboardOpen before each test, because pickWithKeyboardUp sets it to true.
 * Grid cells are read only after the main looper has idled, so their views have been laid out.
 * Expected heights are worked out from the display metrics, so they follow whatever screen size
 * the qualifiers give.
 */
package easy.freekeyboard.punjabikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import easy.base.SOUNDActivity;

/** The theme grid, the settings screen and the key sounds, as a user works them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ThemesSettingsTest {
    /**
     * The order matters: checked reports the switches in this order, vibrate through sound.
     */
    private static final int[] SWITCHES = {R.id.sc_vibrate, R.id.sc_autosel, R.id.sc_insspace, R.id.sc_revert, R.id.sc_sound};
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Screen size and density at xhdpi; the expected heights are derived from them.
     */
    private final DisplayMetrics dm = app.getResources().getDisplayMetrics();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The same preferences file AppCache uses; the sound test reads "keysound" from it
        // directly.
        prefs = app.getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE);
        AppCache.setupStorage(app, Environment.getExternalStorageState(), prefs);
        // A static flag, so a true value left by one test would carry into the next.
        KeypadMainActivity.isKeyboardOpen = false;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static View cell(Activity screen, int grid, int i, int view) {
        // Idling first lets the grid lay out its cells; i is the position among the laid-out
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        return ((GridView) screen.findViewById(grid)).getChildAt(i).findViewById(view);
    }

    /**
     * When ids is null, reads the radio button of the first count grid cells; otherwise reads the
     * views with those ids and ignores grid. Returns the List text, such as "[true, false,
     * false]".
     */
    private static String checked(Activity screen, int grid, int count, int[] ids) {
        List<Boolean> on = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            on.add(((CompoundButton) (ids == null ? cell(screen, grid, i, R.id.radiobtn) : screen.findViewById(ids[i]))).isChecked());
        }
        return on.toString();
    }

    /** Lets go of the bar at the step, as a drag ending there does. */
    private static void drag(Activity screen, int bar, int step) {
        SeekBar seekBar = screen.findViewById(bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Start and stop are called around setProgress, so code that acts only when a drag ends
        // also runs.
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(step);
        listener.onStopTrackingTouch(seekBar);
    }

    @Test
    public void pickedThemeStaysCheckedAndGivesItsColoursAndFont() throws Exception {
        THEMEActivity screen = open(THEMEActivity.class);
        assertEquals(Arrays.asList("classic", "ocean", "rose"), KeyboardHelper.getInstance(app).themes);
        assertEquals("[true, false, false]", checked(screen, R.id.store_grid, 3, null));
        for (int i = 0; i < 3; i++) {
            ImageView icon = (ImageView) cell(screen, R.id.store_grid, i, R.id.imageView);
            // Each icon is waited on, up to 10 seconds, since the icons arrive through the looper.
            TestSupport.idleUntil(() -> icon.getDrawable() != null);
        }
        cell(screen, R.id.store_grid, 1, R.id.radiobtn).performClick();

        // A newly opened screen shows the second theme checked, so the pick was stored.
        assertEquals("[false, true, false]", checked(open(THEMEActivity.class), R.id.store_grid, 3, null));
        // A context other than app whose getApplicationContext returns the wrapper itself; the
        // helper got through it must still report the stored pick.
        KeyboardHelper fresh = KeyboardHelper.getInstance(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        ThemeColors colours = fresh.getThemeColors();
        // The theme name, then its accent, background and bold hex values and its font name,
        // joined by spaces.
        assertEquals("ocean 1565C0 E3F2FD 0D47A1 NotoSansGurmukhi", fresh.getSelectedTheme() + " " + colours.accentHex()
                + " " + colours.backgroundHex() + " " + colours.boldHex() + " " + colours.fontName());
        // The theme's font must exist in the assets as fonts/<name>.ttf.
        assertNotNull(Typeface.createFromAsset(app.getAssets(), "fonts/" + colours.fontName() + ".ttf"));

        // The keyboard home's keypad page shows the same grid and picks the same way.
        KeypadMainActivity home = open(KeypadMainActivity.class);
        assertEquals("[false, true, false]", checked(home, R.id.store_grid, 3, null));
        cell(home, R.id.store_grid, 2, R.id.radiobtn).performClick();
        assertEquals("rose", KeyboardHelper.getInstance(app).getSelectedTheme());
    }

    @Test
    public void themePickWhileTheKeyboardIsUpLeavesItUp() throws Exception {
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        KeypadMainActivity home = open(KeypadMainActivity.class);
        // Picking theme 1 from the home screen while the keyboard is shown must leave it shown.
        pickWithKeyboardUp(home, 1);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // The second pick's keyboard is already up, so the show button is not pressed again.
        pickWithKeyboardUp(open(THEMEActivity.class), 2);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    /** Shows the keyboard on the screen unless it is up, then picks the theme in the cell. */
    private static void pickWithKeyboardUp(Activity screen, int i) {
        InputMethodManager imm = screen.getSystemService(InputMethodManager.class);
        // Robolectric starts no input when a window gains focus: this serves the screen's window as the system does.
        View root = screen.findViewById(R.id.root_view);
        // Hidden InputMethodManager fields are set by reflection so that the show button's request
        // is served for this window.
        setField(imm, "mCurRootView", root.getViewRootImpl());
        setField(imm, "mServedView", root);
        if (!shadowOf(imm).isSoftInputVisible()) {
            screen.findViewById(R.id.show_keyboard).performClick();
        }
        assertTrue(shadowOf(imm).isSoftInputVisible());
        View radio = cell(screen, R.id.store_grid, i, R.id.radiobtn);
        // Set just before the click, so the pick sees the keyboard as open.
        KeypadMainActivity.isKeyboardOpen = true;
        radio.performClick();
    }

    @Test
    public void adLoadingDialogAfterAThemePickIsDismissedWhenNoAdIsReady() throws Exception {
        THEMEActivity screen = open(THEMEActivity.class);
        // Clicks cells 0, 1 and 2 in turn, at most 100 times, until some pick shows a dialog.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            cell(screen, R.id.store_grid, i % 3, R.id.radiobtn).performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.idleUntil(() -> {
            // Each round moves the clock on 3 seconds; the wait gives up after 10 seconds of real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return !ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void settingsKeepEachSwitchAndThePortraitHeight() throws Exception {
        SETTINGActivity screen = open(SETTINGActivity.class);
        // Each switch is clicked once, turning the defaults [true, true, true, true, false] into
        // their opposites.
        for (int id : SWITCHES) {
            screen.findViewById(id).performClick();
        }
        // Step 4 is two steps above the base of 2, so 20 dp is added to a third of the screen
        // height: at xhdpi, 40 pixels.
        drag(screen, R.id.seekBarHeight, 4);
        screen.findViewById(R.id.ivsetsound).performClick();
        // The sound icon opens SOUNDActivity.
        assertEquals(SOUNDActivity.class, TestSupport.startNext(screen).getClass());

        SETTINGActivity again = open(SETTINGActivity.class);
        // The grid argument is ignored because ids are given.
        assertEquals("[false, false, false, false, true]", checked(again, 0, 5, SWITCHES));
        // The sound icon is shown now that the sound switch is on.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivsetsound).getVisibility());
        assertEquals(4, ((SeekBar) again.findViewById(R.id.seekBarHeight)).getProgress());
        assertEquals(dm.heightPixels / 3 + Math.round(20 * dm.density), new HeightPrefs(app).getPortraitHeight());
    }

    @Test
    public void pickedSoundBecomesTheKeySoundAndPlays() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a length of 50 so that the players can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SOUNDActivity screen = open(SOUNDActivity.class);
        GridView grid = screen.findViewById(R.id.gvsounds);
        // Waits for four cells: "Default" first, then the three sounds in any order.
        TestSupport.idleUntil(() -> grid.getChildCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            names.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        assertEquals("Default", names.get(0));
        assertEquals(new HashSet<>(Arrays.asList("click", "pop", "tick")), new HashSet<>(names.subList(1, 4)));

        grid.getChildAt(names.indexOf("pop")).performClick();
        // The clicked sound's raw resource id is stored under "keysound", and one player is made
        // and started to play it.
        assertEquals(R.raw.pop, prefs.getInt("keysound", 0));
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // The keyboard plays it on a key press while sound is on.
        KeyboardHelper.getInstance(app).setSoundEnabled(true);
        // A new service built after sound is switched on plays the stored sound on a key press,
        // making a second player.
        Robolectric.buildService(KeypadSoftKeyboard.class).create().get().onPress('a');
        assertEquals(2, players.size());
    }

    @Test
    public void newUserGetsDefaultSwitchesAndBothBarsAtTheBase() {
        HeightPrefs heights = new HeightPrefs(app);
        // Both heights read -1 until the settings screen is opened, which stores the base heights.
        assertEquals(-1, heights.getPortraitHeight());
        assertEquals(-1, heights.getLandscapeHeight());
        SETTINGActivity screen = open(SETTINGActivity.class);
        assertEquals("[true, true, true, true, false]", checked(screen, 0, 5, SWITCHES));
        assertEquals(View.GONE, screen.findViewById(R.id.ivsetsound).getVisibility());
        // Progress 2 is the base: a third of the screen height in portrait and half the width in
        // landscape.
        assertEquals(2, ((SeekBar) screen.findViewById(R.id.seekBarHeight)).getProgress());
        assertEquals(2, ((SeekBar) screen.findViewById(R.id.seekBarLandHeight)).getProgress());
        assertEquals(dm.heightPixels / 3, heights.getPortraitHeight());
        assertEquals(dm.widthPixels / 2, heights.getLandscapeHeight());
    }

    @Test
    public void heightBarsStepTenDpFromTwentyBelowTheBase() {
        SETTINGActivity screen = open(SETTINGActivity.class);
        HeightPrefs heights = new HeightPrefs(app);
        // One step is 10 dp rounded to pixels: 20 at xhdpi.
        int step = Math.round(10 * dm.density);
        drag(screen, R.id.seekBarHeight, 0);
        // Step 0 is two steps below the base, and step 10 is eight steps above it.
        assertEquals(dm.heightPixels / 3 - 2 * step, heights.getPortraitHeight());
        drag(screen, R.id.seekBarHeight, 10);
        assertEquals(dm.heightPixels / 3 + 8 * step, heights.getPortraitHeight());
        drag(screen, R.id.seekBarLandHeight, 0);
        assertEquals(dm.widthPixels / 2 - 2 * step, heights.getLandscapeHeight());
        drag(screen, R.id.seekBarLandHeight, 6);
        assertEquals(dm.widthPixels / 2 + 4 * step, heights.getLandscapeHeight());
        // A reopened screen shows the stored landscape progress, 6.
        assertEquals(6, ((SeekBar) open(SETTINGActivity.class).findViewById(R.id.seekBarLandHeight)).getProgress());
    }
}
