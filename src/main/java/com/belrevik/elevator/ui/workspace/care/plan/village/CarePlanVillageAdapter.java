/*
 * Binds each village row with a check icon and a "name (count)" label. Tapping a row flips its
 * isCheck, redraws that row, and asks the activity to recount selected elevators.
 */
package com.belrevik.elevator.ui.workspace.care.plan.village;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CarePlanVillageAdapter extends BaseQuickAdapter<CareVillageBean> {

    /**
     * Set only by the activity constructor. With the Context constructor it stays null, and taps
     * then skip the count refresh.
     */
    CarePlanVillageActivity activity;
    public CarePlanVillageAdapter(CarePlanVillageActivity activity) {
        super(activity);
        this.activity=activity;
    }

    public CarePlanVillageAdapter(Context mContext) {
        super(mContext);
    }




    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_plan_village;
    }

    @Override
    protected void convert(BaseViewHolder holder, CareVillageBean item) {

        if (item.isCheck)
            holder.setImageResource(R.id.iv_check,R.mipmap.uncheck_care);
        else
            holder.setImageResource(R.id.iv_check,R.mipmap.check_care);


        // For example, name "Park" with 4 elevators shows as "Park (4)".
        holder.setText(R.id.tv_content,item.projectName+" ("+item.elevatorCount+")");


        // A new listener is attached on every bind and captures the current item.
        // notifyItemChanged uses the holder's current layout position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }

                if (item.isCheck) {
                    item.isCheck=false;
                }
                else {
                    item.isCheck=true;
                }
                notifyItemChanged(holder.getLayoutPosition());
                if (activity!=null)
                    activity.initNum();
            }
        });





    }



}
