/*
 * Binds each ElevatorBean to one list row: title, machine code, floor, direction and door icons,
 * online badge and a warning overlay. Clicking a row opens the elevator detail screen. Before
 * launching, the click stores the item's elevatorId, its hardCode and the bean itself on the
 * application object.
 */
package com.belrevik.elevator.ui.elevator.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailAcivity;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class ElevatorAdapter extends BaseQuickAdapter<ElevatorBean> {
    int colorGreen;
    int colorGrey;
    boolean isEdit;

    public ElevatorAdapter(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
        colorGreen = Color.parseColor("#52a63e");
        colorGrey = Color.parseColor("#aeaeae");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_elevator;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ElevatorBean item) {
        // Only a null elevatorName falls back to the address; an empty name is still shown as it
        // is.
        holder.setText(R.id.tv_title, "" + (item.elevatorName == null ? StringUtil.textJudgEmpty(item.justDetailAddress) : item.elevatorName));


        holder.setText(R.id.tv_guard_company, "编号：" + StringUtil.textJudgEmpty(item.machineCode));
        // A null or empty showFloor is shown as "--" between the fixed prefix and suffix.
        holder.setText(R.id.tv_floor, "当前 " + (TextUtils.isEmpty(item.showFloor) ? "--" : item.showFloor) + " 楼");

        // Only the codes "0", "1" and "2" set the direction icon and text. Any other value, or
        // null, sets neither of them for this row.
        if (item.direction != null) {
            switch (item.direction) {
                case "0":
                    holder.setImageResource(R.id.iv_direction, R.mipmap.ele_stop);
                    holder.setText(R.id.tv_direction, "静止");
                    break;
                case "1":
                    holder.setImageResource(R.id.iv_direction, R.mipmap.ele_up);
                    holder.setText(R.id.tv_direction, "上行");
                    break;
                case "2":
                    holder.setImageResource(R.id.iv_direction, R.mipmap.ele_down);
                    holder.setText(R.id.tv_direction, "下行");
                    break;
            }
        }
        // Only doorState "0" shows the open icon; any other value, including null, shows the
        // closed icon.
        if ("0".equals(item.doorState))
            holder.setImageResource(R.id.iv_door, R.mipmap.ele_door_open);
        else
            holder.setImageResource(R.id.iv_door, R.mipmap.ele_door_close);

        if (item.online) {
            holder.setImageResource(R.id.iv_online, R.mipmap.ele_online);
            holder.setText(R.id.tv_online, "在线");
        } else {
            holder.setImageResource(R.id.iv_online, R.mipmap.ele_not_online);
            holder.setText(R.id.tv_online, "离线");
        }

        // The overlay shows if either flag is "1". Both overlay views are set on every bind, so a
        // reused row never keeps the state of its previous item.
        if ("1".equals(item.hasWarning) || "1".equals(item.hasCalling)) {
            holder.setVisible(R.id.fl_warn, true);
            holder.setVisible(R.id.bg_warn, true);
        } else {
            holder.setVisible(R.id.fl_warn, false);
            holder.setVisible(R.id.bg_warn, false);
        }

        // The listener is replaced on every bind, so a reused row opens the item it currently
        // shows.
        holder.getConvertView().setOnClickListener(v -> {
            TaipingApplication.tpApp.elevatorId = item.elevatorId;
            TaipingApplication.tpApp.hardCode = item.hardCode;
            TaipingApplication.tpApp.elevatorBean = item;
            ElevatorDetailAcivity.launch(mContext, item.elevatorId, item.hardCode, item.machineCode);
        });

    }
}
