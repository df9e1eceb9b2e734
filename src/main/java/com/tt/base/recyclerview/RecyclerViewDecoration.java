/*
 * Draws horizontal divider bars for a RecyclerView. getItemOffsets reserves thickness pixels of
 * space around rows, and onDraw paints bars into those gaps with one filled Paint. Both methods
 * apply the same rule from the adapter position and state.getItemCount(): a bar under each row but
 * the last unless lastLineVisible is set, and a bar above row 0 when firstLineVisible is set. The
 * Builder collects colour, thickness and the two flags. mode() stores nothing.
 */
package com.tt.base.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the rows of a vertical list (mode 0, the only mode): a line of the given
 * colour and thickness (px) under every row but the last, plus optionally one above the first row
 * and one under the last.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mThickness;
    private final boolean mFirstLineVisible;
    private final boolean mLastLineVisible;

    private RecyclerViewDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mThickness = builder.mThickness;
        mFirstLineVisible = builder.mFirstLineVisible;
        mLastLineVisible = builder.mLastLineVisible;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position gets no extra space.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = position == 0 && mFirstLineVisible ? mThickness : 0;
        // Example: with 5 items and lastLineVisible false, positions 0 to 3 get thickness below
        // and position 4 gets 0. With lastLineVisible true, all five get it.
        int bottom = position < state.getItemCount() - 1 || mLastLineVisible ? mThickness : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Bars span the width inside the list's left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just under the child's bottom margin, in the space getItemOffsets
            // added there.
            int top = child.getBottom() + params.bottomMargin;
            if (position < state.getItemCount() - 1 || mLastLineVisible) {
                c.drawRect(left, top, right, top + mThickness, mPaint);
            }
            if (position == 0 && mFirstLineVisible) {
                // For row 0 the bar ends at the outer edge of its top margin and rises thickness
                // pixels into the offset reserved above it.
                int bottom = child.getTop() - params.topMargin;
                c.drawRect(left, bottom - mThickness, right, bottom, mPaint);
            }
        }
    }

    public static class Builder {

        private int mColor;
        /**
         * Thickness is in pixels and defaults to 1. mColor stays 0, a fully transparent colour,
         * unless color() is called.
         */
        private int mThickness = 1;
        private boolean mFirstLineVisible;
        private boolean mLastLineVisible;

        public Builder(Context context) {
        }

        /**
         * 0: lines between the rows of a vertical list, the one mode there is.
         */
        public Builder mode(int mode) {
            return this;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder thickness(int thickness) {
            mThickness = thickness;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            mFirstLineVisible = visible;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            mLastLineVisible = visible;
            return this;
        }

        public RecyclerViewDecoration create() {
            return new RecyclerViewDecoration(this);
        }
    }
}
