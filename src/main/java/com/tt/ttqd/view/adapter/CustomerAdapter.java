/*
 * Binds Customer records to list rows built from item_view_customer, with load-more support from
 * the base adapter. convert turns each record's numeric codes into an order-type icon, labels, tag
 * visibility and the state of three action buttons (order status, loan, contact), which depend on
 * the status code. Button and row clicks are forwarded with the holder's current adapter position
 * to listeners stored through the two setters, and those fields are read only when a click
 * happens. ViewHolder fields are filled by ButterKnife when each holder is built.
 */
package com.tt.ttqd.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tt.base.itemclick.OnItemClickListener;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Customer;
import com.tt.ttqd.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<Customer, CustomerAdapter.ViewHolder> implements LoadMoreModule {
    /**
     * One shared parser reused on every bind; it expects apply_time after "T" is swapped for a
     * space and "Z" is dropped, so a value shaped like yyyy-MM-ddTHH:mm:ssZ becomes yyyy-MM-dd
     * HH:mm:ss.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private OnOperateClickListener onOperateClickListener;
    private OnItemClickListener onItemClickListener;

    public CustomerAdapter(List<Customer> data) {
        super(R.layout.item_view_customer, data);
    }

    @Override
    protected void convert(ViewHolder holder, Customer item) {
        // good_type 0 gets the first icon; every other value, including 2, gets the second.
        if (item.getGood_type() == 0) {
            holder.setImageResource(R.id.order_type, R.drawable.ic_home_high_quality_order);
        } else {
            holder.setImageResource(R.id.order_type, R.drawable.ic_home_activity_order);
        }
        holder.setText(R.id.city, item.getCity());
        // The mode view is shown only when mode is exactly 1; any other value hides it.
        holder.setGone(R.id.mode, item.getMode() != 1);
        // Codes 1 to 3 map to fixed income labels, and any other code, including 0, falls to the
        // unknown label.
        switch (item.getIncome_type()) {
            case 1:
                holder.setText(R.id.income_type, "银行代发");
                break;
            case 2:
                holder.setText(R.id.income_type, "转账工资");
                break;
            case 3:
                holder.setText(R.id.income_type, "现金发放");
                break;
            default:
                holder.setText(R.id.income_type, "未知");
        }
        // Amount and income are printed with String.valueOf, so there is no rounding or unit
        // formatting.
        holder.setText(R.id.loan_amount, String.valueOf(item.getAmount()));
        holder.setText(R.id.month_income, String.valueOf(item.getIncome()));
        holder.setText(R.id.nickname, item.getNickname());
        // good_type 2 always shows an empty create time, whatever apply_time holds.
        if (item.getGood_type() == 2) {
            holder.setText(R.id.create_time, "");
        } else {
            if (!TextUtils.isEmpty(item.getApply_time())) {
                try {
                    // The parsed time in milliseconds is handed to DateUtils.getShortTime, and its
                    // string is shown as is.
                    holder.setText(R.id.create_time, DateUtils.getShortTime(sdf.parse(item.getApply_time().replace("T", " ").replace("Z", "")).getTime()));
                } catch (ParseException pe) {
                    // If parsing fails, the cleaned raw string is shown instead, so the row never
                    // stays blank for a non-empty apply_time.
                    holder.setText(R.id.create_time, item.getApply_time().replace("T", " ").replace("Z", ""));
                }
            } else {
                holder.setText(R.id.create_time, "申请时间:未知");
            }
        }
        //是否有房
        switch (item.getHouse()) {
            // House 1 hides the tag and 2 to 8 show it; any other value matches no case and leaves
            // the visibility from this holder's previous binding.
            case 1:
                holder.mHaveHouseTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
        }
        //是否有社保
        switch (item.getSocial_insurance()) {
            // Social insurance 1 hides the tag and 2 to 6 show it; other values leave the earlier
            // visibility in place.
            case 1:
                holder.mHaveSocialSecurityTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                holder.mHaveSocialSecurityTv.setVisibility(View.VISIBLE);
                break;
        }
        //是否有公积金
        switch (item.getHousing_fund()) {
            // Housing fund uses the same rule: 1 hides, 2 to 6 show, anything else is left
            // untouched.
            case 1:
                holder.mHaveAccumulationFundTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                holder.mHaveAccumulationFundTv.setVisibility(View.VISIBLE);
                break;
        }
        //是否有车
        switch (item.getCar()) {
            // Car 1 hides and 2 to 4 show; other values keep the earlier visibility.
            case 1:
                holder.mHaveCartTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                holder.mHaveCartTv.setVisibility(View.VISIBLE);
                break;
        }
        //是否有芝麻
        switch (item.getZhima()) {
            // Unlike the switches above, this one has a default, so the zhima tag is always set:
            // shown for 1 to 3, hidden otherwise, including 0.
            case 1:
            case 2:
            case 3:
                holder.mHaveSesameTv.setVisibility(View.VISIBLE);
                break;
            default:
                holder.mHaveSesameTv.setVisibility(View.GONE);
                break;
        }
        // Only weilidai exactly 1 shows the tag.
        if (item.getWeilidai() == 1) {
            holder.mMicrofinanceTv.setVisibility(View.VISIBLE);
        } else {
            holder.mMicrofinanceTv.setVisibility(View.GONE);

        }
        if (item.getInsurance_information() == 1) {//有保单
            holder.mHaveInsurancePolicyTv.setVisibility(View.VISIBLE);
        } else {
            holder.mHaveInsurancePolicyTv.setVisibility(View.GONE);
        }
        // Status 11 is the only branch where the loan button can be active. Boolean.parseBoolean
        // gives true only for "true" in any letter case; null or any other text disables the order
        // button.
        if (item.getStatus() == 11) {
            holder.mOrderStatusTv.setText("退单");
            if (Boolean.parseBoolean(item.getCancel_flag())) {//可退单
                holder.mOrderStatusTv.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.mOrderStatusTv.setBackgroundResource(R.drawable.home_snatch_order_button_enable_back);
                holder.mOrderStatusTv.setEnabled(true);
            } else {
                holder.mOrderStatusTv.setTextColor(getContext().getResources().getColor(R.color.textColor666));
                holder.mOrderStatusTv.setBackgroundResource(R.drawable.login_input_back);
                holder.mOrderStatusTv.setEnabled(false);
            }
            // Handlers read getAdapterPosition at click time, not the bind-time position, so they
            // still report the right row after inserts or removals above it.
            holder.mOrderStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onReturnOrder(holder.getAdapterPosition());
                    }
                }
            });
            // Contact is re-enabled here because a recycled holder may have been disabled by a
            // status 20 or 21 binding.
            holder.mContactCustomerTv.setEnabled(true);
            holder.mContactCustomerTv.setBackgroundResource(R.drawable.customer_operate_button_normal);
            holder.mContactCustomerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onContactClick(holder.getAdapterPosition());
                    }
                }
            });
            // is_lend 1 disables the loan button and removes its listener; any other value
            // re-enables it with a fresh listener.
            if (item.getIs_lend() == 1) {//放款成功
                holder.mLoanSuccessTv.setText("放款成功");
                holder.mLoanSuccessTv.setEnabled(false);
                holder.mLoanSuccessTv.setBackgroundResource(R.drawable.login_input_back);
                holder.mLoanSuccessTv.setOnClickListener(null);
            } else {//未操作放款
                holder.mLoanSuccessTv.setText("放款");
                holder.mLoanSuccessTv.setEnabled(true);
                holder.mLoanSuccessTv.setBackgroundResource(R.drawable.customer_operate_button_normal);
                holder.mLoanSuccessTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onOperateClickListener != null) {
                            onOperateClickListener.onLoanSuccess(holder.getAdapterPosition());
                        }
                    }
                });
            }
        } else if (item.getStatus() == 20) {//审核中
            // Status 20 disables all three buttons without removing their listeners; disabled
            // views do not fire clicks, so the handlers left from an earlier binding stay silent.
            holder.mOrderStatusTv.setText("审核中");
            holder.mOrderStatusTv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            holder.mOrderStatusTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mOrderStatusTv.setEnabled(false);
            holder.mContactCustomerTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mContactCustomerTv.setEnabled(false);
            if (item.getIs_lend() == 1) {//放款成功
                holder.mLoanSuccessTv.setText("放款成功");
            } else {//未操作放款
                holder.mLoanSuccessTv.setText("放款");
            }
            holder.mLoanSuccessTv.setEnabled(false);
            holder.mLoanSuccessTv.setBackgroundResource(R.drawable.login_input_back);
        } else if (item.getStatus() == 21) {//已退单
            // Status 21 is handled like 20, differing only in the status text and the order of the
            // last two calls.
            holder.mOrderStatusTv.setText("已退单");
            holder.mOrderStatusTv.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            holder.mOrderStatusTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mOrderStatusTv.setEnabled(false);
            holder.mContactCustomerTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mContactCustomerTv.setEnabled(false);
            if (item.getIs_lend() == 1) {//放款成功
                holder.mLoanSuccessTv.setText("放款成功");
            } else {//未操作放款
                holder.mLoanSuccessTv.setText("放款");
            }
            holder.mLoanSuccessTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mLoanSuccessTv.setEnabled(false);
        } else if (item.getStatus() == 22) {//已驳回
            // After rejection, contact stays enabled and keeps its click handler. The order and
            // loan buttons are disabled, also on a holder last bound to an open row.
            holder.mOrderStatusTv.setText("驳回");
            // Rejected rows use a lighter grey text than the 666666 used for statuses 20 and 21.
            holder.mOrderStatusTv.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            holder.mOrderStatusTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mOrderStatusTv.setEnabled(false);
            // The loan text is not set in this branch, so it keeps whatever this holder last
            // showed.
            holder.mLoanSuccessTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mLoanSuccessTv.setEnabled(false);
            holder.mContactCustomerTv.setEnabled(true);
            holder.mContactCustomerTv.setBackgroundResource(R.drawable.login_input_back);
            holder.mContactCustomerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onContactClick(holder.getAdapterPosition());
                    }
                }
            });
        }
        // The row listener is replaced on every bind for every status, and a status outside 11,
        // 20, 21 and 22 leaves all three buttons as the previous binding set them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    //联系客户、放款和退单
    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        // May be set before or after binding; a null listener makes the contact, loan and
        // order-status button clicks do nothing.
        this.onOperateClickListener = onOperateClickListener;
    }

    /**
     * Read only when a row is clicked, so replacing it affects rows already on screen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fields are package-private so the generated binding class in this package can assign them
     * directly.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.have_house)
        TextView mHaveHouseTv;
        @BindView(R.id.have_social_security)
        TextView mHaveSocialSecurityTv;
        @BindView(R.id.have_accumulation_fund)
        TextView mHaveAccumulationFundTv;
        @BindView(R.id.have_cart)
        TextView mHaveCartTv;
        @BindView(R.id.sesame)
        TextView mHaveSesameTv;
        @BindView(R.id.microfinance)
        TextView mMicrofinanceTv;
        @BindView(R.id.have_insurance_policy)
        TextView mHaveInsurancePolicyTv;
        @BindView(R.id.order_status)
        TextView mOrderStatusTv;
        @BindView(R.id.loan_success)
        TextView mLoanSuccessTv;
        @BindView(R.id.contact_customer)
        TextView mContactCustomerTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so these fields are never cleared by this class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the adapter position taken at click time, which the receiver can use
     * to look up the Customer in the adapter's data.
     */
    public interface OnOperateClickListener {
        void onLoanSuccess(int position);

        void onReturnOrder(int position);

        void onContactClick(int position);
    }
}
