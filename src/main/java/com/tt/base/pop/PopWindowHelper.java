package com.tt.base.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width PopupWindow holding one content view, shown below an anchor.
 */
public class PopWindowHelper {

    private final PopupWindow mPopupWindow;

    private PopWindowHelper(Builder builder) {
        mPopupWindow = new PopupWindow(builder.mContent, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.mFocusAble);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.mCancelAble);
        if (!builder.mCancelAble) {
            // Taps outside the content are swallowed, so only the content's own buttons close it.
            mPopupWindow.setTouchInterceptor((v, event) -> event.getAction() == MotionEvent.ACTION_OUTSIDE
                    || (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                    || event.getX() >= v.getWidth() || event.getY() >= v.getHeight())));
        }
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class Builder {

        private View mContent;
        private boolean mCancelAble = true;
        private boolean mFocusAble;

        /**
         * The popup takes its context from the content view; the context is kept for callers' symmetry.
         */
        public Builder(Context context) {
        }

        public Builder addContent(View content) {
            mContent = content;
            return this;
        }

        /**
         * Whether a tap outside the content closes the popup.
         */
        public Builder cancelAble(boolean cancelAble) {
            mCancelAble = cancelAble;
            return this;
        }

        /**
         * Whether the popup takes focus, which its EditTexts need for typing.
         */
        public Builder focusAble(boolean focusAble) {
            mFocusAble = focusAble;
            return this;
        }

        public PopWindowHelper builder() {
            return new PopWindowHelper(this);
        }
    }
}
