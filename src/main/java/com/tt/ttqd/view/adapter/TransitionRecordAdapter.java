package com.tt.ttqd.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.TransitionItem;

import java.util.List;

/**
 * One trade per row: title, signed amount and time (created_at shown like the other lists, with
 * 'T' as a space and without 'Z').
 */
public class TransitionRecordAdapter extends BaseQuickAdapter<TransitionItem, BaseViewHolder>
        implements LoadMoreModule {

    public TransitionRecordAdapter(List<TransitionItem> data) {
        super(R.layout.item_view_transition_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransitionItem item) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.amount, item.getAmount());
        holder.setText(R.id.date, item.getCreated_at().replace("T", " ").replace("Z", ""));
    }
}
