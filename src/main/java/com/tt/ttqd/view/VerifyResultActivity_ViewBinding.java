/*
 * Connects VerifyResultActivity's confirm button to its onClick through a debouncing listener. The
 * constructor keeps the view so that unbind can detach the listener. unbind clears the target and
 * throws if it is called a second time.
 */
package com.tt.ttqd.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class VerifyResultActivity_ViewBinding implements Unbinder {
    private VerifyResultActivity target;

    private View confirmView;

    public VerifyResultActivity_ViewBinding(VerifyResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyResultActivity_ViewBinding(VerifyResultActivity target, View source) {
        this.target = target;

        // Only the listener is bound, with no field assigned, so the description names just the
        // method.
        View view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
