/*
 * Builds its tags from the adapter and tracks which positions are selected. setAdapter registers
 * this layout as the adapter's listener and calls onChanged. onChanged removes all views, clears
 * the selection and recreates every tag, checking the adapter's preselected positions. Later
 * setSelectedList calls on the adapter repeat that rebuild. Clicks go through doSelect, which
 * keeps mSelectedPositions and the frames' checked states in step under the max_select limit.
 */
package com.tt.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.tt.ttqd.R;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of checkable tags from a {@link TagAdapter}. Each adapter view sits in a checkable
 * frame and duplicates its state, so {@code state_checked} selectors on the tag view show the
 * selection. A tap asks the {@link OnTagClickListener} first; only when it returns true (or there
 * is none) the tag toggles. With {@code app:max_select="1"} the layout is single-choice: a tap moves
 * the selection; a larger value caps the count; the default (-1) has no limit.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private final int mSelectedMax;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // The limit is -1 when the attribute is absent. It is read once here, so it cannot change
        // later.
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering before the first rebuild lets later setSelectedList calls on the adapter
        // rebuild this layout.
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    /**
     * The positions selected now (a copy).
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedPositions);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        // The selection resets to the adapter's preselected positions, so selections made by
        // clicks since the last rebuild are dropped.
        mSelectedPositions.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView container = new TagView(getContext());
            // The frame takes the tag view's own layout params, so the tag's margins apply in the
            // flow. The tag view then fills the frame.
            container.setLayoutParams(tagView.getLayoutParams() != null ? tagView.getLayoutParams()
                    : generateDefaultLayoutParams());
            // Lets the tag view and its children show the frame's pressed and checked states, so
            // selectors on the tag react.
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(container);
            if (preChecked.contains(i)) {
                container.setChecked(true);
                mSelectedPositions.add(i);
            }
            final int position = i;
            container.setOnClickListener(v -> {
                // A listener that returns false consumes the click, and the selection does not
                // change.
                if (mOnTagClickListener == null || mOnTagClickListener.onTagClick(tagView, position, this)) {
                    doSelect(container, position);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (child.isChecked()) {
            child.setChecked(false);
            mSelectedPositions.remove(position);
        } else if (mSelectedMax == 1 && mSelectedPositions.size() == 1) {
            int former = mSelectedPositions.iterator().next();
            ((TagView) getChildAt(former)).setChecked(false);
            mSelectedPositions.clear();
            child.setChecked(true);
            mSelectedPositions.add(position);
        } else if (mSelectedMax < 0 || mSelectedPositions.size() < mSelectedMax) {
            child.setChecked(true);
            mSelectedPositions.add(position);
        }
    }

    /**
     * The checkable frame around each tag view.
     */
    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                // Rebuilds the drawable state so that selectors on this frame and on the tag view
                // that copies its state redraw.
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }
}
