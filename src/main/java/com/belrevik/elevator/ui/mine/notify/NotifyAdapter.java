/*
 * Renders each NotifyBean as a notification row and opens the matching detail page on tap.
 * relationType chooses both the row's icon and title and the tap target: repaired maps to repair
 * orders, maint to maintenance orders and trapped to rescue orders.
 */
package com.belrevik.elevator.ui.mine.notify;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.ui.workspace.care.CarePageActivity;
import com.belrevik.elevator.ui.workspace.repair.RepairPageActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class NotifyAdapter extends BaseQuickAdapter<NotifyBean> {


    public NotifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_notify;
    }

    @Override
    protected void convert(BaseViewHolder holder, final NotifyBean item) {

        holder.setText(R.id.tv_content, item.content);
        holder.setText(R.id.tv_time, item.createTime);
        // The red unread dot shows only when unread equals "boolean_yes". Any other value, null
        // included, hides it, because equals is called on the literal.
        holder.setVisible(R.id.bt_red,"boolean_yes".equals(item.unread));
        // relationType must not be null, because switching on a null String throws
        // NullPointerException. An unmatched type shows no icon and no title.
        switch (item.relationType){

            case "repaired":
                holder.setImageResource(R.id.iv_1, R.mipmap.notice_repair);
                holder.setText(R.id.tv_title,"维修工单");
                break;
            case "maint":
                holder.setImageResource(R.id.iv_1, R.mipmap.notice_care);
                holder.setText(R.id.tv_title,"保养工单");
                break;
            case "trapped":
                holder.setImageResource(R.id.iv_1, R.mipmap.notice_save);
                holder.setText(R.id.tv_title,"救援工单");
                break;
            // Setting resource 0 and an empty title keeps a reused row from showing the icon and
            // title of an earlier notification.
            default:
                holder.setImageResource(R.id.iv_1, 0);
                holder.setText(R.id.tv_title, "");
                break;
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored, so one tap opens one page.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Every detail page receives the notification id as notifyId. A trapped
                // notification also passes relationId under the taskId key.
                Intent intent=null;
                switch (item.relationType){
                    case "repaired":
                        intent = new Intent(mContext, RepairPageActivity.class);
                        intent.putExtra("notifyId",item.id);
                        break;
                    case "maint":
                        intent = new Intent(mContext, CarePageActivity.class);
                        intent.putExtra("notifyId",item.id);
                        break;
                    case "trapped":
                        intent = new Intent(mContext, SaveDetailActivity.class);
                        intent.putExtra("taskId", item.relationId);
                        intent.putExtra("notifyId",item.id);
                        break;
                }
                // unknown notification types have no detail page
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
