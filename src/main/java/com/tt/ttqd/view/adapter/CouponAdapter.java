/*
 * BaseQuickAdapter that fills each coupon row with its amount, name, remarks, validity range and a
 * status label. LoadMoreModule turns on the library's load-more paging for this list.
 */
package com.tt.ttqd.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Coupon;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> implements LoadMoreModule {
    public CouponAdapter(@Nullable List<Coupon> data) {
        super(R.layout.item_view_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        helper.setText(R.id.amount, String.valueOf(item.getCoupon_money()));
        // String.valueOf turns a null name into the text "null" rather than failing.
        helper.setText(R.id.coupon_name, String.valueOf(item.getName()));
        helper.setText(R.id.coupon_desc, item.getRemarks());
        // Both times drop the "T" separator and the trailing "Z", so an ISO-style "dateTtimeZ"
        // shows as "date time"; a null time throws here.
        helper.setText(R.id.coupon_date, "有效期:" +
                item.getCreate_time().replace("T", " ").replace("Z", "") +
                "~" +
                item.getEnd_time().replace("T", " ").replace("Z", ""));


        // Status codes "1", "2" and "3" map to unused, used and expired; any other value clears
        // the status text.
        if (TextUtils.equals("1", item.getStatus())) {
            helper.setText(R.id.status, "未使用");
        } else if (TextUtils.equals("2", item.getStatus())) {
            helper.setText(R.id.status, "已使用");
        } else if (TextUtils.equals("3", item.getStatus())) {
            helper.setText(R.id.status, "已过期");
        } else {
            helper.setText(R.id.status, "");
        }
    }
}
