/*
 * Draws each DanganSaveBean as a row with a type title, a time line, a status and a type icon. A
 * tap on the row opens SaveDetailActivity for that row's taskId.
 */
package com.belrevik.elevator.ui.elevator.dangan.save;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class SaveAdapter extends BaseQuickAdapter<DanganSaveBean> {

    public SaveAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_dangan_save;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DanganSaveBean item) {
        holder.setText(R.id.tv_title, item.createType);
        // With an empty totalTime only createTime shows; with totalTime "15" the text is
        // createTime followed by "  用时15分钟".
        if (StringUtils.isEmpty(item.totalTime)) {
            holder.setText(R.id.tv_content, item.createTime);
        } else {
            holder.setText(R.id.tv_content, item.createTime + "  用时" + item.totalTime + "分钟");
        }
        holder.setText(R.id.tv_state, item.status);

        // Only createType "按键报警" gets save_title_1; any other value, null included, gets
        // save_title_2.
        if("按键报警".equals(item.createType)) holder.setImageResource(R.id.iv_1, R.mipmap.save_title_1);
        else holder.setImageResource(R.id.iv_1, R.mipmap.save_title_2);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) return;
                // After fast repeat taps are dropped, tasks with status "已完成" use the launch
                // overload with a true flag and all others use the two-argument launch.
                if("已完成".equals(item.status))
                    SaveDetailActivity.launch(mContext, item.taskId, true);
                else
                    SaveDetailActivity.launch(mContext, item.taskId);
            }
        });
    }
}
