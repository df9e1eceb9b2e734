package com.tt.ttqd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.base.widget.CustomSwipeRefreshLayout;
import com.tt.ttqd.R;

/**
 * Unbinder for MineFragment. It looks up the fragment's views in source, attaches click handlers,
 * and releases both in unbind. One instance serves a single bind/unbind cycle.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * These fields keep every view that was given a listener, so unbind can detach it. Views bound
     * only as fields need no entry here.
     */
    private View view7f090080;
    private View view7f0901dd;
    private View view7f090120;
    private View view7f0900ca;
    private View view7f0902dd;
    private View view7f0900b9;
    private View view7f0900b4;
    private View view7f090270;
    private View view7f090084;
    private View view7f090309;
    private View view7f090237;
    private View view7f0901e8;
    private View view7f0901ed;
    private View view7f090154;

    /**
     * Every lookup is required, so an id absent from source throws at once. The message names the
     * field or method that needed it. All click views route to target.onClick, which has to tell
     * them apart by view id.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
        // avatar is both a field and a click target. It is looked up once, cast for the field, and
        // kept in view7f090080 for unbind.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarIv' and method 'onClick'");
        target.mAvatarIv = Utils.castView(view, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
        view7f090080 = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. A second
        // click on any of these views is dropped until the main thread has handled the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
        target.mOrganizeTv = Utils.findRequiredViewAsType(source, R.id.organize, "field 'mOrganizeTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.not_verify, "field 'mNotVerifyTv' and method 'onClick'");
        target.mNotVerifyTv = Utils.castView(view, R.id.not_verify, "field 'mNotVerifyTv'", TextView.class);
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVerifyStatusTv = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'mVerifyStatusTv'", TextView.class);
        target.mCouponNumberTv = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'mCouponNumberTv'", TextView.class);
        target.mVerifyStatusTipV = Utils.findRequiredView(source, R.id.verify_status_tip, "field 'mVerifyStatusTipV'");
        // From go_verify on, views are bound only for clicks, so target gets no field for them and
        // only the view7f… field keeps them.
        view = Utils.findRequiredView(source, R.id.go_verify, "method 'onClick'");
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_view, "method 'onClick'");
        view7f0900ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_record, "method 'onClick'");
        view7f0902dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.consulting_service, "method 'onClick'");
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_problem, "method 'onClick'");
        view7f0900b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.balance_view, "method 'onClick'");
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_status_tip_close, "method 'onClick'");
        view7f090309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
        view7f090237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_delivery, "method 'onClick'");
        view7f0901e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_push, "method 'onClick'");
        view7f0901ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_view, "method 'onClick'");
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.mAvatarIv = null;
        target.mNameTv = null;
        target.mOrganizeTv = null;
        target.mBalanceTv = null;
        target.mNotVerifyTv = null;
        target.mVerifyStatusTv = null;
        target.mCouponNumberTv = null;
        target.mVerifyStatusTipV = null;
        // The listeners capture target. Detaching them stops a view that outlives this binding
        // from keeping the fragment reachable.
        view7f090080.setOnClickListener(null);
        view7f090080 = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f0900ca.setOnClickListener(null);
        view7f0900ca = null;
        view7f0902dd.setOnClickListener(null);
        view7f0902dd = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
        view7f090237.setOnClickListener(null);
        view7f090237 = null;
        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;
        view7f0901ed.setOnClickListener(null);
        view7f0901ed = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
    }
}
