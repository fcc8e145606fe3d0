/*
 * Renders each RepairBean as a list row with a fault title, a line joining fault project and
 * update time, and a status badge. A tap on the row opens one of four detail screens, chosen by
 * the status text. The badge colours are resolved once in the constructor and reused for every
 * row.
 */
package com.belrevik.elevator.ui.elevator.dangan.repair;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairDetailActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairSubmitEndActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.RepairDetailActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.RepairDetailSubmitActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class RepairAdapter extends BaseQuickAdapter<RepairBean> {
    /**
     * These hold resolved colour ints, not resource ids, so setTextColor can take them directly.
     */
    int blue;
    int grey;

    public RepairAdapter(Context context) {
        super(context);
        blue = ContextCompat.getColor(context, R.color.care_plan);
        grey = ContextCompat.getColor(context, R.color.mall_grey_2);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_dangan_repair;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RepairBean item) {
        holder.setText(R.id.tv_title, StringUtils.getStrGang(item.faultInfo));
        holder.setText(R.id.tv_content, StringUtils.getStrGang(item.faultProject) + "   " + StringUtils.getStrGang(item.updateTime));
        holder.setText(R.id.tv_state, item.orderStatus);

        // Only the exact status "已完成" gets the grey badge; every other value, null included, is
        // shown blue.
        if ("已完成".equals(item.orderStatus)) {
            holder.setTextColor(R.id.tv_state, grey);
            holder.setBackgroundRes(R.id.tv_state, R.drawable.grey_cornor_xian);
        } else {
            holder.setTextColor(R.id.tv_state, blue);
            holder.setBackgroundRes(R.id.tv_state, R.drawable.blue_cornor_xian);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DoubleUtils reports as a fast repeat is dropped, so one row does not
                // open two screens.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Checks run in order: "待验收", then "已完成", then "待处理" only when
                // TaipingApplication.tpApp.isWuye is false. A "待处理" row with isWuye true, or any
                // other status, falls through to RepairDetailActivity. Three branches cast
                // mContext to Activity, so the adapter must be built with an Activity context.
                if ("待验收".equals(item.orderStatus)) {
                    PropertyRepairDetailActivity.launch((Activity) mContext, item);
                } else if ("已完成".equals(item.orderStatus)) {
                    PropertyRepairSubmitEndActivity.launch((Activity) mContext, item);
                } else if ("待处理".equals(item.orderStatus) && !TaipingApplication.tpApp.isWuye){
                    RepairDetailSubmitActivity.launch(mContext, item.repairOrderId);
                } else {
                    RepairDetailActivity.launch((Activity) mContext, item);
                }
            }
        });
    }
}
