/*
 * Binds each maintenance record to a list row showing its elevator, plan date, type, project and
 * registration code, plus a relative day label. Tapping a row opens CareHistoryDetailActivity for
 * that record's id.
 */
package com.belrevik.elevator.ui.workspace.care.history;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.care.CareBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CareHistoryAdapter extends BaseQuickAdapter<CareBean> {

    int colorGreen = Color.parseColor("#FF5DB600");
    int colorOrange = Color.parseColor("#FFE4A804");
    int colorRed = Color.parseColor("#FFE02020");

    public CareHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_care_history ;
    }

    boolean isToday;
    boolean isFinish;

    @Override
    protected void convert(BaseViewHolder holder, final CareBean item) {

        holder.setText(R.id.tv_name,item.elevatorName);
        holder.setText(R.id.tv_time,"计划时间："+item.planDate);
        holder.setText(R.id.tv_care_name,item.maintType);
        holder.setText(R.id.tv_vallige_name,"项目名称："+item.projectName);
        holder.setText(R.id.tv_register,"注册代码："+item.registCode);
        // The label uses the absolute value of getDateDays minus 1. A result of 1 gives 0 and
        // shows 今天. A result of 3 gives 2, and so does -1, both showing 2天前.
        holder.setText(R.id.tv_today,Math.abs(DateUtil.getDateDays(item.maintOverTime)-1) == 0?"今天":Math.abs(DateUtil.getDateDays(item.maintOverTime)-1)+"天前");

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // The cast requires the adapter to be built with an Activity context.
                // CareHistoryActivity passes itself.
                CareHistoryDetailActivity.launch((Activity) mContext,item.id);
            }
        });
    }

}
