package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * Process-wide state: the preferences file, the sticker store and its folders, and the
 * transliteration maps the keyboard uses.
 */
public class AppCache {
    public static final String PREFS_NAME = "keypad_prefs";

    /** The store screen shows "sticker" or "gif"; the finished download is recorded under downloadType. */
    public static String storeType = "sticker";
    public static String downloadType = "sticker";
    /** Base of the store's catalogues and packs; runs and tests may point it at another server. */
    public static String storeUrl = "https://assets.example/store/";

    public static String stickerDir, gifDir, stickerImageDir, gifImageDir;
    private static SharedPreferences prefs;

    /** Latin letter groups to Gurmukhi letters, Latin vowel groups to vowel signs, Latin words to Gurmukhi words. */
    public static HashMap<String, String> primaryMap, secondaryMap;
    public static TreeMap<String, String> tertiaryMap;

    /**
     * The store folders live in the app's external files folder when external storage is mounted,
     * else in its internal files folder.
     */
    public static void setupStorage(Context context, String externalState, SharedPreferences preferences) {
        prefs = preferences;
        File base = Environment.MEDIA_MOUNTED.equals(externalState) ? context.getExternalFilesDir(null) : null;
        if (base == null) {
            base = context.getFilesDir();
        }
        stickerDir = base + "/stickers";
        gifDir = base + "/gifs";
        stickerImageDir = base + "/sticker_images";
        gifImageDir = base + "/gif_images";
        // The store screen parses these lists of downloaded pack names, so they start as empty arrays.
        for (String key : new String[]{"stknm", "gifnm"}) {
            if (!prefs.contains(key)) {
                prefs.edit().putString(key, "[]").apply();
            }
        }
    }

    /** Adds the name to the downloads recorded for the type ("sticker" or "gif"). */
    public static void addDownload(String name, String type) {
        Set<String> names = new HashSet<>(prefs.getStringSet(type + "_downloads", new HashSet<String>()));
        names.add(name);
        prefs.edit().putStringSet(type + "_downloads", names).apply();
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void loadPrimaryMap() {
        HashMap<String, String> map = new HashMap<>();
        String[] pairs = {
                "k", "ਕ", "kh", "ਖ", "g", "ਗ", "gh", "ਘ", "ng", "ਙ",
                "ch", "ਚ", "chh", "ਛ", "j", "ਜ", "jh", "ਝ", "nj", "ਞ",
                "T", "ਟ", "Th", "ਠ", "D", "ਡ", "Dh", "ਢ", "N", "ਣ",
                "t", "ਤ", "th", "ਥ", "d", "ਦ", "dh", "ਧ", "n", "ਨ",
                "p", "ਪ", "ph", "ਫ", "b", "ਬ", "bh", "ਭ", "m", "ਮ",
                "y", "ਯ", "r", "ਰ", "l", "ਲ", "v", "ਵ", "w", "ਵ", "R", "ੜ",
                "s", "ਸ", "sh", "ਸ਼", "h", "ਹ", "z", "ਜ਼", "f", "ਫ਼", "x", "ਖ਼", "q", "ਕ",
                "a", "ਅ", "aa", "ਆ", "i", "ਇ", "ee", "ਈ", "ii", "ਈ", "u", "ਉ", "oo", "ਊ", "uu", "ਊ",
                "e", "ਏ", "ai", "ਐ", "o", "ਓ", "au", "ਔ"
        };
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        primaryMap = map;
    }

    public static void loadSecondaryMap() {
        HashMap<String, String> map = new HashMap<>();
        String[] pairs = {
                "a", "", "aa", "ਾ", "i", "ਿ", "ee", "ੀ", "ii", "ੀ", "u", "ੁ", "oo", "ੂ", "uu", "ੂ",
                "e", "ੇ", "ai", "ੈ", "o", "ੋ", "au", "ੌ"
        };
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        secondaryMap = map;
    }

    /** Reads the word list asset, one "latin gurmukhi" pair a line. */
    public static void loadTertiaryMap(Context context) {
        TreeMap<String, String> map = new TreeMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] pair = line.trim().split("\\s+");
                if (pair.length == 2) {
                    map.put(pair[0], pair[1]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        tertiaryMap = map;
    }
}
