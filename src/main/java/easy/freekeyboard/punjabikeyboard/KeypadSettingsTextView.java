/*
 * A text view that, outside the layout editor, loads a thin font from the app's assets each time
 * one is constructed.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class KeypadSettingsTextView extends TextView {
    public KeypadSettingsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeue-Thin.otf"));
        }
    }
}
