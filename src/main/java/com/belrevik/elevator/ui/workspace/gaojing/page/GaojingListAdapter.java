/*
 * Binds each GaojingBean to the alarm item layout: the alarm time after a fixed label, the
 * elevator name, and a state marker shown only when hasDisposed equals the string "是". Tapping a
 * row opens GaojingMonitorActivity with that row's elevator name and id.
 */
package com.belrevik.elevator.ui.workspace.gaojing.page;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.gaojing.GaojingBean;
import com.belrevik.elevator.ui.workspace.gaojing.monitor.GaojingMonitorActivity;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class GaojingListAdapter extends BaseQuickAdapter<GaojingBean> {
    public GaojingListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_gaojing_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GaojingBean item) {
        holder.setText(R.id.tv_time, "告警时间：" + item.alarmTime);
        holder.setText(R.id.tv_name, item.elevatorName);
        holder.setVisible(R.id.tv_state, "是".equals(item.hasDisposed));

        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows. item is final so the anonymous listener can capture it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaojingMonitorActivity.launch(mContext, item.elevatorName,item.id);
            }
        });
    }
}
