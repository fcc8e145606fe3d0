/*
 * Renders the items of one area. Each row shows content and requirement, and its icon is chosen by
 * fuhe; tapping a row opens CareMistakeActivity for that item.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CareDetailAdapter extends BaseQuickAdapter<CareAreaBean> {

    boolean isFinish;

    public CareDetailAdapter(Context context) {
        super(context);
        // The context must be an Activity, or the cast throws. isFinish is false unless the
        // launching intent set "isFinish".
        isFinish = ((Activity) context).getIntent().getBooleanExtra("isFinish", false);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_care_detail;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CareAreaBean item) {
        holder.setText(R.id.str_1, item.content);
        holder.setText(R.id.str_2, item.requirement);
        // If fuhe is true the row shows the fuhe icon; otherwise it shows bufuhe.
        holder.setImageResource(R.id.iv_icon, item.fuhe ? R.mipmap.fuhe : R.mipmap.bufuhe);


        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DoubleUtils judges a fast repeat is dropped, so one quick double tap
                // opens CareMistakeActivity only once.
                if (DoubleUtils.isFastDoubleClick()) return;

                CareMistakeActivity.launch((Activity) mContext, item);
            }
        });
    }
}
