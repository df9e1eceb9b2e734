/*
 * Assembles a title bar from plain views on an activity and inserts it above the activity's
 * existing layout. Builder holds two groups of state: the settings the setters record, and the
 * bar's views, which stay null until the first builder() call. createBar runs only on that first
 * call and moves the activity's views into a column under the new bar. Every builder() call then
 * copies the current settings onto those views, so setters only take effect once builder() is
 * called again.
 */
package com.tt.ttqd.view.widget.navigation;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tt.ttqd.R;

/**
 * The title bar an activity puts above its content: an optional status-bar spacer (for screens
 * drawn under a transparent status bar), a 48dp bar with the back icon on the left, the title in
 * the middle and an optional menu text on the right, and a thin shadow below. By default the bar
 * is colorPrimary with a white title and the white back arrow, and the back icon finishes the
 * activity. Build it with {@link Builder}; {@link Builder#builder()} may be called again after
 * changing settings to apply them to the same bar.
 */
public class NavigationBar {

    /**
     * No instances are made; only the nested Builder is used.
     */
    private NavigationBar() {
    }

    public static class Builder {

        private final Activity mActivity;
        private String mTitle;
        private int mTitleTextColor;
        /**
         * Drawable resource for the spacer; 0 leaves its current background.
         */
        private int mStatusBarBack;
        /**
         * GONE by default, so the spacer takes no height unless showStatusBar(View.VISIBLE) is
         * called.
         */
        private int mStatusBarVisibility = View.GONE;
        private int mNavigationIcon = R.drawable.icon_arrow_back_white;
        /**
         * Drawable resource for the 48dp row; 0 leaves its current background.
         */
        private int mToolbarBack;
        private int mBottomShadowVisibility = View.VISIBLE;
        private View.OnClickListener mNavigationClickListener;
        private String mMenuText;
        private int mMenuTextColor;
        private View.OnClickListener mMenuClickListener;

        /**
         * Null until the first builder() call; that null check is what makes createBar run only
         * once.
         */
        private LinearLayout mBar;
        private View mStatusBarV;
        private FrameLayout mToolbar;
        private ImageView mNavigationIv;
        private TextView mTitleTv;
        private TextView mMenuTv;
        private View mShadowV;

        /**
         * Title and menu text both start as the white colour resource until their setters override
         * them.
         */
        public Builder(Activity activity) {
            mActivity = activity;
            mTitleTextColor = ContextCompat.getColor(activity, R.color.white);
            mMenuTextColor = mTitleTextColor;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            // The string is resolved now; later locale or resource changes do not update the
            // stored title.
            return setTitle(mActivity.getString(titleRes));
        }

        public Builder setTitleTextColor(int color) {
            mTitleTextColor = color;
            return this;
        }

        public Builder setStatusBarBack(int drawableRes) {
            mStatusBarBack = drawableRes;
            return this;
        }

        /**
         * @param visibility View.VISIBLE shows a spacer as tall as the status bar above the bar
         */
        public Builder showStatusBar(int visibility) {
            mStatusBarVisibility = visibility;
            return this;
        }

        public Builder setNavigationIcon(int drawableRes) {
            mNavigationIcon = drawableRes;
            return this;
        }

        public Builder setToolbarBack(int drawableRes) {
            mToolbarBack = drawableRes;
            return this;
        }

        /**
         * @param visibility View.VISIBLE (the default) or View.GONE for the shadow under the bar
         */
        public Builder showBottomShadow(int visibility) {
            mBottomShadowVisibility = visibility;
            return this;
        }

        public Builder setNavigationClickListener(View.OnClickListener listener) {
            mNavigationClickListener = listener;
            return this;
        }

        public Builder setMenuText(String menuText) {
            mMenuText = menuText;
            return this;
        }

        public Builder setMenuText(int menuTextRes) {
            return setMenuText(mActivity.getString(menuTextRes));
        }

        public Builder setMenuTextColor(int color) {
            mMenuTextColor = color;
            return this;
        }

        public Builder setMenuClickListener(View.OnClickListener listener) {
            mMenuClickListener = listener;
            return this;
        }

        /**
         * The first call puts the bar above the activity's content; every call applies the
         * current settings to it.
         */
        public void builder() {
            if (mBar == null) {
                createBar();
            }
            mStatusBarV.setVisibility(mStatusBarVisibility);
            // A nonzero resource replaces the background. 0 leaves whatever is already there,
            // which is the colorPrimary set in createBar or a resource from an earlier call.
            if (mStatusBarBack != 0) {
                mStatusBarV.setBackgroundResource(mStatusBarBack);
            }
            if (mToolbarBack != 0) {
                mToolbar.setBackgroundResource(mToolbarBack);
            }
            mNavigationIv.setImageResource(mNavigationIcon);
            // Without a custom listener, a new lambda is set that finishes the activity; it is
            // replaced again on every call.
            mNavigationIv.setOnClickListener(mNavigationClickListener != null ? mNavigationClickListener : v -> mActivity.finish());
            mTitleTv.setText(mTitle);
            mTitleTv.setTextColor(mTitleTextColor);
            mMenuTv.setText(mMenuText);
            mMenuTv.setTextColor(mMenuTextColor);
            // The click listener is attached even when the menu is hidden; it then simply cannot
            // be tapped.
            mMenuTv.setOnClickListener(mMenuClickListener);
            // Hidden when the menu text is null or empty, so setMenuText("") removes the menu on
            // the next builder() call.
            mMenuTv.setVisibility(TextUtils.isEmpty(mMenuText) ? View.GONE : View.VISIBLE);
            mShadowV.setVisibility(mBottomShadowVisibility);
        }

        private void createBar() {
            mBar = new LinearLayout(mActivity);
            mBar.setOrientation(LinearLayout.VERTICAL);
            int primary = ContextCompat.getColor(mActivity, R.color.colorPrimary);

            mStatusBarV = new View(mActivity);
            mStatusBarV.setBackgroundColor(primary);
            // The spacer's height is fixed at creation; later calls only toggle its visibility.
            mBar.addView(mStatusBarV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight()));

            mToolbar = new FrameLayout(mActivity);
            mToolbar.setBackgroundColor(primary);
            mNavigationIv = new ImageView(mActivity);
            mNavigationIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mNavigationIv.setPadding(dp(14), dp(14), dp(14), dp(14));
            // A 48dp square with 14dp padding on every side leaves a 20dp area for the icon,
            // scaled down with CENTER_INSIDE if it is larger.
            mToolbar.addView(mNavigationIv, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
            mTitleTv = new TextView(mActivity);
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTitleTv.setSingleLine(true);
            mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // The title is centred across the full width; the 64dp side margins keep it clear of
            // the 48dp back icon, and longer titles are cut off with an ellipsis.
            titleParams.leftMargin = dp(64);
            titleParams.rightMargin = dp(64);
            mToolbar.addView(mTitleTv, titleParams);
            mMenuTv = new TextView(mActivity);
            mMenuTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMenuTv.setGravity(Gravity.CENTER);
            mMenuTv.setPadding(dp(14), 0, dp(14), 0);
            // MATCH_PARENT height makes the whole row height tappable, with the text centred
            // vertically inside it.
            mToolbar.addView(mMenuTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
            mBar.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            mShadowV = new View(mActivity);
            // Fades from translucent black to fully transparent, top to bottom, across the 3dp
            // strip.
            mShadowV.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x22000000, 0x00000000}));
            mBar.addView(mShadowV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(3)));

            // The activity's layout moves into a vertical column below the bar.
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            LinearLayout column = new LinearLayout(mActivity);
            column.setOrientation(LinearLayout.VERTICAL);
            // Index 0 is removed repeatedly until content is empty, which keeps the original
            // order; each child gets height 0 with weight 1 so it shares the height left below the
            // bar.
            while (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                content.removeViewAt(0);
                column.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            // Inserting at index 0 puts the bar above the views just moved in.
            column.addView(mBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private int statusBarHeight() {
            // Looks up the platform's status bar height dimen; getIdentifier returns 0 when it is
            // not found, and 24dp is used instead.
            int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : dp(24);
        }

        private int dp(int value) {
            // Same dp-to-pixel rounding as elsewhere: 48dp at density 3 gives 144.
            return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
