/*
 * RecyclerView adapter that shows the names from a list of cities passed in by the caller. Each
 * view holder sets up its own item click and passes the current adapter position and the clicked
 * view to an optional listener.
 */
package com.tt.ttqd.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.base.itemclick.OnItemClickListener;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.City;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Stored as passed in; getItemCount and onBindViewHolder read it directly, so a null list
     * fails there.
     */
    private List<City> mCityList;

    public CityAdapter(Context context, List<City> cities) {
        mContext = context;
        mCityList = cities;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_city, viewGroup, false);

        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int pos) {
        holder.mCityNameTv.setText(mCityList.get(pos).getName());
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Not static, so a holder reads the adapter's onItemClickListener at click time; a listener
     * set after the holders exist still takes effect.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.city_name)
        TextView mCityNameTv;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills mCityNameTv through CityAdapter$CityViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, clicks are ignored. The position is read at click time and
                    // can be RecyclerView.NO_POSITION (-1) while the layout is changing.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(getAdapterPosition(), v);
                }
            });
        }
    }
}
