/*
 * Wires a MineFragment to its layout. The constructor looks up each required view under the given
 * source view and stores the ones the fragment needs in its fields. It also attaches a debounced
 * click listener to fourteen views, and every one of them forwards to the fragment's single
 * onClick. Views that carry a listener are also kept in this object's own fields so unbind can
 * detach them later. unbind may run once after construction: it clears the fragment's view fields
 * and the listeners, and leaves this binding unusable.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.base.widget.CustomSwipeRefreshLayout;
import com.tt.ttqd.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private MineFragment target;

    /**
     * Each of these holds a view that was given a click listener, only so unbind can remove that
     * listener later. The fragment itself gets a field for just two of them.
     */
    private View avatarView;
    private View notVerifyView;
    private View goVerifyView;
    private View couponView;
    private View transitionRecordView;
    private View consultingServiceView;
    private View commonProblemView;
    private View settingsView;
    private View balanceView;
    private View verifyStatusTipCloseView;
    private View rechargeView;
    private View orderDeliveryView;
    private View orderPushView;
    private View inviteView;

    /**
     * All binding happens here, so every listed id must exist under source. If one is missing,
     * construction stops partway with an error whose description names the field or method. Fields
     * assigned before that point stay set.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Plain field lookups use findRequiredViewAsType, which finds and casts in one step. The
        // cast fails if the layout's view is not of the requested type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
        // avatar is both a field and a click target. It is looked up once, cast for the field, and
        // kept in avatarView for unbind.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarIv' and method 'onClick'");
        target.mAvatarIv = Utils.castView(view, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
        avatarView = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one and
        // otherwise calls doClick. doClick hands the clicked view to the fragment's shared
        // onClick. All fourteen listeners do the same, so the view passed in is the only thing
        // that tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
        target.mOrganizeTv = Utils.findRequiredViewAsType(source, R.id.organize, "field 'mOrganizeTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
        // not_verify follows the same pattern as avatar: one lookup is used both for the field and
        // for the listener.
        view = Utils.findRequiredView(source, R.id.not_verify, "field 'mNotVerifyTv' and method 'onClick'");
        target.mNotVerifyTv = Utils.castView(view, R.id.not_verify, "field 'mNotVerifyTv'", TextView.class);
        notVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVerifyStatusTv = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'mVerifyStatusTv'", TextView.class);
        target.mCouponNumberTv = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'mCouponNumberTv'", TextView.class);
        // verify_status_tip is stored as a plain View, so no cast is done and any view type in the
        // layout is accepted.
        target.mVerifyStatusTipV = Utils.findRequiredView(source, R.id.verify_status_tip, "field 'mVerifyStatusTipV'");
        // From here on the views are click targets only. The fragment gets no field for them, and
        // the binding's own field is the only reference kept here.
        view = Utils.findRequiredView(source, R.id.go_verify, "method 'onClick'");
        goVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_view, "method 'onClick'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_record, "method 'onClick'");
        transitionRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.consulting_service, "method 'onClick'");
        consultingServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_problem, "method 'onClick'");
        commonProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.balance_view, "method 'onClick'");
        balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tip's close button is bound separately from the tip view above, which has a field
        // but no listener.
        view = Utils.findRequiredView(source, R.id.verify_status_tip_close, "method 'onClick'");
        verifyStatusTipCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_delivery, "method 'onClick'");
        orderDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_push, "method 'onClick'");
        orderPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_view, "method 'onClick'");
        inviteView = view;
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
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the binding counts as cleared even if a
        // later step throws.
        this.target = null;
        // Nulling the fragment's view fields drops its references into this layout.
        target.mRefreshLayout = null;
        target.mAvatarIv = null;
        target.mNameTv = null;
        target.mOrganizeTv = null;
        target.mBalanceTv = null;
        target.mNotVerifyTv = null;
        target.mVerifyStatusTv = null;
        target.mCouponNumberTv = null;
        target.mVerifyStatusTipV = null;
        // Each listener is removed before its field is dropped. The listener's anonymous class
        // holds the fragment, so leaving it set would keep the fragment reachable from the view.
        avatarView.setOnClickListener(null);
        avatarView = null;
        notVerifyView.setOnClickListener(null);
        notVerifyView = null;
        goVerifyView.setOnClickListener(null);
        goVerifyView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        transitionRecordView.setOnClickListener(null);
        transitionRecordView = null;
        consultingServiceView.setOnClickListener(null);
        consultingServiceView = null;
        commonProblemView.setOnClickListener(null);
        commonProblemView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
        verifyStatusTipCloseView.setOnClickListener(null);
        verifyStatusTipCloseView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        orderDeliveryView.setOnClickListener(null);
        orderDeliveryView = null;
        orderPushView.setOnClickListener(null);
        orderPushView = null;
        // invite_view is the last of the fourteen. A listener added in the constructor needs a
        // matching pair of lines here, or it stays attached.
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
