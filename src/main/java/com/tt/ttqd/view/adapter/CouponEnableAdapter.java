/*
 * Coupon list in which at most one row is selected, tracked by adapter position in checkedIndex,
 * with -1 meaning none. Tapping a row's checkbox toggles that position and refreshes every row so
 * the old checked icon clears. Callers read the choice through getCheckedIndex.
 */
package com.tt.ttqd.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Coupon;

import java.util.List;

public class CouponEnableAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> implements LoadMoreModule {
    /**
     * Holds a position, not a coupon, with -1 meaning nothing is selected.
     */
    private int checkedIndex = -1;

    public CouponEnableAdapter(@Nullable List<Coupon> data) {
        super(R.layout.item_view_coupon_enable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        // The icon is set on every bind because views are recycled; for example, with checkedIndex
        // 2 only row 2 shows the checked image.
        if (checkedIndex == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.checkbox, R.drawable.icon_coupon_checkbox_checked);
        } else {
            helper.setImageResource(R.id.checkbox, R.drawable.icon_login_checkbox_normal);
        }
        helper.setText(R.id.amount, String.valueOf(item.getCoupon_money()));
        helper.setText(R.id.coupon_name, item.getName());
        helper.setText(R.id.coupon_desc, item.getRemarks());
        helper.setText(R.id.coupon_date, "有效期:" +
                item.getCreate_time().replace("T", " ").replace("Z", "") +
                "~" +
                item.getEnd_time().replace("T", " ").replace("Z", ""));

        // The listener is set again on each bind and reads the position when tapped rather than
        // keeping it from the bind.
        helper.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row clears the selection, and tapping another row moves it
                // there; for example, from 2, tapping row 4 gives 4, and tapping row 4 again gives
                // -1.
                if (checkedIndex == helper.getAdapterPosition()) {
                    checkedIndex = -1;
                } else {
                    checkedIndex = helper.getAdapterPosition();
                }
                // A full refresh is needed because both the old and the new row change their icon.
                notifyDataSetChanged();
            }
        });
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }
}
