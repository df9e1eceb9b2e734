/*
 * Builds a dialog in steps. The Builder creates the dialog at once and passes the content view,
 * cancel behaviour and dismiss listener straight to it. It holds width, height and bottom
 * placement until show(). show() displays the dialog first and only then sets the window's gravity
 * and layout, so size and placement are applied on each show() made through the Builder.
 */
package com.tt.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * A dialog that shows a given content view with the given size, centred or at the bottom.
 */
public class ApplicationDialog extends Dialog {

    private ApplicationDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final ApplicationDialog mDialog;
        /**
         * Width and height both default to WRAP_CONTENT. They go unchanged to Window.setLayout, so
         * they may be pixel sizes or the MATCH_PARENT/WRAP_CONTENT constants.
         */
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean mFromBottom;

        public Builder(Context context, @StyleRes int themeResId) {
            mDialog = new ApplicationDialog(context, themeResId);
        }

        public Builder setContentView(View view) {
            mDialog.setContentView(view);
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * One flag drives both cancelling by the back key and cancelling by a touch outside the
         * window.
         */
        public Builder setCancelAble(boolean cancelAble) {
            mDialog.setCancelable(cancelAble);
            mDialog.setCanceledOnTouchOutside(cancelAble);
            return this;
        }

        public Builder fromBottom(boolean fromBottom) {
            mFromBottom = fromBottom;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDialog.setOnDismissListener(listener);
            return this;
        }

        public ApplicationDialog show() {
            mDialog.show();
            // Gravity and size are set after show(). When getWindow() returns null, both steps are
            // skipped and the stored width, height and placement are not applied.
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(mFromBottom ? Gravity.BOTTOM : Gravity.CENTER);
                window.setLayout(mWidth, mHeight);
            }
            return mDialog;
        }
    }
}
