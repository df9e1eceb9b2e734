/*
 * Supplies rows for an AdapterView from a list of MainOption items and draws the checked options
 * differently from the rest. getView reuses convertView when given, keeping its holder in the view
 * tag, then sets the name and the checked or unchecked styling. The adapter keeps no selection of
 * its own: only each item's isChecked flag decides the styling, so a change to the flag shows on
 * the next getView.
 */
package com.tt.ttqd.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.ttqd.R;
import com.tt.ttqd.bean.MainOption;

import java.util.List;

/**
 * 选择客户质量等级adapter
 */
public class MainOptionAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so later edits to the caller's list appear on the next
     * refresh.
     */
    private List<MainOption> mCustomerQualityList;

    public MainOptionAdapter(List<MainOption> customerQualityList) {
        mCustomerQualityList = customerQualityList;
    }

    @Override
    public int getCount() {
        return mCustomerQualityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCustomerQualityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainOptionViewHolder viewHolder;
        View view = convertView;
        // A new row stores its holder as the tag; a recycled row must have been made here, or the
        // cast below fails.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_main_option, parent, false);
            viewHolder = new MainOptionViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MainOptionViewHolder) view.getTag();
        }
        MainOption qualityLevel = mCustomerQualityList.get(position);
        viewHolder.mOptionNameTv.setText(qualityLevel.getQualityName());
        // Both branches set the background, text color and check visibility, so no styling carries
        // over from a recycled row; INVISIBLE keeps the check's space so labels do not shift.
        if (qualityLevel.isChecked()) {
            viewHolder.mItemView.setBackgroundResource(R.drawable.main_checked_checked_back);
            viewHolder.mOptionNameTv.setTextColor(parent.getContext().getResources().getColor(R.color.colorPrimary));
            viewHolder.mOptionCheckIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mItemView.setBackgroundResource(R.drawable.login_input_back);
            viewHolder.mOptionNameTv.setTextColor(parent.getContext().getResources().getColor(R.color.color_333333));
            viewHolder.mOptionCheckIv.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public class MainOptionViewHolder {
        @BindView(R.id.item_view)
        View mItemView;

        @BindView(R.id.text)
        TextView mOptionNameTv;

        @BindView(R.id.checkbox)
        ImageView mOptionCheckIv;

        public MainOptionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
