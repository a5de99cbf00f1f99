/*
 * Loads one theme's settings from a properties asset once, at construction, and hands back single
 * values by key. Each getter returns the raw stored string, or null when the key is missing.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A theme's colours (hex without '#') and font name, read from assets/themes/<theme>/theme.properties.
 */
public class ThemeColors {
    private final Properties properties = new Properties();

    public ThemeColors(Context context, String theme) {
        try (InputStream in = context.getAssets().open("themes/" + theme + "/theme.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // When the asset cannot be opened or read, the error is only printed and the object is
            // still built with no entries, so every getter then returns null.
            e.printStackTrace();
        }
    }

    public String accentHex() {
        return properties.getProperty("accent");
    }

    public String backgroundHex() {
        return properties.getProperty("background");
    }

    public String boldHex() {
        return properties.getProperty("bold");
    }

    /** The font is assets/fonts/<fontName>.ttf. */
    public String fontName() {
        return properties.getProperty("font");
    }
}
