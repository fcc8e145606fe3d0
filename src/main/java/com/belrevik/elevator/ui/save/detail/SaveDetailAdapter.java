/*
 * Renders a task's rescue log entries as rows of time, type and content. When the presenter has
 * attached media to an entry, the row also gets a horizontal strip of thumbnails.
 */
package com.belrevik.elevator.ui.save.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.detail.bean.SaveDetailBean;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

public class SaveDetailAdapter extends BaseQuickAdapter<SaveDetailBean.RescueLogsBean> {
    public SaveDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_save_message;
    }

    @Override
    protected void convert(BaseViewHolder holder, SaveDetailBean.RescueLogsBean item) {
        // Drops the last three characters of createTime, so a value like "hh:mm:ss" shows as
        // "hh:mm". createTime must be non-null and at least three characters long, or this throws.
        holder.setText(R.id.tv_time, item.createTime.substring(0,item.createTime.length()-3));
        holder.setText(R.id.tv_title, item.type);
        holder.setText(R.id.tv_content, item.content);

        // list is set only by SaveDetailPresenter.dealPicList, for an entry that has photos or
        // videos. Each bind builds a fresh SaveDetailPicAdapter because row views are reused
        // across entries.
        if (item.list != null) {
            holder.setVisible(R.id.rv_pic, true);
            RecyclerViewHelper.initRecyclerViewH(mContext, (RecyclerView) holder.getView(R.id.rv_pic),
                    false, new SaveDetailPicAdapter(mContext, item.list));
        } else {
            holder.setVisible(R.id.rv_pic, false);
        }
    }

}
