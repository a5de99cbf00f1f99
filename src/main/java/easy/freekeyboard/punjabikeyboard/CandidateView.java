/*
 * A horizontal strip of suggestion words that the user can drag-scroll and tap to commit a word
 * back to the keyboard service. onDraw does two jobs: it lays out each candidate (filling itemX,
 * itemWidths and contentWidth), and when it has a real canvas it also paints them. setCandidates
 * and setInternetConnected call it with a null canvas to lay out without painting. onTouchEvent
 * records touchX, the next onDraw turns it into pressedIndex, and a release or an upward move off
 * the strip commits that index through service.commitCandidate. While loading or offline, the
 * strip paints a status line instead, and run() grows the loading dots every 200 ms.
 */
package easy.freekeyboard.punjabikeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View implements Runnable {
    /**
     * Shared placeholder used when there are no candidates; setCandidates stores a copy of any
     * non-null list rather than adding to this one.
     */
    private static final List<String> EMPTY_LIST = new ArrayList<String>();
    private final Typeface typeface;
    private Rect backgroundPadding;
    private KeypadSoftKeyboard service;
    private List<String> candidates;
    /**
     * Last touch position in view coordinates; resetTouch sets it back to -1.
     */
    private int touchX = -1;
    /**
     * Index of the candidate under the touch, found during onDraw; -1 once it has been committed
     * or cleared.
     */
    private int pressedIndex;
    /**
     * Scroll position that animateScroll moves toward, 20 px per drawn frame; onScroll sets it to
     * the dragged position so the animation does not pull the strip back.
     */
    private int scrollTarget;
    private Drawable selector;
    private int verticalPadding;
    private GestureDetector gestureDetector;
    private int backgroundColor, accentColor, normalColor, boldColor;
    private Paint textPaint;
    /**
     * Left edge of each candidate in content coordinates, rebuilt on every onDraw pass.
     */
    private int[] itemX;
    private int[] itemWidths;
    private boolean internetConnected = true, loading = false, boldFirst;
    private boolean userScrolling;
    /**
     * Total width of all candidates from the last onDraw pass; it bounds drag scrolling and is the
     * reported scroll range.
     */
    private int contentWidth;
    private float padding;
    private KeyboardHelper themeStore;
    /**
     * run() appends ". " to loadingText until it equals loadingDotsPattern, then starts again from
     * empty; drawLoading measures the full pattern, so the text's left edge stays put while the
     * dots grow.
     */
    private String loadingText = "", loadingDotsPattern = ". . . . . . . . ";
    Handler handler = new Handler();

    private boolean showShortcutIcons;

    public CandidateView(Context context) {
        super(context);

        this.itemX = new int[32];
        this.itemWidths = new int[32];

        showShortcutIcons = true;

        selector = context.getResources().getDrawable(android.R.drawable.list_selector_background);
        // Fixed in the pressed state so it always paints as a highlight behind the touched
        // candidate.
        selector.setState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused,
                android.R.attr.state_window_focused,
                android.R.attr.state_pressed
        });

        Resources r = context.getResources();

        themeStore = KeyboardHelper.getInstance(context);

        padding = r.getDimensionPixelSize(R.dimen.candidate_horizontal_padding);
        normalColor = r.getColor(R.color.candidate_normal);

        ThemeColors themeColors = themeStore.getThemeColors();

        // The theme supplies hex without a leading "#", which Color.parseColor requires.
        accentColor = Color.parseColor("#" + themeColors.accentHex());
        backgroundColor = Color.parseColor("#" + themeColors.backgroundHex());
        boldColor = Color.parseColor("#" + themeColors.boldHex());
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + themeColors.fontName() + ".ttf");

        setBackgroundColor(backgroundColor);

        verticalPadding = r.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        textPaint = new Paint();
        textPaint.setColor(normalColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(r.getDimensionPixelSize(R.dimen.candidate_font_height));
        textPaint.setStrokeWidth(0);

        gestureDetector = new GestureDetector(new ScrollListener());
        setHorizontalFadingEdgeEnabled(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Fills the background, then draws loadingText. The x position comes from the width of the
     * full dot pattern, not the current text: a 400 px canvas and an 80 px pattern put the text at
     * x = 160 at every step.
     */
    private void drawLoading(Canvas canvas) {
        Paint bgPaint = new Paint();

        bgPaint.setColor(backgroundColor);
        canvas.drawPaint(bgPaint);

        Paint txtPaint = new Paint();
        txtPaint.setColor(getResources().getColor(R.color.candidate_other));
        txtPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.loading_font_size));

        Rect rect = new Rect();
        String pattern = this.loadingDotsPattern;
        txtPaint.getTextBounds(pattern, 0, pattern.length(), rect);

        // ascent is negative, so (descent + ascent) / 2 is the offset from the baseline to the
        // text's middle; with ascent -30 and descent 8 on a 100 px canvas, the baseline is at 50 +
        // 11 = 61.
        canvas.drawText(loadingText, canvas.getWidth() / 2 - rect.width() / 2, (int) (
                        canvas.getHeight() / 2 -
                                ((txtPaint.descent() + txtPaint.ascent()) / 2.0f)
                ),
                txtPaint);
    }

    /**
     * Unlike drawLoading, it centres on the bounds of the text actually drawn.
     */
    private void drawCenteredText(Canvas canvas, Paint txtPaint, String text) {
        Rect rect = new Rect();
        txtPaint.getTextBounds(text, 0, text.length(), rect);


        canvas.drawText(text, canvas.getWidth() / 2 - rect.width() / 2, (int) (
                        canvas.getHeight() / 2 -
                                ((txtPaint.descent() + txtPaint.ascent()) / 2.0f)
                ),
                txtPaint);
    }

    private void resetTouch() {
        this.touchX = -1;
        invalidate();
    }

    /**
     * Steps 20 px toward scrollTarget and snaps once it would pass it. onDraw calls this only
     * while the two differ, and invalidate schedules the next frame, so going from 0 to 50 takes
     * frames at 20, 40 and 50.
     */
    private void animateScroll() {
        int targetPosition, currentPosition;

        currentPosition = getScrollX();
        targetPosition = this.scrollTarget;

        if (targetPosition > currentPosition) {
            currentPosition += 20;
            if (currentPosition >= targetPosition) {
                currentPosition = targetPosition;
                this.requestLayout();
            }
        } else {
            currentPosition -= 20;
            if (currentPosition <= targetPosition) {
                currentPosition = targetPosition;
                this.requestLayout();
            }
        }

        scrollTo(currentPosition, getScrollY());
        invalidate();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return this.contentWidth;
    }

    public void clearCandidates() {
        setCandidates(EMPTY_LIST, false, false);
    }

    /**
     * Calls onDraw directly; with a null canvas it only recomputes positions, widths and
     * contentWidth.
     */
    @SuppressLint("WrongCall")
    public void redraw(Canvas canvas) {
        onDraw(canvas);
    }

    /**
     * Resets the touch state and scrolls back to the start, lays out the new list with a
     * null-canvas pass, then invalidates and requests layout so it is painted.
     */
    public void setCandidates(List<String> found, boolean isValid, boolean isFirstSuggestionBold) {
        this.candidates = EMPTY_LIST;
        this.touchX = -1;
        this.pressedIndex = -1;

        if (found != null) {
            this.candidates = new ArrayList<String>(found);
        }

        this.boldFirst = isFirstSuggestionBold;

        scrollTo(0, 0);
        this.scrollTarget = 0;

        redraw(null);
        invalidate();
        requestLayout();
    }

    @SuppressLint("WrongCall")
    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
        }

        // A null canvas only measures the candidates, it never draws the status text
        if ((this.internetConnected == false || this.loading == true) && canvas != null) {
            Paint paint = new Paint();
            paint.setColor(backgroundColor);
            canvas.drawPaint(paint);

            paint.setColor(getResources().getColor(R.color.candidate_other));
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.candidate_font_height));

            if (this.internetConnected == true) {
                this.drawLoading(canvas);
            } else {
                String text = "Internet required";
                this.drawCenteredText(canvas, paint, text);
            }
        } else {
            contentWidth = 0;

            if (candidates == null) {
                return;
            }

            // Background padding is read once and reused; its top inset sets where the selector
            // highlight starts.
            if (backgroundPadding == null) {
                backgroundPadding = new Rect(0, 0, 0, 0);
                if (getBackground() != null) {
                    getBackground().getPadding(backgroundPadding);
                }
            }

            int x = 0;
            final int count = candidates.size(), canvasHeight = getHeight();

            final Rect padding = backgroundPadding;
            final Paint paint = textPaint;
            final int touchX = this.touchX;
            final int scrollX = getScrollX();
            final boolean scrolled = this.userScrolling;
            final boolean canvasNotNull = canvas != null;
            final boolean isFirstSuggestionBold = this.boldFirst;
            final int y = (int) (canvasHeight / 2 - ((textPaint.descent() + textPaint.ascent()) / 2.0f));
            // Uses service, so setService must have been called before the first layout pass. The
            // empty state is turned on only for an empty list with shortcut icons enabled and a
            // real canvas, or whenever suggestions are disabled.
            this.service.setEmptyState(false);

            if (count == 0 && showShortcutIcons && canvasNotNull) {
                this.service.setEmptyState(true);
            }

            paint.setTypeface(typeface);
            // Fake bold is cleared up front because the same Paint may still carry it from the
            // previous frame.
            paint.setFakeBoldText(false);

            for (int i = 0; i < count; i++) {
                String candidate = candidates.get(i);

                // Each item is its text width plus padding on both sides: 60 px of text with 10 px
                // padding gives 80 px, and the next item starts at x = 80.
                final int wordWidth = (int) (paint.measureText(candidate) + (this.padding * 2));
                itemX[i] = x;
                itemWidths[i] = wordWidth;

                paint.setColor(normalColor);
                // The hit test adds scrollX to move the touch into content coordinates; it is
                // skipped once the gesture has scrolled, so a drag never selects a word.
                if (touchX + scrollX >= x && touchX + scrollX < x + wordWidth && !scrolled) {
                    if (canvasNotNull) {
                        canvas.translate(x, 0);
                        selector.setBounds(0, padding.top, wordWidth, canvasHeight);
                        selector.draw(canvas);
                        canvas.translate(-x, 0);
                    }
                    pressedIndex = i;
                }

                if (canvasNotNull) {
                    // The bold slot is index 1 unless boldFirst is set, in which case it is index
                    // 0; the bold word uses boldColor, index 0 otherwise keeps normalColor, and
                    // the rest use accentColor.
                    if ((i == 1 && !isFirstSuggestionBold) || (i == 0 && isFirstSuggestionBold)) {
                        paint.setFakeBoldText(true);
                        paint.setColor(boldColor);
                    } else if (i != 0) {
                        paint.setColor(accentColor);
                    }

                    canvas.drawText(candidate, x + this.padding, y, paint);

                    // A divider goes after every item except the last, spanning the middle half of
                    // the height; fake bold is switched off here so that it does not carry over to
                    // the next word.
                    if (i < count - 1) {
                        paint.setColor(normalColor);
                        paint.setStrokeWidth(1f);
                        canvas.drawLine(x + wordWidth, (float) (canvasHeight * 0.25), x + wordWidth, (float) (canvasHeight * 0.75), paint);
                        paint.setFakeBoldText(false);
                    }
                }

                x += wordWidth;
            }

            contentWidth = x;

            // Keeps the scroll animation stepping on each drawn frame until it reaches
            // scrollTarget.
            if (scrollTarget != getScrollX()) {
                animateScroll();
            }

            if (!KeypadSoftKeyboard.suggestionsEnabled) {
                this.service.setEmptyState(true);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // resolveSize gives the exact parent width, at most 50 under an AT_MOST limit, or 50 when
        // the parent sets no limit.
        final int width = resolveSize(50, widthMeasureSpec);

        final Rect padding = new Rect();
        selector.getPadding(padding);

        // Height is one line of text plus the vertical padding and the selector's own top and
        // bottom insets.
        final int height = resolveSize((int) textPaint.getTextSize()
                        + verticalPadding + padding.top + padding.bottom,
                heightMeasureSpec);

        // Maximum possible width and desired height
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Scroll gestures are handled by ScrollListener and end here, so they do not update
        // touchX.
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }

        int action = me.getAction();
        int y = (int) me.getY();

        touchX = (int) me.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                userScrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving above the top edge commits the pressed word immediately, and clearing
                // pressedIndex stops the release from committing it a second time.
                if (y <= 0 && pressedIndex >= 0) {
                    service.commitCandidate(pressedIndex);
                    pressedIndex = -1;
                }

                break;

            case MotionEvent.ACTION_UP:
                int count = candidates.size();

                // A tap commits only if the gesture never scrolled.
                if (!userScrolling && pressedIndex >= 0)
                    service.commitCandidate(pressedIndex);

                pressedIndex = -1;

                resetTouch();
                requestLayout();

                return true;

            default:
                return true;
        }

        invalidate();
        return true;
    }

    /**
     * Reposts itself every 200 ms; setIsLoading removes pending posts first, so repeated calls
     * keep just one chain running.
     */
    public void run() {
        loadingText = loadingText.equals(this.loadingDotsPattern) ? "" : loadingText + ". ";
        invalidate();
        handler.postDelayed(this, 200);
    }

    public void setInternetConnected(boolean isConnected) {
        this.internetConnected = isConnected;
        this.redraw(null);
        invalidate();
        requestLayout();
    }

    /**
     * Removing callbacks before posting stops a second dot chain from starting; turning loading
     * off ends the chain and clears the text.
     */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
        handler.removeCallbacks(this);

        if (loading) {
            handler.post(this);
        } else {
            loadingText = "";
        }

        invalidate();
    }

    public void setService(KeypadSoftKeyboard listener) {
        service = listener;
    }

    public void setShowShortcutIcons(boolean filter) {
        showShortcutIcons = filter;
    }

    /**
     * dx is the distance since the last event, positive when the finger moves left; the strip
     * follows the finger and is kept between 0 and the end of the content.
     */
    class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            if (candidates == null || candidates.size() == 0) return true;

            userScrolling = true;
            int scrollX = (int) (getScrollX() + dx);

            // A step that would show past the content end is undone: with width 300, contentWidth
            // 500, scrollX 190 and dx 20, the position goes to 210, 510 > 500, so it stays at 190.
            if (getWidth() + scrollX > contentWidth) scrollX -= dx;
            if (scrollX < 0) scrollX = 0;
            scrollTarget = scrollX;
            scrollTo(scrollX, getScrollY());
            invalidate();
            return true;
        }
    }
}
