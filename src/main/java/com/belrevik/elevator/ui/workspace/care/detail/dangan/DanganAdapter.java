/*
 * Fills each record row with its title and content, and shows the top gap only on type 1 rows, so
 * those rows open a new visual group.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan;

import android.content.Context;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

/**
 * Label/value rows of an elevator's record. A type 1 row starts a group, below a gap.
 */
public class DanganAdapter extends BaseQuickAdapter<DanganShowBean> {

    public DanganAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_title_content;
    }

    @Override
    protected void convert(BaseViewHolder holder, DanganShowBean item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_content, StringUtils.getStrGang(item.content));
        // Every other type explicitly hides the gap, because holders are reused between rows and
        // would otherwise keep a gap shown for an earlier row.
        holder.setVisible(R.id.v_gap_top, item.getItemType() == 1);
    }
}
