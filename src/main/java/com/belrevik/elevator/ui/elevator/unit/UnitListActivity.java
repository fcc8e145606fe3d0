package com.belrevik.elevator.ui.elevator.unit;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

/**
 * The units of one type (1 maintenance, 2 property, 3 user, 4 regulator company), searched by name;
 * title_right adds one.
 */
public class UnitListActivity extends BaseListActivity {

    private static final String[] TYPE_NAMES = {"维保单位", "物业单位", "使用单位", "监管单位"};

    private int type;
    private UnitPresenter unitPresenter;
    private boolean isFirst = true;

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 1);
        initTitle(TYPE_NAMES[type - 1]);
        TextView titleRight = (TextView) findViewById(R.id.title_right);
        titleRight.setText("新增");
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitAddActivity.launch(UnitListActivity.this, type);
            }
        });
        final EditText etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    unitPresenter.getData(etSearch.getText().toString().trim());
                }
                return false;
            }
        });
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new BaseQuickAdapter<UnitBean>(this) {
            @Override
            protected int attachLayoutRes() {
                return R.layout.adapter_detail_message;
            }

            @Override
            protected void convert(BaseViewHolder holder, UnitBean item) {
                holder.setText(R.id.tv_title, StringUtils.getStrGang(item.getNameByType(type)) + "\n负责人："
                        + StringUtils.getStrGang(item.manager) + "  " + StringUtils.getStr(item.managerTel));
            }
        };
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        unitPresenter = new UnitPresenter(this, type);
        return unitPresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_unit_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from UnitAddActivity: the list shows the unit just added.
        if (!isFirst) {
            presenter.getData(false);
        }
        isFirst = false;
    }

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, UnitListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
