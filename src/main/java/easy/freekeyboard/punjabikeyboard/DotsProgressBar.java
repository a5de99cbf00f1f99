/*
 * Draws a horizontally centred row of filled circles, one in the active colour and the rest black,
 * and moves the active one back and forth every 300 ms. A Runnable on the view's Handler moves
 * activeIndex by step, turns at either end and posts itself again. start resets it and posts it
 * again, attaching to the window starts it and detaching stops it. onMeasure sets the height to
 * one dot diameter plus the vertical padding.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

	private float dotRadius;
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int viewWidth;
	private int viewHeight;
	private Handler handler = new Handler();
	private int activeIndex = 0;
	private int dotSpacing = 7;
	private int dotsCount = 6;
	private int step = 1;

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {

		dotRadius = 8.0f;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(getResources().getColor(R.color.dotactive));

		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(Color.BLACK);

		start();
	}

	private Runnable animationRunnable = new Runnable() {

		@Override
		public void run() {
			// With six dots, start sets -1, so the index runs 0 to 5; 6 is over the end, so it
			// goes to 4 with step -1, down to 0, and then -1 turns it to 1 with step 1.
			activeIndex += step;
			if (activeIndex < 0) {
				activeIndex = 1;
				step = 1;
			} else if (activeIndex > dotsCount - 1) {
				// With fewer than two dots there is nowhere to turn back to, so the index stays at
				// 0.
				if (dotsCount - 2 >= 0) {
					activeIndex = dotsCount - 2;
					step = -1;
				} else {
					activeIndex = 0;
					step = 1;
				}
			}
			invalidate();
			handler.postDelayed(this, 300);
		}
	};

	public void start() {
		// Set to -1 so that the first run adds step and lands on dot 0.
		activeIndex = -1;
		handler.removeCallbacks(animationRunnable);
		handler.post(animationRunnable);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the reposting while the view is off screen; onAttachedToWindow starts it again.
		handler.removeCallbacks(animationRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The width left over after all dot diameters and gaps is halved; for example, width 300
		// with six dots of radius 8 and spacing 7 gives (300 - 96 - 35) / 2 = 84.5, and each
		// following centre lies 23 further on.
		float startX = viewWidth - (dotsCount * dotRadius * 2)
				- ((dotsCount - 1) * dotSpacing);
		startX = startX / 2;
		float startY = viewHeight / 2;
		for (int i = 0; i < dotsCount; i++) {
			if (i == activeIndex) {
				canvas.drawCircle(startX, startY, dotRadius, activePaint);
			} else {
				canvas.drawCircle(startX, startY, dotRadius, inactivePaint);
			}
			startX += dotRadius * 2 + dotSpacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The cast applies to dotRadius before doubling, so radius 8 gives 16 plus the top and
		// bottom padding; the width is taken as offered.
		viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * There is no redraw or reset here; the new count shows on the next tick, because the runnable
	 * calls invalidate.
	 */
	public void setDotsCount(int count){
		dotsCount=count;
	}
}
