/*
 * Extends the AppCompat drawer arrow so it points right under a right-to-left default locale and
 * left otherwise. The direction is checked on every draw, not fixed when the drawable is built.
 */
package drawer.arrow;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import java.util.Locale;

/**
 * The action bar's drawer icon; the arrow points the way isRightToLeft() says.
 */
public class ArrowDrawable extends DrawerArrowDrawable {
    public ArrowDrawable(Context context) {
        super(context);
    }

    public boolean isRightToLeft() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void draw(Canvas canvas) {
        // Set again on each draw, so a change of default locale turns the arrow at the next
        // redraw.
        setDirection(isRightToLeft() ? ARROW_DIRECTION_RIGHT : ARROW_DIRECTION_LEFT);
        super.draw(canvas);
    }
}
