/*
 * Loads one elevator's record by the elevatorId in the host activity's intent. It shows the
 * record's codes in a list header and its other details as label/content rows, and keeps the
 * record for later. showDialog reads that kept record, so it does nothing until getData has
 * succeeded once. It then opens a MapDialog whose callback starts StartCareActivity with the same
 * elevatorId and careId.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.bean.MapDialogBean;
import com.belrevik.elevator.ui.workspace.care.MapDialog;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.start.StartCareActivity;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class DanganDetailPresenter extends BaseListActivityPresenter {

    BaseListActivity mView;
    private String id;
    /**
     * Set only by a successful getData; stays null while the request is pending or when the result
     * is empty.
     */
    ElevatorDetailBean bean;
    private String careId;

    /**
     * Reads both ids from the view's intent at construction, so the activity must already hold the
     * extras set by DanganActivity.launch.
     */
    public DanganDetailPresenter(BaseListActivity view) {
        super(view);
        this.mView = view;
        id = mView.getIntent().getStringExtra("elevatorId");
        careId= mView.getIntent().getStringExtra("careId");
    }

    @Override
    public void getData(boolean isPullRefresh) {
        HttpUtil.getInstance()
                .getApiService()
                .getElevatorInfoById(id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<ElevatorDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<ElevatorDetailBean> response) {
                        bean = response.getResult();
                        // An empty result leaves the list and header unchanged.
                        if (bean == null) {
                            return;
                        }

                        View header = LayoutInflater.from(mView).inflate(R.layout.adapter_elevator_dangan_header, null);

                        ((TextView) header.findViewById(R.id.tv_save)).setText(bean.rescueNo);
                        ((TextView) header.findViewById(R.id.tv_register)).setText(bean.registCode);
                        ((TextView) header.findViewById(R.id.tv_name)).setText(bean.elevatorName);
                        mView.adapter.addHeaderView(header);

                        List<DanganShowBean> items = new ArrayList<>();
                        // This row and the next annual inspection row use item type 1, and all
                        // other rows use the default type 0. Several values are joined text: for
                        // example, ratedSpeed 1.75 becomes "1.75m/s" and ratedWeight 1000 becomes
                        // "1000kg".
                        items.add(new DanganShowBean(1, "行政区域", bean.provinceName + "-" + bean.cityName));
                        items.add(new DanganShowBean("详细地址", bean.detailedAddress));
                        items.add(new DanganShowBean("使用场合", bean.usePlace));
                        items.add(new DanganShowBean("层站数", "最低" + bean.floorMin + ", 最高" + bean.floorMax));
                        items.add(new DanganShowBean("电梯速率", bean.ratedSpeed + "m/s"));
                        items.add(new DanganShowBean("电梯品牌", bean.elevatorBrand));
                        items.add(new DanganShowBean("电梯型号", bean.elevatorModel));
                        items.add(new DanganShowBean("最大载重", bean.ratedWeight + "kg"));
                        items.add(new DanganShowBean(1, "下次年检时间", bean.nextAnnualInspectionDt));
                        items.add(new DanganShowBean("维保公司", bean.maintCompanyName));
                        items.add(new DanganShowBean("责任维保", bean.maintContacts1));
                        items.add(new DanganShowBean("联系电话", bean.maintContacts1Tel));
                        items.add(new DanganShowBean("物业公司", bean.useCompanyName));
                        items.add(new DanganShowBean("安全管理员", bean.securityManagerName));
                        items.add(new DanganShowBean("联系电话", bean.securityManagerTel));
                        // Hands the fifteen rows to the activity's list in the order they were
                        // added.
                        mView.loadData(items);
                    }
                });
    }


    @Override
    public void getMoreData() {
        // The record is a single fixed page, so a load-more request just ends the loading state.
        mView.adapter.loadComplete();
    }

    public void showDialog() {
        // elevator info not loaded yet
        if (bean == null) {
            return;
        }
        MapDialogBean mapDialogBean=new MapDialogBean();
        mapDialogBean.la=bean.elevatorLatitude;
        mapDialogBean.lo=bean.elevatorLongitude;
        // careId goes to the dialog as maintId, and the timestamp is taken when the dialog opens.
        mapDialogBean.maintId=careId;
        mapDialogBean.time=DateUtil.getDateWhitSeccond();
        MapDialog mapDialog = new MapDialog(mView,mapDialogBean, new MapDialog.Callback() {
            @Override
            public void callback() {
                // Reads mapDialogBean.address when the callback runs, not when the dialog is
                // built. StartCareActivity.launch also finishes this screen.
                StartCareActivity.launch(mView, id,careId,mapDialogBean.address);
            }
        });
        mapDialog.show();
    }

}
