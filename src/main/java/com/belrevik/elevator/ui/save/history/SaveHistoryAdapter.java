/*
 * Binds each SaveMonitorBean to one title/content row: the title as is, the content through
 * StringUtils.getStrGang, and a gap view that only type 1 rows show.
 */
package com.belrevik.elevator.ui.save.history;

import android.content.Context;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.monitor.SaveMonitorBean;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

/**
 * Label/value rows of a finished rescue. A type 1 row ends its group and is followed by a gap.
 */
public class SaveHistoryAdapter extends BaseQuickAdapter<SaveMonitorBean> {

    public SaveHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_title_content;
    }

    @Override
    protected void convert(BaseViewHolder holder, SaveMonitorBean item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_content, StringUtils.getStrGang(item.content));
        // Visibility is set on every bind, for both outcomes, so a row reused after a type 1 item
        // does not keep its gap.
        holder.setVisible(R.id.v_gap, item.getItemType() == 1);
    }
}
