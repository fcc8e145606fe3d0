/*
 * Binds each maintenance-plan CareBean into one list row and opens DanganActivity when a row is
 * tapped. The public isToday flag is set at construction and switched later by PlanActivity when
 * another day is chosen. It decides both which status view convert fills and which launch overload
 * the click handler calls. The listener reads the field at tap time, so rows bound before a switch
 * follow the newest value.
 */
package com.belrevik.elevator.ui.workspace.care.plan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.care.CareBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.DanganActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CarePlanAdapter extends BaseQuickAdapter<CareBean> {

    public boolean isToday;
    boolean isFinish;
    int colorGreen, colorOrange, colorRed;

    public CarePlanAdapter(Context context, boolean isToday) {
        super(context);
        this.isToday = isToday;
        // Casts the context to Activity, so this adapter can only be built from an Activity; the
        // flag is false when the starting intent has no such extra.
        isFinish = ((Activity) context).getIntent().getBooleanExtra("isFinish", false);
        colorGreen = Color.parseColor("#FF5DB600");
        colorOrange = Color.parseColor("#FFE4A804");
        colorRed = Color.parseColor("#FFE02020");
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_care_plan;
    }

    @Override
    protected void convert(BaseViewHolder holder, CareBean item) {
        holder.setText(R.id.tv_name, item.elevatorName);
        holder.setText(R.id.tv_time, "计划时间：" + item.planDate);
        holder.setText(R.id.tv_care_name, item.maintType);
        if (isToday) {
            holder.setText(R.id.tv_today, item.maintStatus);
        } else {
            // Rows for other days show the day count that DateUtil.getDateDays gives for planDate.
            holder.setText(R.id.tv_overtime, DateUtil.getDateDays(item.planDate) + "天后保养");
        }
        holder.setText(R.id.tv_project_name, "项目名称：" + item.projectName);
        holder.setText(R.id.tv_register, "注册代码：" + item.registCode);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that comes too soon after the previous one, so DanganActivity is not
                // launched twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (isToday) {
                    DanganActivity.launch(mContext, item.elevatorId, item.id);
                } else {
                    // Hands on the bound tv_overtime text, so the detail screen receives the same
                    // day-count string the row shows.
                    DanganActivity.launch(mContext, item.elevatorId, item.id,((TextView) holder.getView(R.id.tv_overtime)).getText().toString());

                }
            }
        });
    }


}
