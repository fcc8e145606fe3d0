/*
 * Binds each RepairBean to one row of the repair-history list and opens a detail screen when the
 * row is tapped. The base adapter calls convert for each visible row. The row shows the report
 * time, elevator name, report content, report source and order status.
 */
package com.belrevik.elevator.ui.mine.history.repair;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairSubmitEndActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class HistoryRepairAdapter extends BaseQuickAdapter<RepairBean> {

    public HistoryRepairAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_history_repair;
    }

    /**
     * Empty or missing text fields go through StringUtils.getStrGang before display. Status uses
     * getStr instead. The time is joined to its label as it stands.
     */
    @Override
    protected void convert(BaseViewHolder holder, final RepairBean item) {
        holder.setText(R.id.tv_time, "报修时间: " + item.createTime);
        holder.setText(R.id.tv_name, StringUtils.getStrGang(item.elevatorName));
        holder.setText(R.id.tv_register, "报修内容: " + StringUtils.getStrGang(item.orderContent));
        holder.setText(R.id.tv_person, "上报来源: " + StringUtils.getStrGang(item.createType));
        holder.setText(R.id.tv_state, StringUtils.getStr(item.orderStatus));
        // The listener is set again on each recycle so that it captures the current row. A fast
        // second tap is dropped. The whole RepairBean goes to the detail screen, not just an id.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                PropertyRepairSubmitEndActivity.launch((Activity) mContext, item);
            }
        });
    }
}
