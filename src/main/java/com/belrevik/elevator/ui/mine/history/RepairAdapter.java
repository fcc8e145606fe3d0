/*
 * Binds one repair order per list row: name, content, progress text, order status with a status
 * color, update time, and an optional grid of pictures. The pictures come from a comma-separated
 * string that getPicList splits. When there are pictures, a new four-column picture adapter is
 * attached to the row's RecyclerView, and touches on it are passed on to the row view.
 */
package com.belrevik.elevator.ui.mine.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.repair.JustPicAdapter;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.Arrays;
import java.util.List;

public class RepairAdapter extends BaseQuickAdapter<RepairBean> {

    public RepairAdapter(Context context) {
        super(context);
        // Colors are resolved once per adapter, not on every bind.
        colorBlack = ContextCompat.getColor(context, R.color.mall_black);
        colorBlue = ContextCompat.getColor(context, R.color.care_plan);
        colorGrey = ContextCompat.getColor(context, R.color.mall_grey_2);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_repair_item;
    }


    int colorBlack, colorBlue, colorGrey;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(final BaseViewHolder holder, final RepairBean item) {
        holder.setText(R.id.tv_name, item.elevatorName);
        holder.setText(R.id.tv_detail, item.orderContent);
        holder.setText(R.id.tv_start_name, item.progressStatus);
        holder.setText(R.id.tv_repair_state, item.orderStatus);
        // Orders marked "已完成" (completed) or "已拒绝" (rejected) show their status in grey; every
        // other status is blue.
        if ("已完成".equals(item.orderStatus) || "已拒绝".equals(item.orderStatus)) {
            holder.setTextColor(R.id.tv_repair_state, colorGrey);
        } else {
            holder.setTextColor(R.id.tv_repair_state, colorBlue);
        }
        // The progress label is hidden when progressStatus is null or empty, so rows without
        // progress leave no blank gap.
        holder.setVisible(R.id.tv_start_name, !StringUtils.isEmpty(item.progressStatus));
        holder.setText(R.id.tv_time, item.updateTime);
        // A null list means there are no pictures, so the grid is hidden. Setting visibility in
        // both branches also resets recycled rows.
        List<String> list = getPicList(item.currentImgs);
        if (list == null) {
            holder.setVisible(R.id.recyclerView, false);
        } else {
            holder.setVisible(R.id.recyclerView, true);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            // A fresh adapter and layout are set on each bind, so a recycled row never shows
            // pictures from a previous order.
            JustPicAdapter justPicAdapter = new JustPicAdapter(mContext);
            RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, justPicAdapter, 4);
            justPicAdapter.updateItems(list);

            // Pass touches on the picture grid through to the item view
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return holder.itemView.onTouchEvent(motionEvent);
                }
            });
        }

    }

    /**
     * For "a.jpg,b.jpg" this returns two entries. For "," the split drops the trailing empty
     * strings, so the array is empty and the method returns null. The returned list is fixed-size
     * and backed by the split array.
     */
    private List<String> getPicList(String pics) {
        if (StringUtils.isEmpty(pics)) {
            return null;
        }
        String[] imgs = pics.split(",");
        if (imgs.length == 0) {
            return null;
        }
        return Arrays.asList(imgs);
    }


}
