package com.belrevik.elevator.view.adapter.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    /** position is the index in the adapter's data list. */
    void onItemClick(View view, int position);
}
