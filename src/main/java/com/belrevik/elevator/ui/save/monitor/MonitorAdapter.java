package com.belrevik.elevator.ui.save.monitor;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

/**
 * Label/value rows of the monitored rescue. Types 1 and 2 are the phone rows: they show a phone
 * icon and a tap dials the number through MonitorActivity.callPhone.
 */
public class MonitorAdapter extends BaseQuickAdapter<SaveMonitorBean> {

    public MonitorAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_title_content;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SaveMonitorBean item) {
        final boolean isPhone = item.getItemType() != 0;
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_content, StringUtils.getStrGang(item.content));
        holder.setVisible(R.id.iv_phone, isPhone);
        // The phone rows close their group.
        holder.setVisible(R.id.v_gap, item.getItemType() == 2);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPhone || DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // mContext must be the MonitorActivity; an empty number dials nothing.
                ((MonitorActivity) mContext).callPhone(item.content);
            }
        });
    }
}
