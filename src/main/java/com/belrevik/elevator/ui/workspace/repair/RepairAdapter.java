/*
 * Binds one repair order per row: its elevator name, content, progress and status text, its update
 * time, and a nested grid of its pictures. The status colour is chosen from the status text. The
 * picture grid is built from a comma-separated string and gets a fresh picture adapter on each
 * bind. Touches on that grid are passed on to the row view.
 */
package com.belrevik.elevator.ui.workspace.repair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.Arrays;
import java.util.List;

public class RepairAdapter extends BaseQuickAdapter<RepairBean> {

    public int index;

    int colorBlack;
    int colorBlue;
    int colorGrey;

    public RepairAdapter(Context context) {
        super(context);
        // Colours are resolved once here instead of on every bind.
        colorBlack = ContextCompat.getColor(context, R.color.mall_black);
        colorBlue = ContextCompat.getColor(context, R.color.care_plan);
        colorGrey = ContextCompat.getColor(context, R.color.mall_grey_2);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_repair_item;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(final BaseViewHolder holder, final RepairBean item) {
        holder.setText(R.id.tv_name, item.elevatorName);
        holder.setText(R.id.tv_detail, item.orderContent);
        holder.setText(R.id.tv_start_name, item.progressStatus);

        holder.setText(R.id.tv_repair_state, item.orderStatus);
        // Completed and rejected orders show their status in grey. Every other status shows in
        // blue.
        if ("已完成".equals(item.orderStatus) || "已拒绝".equals(item.orderStatus)) {
            holder.setTextColor(R.id.tv_repair_state, colorGrey);
        } else {
            holder.setTextColor(R.id.tv_repair_state, colorBlue);
        }

        // The progress label is hidden when progressStatus is empty.
        holder.setVisible(R.id.tv_start_name, !StringUtils.isEmpty(item.progressStatus));
        holder.setText(R.id.tv_time, item.updateTime);

        List<String> list = getPicList(item.currentImgs);
        // A null list, from an empty or comma-only string, hides the picture grid.
        if (list == null) {
            holder.setVisible(R.id.recyclerView, false);
        } else {
            holder.setVisible(R.id.recyclerView, true);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            JustPicAdapter adapter = new JustPicAdapter(mContext);
            RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, adapter, 4);
            adapter.updateItems(list);
            // pass touches on the picture grid through to the item view
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Feeds each grid touch to the row view's own touch handling and returns its
                    // result.
                    return holder.itemView.onTouchEvent(event);
                }
            });
        }

    }

    private List<String> getPicList(String pics) {
        if (StringUtils.isEmpty(pics)) return null;
        // String.split drops trailing empty pieces, so "a.jpg,b.jpg" gives two URLs and "," gives
        // an empty array, which returns null.
        String[] strings = pics.split(",");
        if (strings.length == 0) return null;
        return Arrays.asList(strings);
    }
}
