/*
 * Binds each DanganCareBean to one row of adapter_dangan_care, showing plan date, maintenance type
 * and a colored status line, then routes a tap on the row to one of three screens. The ifFinish
 * flag it reads is set by CareFragmentPresenter from the active tab filter, so both the row text
 * and the tap target follow the tab the data was loaded under.
 */
package com.belrevik.elevator.ui.elevator.dangan.care;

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
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CareAdapter extends BaseQuickAdapter<DanganCareBean> {


    /**
     * Finished rows use blue; both unfinished cases use yellow.
     */
    int blue = Color.parseColor("#3879FF");
    int yellow = Color.parseColor("#FFA033");

    public CareAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_dangan_care;
    }

    @Override
    protected void convert(BaseViewHolder holder, DanganCareBean item) {
        holder.setText(R.id.tv_time, item.planDate);
        holder.setText(R.id.tv_title, item.maintType);

        // The first match wins: a finished row shows maintStatus as it is; otherwise a non-empty
        // overdueDays of "3" gives "逾期3天"; otherwise daysDistance loses its sign, so -5 and 5 both
        // give "5天后".
        if (item.ifFinish) {
            holder.setTextColor(R.id.tv_content, blue);
            holder.setText(R.id.tv_content, item.maintStatus);
        } else if (!StringUtils.isEmpty(item.overdueDays)) {
            holder.setTextColor(R.id.tv_content, yellow);
            holder.setText(R.id.tv_content, "逾期" + item.overdueDays + "天");
        } else {
            holder.setTextColor(R.id.tv_content, yellow);
            holder.setText(R.id.tv_content, Math.abs(item.daysDistance) + "天后");
        }
        // A new listener is set on every bind and replaces the one left on a recycled row, so the
        // captured item always matches the row on screen.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // Checked in order: finished rows open the history detail; unfinished rows with
                // maintStatus 待确认 or 已完成 open the result or history screen, but only when isWuye
                // is false; anything else opens DanganActivity with the elevator id and record id.
                // The (Activity) casts require the adapter's Context to be an Activity.
                if (item.ifFinish) {
                    CareHistoryDetailActivity.launch(mContext, item.id);
                } else if ("待确认".equals(item.maintStatus) && !TaipingApplication.tpApp.isWuye) {
                    PropertyCareResultActivity.launch((Activity) mContext, item.id);
                } else if ("已完成".equals(item.maintStatus) && !TaipingApplication.tpApp.isWuye) {
                    CareHistoryDetailActivity.launch((Activity) mContext, item.id);
                } else {
                    DanganActivity.launch(mContext, item.elevatorId, item.id);
                }
            }
        });
    }
}
