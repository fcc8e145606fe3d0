/*
 * Shows a paged list of care-history records with two filters: a search box for an elevator name
 * and a dialog for picking one project. The base list activity gets the adapter, presenter and
 * layout from the attach methods. The presenter is also kept in a field, so both filters can write
 * its shared request parameters and then call getData for a fresh first page. Each filter clears
 * the other's parameter, so only the latest one applies.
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
import com.belrevik.elevator.ui.workspace.care.CareAdapter;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectDialog;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class WeibaoCareHistoryActivity extends BaseListActivity {

    @BindView(R.id.bt_search)
    EditText etSearch;
    @BindView(R.id.bg_village)
    TextView tvVillage;

    /**
     * Null until attachPresenter runs; the search and project handlers below dereference it.
     */
    WeibaoCareListPresenter careHistoryPresenter;

    @Override
    protected void initViews() {
        initTitle("保养历史");

        initEdit();
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new CareAdapter(this, true);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        careHistoryPresenter = new WeibaoCareListPresenter(this);
        return careHistoryPresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_care_history;
    }

    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; the method returns false, so
                // every action still gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    // The input is trimmed first, so text of only spaces counts as empty and only
                    // shows a toast.
                    if (!content.equals("")) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Clearing the project filter makes the name search span all projects
                        // instead of only the one picked earlier.
                        careHistoryPresenter.postBean.params.projectIds = null;
                        careHistoryPresenter.postBean.params.elevatorName = content;
                        careHistoryPresenter.getData(false);
                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.bg_village, R.id.bg_village_xiala})
    public void onClick(View v) {
        // A tap that follows the previous one too quickly is ignored, so repeated taps open one
        // dialog.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bg_village:
            case R.id.bg_village_xiala:
                VillageSelectDialog dialog = new VillageSelectDialog(WeibaoCareHistoryActivity.this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        // A fresh one-element array replaces any earlier selection, and clearing
                        // elevatorName drops the text search, so the picked project alone filters
                        // the list.
                        careHistoryPresenter.postBean.params.projectIds = new String[1];
                        careHistoryPresenter.postBean.params.projectIds[0] = id;
                        careHistoryPresenter.postBean.params.elevatorName = null;
                        careHistoryPresenter.getData(false);

                        // The label shows the picked name, but the search box keeps its text even
                        // though its filter was just cleared.
                        tvVillage.setText(StringUtils.getStr(name));
                    }
                });
                dialog.show();

                break;

        }
    }

    /**
     * Starts the screen with no extras, so the filters begin empty and the presenter's page starts
     * at 1.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WeibaoCareHistoryActivity.class);
        context.startActivity(intent);
    }
}
