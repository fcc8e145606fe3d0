/*
 * Binds VillageBean rows in one of two modes chosen by the public isElevator flag. Elevator rows
 * open an elevator's detail screen or its record page. Project rows reopen VillageListActivity in
 * elevator mode for that project. The flag picks both the row layout and the binding branch. The
 * activity sets the flag after construction and flips it when a project search returns a single
 * hit. Every displayed string passes through StringUtils.getStrGang.
 */
package com.belrevik.elevator.ui.elevator.village;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.ui.elevator.dangan.DanganPageActivity;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailAcivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class VillageAdapter extends BaseQuickAdapter<VillageBean> {
    /**
     * Selects elevator mode; it is read on each layout request and each bind rather than captured
     * at construction.
     */
    public boolean isElevator;

    public VillageAdapter(Context context) {
        super(context);
    }



    @Override
    protected int attachLayoutRes() {
        if (isElevator) {
            return R.layout.adapter_village_elevator;
        }
        return  R.layout.adapter_village;
    }

    @Override
    protected void convert(BaseViewHolder holder, VillageBean item) {
        if (isElevator) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when DoubleUtils reports the tap as a fast repeat, so one
                    // burst of taps starts only one screen.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }

                    // The application-wide isWuye flag picks the target: when false, the detail
                    // screen gets the id, hard code and name; when true, the record page gets only
                    // the id.
                    if (!TaipingApplication.tpApp.isWuye) {
                        ElevatorDetailAcivity.launch(mContext, item.elevatorId, item.hardCode,item.elevatorName);
                    }else {
                        DanganPageActivity.launch(mContext, item.elevatorId);
                    }
                }
            });
            holder.setImageResource(R.id.iv_village_pic, R.mipmap.new_ele_icon);
            holder.setText(R.id.tv_village_name, StringUtils.getStrGang(item.elevatorName));
            holder.setText(R.id.tv_address, "注册代码："+StringUtils.getStrGang(item.registCode));
            holder.setText(R.id.tv_num, "内部编号："+StringUtils.getStrGang(item.insideNo));


            // Returning here skips the project binding below, which would otherwise overwrite the
            // same image and three text views.
            return;
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }

                // Reopening this list with the project id and true shows that project's elevators.
                VillageListActivity.launch(mContext, item.projectId,true);
            }
        });
        // The project picture is loaded from projectPhotos, while elevator rows use a fixed icon.
        GlideHelper.loadPic(mContext, item.projectPhotos, (ImageView) holder.getView(R.id.iv_village_pic));
        holder.setText(R.id.tv_num,"电梯数量："+ StringUtils.getStrGang(item.elevatorCount) +"台电梯");
        holder.setText(R.id.tv_village_name,  StringUtils.getStrGang(item.projectName));
        // The address joins province, city and county with no separator, then appends the project
        // name.
        holder.setText(R.id.tv_address,  StringUtils.getStrGang(item.provinceName)+ StringUtils.getStrGang(item.cityName)+
                StringUtils.getStrGang(item.countyName)+ StringUtils.getStrGang(item.projectName));
    }
}
