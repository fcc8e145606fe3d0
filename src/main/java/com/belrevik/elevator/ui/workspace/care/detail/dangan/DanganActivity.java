/*
 * Shows an elevator's archive details as a list and, from its confirm button, opens the map dialog
 * that starts a care order. DanganDetailPresenter supplies the list content and reads elevatorId
 * and careId from the launching intent. This activity reads only isLater, which turns the button
 * grey and inert and shows that text instead.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class DanganActivity extends BaseListActivity {

    @BindView(R.id.bt_sure)
    TextView tvSure;

    DanganDetailPresenter presenter;
    /**
     * Null when launched through the three-argument launch; a non-empty value makes the confirm
     * button display-only.
     */
    String isLater;

    @Override
    protected void initViews() {
        initTitle("电梯档案详情");
        isLater=getIntent().getStringExtra("isLater");
        Logl.e("isLater: "+isLater);
        if (!StringUtils.isEmpty(isLater)){
            tvSure.setBackgroundResource(R.drawable.bg_sure_grey);
            tvSure.setText(isLater);
        }
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new DanganAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        presenter = new DanganDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dangan;
    }


    @OnClick(R.id.bt_sure)
    void onClick(View view) {
        // A rapid repeat tap is ignored, so the dialog is not opened twice. With isLater set, the
        // tap does nothing at all.
        if (!DoubleUtils.isFastDoubleClick()) {
            if (StringUtils.isEmpty(isLater)){
                presenter.showDialog();
            }
        }
    }

    public static void launch(Context context, String elevatorId,String careId) {
        Intent intent = new Intent(context, DanganActivity.class);
        intent.putExtra("elevatorId", elevatorId);
        intent.putExtra("careId", careId);
        context.startActivity(intent);
    }
    /**
     * Takes the same extras as the overload above plus isLater, whose text replaces the button
     * label.
     */
    public static void launch(Context context, String elevatorId,String careId,String isLater) {
        Intent intent = new Intent(context, DanganActivity.class);
        intent.putExtra("elevatorId", elevatorId);
        intent.putExtra("careId", careId);
        intent.putExtra("isLater", isLater);
        context.startActivity(intent);
    }
}
