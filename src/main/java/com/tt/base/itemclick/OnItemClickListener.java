package com.tt.base.itemclick;

import android.view.View;

/**
 * A row click in the app's RecyclerView adapters: the row's adapter position and its view.
 */
public interface OnItemClickListener {

    void onItemClick(int position, View view);
}
