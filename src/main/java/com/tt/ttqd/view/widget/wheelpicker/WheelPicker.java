/*
 * Implements a scrolling picker by drawing all rows into content coordinates and moving the view's
 * scrollY, so row n is centred when scrollY equals n times the row height. onTouchEvent drags
 * scrollY directly, then on release starts a fling or a snap on the Scroller. computeScroll feeds
 * the Scroller's positions back into scrollY frame by frame until it stops. getCurrentItemPosition
 * derives the chosen row from scrollY, and onDraw uses it to highlight that row. clamp and
 * maxScroll keep scrollY between the first and last item.
 */
package com.tt.ttqd.view.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items, {@link #VISIBLE_ITEMS} rows tall, the chosen one in the middle
 * row. Dragging or flinging scrolls it and it comes to rest on an item. The scroll offset is the
 * View's own scrollY: item n is chosen when scrollY is n row heights (40dp each).
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    /**
     * 40dp truncated to whole pixels: at density 2.75 that is 110px.
     */
    private final int mItemHeight;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final List<String> mData = new ArrayList<>();
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Copies the list, stops any running fling and scrolls back to 0, so new data always starts on
     * item 0.
     */
    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        mScroller.forceFinished(true);
        scrollTo(0, 0);
        invalidate();
    }

    public int getCurrentItemPosition() {
        if (mData.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row and clamps to the list: with rows of 110px, scrollY 130 gives
        // 1.18, so item 1; an empty list returns 0.
        int position = Math.round((float) getScrollY() / mItemHeight);
        return Math.max(0, Math.min(mData.size() - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 80dp by five rows; resolveSize lets an exact or smaller spec from the parent
        // override either dimension.
        setMeasuredDimension(resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int current = getCurrentItemPosition();
        float centerY = getHeight() / 2f;
        // ascent is negative, so this is half the text's height offset; subtracting it centres the
        // glyphs on the row's middle line.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        // Only rows near the visible window are drawn, one extra on each side. With 110px rows,
        // height 550 and scrollY 220: first = (220 - 275) / 110 - 1 = 0 - 1, clamped to 0, because
        // Java integer division truncates toward zero; last = 495 / 110 + 1 = 5, capped at size -
        // 1.
        int first = Math.max(0, (getScrollY() - getHeight() / 2) / mItemHeight - 1);
        int last = Math.min(mData.size() - 1, (getScrollY() + getHeight() / 2) / mItemHeight + 1);
        for (int i = first; i <= last; i++) {
            mPaint.setColor(i == current ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            // The canvas is already shifted by scrollY, so row i at centerY + i * height lands in
            // the middle of the view exactly when scrollY is i * height.
            canvas.drawText(mData.get(i), getWidth() / 2f, centerY + i * mItemHeight - textOffset, mPaint);
        }
        // Lines above and below the middle row, which moves with the scroll in content coordinates.
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        // The middle row's top edge, in content coordinates.
        float top = getScrollY() + centerY - mItemHeight / 2f;
        canvas.drawRect(0, top, getWidth(), top + 2, mPaint);
        canvas.drawRect(0, top + mItemHeight - 2, getWidth(), top + mItemHeight, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the drag once it starts here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes mLastY minus y positive, which raises scrollY and
                // brings later items into view; clamp stops it at the first and last item.
                scrollTo(0, clamp(getScrollY() + (int) (mLastY - event.getY())));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // The scroll moves opposite to the finger, hence -velocity; the fling is
                    // bounded to 0..maxScroll.
                    mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScroll());
                    // Rest on the row nearest to where the fling would stop.
                    int end = Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight;
                    mScroller.setFinalY(clamp(end));
                } else {
                    // A slow release snaps to the nearest row from wherever the drag left off.
                    int target = getCurrentItemPosition() * mItemHeight;
                    mScroller.startScroll(0, getScrollY(), 0, target - getScrollY());
                }
                // Schedules a redraw, which makes the framework call computeScroll and start the
                // animation.
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns true while the Scroller is still moving; each frame applies its position and
        // requests the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private int maxScroll() {
        // An empty list would give -40dp; max(0, …) keeps the range at 0.
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    private int clamp(int scrollY) {
        return Math.max(0, Math.min(maxScroll(), scrollY));
    }
}
