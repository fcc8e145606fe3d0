/*
 * Screen for choosing who a task is transferred to. Base-class hooks create the adapter and the
 * presenter, and the search box sends its text through the presenter. Rows are selected one at a
 * time in the adapter or all at once with the title button. The confirm button posts the transfer
 * for the first checked person, returns result code 801 on success and finishes. launch starts the
 * screen for result with request code 291 and the taskId extra that the transfer reads back.
 */
package com.belrevik.elevator.ui.save.person;

import android.app.Activity;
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
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.main.RedNumBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class ZhuanPersonActivity extends BaseListActivity {
    CarePlanVillageAdapter carePlanVillageAdapter;
    @BindView(R.id.title_right)
    TextView tvRight;
    @BindView(R.id.bt_search)
    EditText etSearch;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    CarePlanVillagePresenter carePlanVillagePresenter;
    /**
     * Select-all state, starting false and flipped on each title tap; row taps never change it.
     * For example, a title tap checks every row, a row tap leaves one checked, and the next title
     * tap clears all rows because isAll was still true.
     */
    private boolean isAll;

    @Override
    protected void initViews() {
        initTitle("选择转派人员");
        initEdit();
    }

    private void initEdit() {
        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input is refused with a toast; other input is sent
                    // untrimmed, so "  ab " goes out with its spaces.
                    if (!(etSearch.getText().toString().trim().equals(""))) {
                        //隐藏软键盘
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // The presenter reads fullname inside getData, so it must be set before
                        // the call.
                        carePlanVillagePresenter.fullname = etSearch.getText().toString();
                        carePlanVillagePresenter.getData(false);
                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling of
                // the action still runs.
                return false;
            }
        });
    }

    public void setCompany(String name) {
        tvCompany.setText(StringUtils.getStrGang(name));
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        // Kept in a field because the title button and intiResult walk its data directly.
        carePlanVillageAdapter = new CarePlanVillageAdapter(this);
        return carePlanVillageAdapter;
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        // Kept so the search listener can set fullname on the same presenter the base class
        // drives.
        carePlanVillagePresenter = new CarePlanVillagePresenter(this);
        return carePlanVillagePresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person;
    }

    @OnClick({R.id.title_right, R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // Every row takes the new isAll value, and the list is then redrawn in one pass.
                isAll = !isAll;
                for (PersonBean data : carePlanVillageAdapter.getData()) {
                    data.isCheck = isAll;
                }
                initNum();
                carePlanVillageAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_sure:
                intiResult();
                break;
        }
    }

    public void initNum() {
    }

    private void intiResult() {
        boolean isChoose = false;
        // Only the first checked person is submitted; the break ends the loop after one request
        // even when select-all has checked every row.
        for (PersonBean data : carePlanVillageAdapter.getData()) {
            if (data.isCheck) {
                isChoose = true;
                // The taskId is read from the intent that launch built, under the same "taskId"
                // key.
                HttpUtil.getInstance().getApiService().saveZhuanpai(HttpUtil.getRequestBody(new PersonPostBean(getIntent().getStringExtra("taskId"), data.userId)))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RedNumBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<RedNumBean> redNumBeanResponseBean) {
                                // Closes only once the transfer is done, so the lists reload without the task.
                                setResult(801, new Intent());
                                finish();
                            }
                        });
                break;
            }
        }
        // isChoose stays false only when no row is checked, which includes an empty list.
        if (!isChoose) {
            ToastUtil.showToast("请选择转派人员");
        }
    }

    /**
     * The caller gets result code 801 after a successful transfer; a failed transfer leaves this
     * screen open.
     */
    public static void launch(Activity activity, String taskId) {
        Intent intent = new Intent(activity, ZhuanPersonActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivityForResult(intent, 291);
    }
}
