/*
 * Displays provinces in a RecyclerView, one name per row, and reports row clicks. Each holder
 * installs its click listener once, when it is created. The listener reads the adapter's
 * onItemClickListener field and the holder's current position at click time, so rebinding a holder
 * to another province needs no new listener.
 */
package com.tt.ttqd.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.base.itemclick.OnItemClickListener;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Province;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {

    private OnItemClickListener onItemClickListener;

    /**
     * Rows are inflated with this context rather than the parent's context.
     */
    private Context mContext;
    /**
     * Held by reference; its size drives getItemCount.
     */
    private List<Province> mProvinceList;

    public ProvinceAdapter(Context context, List<Province> provinceList) {
        mContext = context;
        mProvinceList = provinceList;
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_province, parent, false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, int position) {
        holder.mProvinceNameTv.setText(mProvinceList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mProvinceList.size();
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.province_name)
        TextView mProvinceNameTv;

        public ProvinceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition can be NO_POSITION (-1) while the row is being
                        // removed, and that value is passed on unchanged.
                        onItemClickListener.onItemClick(getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
