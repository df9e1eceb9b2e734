/*
 * Renders a paged list of HomeLoan records as cards with an order button. BaseQuickAdapter
 * inflates the item layout and calls convert for each row. convert fills the texts, picks the
 * quality icon, formats the apply time, toggles the asset tag views and styles the button from
 * is_rush. The two click listeners are installed again on every bind. Both listeners are read at
 * click time, so callers may register them through the setters before or after the list is shown.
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
import com.tt.ttqd.bean.HomeLoan;
import com.tt.ttqd.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class HomeSnatchOrderAdapter extends BaseQuickAdapter<HomeLoan, HomeSnatchOrderAdapter.HomeSnatchOrderViewHolder>
        implements LoadMoreModule {

    /**
     * One formatter is reused by every bind; its pattern only matches apply times after the T
     * separator becomes a space and the trailing Z is removed.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Optional; while it is null, button clicks are ignored.
     */
    private OnSnatchOrderClickListener onSnatchOrderClickListener;
    private OnItemClickListener onItemClickListener;

    /**
     * data becomes the adapter's backing list, and every row uses item_view_home_snatch_order.
     */
    public HomeSnatchOrderAdapter(List<HomeLoan> data) {
        super(R.layout.item_view_home_snatch_order, data);
    }

    @Override
    protected void convert(HomeSnatchOrderViewHolder holder, HomeLoan loan) {
        //设置客户质量等级
        if (loan.getGood_type() == 0) {
            // good_type 0 gets the high-quality icon; every other value, including 2, gets the
            // activity icon.
            holder.setImageResource(R.id.order_type, R.drawable.ic_home_high_quality_order);
        } else {
            holder.setImageResource(R.id.order_type, R.drawable.ic_home_activity_order);
        }

        holder.setText(R.id.city, loan.getCity());
        //收入方式
        int incomeType = loan.getIncome_type();
        // Income codes other than 1, 2 and 3 keep this fallback label.
        String type = "未知";
        switch (incomeType) {
            case 1:
                type = "银行代发";
                break;
            case 2:
                type = "转账工资";
                break;
            case 3:
                type = "现金发放";
                break;
        }
        holder.setText(R.id.income_type, type);
        // Amount and income appear as their raw string form, with no unit or number formatting.
        holder.setText(R.id.loan_amount, String.valueOf(loan.getAmount()));
        holder.setText(R.id.month_income, String.valueOf(loan.getIncome()));
        holder.setText(R.id.nickname, loan.getNickname());
        // good_type 2 blanks the time. For other types, a non-empty apply_time is parsed, and a
        // null or empty one shows the unknown-time text.
        if (loan.getGood_type() == 2) {
            //活动单
            holder.setText(R.id.create_time, "");
        } else if (!TextUtils.isEmpty(loan.getApply_time())) {
            try {
                // Normalizes the timestamp to the sdf pattern, parses it to epoch milliseconds and
                // passes those to DateUtils.getShortTime for display.
                String result = DateUtils.getShortTime(sdf.parse(loan.getApply_time().replace("T", " ")
                        .replace("Z", "")).getTime());
                holder.setText(R.id.create_time, result);
            } catch (ParseException e) {
                // If the normalized text does not match the pattern, it is shown as is, so the row
                // never keeps a previous item's time.
                holder.setText(R.id.create_time, loan.getApply_time().replace("T", " ")
                        .replace("Z", ""));
            }
        } else {
            //申请时间
            holder.setText(R.id.create_time, "申请时间:未知");
        }

        //房产
        switch (loan.getHouse()) {
            // Code 1 hides the house tag and codes 2 through 8 show it; any other code leaves
            // whatever visibility the reused holder already had.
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

        //社保
        switch (loan.getSocial_insurance()) {
            // Social insurance code 1 hides the tag and 2 through 6 show it; other codes leave the
            // view untouched.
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

        //公积金
        switch (loan.getHousing_fund()) {
            // Housing fund codes follow the same rule as social insurance: 1 hides, 2 through 6
            // show.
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

        //车
        switch (loan.getCar()) {
            // Car code 1 hides the tag and 2 through 4 show it; the last case needs no break
            // because nothing follows it.
            case 1:
                holder.mHaveCartTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                holder.mHaveCartTv.setVisibility(View.VISIBLE);
        }

        //芝麻分
        switch (loan.getZhima()) {
            // Unlike the switches above, this one has a default, so every zhima code sets the
            // view: 1 to 3 show it, anything else hides it.
            case 1:
            case 2:
            case 3:
                holder.mHaveSesameTv.setVisibility(View.VISIBLE);
                break;
            default:
                holder.mHaveSesameTv.setVisibility(View.GONE);
        }

        //微粒贷
        if (loan.getWeilidai() == 1) {
            holder.mMicrofinanceTv.setVisibility(View.VISIBLE);
        } else {
            holder.mMicrofinanceTv.setVisibility(View.GONE);
        }

        //保单
        if (loan.getInsurance_information() == 1) {
            // Only insurance_information 1 shows the tag; every other value hides it.
            holder.mHaveInsurancePolicyTv.setVisibility(View.VISIBLE);
        } else {
            holder.mHaveInsurancePolicyTv.setVisibility(View.GONE);
        }

        // Only is_rush 0 gets the enabled background. Values 1 to 3 share the disabled background
        // and differ only in label. Any other value hides the button, so a reused holder shows it
        // again first.
        holder.mSnatchOrderTv.setVisibility(View.VISIBLE);
        switch (loan.getIs_rush()) {
            case 0:
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.home_snatch_order_button_enable_back);
                holder.mSnatchOrderTv.setText("抢单");
                break;
            case 1:
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.home_snatch_order_button_disable_back);
                holder.mSnatchOrderTv.setText("已被抢");
                break;
            case 2:
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.home_snatch_order_button_disable_back);
                holder.mSnatchOrderTv.setText("已锁定");
                break;
            case 3:
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.home_snatch_order_button_disable_back);
                holder.mSnatchOrderTv.setText("已下架");
                break;
            default:
                holder.mSnatchOrderTv.setVisibility(View.GONE);
                break;
        }

        //抢单
        holder.mSnatchOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loan.getIs_rush() == 0) {
                    if (onSnatchOrderClickListener != null) {
                        // The position is read at click time, so it reflects moves since the bind;
                        // it can be RecyclerView.NO_POSITION if the row has been removed.
                        onSnatchOrderClickListener.onSnatchOrderClick(holder.getAdapterPosition());
                    }
                }
            }
        });

        // Whole-row clicks fire whatever the is_rush value is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class HomeSnatchOrderViewHolder extends BaseViewHolder {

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

        @BindView(R.id.snatch_order)
        TextView mSnatchOrderTv;

        public HomeSnatchOrderViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching ViewBinding class; the Unbinder that
            // bind returns is not kept.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSnatchOrderClickListener {
        /**
         * Receives the row position when an order button with is_rush 0 is clicked.
         */
        void onSnatchOrderClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnSnatchOrderClickListener(OnSnatchOrderClickListener listener) {
        this.onSnatchOrderClickListener = listener;
    }
}
