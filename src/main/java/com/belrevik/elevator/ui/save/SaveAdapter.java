/*
 * Binds each rescue task record into a list row showing its type, order code, address, time,
 * status and handler, and opens the detail screen when the row is tapped. The finished-list flag
 * is read once from the hosting activity's intent, so the adapter must be created with an Activity
 * context. That flag then decides the colour of the status badge.
 */
package com.belrevik.elevator.ui.save;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class SaveAdapter extends BaseQuickAdapter<SaveBean> {
    boolean isFinish;

    public SaveAdapter(Context context) {
        super(context);
        // The cast throws ClassCastException if the context is not an Activity. The flag is false
        // when the extra is absent, as with the no-flag launcher.
        isFinish = ((Activity) context).getIntent().getBooleanExtra("isFinish", false);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_save_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, SaveBean item) {
        holder.setText(R.id.tv_unit_type, item.type);
        holder.setText(R.id.tv_order, "工单编号：" + item.code);
        holder.setText(R.id.tv_address, item.address);
        holder.setText(R.id.tv_time, item.createTime);
        holder.setText(R.id.bt_status, item.status);
        holder.setText(R.id.tv_name, "处置人员: "+ StringUtils.getStrGang(item.disposePersonName));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // A status of "已完成" or "已修复" opens the detail with the extra true argument, and
                // any other status, including null, uses the short launch. Calling equals on the
                // literal keeps a null status from throwing.
                if ("已完成".equals(item.status) || "已修复".equals(item.status)) {
                    SaveDetailActivity.launch(mContext, item.taskId, true);
                } else {
                    SaveDetailActivity.launch(mContext, item.taskId);
                }
            }
        });
        // In the finished list every badge is green whatever the status. Otherwise "已派单" is red
        // and everything else is yellow.
        if (isFinish) {
            holder.setBackgroundRes(R.id.bt_status, R.drawable.bg_green_xiangyin);
            return;
        }
        if ("已派单".equals(item.status)) {
            holder.setBackgroundRes(R.id.bt_status, R.drawable.bg_red_xiangyin);
        } else {
            holder.setBackgroundRes(R.id.bt_status, R.drawable.bg_yellow_save);
        }
    }

}
