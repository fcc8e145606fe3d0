/*
 * Binds CareBean rows into either the today or the overdue maintenance layout, chosen once by the
 * isToday flag. Today rows show the status text coloured by its value plus the project name, while
 * overdue rows show the overdue day count instead. A tap opens a result or history screen for two
 * statuses when TaipingApplication.tpApp.isWuye is false, and DanganActivity in every other case.
 */
package com.belrevik.elevator.ui.workspace.care;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.ui.property.care.detail.PropertyCareResultActivity;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.DanganActivity;
import com.belrevik.elevator.ui.workspace.care.history.CareHistoryDetailActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CareAdapter extends BaseQuickAdapter<CareBean> {

    /**
     * The context must be an Activity, since it is cast here to read the isFinish extra and again
     * on click to launch screens.
     */
    public CareAdapter(Context context, boolean isToday) {
        super(context);
        this.isToday = isToday;
        isFinish = ((Activity) context).getIntent().getBooleanExtra("isFinish", false);
        colorGreen = Color.parseColor("#FF5DB600");
        colorOrange = Color.parseColor("#FFE4A804");
        colorRed = Color.parseColor("#FFE02020");
        colorBlue = Color.parseColor("#FF3879FF");
    }


    @Override
    protected int attachLayoutRes() {
        if (isToday)
            return R.layout.adapter_care_list;
        else
            return R.layout.adapter_care_list_overtime;
    }

    int colorGreen;
    int colorOrange;
    int colorRed;
    int colorBlue;

    boolean isToday;
    boolean isFinish;

    @Override
    protected void convert(BaseViewHolder holder, CareBean item) {
        holder.setText(R.id.tv_name, item.elevatorName);
        holder.setText(R.id.tv_time, "计划时间：" + item.planDate);
        holder.setText(R.id.tv_care_name, item.maintType);
        if (isToday) {
            holder.setText(R.id.tv_today, item.maintStatus);
            holder.setText(R.id.tv_vallige_name, "项目名称：" + item.projectName);

            // A status outside these four keeps whatever colour the text view already has.
            switch (item.maintStatus) {
                case "进行中":
                    holder.setTextColor(R.id.tv_today, colorGreen);
                    break;
                case "待确认":
                    holder.setTextColor(R.id.tv_today, colorOrange);
                    break;
                case "未开始":
                    holder.setTextColor(R.id.tv_today, colorRed);
                    break;
                case "已完成":
                    holder.setTextColor(R.id.tv_today, colorBlue);
                    break;
            }

        } else
            holder.setText(R.id.tv_overtime, "逾期" + item.overdueDays + "天");

        holder.setText(R.id.tv_register, "注册代码：" + item.registCode);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that DoubleUtils reports as too quick is ignored, so one tap opens
                // one screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Routing ignores isToday, so overdue rows follow the same rules. Example: status
                // 待确认 with isWuye false opens PropertyCareResultActivity, while the same status
                // with isWuye true, or a null status, falls through to DanganActivity, because
                // equals on the literal tolerates null.
                if ("待确认".equals(item.maintStatus) && !TaipingApplication.tpApp.isWuye) {
                    PropertyCareResultActivity.launch((Activity) mContext, item.id);
                    return;
                }
                if ("已完成".equals(item.maintStatus) && !TaipingApplication.tpApp.isWuye) {
                    CareHistoryDetailActivity.launch((Activity) mContext, item.id);
                    return;
                }

                DanganActivity.launch(mContext, item.elevatorId, item.id);
            }
        });

    }
}
