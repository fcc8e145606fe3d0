/*
 * Binds each SaveBean rescue record to one row of the adapter_history_save layout and opens its
 * history page on tap. convert fills the labelled text fields, then attaches a click listener that
 * launches SaveHistoryActivity with the record's taskId.
 */
package com.belrevik.elevator.ui.mine.history.save;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.SaveBean;
import com.belrevik.elevator.ui.save.history.SaveHistoryActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class HistorySaveAdapter extends BaseQuickAdapter<SaveBean> {


    public HistorySaveAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_history_save;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SaveBean item) {
        // Time is shown as received. Name, work-order code, handler and creation type go through
        // StringUtils.getStrGang, while status goes through StringUtils.getStr.
        holder.setText(R.id.tv_time, "故障时间: "+item.createTime);
        holder.setText(R.id.tv_name, StringUtils.getStrGang(item.elevatorName));
        holder.setText(R.id.tv_state, StringUtils.getStr(item.status));
        holder.setText(R.id.tv_register, "工单编号: "+StringUtils.getStrGang(item.code));//救援编号
        holder.setText(R.id.tv_person, "处置人员: "+ StringUtils.getStrGang(item.disposePersonName));
        holder.setText(R.id.tv_type, StringUtils.getStrGang(item.createType));



        // The listener is set again on every bind and captures the final item, so a reused row
        // opens the record it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive in quick succession are dropped, so one tap does not start the
                // activity twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                SaveHistoryActivity.launch(mContext,item.taskId);
            }
        });
    }
}
