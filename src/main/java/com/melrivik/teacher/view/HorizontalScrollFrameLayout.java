package com.melrivik.teacher.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Frame that can be dragged right and then either snaps back to x = 0 or auto-scrolls to -width.
 * Scroll positions here are zero or negative.
 */
public class HorizontalScrollFrameLayout extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * The Swipe threshold.
     */
    private final int swipeThreshold;
    private final GestureDetector gestureDetector;

    private final Scroller scroller;
    private final int doubleScreenWidth;
    private final int screenWidth;
    private VelocityTracker velocityTracker;

    /**
     * The Scroll enabled.
     */
    private boolean scrollEnabled = true;

    /**
     * The Handler that is notified when an auto scroll has finished.
     */
    private Handler handler;

    /**
     * The Last x.
     */
    int lastX = 0;

    /**
     * The Last y.
     */
    int lastY = 0;

    /**
     * The Is scrolling.
     */
    boolean isScrolling = false;

    /**
     * The Touch disabled.
     */
    boolean touchDisabled = false;

    /**
     * Schedule auto scroll.
     */
    private void scheduleAutoScroll() {
        // Targets one full width to the left of the origin, as an absolute final position.
        smoothScrollTo(-getWidth(), 0);
        // The frame has paged away: later touches no longer move it or send the message again.
        touchDisabled = true;
        if (handler != null) {
            // Sent after the scroll's own duration, so the receiver sees it once the animation has
            // ended. The receiver must match this what value.
            final Message msg = handler.obtainMessage(19238902);
            handler.sendMessageDelayed(msg, scroller.getDuration());
        }
    }

    /**
     * Instantiates a new horizontal scroll frame layout.
     *
     * @param ctx   the context
     * @param attrs the attrs
     */
    public HorizontalScrollFrameLayout(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);

        setClickable(true);
        setLongClickable(true);

        final Interpolator scrollInterpolator = AnimationUtils.loadInterpolator(ctx,
                android.R.anim.accelerate_decelerate_interpolator);
        scroller = new Scroller(ctx, scrollInterpolator);
        gestureDetector = new GestureDetector(ctx, this);

        final Resources resources = ctx.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels; // 屏幕宽度
        doubleScreenWidth = screenWidth * 2;
        // Example: 720px screen gives a 180px intercept threshold.
        swipeThreshold = screenWidth / 4; // 切换的阈值
    }

    /**
     * Scroll the view to the given position.
     */
    public void smoothScrollTo(final int x, final int y) {
        // x and y become the new final positions. The delta is measured from the previous target,
        // not the current frame.
        smoothScrollBy(x - scroller.getFinalX(), y - scroller.getFinalY());
    }

    /**
     * Sets the handler.
     *
     * @param handler the new handler
     */
    public void setHandler(final Handler handler) {
        this.handler = handler;
    }

    /**
     * Sets the scroll enabled.
     *
     * @param scrollEnabled the new scroll enabled
     */
    public void setScrollEnabled(final boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * Simple method to smooth scroll by the given amount.
     *
     * @param x the x
     * @param y the y
     */
    public void smoothScrollBy(final int x, final int y) {
        // Starts from the last target rather than the current position, so chained calls
        // accumulate instead of restarting from mid-animation.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), x, y);
        invalidate();
    }

    /* (non-Javadoc)
     * @see android.widget.FrameLayout#computeScroll()
     */
    @Override
    public void computeScroll() {
        // Keeps invalidating until the scroller finishes; each frame applies the interpolated
        // position.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public boolean onDown(final MotionEvent e) {
        return false;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {

        if (scrollEnabled) {
            final int action = ev.getAction();
            final int actionCode = action & MotionEvent.ACTION_MASK;

            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                    // A new down clears isScrolling, so interception never carries over between
                    // gestures.
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                    isScrolling = false;
                    gestureDetector.onTouchEvent(ev);
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(ev);
                    break;

                case MotionEvent.ACTION_MOVE:
                    final int x = (int) ev.getX();
                    final int y = (int) ev.getY();

                    int tmpx = x - lastX;
                    final int tmpy = y - lastY;

                    // Signed deltas: the drag must go right by more than a quarter screen and dy
                    // must be smaller than dx. Leftward drags are never intercepted.
                    if (tmpy < tmpx && tmpx > swipeThreshold) {
                        isScrolling = true;
                        lastX = x;
                        lastY = y;
                    }
                    break;
                default:
            }
            // Once true, the rest of this gesture goes to onTouchEvent instead of the children.
            return isScrolling;
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
     */
    @Override
    public void onLongPress(final MotionEvent e) {
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // distanceX is positive when the finger moves left. Any step that would take x above 0
        // snaps back to 0 instead.
        if (scroller.getCurrX() + distanceX > 0) {
            smoothScrollTo(0, 0);
        } else {
            smoothScrollBy((int) distanceX, 0);
        }
        return false;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
     */
    @Override
    public void onShowPress(final MotionEvent e) {
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return false;
    }


    /* (non-Javadoc)
     * @see android.widget.FrameLayout#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (touchDisabled || !scrollEnabled) {
            return super.onTouchEvent(event);
        }

        final int action = event.getAction();
        final int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_UP:
                // Example: width 720. A drag of 240px or more pages away, anything less returns to
                // 0.
                final int w = getWidth();
                // 滑动距离不足宽度的三分之一则回到第一个页面，否则进入下一页
                if (-scroller.getCurrX() < w / 3) {
                    smoothScrollTo(0, 0);
                } else {
                    scheduleAutoScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only move events reach the gesture detector here; up is handled above without
                // it.
                return gestureDetector.onTouchEvent(event);
            default:
        }
        return super.onTouchEvent(event);
    }

}
