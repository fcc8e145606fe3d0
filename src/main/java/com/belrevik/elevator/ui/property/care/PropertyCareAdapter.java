/*
 * Binds each maintenance record to one row of the property care list. Each row shows the elevator
 * name, completion time, maintenance type, registration code, company and responsible person, with
 * fixed Chinese labels placed before the values. A tap on a row opens the result screen for that
 * record's id. At construction the adapter reads a finish flag from the launching activity's
 * intent.
 */
package com.belrevik.elevator.ui.property.care;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.property.care.detail.PropertyCareResultActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class PropertyCareAdapter extends BaseQuickAdapter<PropertyCareBean> {

    boolean isToday;
    boolean isFinish;

    public PropertyCareAdapter(Context context) {
        super(context);
        this.isToday=isToday;
        // The context is cast to Activity, so passing a non-Activity context throws
        // ClassCastException. The flag is false when the intent has no such extra.
        this.isFinish=((Activity)context).getIntent().getBooleanExtra("isFinish",false);
    }

    int colorGreen = Color.parseColor("#FF5DB600");
    int colorOrange = Color.parseColor("#FFE4A804");
    int colorRed = Color.parseColor("#FFE02020");

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_property_care_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PropertyCareBean item) {
        holder.setText(R.id.tv_name, item.elevatorName);

        holder.setText(R.id.tv_time, "维保完成时间："+item.maintOverTime);
        holder.setText(R.id.tv_care_name, item.maintType);
        holder.setText(R.id.tv_register,"注册代码："+ item.registCode);
        holder.setText(R.id.tv_company, "维保公司："+item.maintCompanyName);
        holder.setText(R.id.tv_person, "维保责任："+ item.maintPerson );
        holder.setText(R.id.tv_care_name, item.maintType);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in quick succession are ignored, so a burst of taps starts only one result
                // screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The record id goes to the result screen, which starts with request code 291.
                PropertyCareResultActivity.launch((Activity) mContext,item.id);
            }
        });
    }

}
