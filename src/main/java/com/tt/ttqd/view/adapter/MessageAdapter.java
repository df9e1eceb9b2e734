/*
 * Lists messages in a paged list, showing the title, content, a readable creation time and an
 * unread marker for each KdcrMessage.
 */
package com.tt.ttqd.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.KdcrMessage;
import com.tt.ttqd.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<KdcrMessage, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * One formatter is reused for every row; it matches created_at once its T and Z are
     * normalized.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MessageAdapter(List<KdcrMessage> data) {
        super(R.layout.item_view_message_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KdcrMessage message) {
        holder.setText(R.id.title, message.getTitle());
        holder.setText(R.id.content, message.getContent());
        String createTime;
        //设置时间
        if (!TextUtils.isEmpty(message.getCreated_at())) {
            try {
                createTime = DateUtils.getShortTime(sdf.parse(message.getCreated_at()
                        .replace("T", " ")
                        .replace("Z", "")).getTime());
            } catch (ParseException e) {
                createTime = message.getCreated_at()
                        .replace("T", " ")
                        .replace("Z", "");
            }

        } else {
            createTime = "时间:未知";
        }
        // The marker below is hidden for any status other than 0, not only for 1.
        holder.setText(R.id.time, createTime);
        // setGone hides the unread marker once the message is read (status 1); unread is 0.
        holder.setGone(R.id.unread, message.getStatus() != 0);
    }
}
