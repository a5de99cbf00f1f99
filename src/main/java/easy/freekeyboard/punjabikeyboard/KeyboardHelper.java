/*
 * A process-wide instance, obtained through getInstance, lists the folders under assets/themes
 * once, when it is built. It also reads and writes the chosen theme and the on/off switches in the
 * shared preferences file. The setters apply asynchronously, but the preferences object holds the
 * new value in memory, so the getters return it at once. getThemeColors builds colours for
 * whichever theme is stored when it is called.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's themes (the folders under assets/themes) and its switches, kept in the app's
 * preferences.
 */
public class KeyboardHelper {
    private static KeyboardHelper instance;
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * This list is public. The theme grid reads it directly, and a theme is chosen by its index in
     * it.
     */
    public List<String> themes = new ArrayList<>();

    private KeyboardHelper(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE);
        try {
            // Some asset managers list the files below the folders too: keep each folder once.
            for (String entry : this.context.getAssets().list("themes")) {
                // Keeps the part before the first slash; a plain folder name stays whole.
                String theme = entry.split("/")[0];
                if (!themes.contains(theme)) {
                    themes.add(theme);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static KeyboardHelper getInstance(Context context) {
        // Each call compares application contexts. A different one builds a new instance and scans
        // the assets again; otherwise the existing instance is returned.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new KeyboardHelper(context);
        }
        return instance;
    }

    public String getSelectedTheme() {
        // Until a theme is chosen, this returns the first listed folder, in the order the asset
        // list returns them.
        return prefs.getString("theme", themes.get(0));
    }

    public void selectTheme(int position) {
        // Stores the name rather than the index, so position must be valid for the current list.
        prefs.edit().putString("theme", themes.get(position)).apply();
    }

    public ThemeColors getThemeColors() {
        // A new ThemeColors is built on each call, from the theme stored at that moment.
        return new ThemeColors(context, getSelectedTheme());
    }

    public boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrate", true);
    }

    public void setVibrateEnabled(boolean enabled) {
        prefs.edit().putBoolean("vibrate", enabled).apply();
    }

    public boolean isInsertSpaceEnabled() {
        return prefs.getBoolean("insertSpace", true);
    }

    public void setInsertSpaceEnabled(boolean enabled) {
        prefs.edit().putBoolean("insertSpace", enabled).apply();
    }

    public boolean isAutoSelectEnabled() {
        return prefs.getBoolean("autoSelect", true);
    }

    public void setAutoSelectEnabled(boolean enabled) {
        prefs.edit().putBoolean("autoSelect", enabled).apply();
    }

    public boolean isRevertEnabled() {
        return prefs.getBoolean("revert", true);
    }

    public void setRevertEnabled(boolean enabled) {
        prefs.edit().putBoolean("revert", enabled).apply();
    }

    /**
     * Every switch defaults to on, except sound, which defaults to off.
     */
    public boolean isSoundEnabled() {
        return prefs.getBoolean("sound", false);
    }

    public void setSoundEnabled(boolean enabled) {
        prefs.edit().putBoolean("sound", enabled).apply();
    }
}
