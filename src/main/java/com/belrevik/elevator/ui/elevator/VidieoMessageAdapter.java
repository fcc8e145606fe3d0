/*
 * Shows a list of strings, one per row, with the first row in 12sp text and every other row in
 * 10sp.
 */
package com.belrevik.elevator.ui.elevator;

import android.content.Context;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class VidieoMessageAdapter extends BaseQuickAdapter<String> {
    public VidieoMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_video_message;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
        // Both branches set a size because row views are reused; setting it only for position 0
        // would leave a recycled row at 12sp.
        if (holder.getAdapterPosition()==0) {
            ((TextView)holder.getView(R.id.tv_title)).setTextSize(12);
        } else {
            ((TextView)holder.getView(R.id.tv_title)).setTextSize(10);
        }
    }
}
