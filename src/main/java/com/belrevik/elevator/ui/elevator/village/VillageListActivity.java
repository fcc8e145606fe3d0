/*
 * Shows the project list or, in elevator mode, the elevators of one project. Loading and paging
 * are handed to the base list activity through an adapter and a presenter. The mode comes from the
 * isElevator intent extra, which initViews reads. attachAdapter and attachPresenter copy the mode
 * only when it is already set, so the extra reaches them only if initViews runs first. Submitting
 * a non-empty search query stores it on the presenter and reloads page one.
 */
package com.belrevik.elevator.ui.elevator.village;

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
import com.belrevik.elevator.ui.elevator.edit.list.EditListActivity;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

/**
 * 查看住址下的所有电梯
 */
public class VillageListActivity extends BaseListActivity {

    /**
     * Bound to the view with id bt_search, it is the search input.
     */
    @BindView(R.id.bt_search)
    EditText etSearch;

    private  boolean isElevator;

    public VillagePresenter villagePresenter;
    public VillageAdapter villageAdapter;

    @Override
    protected void initViews() {
        initTitle("电梯档案");
        initEdit();
        // A missing extra, as with launch(Context), means project mode.
        isElevator = getIntent().getBooleanExtra("isElevator", false);
        if (isElevator) {
            setEtSearch();
        }
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        villageAdapter = new VillageAdapter(this);
        if (isElevator) {
            villageAdapter.isElevator = true;
        }
        return villageAdapter;
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        villagePresenter = new VillagePresenter(this);
        if (isElevator) {
            villagePresenter.isElevator = true;
            // The id extra names the project whose elevators are listed and is read only in
            // elevator mode.
            villagePresenter.villageId = getIntent().getStringExtra("id");
        }
        return villagePresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_village_elevator_dangan;

    }

    /**
     * The confirm button opens EditListActivity rather than running the typed query.
     */
    @OnClick(R.id.bt_search_ensure)
    public void onClick(View v) {
        EditListActivity.launch(this);
    }

    public void setEtSearch() {
        etSearch.setHint("搜索电梯名称");
    }

    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other editor actions fall
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   String searchS = etSearch.getText().toString().trim();
                    if (!searchS.equals("")) {
                        //收起键盘
                        try {
                            // getCurrentFocus can return null, and the catch swallows the
                            // resulting exception so the search still runs.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(VillageListActivity.this.getCurrentFocus().getWindowToken(), 0);
                            }
                        } catch (Exception e) {

                        }
                        // In project mode getData copies this into the keyword and then clears it,
                        // while elevator mode keeps it for later pages.
                        villagePresenter.search = searchS;
                        villagePresenter.getData(false);
                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });

    }


    /**
     * Called by the presenter when a project search yields one project, switching the adapter to
     * elevator rows.
     */
    public void setIsElevator(boolean isElevator) {
        this.isElevator = isElevator;
        if (villageAdapter != null) {
            villageAdapter.isElevator = isElevator;
        }
    }

    /**
     * No extras are set, so the screen opens in project mode.
     */
    public static void launch(Context context){
         Intent intent = new Intent(context, VillageListActivity.class);

         context.startActivity(intent);
    }

    /**
     * The id is the project whose elevators are listed when isElevator is true.
     */
    public static void launch(Context context, String id, boolean isElevator){
        Intent intent = new Intent(context, VillageListActivity.class);
        intent.putExtra("isElevator", isElevator);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
