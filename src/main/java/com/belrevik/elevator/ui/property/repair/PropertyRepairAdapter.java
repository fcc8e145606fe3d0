/*
 * Fills each row of adapter_property_care_list from a PropertyRepairBean, prefixing the finish
 * time, register code, company and person with fixed labels. Tapping a row opens
 * PropertyCareResultActivity for that item's id, and DoubleUtils drops taps that come too fast.
 */
package com.belrevik.elevator.ui.property.repair;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.property.care.detail.PropertyCareResultActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class PropertyRepairAdapter extends BaseQuickAdapter<PropertyRepairBean> {
    int colorGreen;
    int colorOrange;
    int colorRed;
    boolean isFinish;
    boolean isToday;

    /**
     * The context must be an Activity. It is cast here to read the launching intent's "isFinish"
     * extra, which defaults to false, and the click handler casts mContext the same way.
     */
    public PropertyRepairAdapter(Context context) {
        super(context);
        isFinish = ((Activity) context).getIntent().getBooleanExtra("isFinish", false);
        colorGreen = Color.parseColor("#FF5DB600");
        colorOrange = Color.parseColor("#FFE4A804");
        colorRed = Color.parseColor("#FFE02020");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_property_care_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PropertyRepairBean item) {
        holder.setText(R.id.tv_name, item.elevatorName);
        holder.setText(R.id.tv_time, "维保完成时间：" + item.maintOverTime);
        holder.setText(R.id.tv_care_name, item.maintType);
        holder.setText(R.id.tv_register, "注册代码：" + item.registCode);
        holder.setText(R.id.tv_company, "维保公司：" + item.maintCompanyName);
        holder.setText(R.id.tv_person, "维保责任：" + item.maintPerson);
        holder.setText(R.id.tv_care_name, item.maintType);

        // A new listener is set on every bind, so a recycled row always opens the id of the item
        // it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                PropertyCareResultActivity.launch((Activity) mContext, item.id);
            }
        });
    }
}
