/*
 * Builds a bottom bar of equal-width tabs entirely in code: the constructor creates one vertical
 * icon-and-label column per entry of LABELS and keeps the icon and label views in two arrays
 * indexed by tab position. Each tab's click handler asks the optional listener first and then
 * calls setChecked, which recolours every tab from those arrays. Colours come from app colour
 * resources each time setChecked runs.
 */
package com.tt.ttqd.view.widget.bottomNavi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tt.ttqd.R;

/**
 * The main screen's four tabs, in this order: 0 首页, 1 客户, 2 福利, 3 我的; each an icon over a
 * label, the checked one in colorPrimary. A tap asks the listener, and the tapped tab becomes the
 * checked one when it returns true. {@link #setChecked(int)} only changes the look; it does not call
 * the listener.
 */
public class BottomNavigationBar extends LinearLayout {

    public interface OnBottomNavigationClickListener {
        boolean onBottomNavigationClick(int position);
    }

    private static final String[] LABELS = {"首页", "客户", "福利", "我的"};
    private static final int[] ICONS = {android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_call,
            android.R.drawable.btn_star_big_off, android.R.drawable.ic_menu_myplaces};

    /**
     * Parallel arrays indexed by tab position and sized from LABELS; setChecked also reads
     * ICONS[i] for each of those positions, so ICONS needs at least as many entries as LABELS.
     */
    private final ImageView[] mIcons = new ImageView[LABELS.length];
    private final TextView[] mLabels = new TextView[LABELS.length];
    private OnBottomNavigationClickListener mListener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(5);
        for (int i = 0; i < LABELS.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            mIcons[i] = new ImageView(context);
            tab.addView(mIcons[i], new LayoutParams(dp(24), dp(24)));
            mLabels[i] = new TextView(context);
            mLabels[i].setText(LABELS[i]);
            mLabels[i].setTextSize(11);
            tab.addView(mLabels[i], new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> {
                // With no listener set, every tap checks its tab; with one set, a false return
                // leaves the current look unchanged.
                if (mListener == null || mListener.onBottomNavigationClick(position)) {
                    setChecked(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Checks tab 0 before any listener can be set.
        setChecked(0);
    }

    public void setOnBottomNavigationClickListener(OnBottomNavigationClickListener listener) {
        mListener = listener;
    }

    /**
     * A position outside 0 to 3 matches no index, so every tab gets the normal colour.
     */
    public void setChecked(int position) {
        int checkedColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int normalColor = ContextCompat.getColor(getContext(), R.color.textColor999);
        for (int i = 0; i < LABELS.length; i++) {
            int color = i == position ? checkedColor : normalColor;
            mLabels[i].setTextColor(color);
            // mutate() gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable icon = ContextCompat.getDrawable(getContext(), ICONS[i]).mutate();
            icon.setTint(color);
            mIcons[i].setImageDrawable(icon);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to nearest: 5dp at density 2.75 is 13.75 + 0.5 = 14.25,
        // giving 14.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
