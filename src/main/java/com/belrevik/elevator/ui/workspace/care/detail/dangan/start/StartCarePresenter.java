/*
 * Drives the start-care screen for one care order, using the ids and address read from the
 * launching intent. getData loads the elevator's record into a header and label/value rows, and on
 * a call where no start reply is stored it also starts the order, whose reply reaches the activity
 * through StartCareInterface.changeUi. Once both replies are stored, showDialog opens a map dialog
 * with the end time and duration. Confirming it calls endCare, and only endCare's success triggers
 * submitCare, which shows the server's message and closes the screen.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.start;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.IdPost;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.bean.MapDialogBean;
import com.belrevik.elevator.ui.workspace.care.MapDialog;
import com.belrevik.elevator.ui.workspace.care.detail.CareMistakePicAdapter;
import com.belrevik.elevator.ui.workspace.care.detail.CarePicBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.DanganShowBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.end.EndCareBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.end.EndCarePost;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one care order: shows the elevator's record, starts the order (the reply restores the
 * photos and remark saved so far), and at the end shows the end position and time, then ends
 * and commits the order.
 */
public class StartCarePresenter extends BaseListActivityPresenter {

    /**
     * The same activity is kept twice: once as the list view here, and once cast to
     * StartCareInterface below.
     */
    BaseListActivity mView;
    StartCareInterface startCareInterface;
    /**
     * Care order id from the intent, sent with the start, end and submit requests.
     */
    public String careId;
    private String elevatorId;
    private String address;
    /**
     * Elevator record from the last load that had a result. It stays null until then, which keeps
     * showDialog from opening.
     */
    private ElevatorDetailBean bean;
    /**
     * Reply of startCare. While it is null, showDialog will not open and each getData call tries
     * to start the order again.
     */
    private CareStartBean careStartBean;

    public StartCarePresenter(BaseListActivity view) {
        super(view);
        mView = view;
        // Throws ClassCastException unless the activity also implements StartCareInterface.
        startCareInterface = (StartCareInterface) view;
        // Missing extras leave these fields null.
        elevatorId = view.getIntent().getStringExtra("elevatorId");
        careId = view.getIntent().getStringExtra("careId");
        address = view.getIntent().getStringExtra("address");
    }

    @Override
    public void getData(boolean isPullRefresh) {
        HttpUtil.getInstance()
                .getApiService()
                .getElevatorInfoById(elevatorId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<ElevatorDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<ElevatorDetailBean> response) {
                        // A reply without a result leaves the header and rows as they were.
                        if (response.getResult() == null) {
                            return;
                        }
                        bean = response.getResult();
                        // The header shows the elevator's rescue number, register code and name
                        // above the rows.
                        View header = LayoutInflater.from(mView).inflate(R.layout.adapter_elevator_dangan_header, null);
                        ((TextView) header.findViewById(R.id.tv_save)).setText(bean.rescueNo);
                        ((TextView) header.findViewById(R.id.tv_register)).setText(bean.registCode);
                        ((TextView) header.findViewById(R.id.tv_name)).setText(bean.elevatorName);
                        mView.adapter.addHeaderView(header);

                        List<DanganShowBean> items = new ArrayList<>();
                        // Rows built with type 1 open a group with a gap above them; here that is
                        // the region row and the next inspection date row. All other rows use the
                        // two-argument form.
                        items.add(new DanganShowBean(1, "行政区域", bean.provinceName + "-" + bean.cityName));
                        items.add(new DanganShowBean("详细地址", bean.detailedAddress));
                        items.add(new DanganShowBean("使用场合", bean.usePlace));
                        // Values are joined into text. For example, floorMin 1 and floorMax 18
                        // give "最低1, 最高18", and ratedSpeed 1.75 gives "1.75m/s".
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
                        // All fifteen rows are handed to the activity in one call.
                        mView.loadData(items);
                    }
                });
        // The order is started once per screen; a refresh only reloads the record.
        if (careStartBean == null) {
            // Sent right after the record request without waiting for it, so either reply can
            // arrive first. showDialog copes with this by checking that both are stored.
            startCare();
        }
    }

    @Override
    public void getMoreData() {
        // The record is one fixed list, so loading more only calls loadComplete and sends no
        // request.
        mView.adapter.loadComplete();
    }

    private void startCare() {
        // Sends the care id, the current time from DateUtil.getDateWhitSeccond and the intent's
        // address.
        HttpUtil.getInstance().getApiService()
                .startCare(HttpUtil.getRequestBody(new CareStartPost(careId, DateUtil.getDateWhitSeccond(), address)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<CareStartBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<CareStartBean> response) {
                        if (response.getResult() == null) {
                            return;
                        }
                        // Stored before changeUi, so later getData calls skip startCare and
                        // showDialog can open.
                        careStartBean = response.getResult();
                        startCareInterface.changeUi(careStartBean);
                    }
                });
    }

    /**
     * Shows the end point, end time and duration; confirming ends and commits the order with the
     * remark and the four photos.
     */
    public void showDialog(final String remark, final CareMistakePicAdapter picAdapter) {
        // record or started order not loaded yet
        if (bean == null || careStartBean == null) {
            return;
        }
        final MapDialogBean mapDialogBean = new MapDialogBean();
        // The dialog shows the elevator's own coordinates. Its time is fixed when the dialog
        // opens, not when it is confirmed, and that same time is sent as the end time.
        mapDialogBean.la = bean.elevatorLatitude;
        mapDialogBean.lo = bean.elevatorLongitude;
        mapDialogBean.maintId = careId;
        mapDialogBean.time = DateUtil.getDateWhitSeccond();
        // minutes since the order began; 0 when the begin time is missing or unreadable
        long begin = DateUtil.getSecondMillios(careStartBean.maintBeginTime);
        final long totalTime = begin == 0 ? 0 : Math.max(0, (System.currentTimeMillis() - begin) / 60000);
        // Minutes are split into hours and minutes. For example, a begin 2 h 15 min 30 s ago gives
        // 8,130,000 ms, which is 135 minutes and shows as "2小时15分钟".
        mapDialogBean.totalTime = totalTime / 60 + "小时" + totalTime % 60 + "分钟";
        MapDialog mapDialog = new MapDialog(mView, mapDialogBean, new MapDialog.Callback() {
            @Override
            public void callback() {
                // The photo list is read from the adapter at confirm time, so photos changed while
                // the dialog is open are included. The remark is the text passed when the dialog
                // opened.
                endCare(mapDialogBean, totalTime, remark, picAdapter.getData());
            }
        });
        mapDialog.show();
    }

    private void endCare(MapDialogBean mapDialogBean, long totalTime, String remark, List<CarePicBean> pics) {
        // Reads slots 0 to 3 of the photo list, so the adapter must hold at least four entries or
        // get throws IndexOutOfBoundsException. picName turns each slot into a file name or null.
        // The end address is whatever mapDialogBean.address holds at confirm time; this class
        // never sets it.
        HttpUtil.getInstance().getApiService()
                .endCare(HttpUtil.getRequestBody(new EndCarePost(careId, mapDialogBean.time, mapDialogBean.address,
                        totalTime, remark, picName(pics.get(0)), picName(pics.get(1)), picName(pics.get(2)), picName(pics.get(3)))))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<EndCareBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<EndCareBean> response) {
                        // The order is committed only after the end request reaches onSuccess. The
                        // end reply's body is not read.
                        submitCare();
                    }
                });
    }

    private void submitCare() {
        HttpUtil.getInstance().getApiService()
                .submitCare(HttpUtil.getRequestBody(new IdPost(careId)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<CareStartBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<CareStartBean> response) {
                        // Shows the server's message and closes the screen, ending the flow.
                        ToastUtil.showToast(response.getMessage());
                        mView.finish();
                    }
                });
    }

    /**
     * The uploaded file name of a photo slot: the name given at upload, else the last segment of
     * a server url, else null for an empty slot.
     */
    private static String picName(CarePicBean pic) {
        // A set fileName wins even when url is also set, e.g. fileName "a.jpg" returns "a.jpg".
        if (!StringUtils.isEmpty(pic.fileName)) {
            return pic.fileName;
        }
        // A url not starting with "http", such as a local file path, counts as not uploaded and
        // yields null.
        if (StringUtils.isEmpty(pic.url) || !pic.url.startsWith("http")) {
            return null;
        }
        return pic.url.substring(pic.url.lastIndexOf('/') + 1);
    }
}
