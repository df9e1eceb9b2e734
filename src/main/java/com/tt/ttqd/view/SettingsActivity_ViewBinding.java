/*
 * Copies SettingsActivity's cache-size label into its field and sends clicks on the clear-cache
 * row to onClick. unbind nulls the field and detaches the listener, and a second unbind call
 * throws because target is already null.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * Kept so unbind can detach the listener, which holds the activity.
     */
    private View clearCacheView;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSizeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // Clearing target before the other work is what makes a repeated unbind fail rather than
        // run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCacheSizeTv = null;

        // Without this the row's listener would keep the destroyed activity reachable.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
    }
}
