/*
 * Binds SaveBean rows for a list that is either finished or open, chosen by the isFinish flag
 * given at construction. Finished rows show the recovery time, hide the status icon and open
 * PropertySaveSubmitActivity when tapped. Open rows show a status icon and the fault time, and
 * open SaveDetailActivity when tapped. Both kinds show the inside number and the person handling
 * the task.
 */
package com.belrevik.elevator.ui.property.save.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.property.save.detail.PropertySaveSubmitActivity;
import com.belrevik.elevator.ui.save.SaveBean;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class PropertySaveAdapter extends BaseQuickAdapter<SaveBean> {
    /**
     * Fixed for the adapter's life; SaveListFragment passes the same flag to the presenter, so the
     * rows match the endpoint that loaded them.
     */
    boolean isFinish;

    public PropertySaveAdapter(Context context, boolean isFinish) {
        super(context);
        this.isFinish = isFinish;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_property_save_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SaveBean item) {
        holder.setText(R.id.tv_name, item.address);
        if (isFinish) {
            holder.setText(R.id.tv_time, "救援完成时间: " + item.recoverTime);
        } else {
            // Four known status texts map to the images save_state_1 through save_state_4; any
            // other value leaves the image as it was.
            switch (item.status) {
                case "已派单":
                    holder.setImageResource(R.id.iv_state, R.mipmap.save_state_1);
                    break;
                case "已响应":
                    holder.setImageResource(R.id.iv_state, R.mipmap.save_state_2);
                    break;
                case "已到场":
                    holder.setImageResource(R.id.iv_state, R.mipmap.save_state_3);
                    break;
                case "已救援":
                    holder.setImageResource(R.id.iv_state, R.mipmap.save_state_4);
                    break;
            }
            holder.setText(R.id.tv_time, "故障时间: " + item.faultTime);
        }
        holder.setText(R.id.tv_register, "内部编号: " + StringUtils.getStrGang(item.insideNo));
        holder.setText(R.id.tv_person, "处置人员: " + StringUtils.getStrGang(item.disposePersonName));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that DoubleUtils counts as too soon after the last one, so a
                // screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (isFinish) {
                    // The cast needs mContext to be an Activity, because launch uses
                    // startActivityForResult; SaveListFragment builds this adapter with
                    // getActivity().
                    PropertySaveSubmitActivity.launch((Activity) mContext, item.taskId);
                } else {
                    SaveDetailActivity.launch(mContext, item.taskId);
                }
            }
        });
        // Set after the branches, so the icon is hidden on every finished row and shown on every
        // open one.
        holder.setVisible(R.id.iv_state, !isFinish);
    }
}
