/*
 * Binds one row per elevator child of a village, showing its name and a check icon chosen from its
 * selected flag. Tapping the row flips the flag, redraws that row and, when the adapter was built
 * with the activity, has the activity recount the total.
 */
package com.belrevik.elevator.ui.workspace.notice.village;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class NoticeChildAdapter extends BaseQuickAdapter<NoticeVillageBean.ChildList> {

    public NoticeChildAdapter(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets activity; rows from the Context constructor toggle without
     * updating the count.
     */
    public NoticeChildAdapter(NoticeVillageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_plan_village;
    }

    NoticeVillageActivity activity;

    @Override
    protected void convert(final BaseViewHolder holder, final NoticeVillageBean.ChildList item) {
        if (item.selected) {
            holder.setImageResource(R.id.iv_check, R.mipmap.uncheck_care);
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.check_care);
        }
        holder.setText(R.id.tv_content, item.name);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) return;
                // Only the child's own flag changes here; the village's flag is left as it was.
                if (item.selected) {
                    item.selected = false;
                } else item.selected = true;
                notifyItemChanged(holder.getLayoutPosition());
                if (activity != null)
                    activity.initNum();
            }
        });

    }
}
