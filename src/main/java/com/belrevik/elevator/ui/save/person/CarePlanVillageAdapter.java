/*
 * Binds PersonBean rows for the transfer-person list. Each bind draws the check icon from isCheck
 * and the name and phone. A tap makes the tapped row the only checked one, redraws the list and
 * asks the activity to recount.
 */
package com.belrevik.elevator.ui.save.person;

import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CarePlanVillageAdapter extends BaseQuickAdapter<PersonBean> {
    /**
     * Kept so each tap can call initNum; the listener checks it for null before use.
     */
    ZhuanPersonActivity activity;

    public CarePlanVillageAdapter(ZhuanPersonActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_person;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PersonBean item) {
        // The icon is chosen from isCheck on every bind, so changing isCheck and notifying the
        // adapter is enough to redraw it.
        if (item.isCheck) {
            holder.setImageResource(R.id.iv_check, R.mipmap.uncheck_care);
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.check_care);
        }
        holder.setText(R.id.tv_content, item.fullname);
        holder.setText(R.id.tv_tel, item.mobile);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                for (PersonBean data : getData()) {
                    data.isCheck = false;
                }
                // The loop above has already cleared item.isCheck, so this branch always sets it
                // to true, and tapping a checked row leaves it checked.
                if (item.isCheck) {
                    item.isCheck = false;
                } else {
                    item.isCheck = true;
                }
                // other rows were unchecked too, so refresh all of them
                notifyDataSetChanged();
                if (activity != null) {
                    activity.initNum();
                }
            }
        });
    }
}
