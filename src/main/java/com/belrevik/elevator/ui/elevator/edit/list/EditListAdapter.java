/*
 * Shows each ElevatorBean as a row of name, registration code and address, and opens
 * DanganPageActivity for that row's elevatorId on tap.
 */
package com.belrevik.elevator.ui.elevator.edit.list;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.elevator.dangan.DanganPageActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

/**
 * One elevator to complete; a tap opens its record.
 */
public class EditListAdapter extends BaseQuickAdapter<ElevatorBean> {

    public EditListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_edit_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ElevatorBean item) {
        holder.setText(R.id.tv_edit_name, StringUtils.getStrGang(item.elevatorName));
        holder.setText(R.id.tv_edit_regist, "注册代码：" + StringUtils.getStrGang(item.registCode));
        holder.setText(R.id.tv_edit_address, "地址：" + StringUtils.getStrGang(item.address));
        // A new listener is set on each bind, so a recycled row opens the elevator it now shows,
        // not an earlier one.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleUtils reports as too quick are ignored, so a double tap opens
                // one screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                DanganPageActivity.launch(mContext, item.elevatorId);
            }
        });
    }
}
