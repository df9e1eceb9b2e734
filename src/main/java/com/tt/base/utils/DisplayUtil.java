package com.tt.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tt.ttqd.App;

public class DisplayUtil {

    public static float dp2px(float dp) {
        return dp * App.getInstance().getResources().getDisplayMetrics().density;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Height of the status bar, for the spacer views the screens put under a transparent bar.
     */
    public static int getStatusBarHeight() {
        Context context = App.getInstance();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : (int) dp2px(24);
    }
}
