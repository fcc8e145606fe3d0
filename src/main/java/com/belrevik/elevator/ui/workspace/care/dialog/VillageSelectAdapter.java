/*
 * Shows each id/name pair as a row in the village picker. Tapping a row hands that pair to the
 * injected callback and then dismisses the dialog that owns the adapter, so a choice and the
 * closing of the picker always happen together.
 */
package com.belrevik.elevator.ui.workspace.care.dialog;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameBean;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;
import com.belrevik.elevator.view.edit.BaseDialog;

public class VillageSelectAdapter extends BaseQuickAdapter<IdNameBean> {

    /**
     * Receives the chosen id and name. It is shared by every row bound by this adapter.
     */
    IdNameInterface callback;
    BaseDialog dialog;

    public VillageSelectAdapter(Context context, IdNameInterface callback,BaseDialog dialog) {
        super(context);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_village_select;
    }

    @Override
    protected void convert(BaseViewHolder holder, final IdNameBean item) {
        holder.setText(R.id.tv_village_name,item.name);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The callback runs before dismiss, so the receiver reacts while the dialog is
                // still up. A second tap that comes too quickly is dropped by the guard above.
                callback.callback(item.id,item.name);
                dialog.dismiss();
            }
        });
    }

}
