/*
 * Binds each CareBean to one row of the care-history list and opens that record's detail screen
 * when the row is tapped. The base adapter calls convert once per visible row. Each row shows the
 * completion time, elevator name, register code, status and care type. An overdue badge, coloured
 * text and icon are picked from whether overdueDays is empty. The two colours are fields, so they
 * are parsed once per adapter rather than once per row.
 */
package com.belrevik.elevator.ui.mine.history.care;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.care.CareBean;
import com.belrevik.elevator.ui.workspace.care.history.CareHistoryDetailActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class HistoryCareAdapter extends BaseQuickAdapter<CareBean> {

    public HistoryCareAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_history_care;
    }

    /**
     * Red marks overdue rows and dark grey marks rows that are on time; convert picks one of them
     * for every row.
     */
    int red = Color.parseColor("#E02020");
    int black = Color.parseColor("#333333");

    @Override
    protected void convert(BaseViewHolder holder, final CareBean item) {
        holder.setText(R.id.tv_time, "保养完成: " + item.maintOverTime);
        holder.setText(R.id.tv_name, StringUtils.getStrGang(item.elevatorName));
        holder.setText(R.id.tv_register, "注册代码: " + StringUtils.getStrGang(item.registCode));
        holder.setText(R.id.tv_state, StringUtils.getStr(item.maintStatus));
        // An empty overdueDays means the row is on time and gets black text with the "weiyuqi"
        // icon. Anything else is shown as a day count, so "3" gives the label prefix + "3" + the
        // day suffix, in red with the "yuqi" icon.
        if (StringUtils.isEmpty(item.overdueDays)) {
            holder.setTextColor(R.id.tv_yuqi, black);
            holder.setText(R.id.tv_yuqi, "未逾期");
            holder.setImageResource(R.id.iv_yuqi, R.mipmap.weiyuqi);
        } else {
            holder.setTextColor(R.id.tv_yuqi, red);
            holder.setText(R.id.tv_yuqi, "逾期" + StringUtils.getStrGang(item.overdueDays) + "天");
            holder.setImageResource(R.id.iv_yuqi, R.mipmap.yuqi);
        }
        holder.setText(R.id.tv_type, StringUtils.getStrGang(item.maintType));

        // Rows are recycled, so the listener is set again on every convert to capture the current
        // item. A fast repeat tap returns early, so only one detail screen is opened, and it
        // receives just item.id.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                CareHistoryDetailActivity.launch((Activity) mContext, item.id);
            }
        });
    }
}
