/*
 * A RelativeLayout that swaps its background between enabledColor and a fixed light grey whenever
 * setEnabled is called, and keeps redrawing itself while a view animation runs, using a flag set
 * by the animation start and end callbacks.
 */
package easy.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ToggleBackgroundLayout extends RelativeLayout {

	final int disabledColor = Color.parseColor("#E2E2E2");
	int enabledColor;

	boolean animating = false;

	public ToggleBackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		animating = false;
	}

	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		animating = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Requesting a redraw from inside onDraw keeps frames coming until onAnimationEnd clears
		// the flag.
		if(animating) invalidate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setBackgroundColor(enabled ? enabledColor : disabledColor);
		invalidate();
	}
}
