/*
 * Shows invite records in a paged list, one row per InviteItem, with its mobile number, creation
 * time and status text.
 */
package com.tt.ttqd.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.InviteItem;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteItem, BaseViewHolder>
        implements LoadMoreModule {

    public InviteRecordAdapter(List<InviteItem> data) {
        super(R.layout.item_view_invite_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteItem inviteItem) {
        holder.setText(R.id.account, inviteItem.getMobile());
        // created_at is only cleaned by swapping T for a space and dropping Z, with no parsing; it
        // must be non-null or this call throws.
        holder.setText(R.id.date, inviteItem.getCreated_at().replace("T", " ")
                .replace("Z", ""));
        holder.setText(R.id.type, inviteItem.getStatus());
    }
}
