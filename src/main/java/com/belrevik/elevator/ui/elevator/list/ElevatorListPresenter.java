/*
 * Loads the elevator list in pages of 20 for one company and hands each page to the list view as
 * ElevatorBean items. It also asks for live status. Each list request goes through HttpUtil's API
 * service on the schedulers from RxUtils. After a page arrives, its hard codes are sent over
 * SignalServer as a "_request_data" message. getData sets the page counter that getMoreData reads
 * and advances, so getMoreData relies on a first page having loaded. getRunInfo separately fetches
 * run state for a list of hard codes and writes it into the adapter's existing items in place.
 */
package com.belrevik.elevator.ui.elevator.list;

import android.text.TextUtils;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.ui.elevator.bean.ElevatorAddressBean;
import com.belrevik.elevator.ui.elevator.bean.ElevatorAddressBeanRoot;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.elevator.bean.HardCodeListBean;
import com.belrevik.elevator.ui.elevator.bean.HardCodeRootBean;
import com.belrevik.elevator.ui.elevator.village.VillageBean;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ElevatorListPresenter extends BaseListActivityPresenter {

    /**
     * Next page number for getMoreData: 0 until a first-page load succeeds, then 2, then one
     * higher after each non-empty extra page.
     */
    int page;
    /**
     * Company filter, wrapped in a VillageBean and sent as JSON with every list request.
     */
    String userCompanyId;

    public ElevatorListPresenter(BaseListActivity view) {
        super(view);
        // Read once here from the "userCompanyId" extra of the launching intent; null when the
        // extra is absent.
        userCompanyId = view.getIntent().getStringExtra("userCompanyId");
    }

    @Override
    public void getData(final boolean isPullRefresh) {
        // Always requests page 1 with 20 rows, whatever page holds, so a refresh restarts paging.
        HttpUtil.getInstance().getApiService()
                .getElevatorListInfo(1, 20, GsonUtil.GsonString(new VillageBean(userCompanyId))).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<ElevatorAddressBeanRoot>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs the message; the view gets no call.
                        Logl.e("列表e： " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<ElevatorAddressBeanRoot> listResponseBean) {
                        // A missing result or row list ends here without calling the view, so the
                        // list keeps what it showed.
                        if (listResponseBean.getResult() == null) {
                            return;
                        }
                        if (listResponseBean.getResult().rows == null) {
                            return;
                        }

                        // 请求本页电梯的实时数据
                        HardCodeRootBean hardRoot = new HardCodeRootBean();
                        // Collects every row's hard code, in row order, into the data of a
                        // HardCodeRootBean. That bean is serialized to JSON and pushed to
                        // SignalServer to request live data for the shown elevators.
                        HardCodeListBean hardCodeListBean = new HardCodeListBean();
                        hardRoot.data = hardCodeListBean;
                        hardCodeListBean.hardCodes = new ArrayList<>(20);
                        for (ElevatorAddressBean addressBean : listResponseBean.getResult().rows) {
                            hardCodeListBean.hardCodes.add(addressBean.hardCode);
                        }
                        SignalServer.getInstance().send("_request_data", GsonUtil.GsonString(hardRoot));

                        // Page 1 is now loaded, so the next getMoreData asks for page 2.
                        page = 2;
                        List<ElevatorBean> list = new ArrayList<>();
                        ElevatorBean bean;
                        for (ElevatorAddressBean addressBean : listResponseBean.getResult().rows) {
                            // Joins province, city, county and detailed address with no separator;
                            // getStr turns null parts into empty strings, e.g. a null county gives
                            // province, city and detail run together.
                            String address = getStr(addressBean.provinceName) + getStr(addressBean.cityName) + getStr(addressBean.countyName) + getStr(addressBean.detailedAddress);
                            // The fifth argument is true only when elevatorStatus is exactly "正常".
                            // showFloor is passed unchanged here, while getMoreData shows "--" for
                            // an empty one.
                            bean = new ElevatorBean(addressBean.elevatorId, addressBean.machineCode, addressBean.hardCode, address, "正常".equals(addressBean.elevatorStatus),
                                    addressBean.direction , addressBean.showFloor,
                                    addressBean.speed, addressBean.doorState, addressBean.hasPerson, addressBean.hasWarning, addressBean.hasCalling, addressBean.orderUnit, addressBean.maintCompanyName
                                    ,addressBean.faultReason ,addressBean.myFocus,addressBean.elevatorName,addressBean.detailedAddress);
                            list.add(bean);
                        }
                        mView.loadData(list);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Uses the page counter, which only advances on a non-empty response, so a failed or empty
        // request leaves it for a retry.
        HttpUtil.getInstance().getApiService()
                .getElevatorListInfo(page, 20, GsonUtil.GsonString(new VillageBean(userCompanyId))).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<ElevatorAddressBeanRoot>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The next scroll to the end asks for this page again.
                        mView.adapter.loadComplete();
                    }

                    @Override
                    public void onNext(ResponseBean<ElevatorAddressBeanRoot> listResponseBean) {
                        // A null result only ends the loading state; page stays the same.
                        if (listResponseBean.getResult() == null) {
                            mView.adapter.loadComplete();
                            return;
                        }
                        // An empty or missing row list marks the end of the data before ending the
                        // loading state. For example, with 45 elevators page 3 holds 5 rows and
                        // page 4 comes back empty.
                        if (listResponseBean.getResult().rows == null || listResponseBean.getResult().rows.size() == 0) {
                            mView.adapter.noMoreData();
                            mView.adapter.loadComplete();
                            return;
                        }
                        // 请求本页电梯的实时数据
                        HardCodeRootBean hardRoot = new HardCodeRootBean();
                        HardCodeListBean hardCodeListBean = new HardCodeListBean();
                        hardRoot.data = hardCodeListBean;
                        hardCodeListBean.hardCodes = new ArrayList<>(20);
                        for (ElevatorAddressBean addressBean : listResponseBean.getResult().rows) {
                            hardCodeListBean.hardCodes.add(addressBean.hardCode);
                        }
                        SignalServer.getInstance().send("_request_data", GsonUtil.GsonString(hardRoot));

                        // Advanced before mapping, e.g. page 2 succeeds and the next scroll asks
                        // for page 3.
                        page++;
                        List<ElevatorBean> list = new ArrayList<>();
                        ElevatorBean bean;
                        for (ElevatorAddressBean addressBean : listResponseBean.getResult().rows) {
                            String address = getStr(addressBean.provinceName) + getStr(addressBean.cityName) + getStr(addressBean.countyName) + getStr(addressBean.detailedAddress);
                            bean = new ElevatorBean(addressBean.elevatorId, addressBean.machineCode, addressBean.hardCode, address, "正常".equals(addressBean.elevatorStatus),
                                    addressBean.direction , TextUtils.isEmpty(addressBean.showFloor)?"--":addressBean.showFloor,
                                    addressBean.speed, addressBean.doorState, addressBean.hasPerson, addressBean.hasWarning, addressBean.hasCalling, addressBean.orderUnit, addressBean.maintCompanyName
                                    ,addressBean.faultReason ,addressBean.myFocus,addressBean.elevatorName,addressBean.detailedAddress);
                            list.add(bean);
                        }
                        mView.loadMoreData(list);
                    }
                });
    }

    /**
     * 获取电梯当前运行状态，将编号用逗号拼接后请求
     */
    public void getRunInfo(List<String> listStr) {
        // A null list sends nothing; an empty list still sends a request, with an empty id string.
        if(listStr == null){
            return;
        }

        StringBuilder hardCodeIds = new StringBuilder();

        for(String str : listStr){
            hardCodeIds.append(str);
            hardCodeIds.append(",");
        }

        String hardIds = hardCodeIds.toString();

        // Drops the trailing comma left by the loop, e.g. A1 and B2 build "A1,B2," and become
        // "A1,B2".
        if(hardIds.length() > 0){
            hardIds = hardIds.substring(0, hardIds.length() - 1);
        }

        HttpUtil.getInstance().getApiService()
                .getElevatorRunInfo(hardIds).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ElevatorBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs; adapter items keep their previous run state.
                        Logl.e("显示错误List: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<List<ElevatorBean>> listResponseBean) {
                        if(listResponseBean.getResult() == null){
                            return;
                        }

                        // Result entry i is written into adapter item i, matched by position and
                        // not by hard code. The server must return statuses in the adapter's order
                        // and no more than it holds. Items are changed in place, not replaced.
                        List<ElevatorBean> list = mView.adapter.getData();

                        for(int i = 0;i < listResponseBean.getResult().size();i++){
                            // An item counts as online only when its status is "0".
                            list.get(i).online = ("0".equals(listResponseBean.getResult().get(i).status));

                            list.get(i).direction = listResponseBean.getResult().get(i).direction;
                            list.get(i).showFloor = listResponseBean.getResult().get(i).showFloor;
                            list.get(i).speed = listResponseBean.getResult().get(i).speed;
                            list.get(i).doorState = listResponseBean.getResult().get(i).doorState;
                            list.get(i).hasPerson = listResponseBean.getResult().get(i).hasPerson;
                            list.get(i).direction = listResponseBean.getResult().get(i).direction;
                            list.get(i).hasWarning = listResponseBean.getResult().get(i).hasWarning;
                            list.get(i).hasCalling = listResponseBean.getResult().get(i).hasCalling;
                        }
                        // Redraws the list after the in-place changes.
                        mView.adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Null-safe part for building addresses: returns str, or an empty string for null.
     */
    public String getStr(String str) {
        return str != null ? str : "";
    }
}
