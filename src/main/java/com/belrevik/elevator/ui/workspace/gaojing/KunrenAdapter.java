/*
 * Binds RepairBean rows into adapter_repair_item: convert fills the name, detail, progress, status
 * and time texts, colours the status, and when currentImgs holds picture paths shows them in a
 * nested four-column grid built from getPicList and JustPicAdapter.
 */
package com.belrevik.elevator.ui.workspace.gaojing;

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

public class KunrenAdapter extends BaseQuickAdapter<RepairBean> {


    /**
     * Colour ints resolved once in the constructor and reused for every row.
     */
    int colorBlack,colorBlue,colorGrey;

    public KunrenAdapter(Context context) {
        super(context);
        colorBlack = ContextCompat.getColor(context,R.color.mall_black);
        colorBlue = ContextCompat.getColor(context,R.color.care_plan);
        colorGrey = ContextCompat.getColor(context,R.color.mall_grey_2);
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_repair_item;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(final BaseViewHolder holder, RepairBean item) {

        holder.setText(R.id.tv_name, item.elevatorName);
        holder.setText(R.id.tv_detail, item.orderContent);
        holder.setText(R.id.tv_start_name, item.progressStatus);
        holder.setText(R.id.tv_repair_state, item.orderStatus);
        // The two final states 已完成 and 已拒绝 show in grey, every other status in blue; equals is
        // called on the literal, so a null status simply falls to blue.
        if ("已完成".equals(item.orderStatus) || "已拒绝".equals(item.orderStatus)) {
            holder.setTextColor(R.id.tv_repair_state, colorGrey);
        } else {
            holder.setTextColor(R.id.tv_repair_state, colorBlue);
        }
        holder.setVisible(R.id.tv_start_name, !StringUtils.isEmpty(item.progressStatus));
        holder.setText(R.id.tv_time, item.updateTime);
        List<String> list = getPicList(item.currentImgs);
        if (list == null) {
            // Rows are recycled, so visibility is set in both branches or a reused row would keep
            // the previous item's grid.
            holder.setVisible(R.id.recyclerView, false);
        } else {
            holder.setVisible(R.id.recyclerView, true);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            JustPicAdapter userProjectAdapter = new JustPicAdapter(mContext);
            RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, userProjectAdapter, 4);
            userProjectAdapter.updateItems(list);
            // Touches on the grid are passed to the row's own view, so a tap on a picture acts
            // like a tap on the row.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.itemView.onTouchEvent(event);
                }
            });
        }

    }

    /**
     * Splits a comma-separated string into a fixed-size list; "a.jpg,b.jpg" gives two entries,
     * while "," splits to an empty array because trailing empty strings are dropped, and so
     * returns null.
     */
    private List<String> getPicList(String pics) {
        if (StringUtils.isEmpty(pics)) {
            return null;
        }
        String[] picArray = pics.split(",");
        if (picArray.length == 0) {
            return null;
        }
        return Arrays.asList(picArray);
    }
}
