package com.tt.base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message laid over a content view: the content is wrapped in a FrameLayout in its parent and
 * covered by a full-size text; a tap on the text calls the listener (a retry). {@link #resetPage()}
 * takes the message away and puts the content back as it was.
 */
public class ErrorPage {

    private final View mContent;
    private final FrameLayout mFrame;

    private ErrorPage(Builder builder) {
        mContent = builder.mContent;
        ViewGroup parent = (ViewGroup) mContent.getParent();
        int index = parent.indexOfChild(mContent);
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        parent.removeViewAt(index);

        mFrame = new FrameLayout(builder.mActivity);
        mFrame.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView messageTv = new TextView(builder.mActivity);
        messageTv.setText(builder.mText);
        messageTv.setTextSize(15);
        messageTv.setTextColor(Color.parseColor("#999999"));
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setBackgroundColor(Color.WHITE);
        messageTv.setOnClickListener(builder.mOnClickListener);
        mFrame.addView(messageTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mFrame, index, params);
    }

    /**
     * Removes the message and gives the content its old place; a second call does nothing.
     */
    public void resetPage() {
        ViewGroup parent = (ViewGroup) mFrame.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(mFrame);
        ViewGroup.LayoutParams params = mFrame.getLayoutParams();
        parent.removeViewAt(index);
        mFrame.removeView(mContent);
        parent.addView(mContent, index, params);
    }

    public static class Builder {

        private Activity mActivity;
        private View mContent;
        private String mText;
        private View.OnClickListener mOnClickListener;

        public Builder with(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setContent(View content) {
            mContent = content;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public ErrorPage showError() {
            return new ErrorPage(this);
        }
    }
}
