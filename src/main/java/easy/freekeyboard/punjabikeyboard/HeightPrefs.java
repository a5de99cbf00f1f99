/*
 * Wraps the shared preferences file with typed getters and setters for four ints, and each setter
 * applies asynchronously. When a height getter returns -1, the keyboard service uses a fraction of
 * the screen instead.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keyboard heights in px (-1 while unset) and the settings bars' steps, per orientation.
 */
public class HeightPrefs {
    private final SharedPreferences prefs;

    public HeightPrefs(Context context) {
        prefs = context.getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getPortraitHeight() {
        return prefs.getInt("portraitHeight", -1);
    }

    public void setPortraitHeight(int height) {
        prefs.edit().putInt("portraitHeight", height).apply();
    }

    public int getLandscapeHeight() {
        return prefs.getInt("landscapeHeight", -1);
    }

    public void setLandscapeHeight(int height) {
        prefs.edit().putInt("landscapeHeight", height).apply();
    }

    /**
     * An unset progress reads as step 2, but an unset height reads as -1, which callers must
     * handle themselves.
     */
    public int getPortraitProgress() {
        return prefs.getInt("portraitProgress", 2);
    }

    public void setPortraitProgress(int progress) {
        prefs.edit().putInt("portraitProgress", progress).apply();
    }

    public int getLandscapeProgress() {
        return prefs.getInt("landscapeProgress", 2);
    }

    public void setLandscapeProgress(int progress) {
        prefs.edit().putInt("landscapeProgress", progress).apply();
    }
}
