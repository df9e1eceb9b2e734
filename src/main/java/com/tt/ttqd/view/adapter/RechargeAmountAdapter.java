/*
 * Supplies rows of recharge options for an AdapterView and tracks which one is selected. getView
 * shows each RechargePrice's original amount with a fixed suffix, plus its remark, and styles the
 * row by comparing its position with mCheckedIndex. setCheckedIndex stores a new position and
 * refreshes all rows, so the old choice loses its styling and the new one gains it in one pass.
 * getCheckedIndex lets callers read the choice back.
 */
package com.tt.ttqd.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.ttqd.R;
import com.tt.ttqd.bean.RechargePrice;

import java.util.List;

public class RechargeAmountAdapter extends BaseAdapter {

    private Context mContext;
    private List<RechargePrice> mRechargeAmountList;

    /**
     * -1 means no option is chosen; the value is a position, so it points at a different item if
     * the list changes.
     */
    private int mCheckedIndex = -1;

    public RechargeAmountAdapter(Context context, List<RechargePrice> rechargeAmountList) {
        mContext = context;
        mRechargeAmountList = rechargeAmountList;
    }

    @Override
    public int getCount() {
        return mRechargeAmountList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRechargeAmountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeAmountViewHolder viewHolder;
        View view = convertView;

        // Recycled rows reuse the holder from the tag; both styling branches below set all three
        // looks, so no styling carries over between rows.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_view_recharge_amount, parent, false);
            viewHolder = new RechargeAmountViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RechargeAmountViewHolder) view.getTag();
        }
        RechargePrice amount = mRechargeAmountList.get(position);
        // String concatenation shows the amount in its default string form, followed by the fixed
        // suffix.
        viewHolder.mRechargeNumberTv.setText(amount.getOriginal_amount() + "天天币");
        viewHolder.mGiftAmountTv.setText(amount.getRemark());

        // Example: after setCheckedIndex(2), only the row at position 2 gets the checked
        // background and white text; with -1, every row takes the else branch.
        if (mCheckedIndex == position) {
            viewHolder.itemView.setBackgroundResource(R.drawable.recharge_amount_item_checked_back);
            viewHolder.mRechargeNumberTv.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.mGiftAmountTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.recharge_amount_item_normal_back);
            viewHolder.mRechargeNumberTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            viewHolder.mGiftAmountTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }

        return view;
    }

    /**
     * There is no range check: an index past the end simply matches no row, and every row is
     * styled as unchecked.
     */
    public void setCheckedIndex(int index) {
        mCheckedIndex = index;
        notifyDataSetChanged();
    }

    public int getCheckedIndex() {
        return mCheckedIndex;
    }

    public class RechargeAmountViewHolder {

        @BindView(R.id.item_view)
        View itemView;

        @BindView(R.id.recharge_number)
        TextView mRechargeNumberTv;

        @BindView(R.id.gift_amount)
        TextView mGiftAmountTv;

        public RechargeAmountViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
