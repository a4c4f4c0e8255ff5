package com.draderen.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * A {@link TextFitTextView} that can be drag-scrolled horizontally and whose
 * strike through is toggled at the end of each drag motion.
 *
 * <p> An application implements {@link Listener} and sets up one instance
 * through {@link #setListener(Listener)} to receive callbacks 
 * when drag motion just started, or ended, or when the strike through length
 * covered by the drag gesture goes beyond the view text's width. </p>
 */
public class DragStrikeableTextFitTextView extends TextFitTextView {

    /**
     * There are three types of callback: on start, when the strike through width
     * completed and on end of the drag motion.
     */
    public interface Listener {
        /** The listened drag motion just started. */
        public void onDragStart(DragStrikeableTextFitTextView view);

        /** The listened drag motion just completed. */
        public void onDragEnd(DragStrikeableTextFitTextView view);

        /** The listened drag gesture just covered more than the text's width. */
        public void onStrikeCompleted(DragStrikeableTextFitTextView view);
    }

    Listener listener;

    /** Scrolls view horizontally through drag motion. */
    private Scroller  scroller;
    /** How quick the single scroll offset is. */
    private int       scrollStepDuration  = 20;
    /** How quick back to 0 horizontal scroll. */
    private int       scrollBackDuration  = 500;

    /** Whether dragging to the right scrolls the view. */
    private boolean   rightWardsScrollEnabled = true;
    /** Whether dragging to the left scrolls the view. */
    private boolean   leftWardsScrollEnabled = true;

    /** whether we're dragging the view. */
    private boolean   dragging = false;
    /** The current scroll offset for animation  */
    private int       scrollIncrement = 0;
    private int       scrollPosition = 0;
    /** When a drag motion moved, the current drag coordinate gets recorded. */
    private float     lastDragX = 0;

    /** The measuring paint to determine the text width. */
    private Paint     measuringPaint = new Paint();


    /** How long the strikethrough length is. It's negative when dragging right. */
    private int     strikeThroughLen = 0;
    /** The maximum strikethrough length which is the text width. */
    private int     maxStrikeThroughLen = 0;
    private boolean strikeThruThSignaled = false;
    /** Whether the view keeps strike through at its width after a drag. */
    private boolean keepStrikeThru = false;

    public DragStrikeableTextFitTextView(final Context context) {
        super(context);
        init();
    }

    public DragStrikeableTextFitTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragStrikeableTextFitTextView(final Context context, final AttributeSet attrs,
                                         final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClickable(true);
        scroller = new Scroller(getContext());
        setScroller(scroller);
    }

    /**
     * Check whether it's in the middle of drag motion.
     */
    private boolean isDragging() {
            return this.dragging;
    }

    /**
     * Check whether the view has a strike through length.
     */
    private boolean isStrikeThrough() {
            return strikeThroughLen != 0;
    }

    private void onDrag(final float x, final float y) {
        if (!isDragging()) {
            throw new IllegalStateException("Must not call onDrag() if not dragging.");
        }

        final float dragX = x - lastDragX;
        // Drag deltas accumulate with inverted sign, so moving the finger right gives a negative
        // increment; e.g. x going from 100 to 130 adds -30.
        scrollIncrement += -(int) dragX;

        final boolean scrollIntended = (scrollIncrement < 0 && rightWardsScrollEnabled)
                || (scrollIncrement > 0 && leftWardsScrollEnabled);
        // A new step starts only when the previous step animation has finished; until then the
        // increment keeps accumulating and is applied in one later step.
        if (scrollIntended && !scroller.computeScrollOffset()) {
                /** record the current strikethrough width and invalidate the view for drawing */
                scroller.startScroll(scrollPosition, 0, scrollIncrement, 0, scrollStepDuration);
                // scrollPosition tracks where the scroller will end, so the next step and the
                // scroll back start from that point.
                scrollPosition = scrollPosition + scrollIncrement;
                strikeThroughLen += scrollIncrement;
                scrollIncrement = 0;
                postInvalidate();
                if (listener!= null && !strikeThruThSignaled) {
                    // strikeThroughLen is signed, so its magnitude is compared with the text
                    // width; strikeThruThSignaled makes the callback fire at most once per drag.
                    if (Math.abs(strikeThroughLen) > maxStrikeThroughLen) {
                        // The callback is posted so the listener runs after the current touch
                        // event has been handled.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStrikeCompleted(DragStrikeableTextFitTextView.this);
                            }
                        });
                        strikeThruThSignaled = true;
                    }
                }
        }
        // Updated even when no step started, so the next delta is measured from this event and not
        // from an older one.
        lastDragX = x;
    }

    private void onDragEnd(final float x, final float y, final boolean succ) {
        if (!isDragging()) {
            throw new IllegalStateException("Must not call onDragEnd() if not dragging.");
        }

        // The final event position is applied as a last drag step before the view scrolls back.
        onDrag(x, y);

        /** scroll back to 0 */
        scroller.startScroll(scrollPosition, 0, -scrollPosition, 0, scrollBackDuration);

        /** This drag is completed. By the type of keepStrikeThru,
         * the strikethru is set to be full width or zero.
         */
        keepStrikeThru = !keepStrikeThru;
        // Each completed drag flips the kept state, so drags alternate between striking the text
        // fully and clearing it.
        if (keepStrikeThru) {
            strikeThroughLen = maxStrikeThroughLen;
        } else {
            strikeThroughLen = 0;
        }

        postInvalidate();

        // Reset after starting the scroll back, which needs the old position as its start.
        scrollPosition = 0;
        dragging = false;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDragEnd(DragStrikeableTextFitTextView.this);
                }
            });
        }
    }

    private void onDragStart(final float x, final float y) {
        if (isDragging()) {
            throw new IllegalStateException("Must not call onDragStart() if already dragging.");
        }

        /** Refresh the text width before dragging. */
        updateMaxStrikeThrough();

        dragging = true;
        lastDragX = x;
        strikeThruThSignaled = false;
        /** new init of strike through width */
        strikeThroughLen = 0;

        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDragStart(DragStrikeableTextFitTextView.this);
                }
            });
        }
    }

    /**
     * Set the maximum strikethrough length to the view text's width in pixels.
     */
    private void updateMaxStrikeThrough() {
        // Stays 0 for null or empty text, so any nonzero drag reaches the completed threshold at
        // once.
        int maxLen = 0;
        if (getText() != null) {
            if (getText().length() != 0) {
                if (measuringPaint != null) {
                    measuringPaint.set(getPaint());
                    maxLen = (int)measuringPaint.measureText(getText().toString());
                }
            }
        }

        maxStrikeThroughLen = maxLen;
    }

    public int getScrollBackDuration() {
            return scrollBackDuration;
    }

    public int getScrollStepDuration() {
            return scrollStepDuration;
    }

    public boolean isLeftWardsScrollEnabled() {
            return leftWardsScrollEnabled;
    }

    public boolean isRightWardsScrollEnabled() {
            return rightWardsScrollEnabled;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final CharSequence txt = getText();
        if (txt != null && txt.length() != 0 && isStrikeThrough()) {
            // Vertical centre of the content area between compound paddings, where the line is
            // drawn.
            final int centerY = getCompoundPaddingTop()
                    + (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom()) / 2;

            float startX, stopX, startY, stopY;
            // Only the first layout line is used, so the strike follows single-line text.
            final int lineLeftX = (int)Math.floor(getLayout().getLineLeft(0)) + getCompoundPaddingLeft();
            if (dragging) {
                if (strikeThroughLen < 0) {
                        // A negative length draws from the left edge rightwards, clamped to the
                        // text width; when the strike is kept, the drag instead erases it, so what
                        // remains is the width minus the dragged amount.
                        final int toDraw = keepStrikeThru?
                        maxStrikeThroughLen - Math.abs(Math.max(strikeThroughLen, -maxStrikeThroughLen)) :
                        Math.abs(Math.max(strikeThroughLen, -maxStrikeThroughLen));

                        startX = lineLeftX;
                        stopX = lineLeftX + toDraw;
                        startY = centerY;
                        stopY = centerY;
                } else {
                        // A positive length draws from the right edge leftwards, clamped to the
                        // text width; a kept strike again shows what remains after the erased part.
                        final int lineRightX = (int)Math.floor(getLayout().getLineRight(0)) + getCompoundPaddingLeft();
                        final int toDraw = keepStrikeThru?
                                maxStrikeThroughLen - Math.min(strikeThroughLen, maxStrikeThroughLen) :
                                Math.min(strikeThroughLen, maxStrikeThroughLen);

                        startX = lineRightX;
                        stopX = lineRightX - toDraw;
                        startY = centerY;
                        stopY = centerY;
                }
            } else {
                // When not dragging, the line is drawn at full width only if the strike is kept.
                if (!keepStrikeThru)
                        return;
                        startX = lineLeftX;
                        stopX = lineLeftX + maxStrikeThroughLen;
                        startY = centerY;
                        stopY = centerY;
            }
            /** If a gesture goes left, the length is positive and the line starts at the right end.
                 * Thus, striking out process goes from right end to left. */
            canvas.drawLine(startX, startY, stopX, stopY, getPaint());
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The text width follows every re-measure, size change and text change, so later threshold
        // checks and drawing use the current value.
        updateMaxStrikeThrough();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMaxStrikeThrough();
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                            final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateMaxStrikeThrough();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
        // Only a DOWN outside a drag starts one; a second DOWN while dragging is not consumed.
        case MotionEvent.ACTION_DOWN: {
            if (!isDragging()) {
                onDragStart(event.getX(), event.getY());
                return true;
            }
            else {
                return false;
            }
        }
        case MotionEvent.ACTION_MOVE: {
                        /** only after start of a drag, is it possible to be dragging */
            if (isDragging()) {
                onDrag(event.getX(), event.getY());
                return true;
            } else {
                return false;
            }
        }
        case MotionEvent.ACTION_UP: {
            /** In drag motion and release finger can be considered good. */
            if (isDragging()) {
                onDragEnd(event.getX(), event.getY(), true);
                return true;
            } else {
                return false;
            }
        }
        // Cancel and any other action also end the drag and toggle the strike, the same as an UP.
        default:
                /** Any other action, e.g. a cancel, ends the drag as unsuccessful. */
            if (isDragging()) {
                onDragEnd(event.getX(), event.getY(), false);
                return true;
            } else {
                return false;
            }
        }
    }

    /** Requests to make the view non-clickable are ignored. */
    @Override
    public void setClickable(final boolean clickable) {
            // Clicks must stay enabled for touch events to keep arriving, so requests to disable
            // them are ignored.
            if (clickable) {
                    super.setClickable(clickable);
            }
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void setScrollBackDuration(final int scrollBackDuration) {
        this.scrollBackDuration = scrollBackDuration;
    }

    /**
     * Set whether the view can be dragged-scrolled to left and/or right.
     * @param rightwards Whether dragging rightwards scrolls the view.
     * @param leftwards  Whether dragging leftwards scrolls the view.
     */
    public void setScrollEnablings(final boolean rightwards, final boolean leftwards) {
            this.rightWardsScrollEnabled = rightwards;
            this.leftWardsScrollEnabled = leftwards;
    }

    public void setScrollStepDuration(final int scrollStepDuration) {
            this.scrollStepDuration = scrollStepDuration;
    }



}
