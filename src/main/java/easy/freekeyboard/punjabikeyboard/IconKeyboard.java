/*
 * Builds a framework Keyboard from an XML layout that spans the full display width and has the
 * height the caller gives. The service then replaces the labels of its special keys with
 * drawables, finding each key by its primary code.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard layer whose special keys can be given icons. Key heights in the layout are fractions
 * of the height the layer is made with.
 */
public class IconKeyboard extends Keyboard {
    /**
     * The service handles this code in onKey by switching between the Gurmukhi and Latin layers.
     */
    static final int KEYCODE_LANGUAGE_SWITCH = -101;

    public IconKeyboard(Context context, int xmlLayoutResId, int height) {
        super(context, xmlLayoutResId, 0, context.getResources().getDisplayMetrics().widthPixels, height);
    }

    public void setSpaceIcon(Drawable icon) {
        setIcon(' ', icon);
    }

    public void setLanguageSwitchKeyIcon(Drawable icon) {
        setIcon(KEYCODE_LANGUAGE_SWITCH, icon);
    }

    public void setCapsLockIcon(Drawable icon) {
        setIcon(KEYCODE_SHIFT, icon);
    }

    public void setReturnIcon(Drawable icon) {
        setIcon('\n', icon);
    }

    public void setBackSpaceIcon(Drawable icon) {
        setIcon(KEYCODE_DELETE, icon);
    }

    public void setSymbolsIcon(Drawable icon) {
        setIcon(KEYCODE_MODE_CHANGE, icon);
    }

    private void setIcon(int code, Drawable icon) {
        for (Key key : getKeys()) {
            // Only each key's first code is compared. Every key with a matching code gets the
            // icon, and its label is cleared so only the icon is drawn.
            if (key.codes[0] == code) {
                key.icon = icon;
                key.label = null;
            }
        }
    }
}
