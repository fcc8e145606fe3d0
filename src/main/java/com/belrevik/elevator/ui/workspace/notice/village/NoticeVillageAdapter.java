/*
 * Renders each community as an expandable row with a check icon and a nested elevator list,
 * keeping the community's selected flag in step with its children's flags. A row tap toggles
 * expansion and recomputes the community flag from the children. A check tap flips the community
 * flag and copies it to every child. Both handlers rebind the row and then call the activity's
 * initNum after the beans change.
 */
package com.belrevik.elevator.ui.workspace.notice.village;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

public class NoticeVillageAdapter extends BaseQuickAdapter<NoticeVillageBean> {

    /**
     * Kept so the click handlers can call back into the activity, and passed to each nested child
     * adapter.
     */
    NoticeVillageActivity activity;

    public NoticeVillageAdapter(NoticeVillageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_notice_village;
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeVillageBean item) {
        if ( item.selected ) {
            holder.setImageResource(R.id.iv_check, R.mipmap.uncheck_care);
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.check_care);
        }
        // Shows the name with the child count in brackets, so five elevators gives "name (5)"; a
        // null list counts as 0.
        holder.setText(R.id.tv_content, item.name + " (" + ( item.childList == null ? 0 : item.childList.size() ) + ")");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if ( item.isDown ) {
                    item.isDown = false;
                } else {
                    item.isDown = true;
                }
                // Recomputes the community flag from the children's current flags before the row
                // is rebound.
                judgeVillageAllSelect(item);
                notifyItemChanged(holder.getLayoutPosition());
                activity.initNum();
            }
        });
        holder.setOnClickListener(R.id.iv_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectAll(item);
                notifyItemChanged(holder.getAdapterPosition());
                activity.initNum();
            }
        });
        //单元内容
        holder.setVisible(R.id.rv_notice, item.childList != null && item.isDown);
        // The nested list and the up arrow show only when children exist and the row is expanded.
        holder.setImageResource(R.id.iv_up_down, item.childList != null && item.isDown ? R.mipmap.up_flag : R.mipmap.down_flag);
        // A new child adapter is built on every bind, so nested state lives in the beans rather
        // than in the adapter.
        NoticeChildAdapter adapter = new NoticeChildAdapter(activity);
        RecyclerViewHelper.initRecyclerViewVwithNoScroll(mContext, (RecyclerView) holder.getView(R.id.rv_notice),false, adapter);
        adapter.updateItems(item.childList);
    }

    /** 判断是否每个单元都全选 */
    private boolean judgeVillageAllSelect(NoticeVillageBean item) {
        // With no child list, the flag is left unchanged.
        if (item.childList == null) {
            return item.selected;
        }
        // The first unselected child clears the flag. An empty list never enters the loop, so the
        // flag is set to true.
        for (NoticeVillageBean.ChildList childList : item.childList) {
            if (!childList.selected) {
                item.selected = false;
                return false;
            }
        }
        item.selected = true;
        return true;
    }

    /** 全选和反选 */
    private void selectAll(NoticeVillageBean item) {
        // Flips the community flag, then sets every child to the new value.
        if (item.selected) {
            item.selected = false;
        } else {
            item.selected = true;
        }
        if (item.childList == null) {
            return;
        }
        for (NoticeVillageBean.ChildList childList : item.childList)  {
            childList.selected = item.selected;
        }
    }
}
