/*
 * Screen listing maintenance records, driven by the list presenter it creates. Two mutually
 * exclusive filters sit on the presenter's postBean params. A keyboard search sets elevatorName
 * and clears projectIds, while picking a village in VillageSelectDialog sets a single projectId
 * and clears elevatorName. Either filter then calls getData(false) to reload the list. A tap on a
 * row opens the record's detail screen through the adapter.
 */
package com.belrevik.elevator.ui.workspace.care.history;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectDialog;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class CareHistoryActivity extends BaseListActivity {

    @BindView(R.id.bg_village)
    TextView tvVillage;
    @BindView(R.id.bt_search)
    EditText etSearch;
    /**
     * Kept so the search and village handlers can rewrite its request parameters. It is only
     * assigned inside attachPresenter.
     */
    CareHistoryPresenter careHistoryPresenter;
    @Override
    protected void initViews() {
        initTitle("保养记录");
        initEdit();
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new CareHistoryAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        careHistoryPresenter = new CareHistoryPresenter(this);
        return careHistoryPresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_care_history;
    }


    /**
     * Only the keyboard's search action triggers a query. Blank or whitespace-only input shows a
     * toast and sends no request.
     */
    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchS = etSearch.getText().toString().trim();
                    if (!searchS.equals("")) {
                        InputMethodManager imm =  (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Clearing projectIds makes the name search replace any earlier village
                        // filter instead of combining with it.
                        careHistoryPresenter.postBean.params.projectIds = null;
                        careHistoryPresenter.postBean.params.elevatorName = searchS;
                        careHistoryPresenter.getData(false);

                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }
    /**
     * Both the village label and its arrow open the same picker.
     */
    @OnClick({R.id.bg_village,R.id.bg_village_xiala})
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bg_village:
            case R.id.bg_village_xiala:
                // A fresh dialog is built on every tap, so the village list is fetched anew each
                // time.
                VillageSelectDialog dialog = new VillageSelectDialog(this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        // The filter always holds exactly one project id, the picked one. Clearing
                        // elevatorName drops any typed search.
                        careHistoryPresenter.postBean.params.projectIds = new String[1];
                        careHistoryPresenter.postBean.params.projectIds[0] = id;
                        careHistoryPresenter.postBean.params.elevatorName = null;
                        careHistoryPresenter.getData(false);
                        // The label is updated after the reload has been requested, using the name
                        // from the picked row.
                        tvVillage.setText(StringUtils.getStr(name));
                    }
                });
                dialog.show();
                break;
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context,CareHistoryActivity.class));
    }
}
