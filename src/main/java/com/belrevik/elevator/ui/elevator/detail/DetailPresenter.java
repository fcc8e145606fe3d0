/*
 * Loads the static detail of one elevator and its live run state, and passes both to the detail
 * activity. getData first starts a run-info request by hardCode. It then fetches the detail by id,
 * keeps it in elevatorDetailBean and turns it into seven label-prefixed rows for the list. The
 * activity reads that field back to show speed. It also calls getRunInfo on its own once per
 * second. The row labels must keep the prefixes the message adapter tests for, or taps on phone
 * and unit rows stop working.
 */
package com.belrevik.elevator.ui.elevator.detail;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DetailPresenter extends BaseListActivityPresenter{

	public boolean isOnline;
	private String id;
	private String hardCode;
	public ElevatorDetailAcivity acivity;
	public DetailPresenter(ElevatorDetailAcivity mView,String id,String hardCode) {
		super(mView);
		this.id = id;
		this.hardCode = hardCode;
		this.acivity = mView;
	}

	@Override
	public void getData(boolean isPullRefresh) {
		// Starting the run-info request here means the live panel fills in on each refresh, not
		// only when the timer ticks.
		getRunInfo();
		HttpUtil.getInstance().getApiService().getElevatorInfoById(id)
				.compose(RxUtils.rxSchedulerHelper())
				.subscribe(new SuccessSubscriber<ResponseBean<ElevatorDetailBean>>() {
					@Override
					public void onSuccess(ResponseBean<ElevatorDetailBean> bean) {
						// Assigned before the null check, so a null result also clears any detail
						// loaded earlier.
						elevatorDetailBean = bean.getResult();
						if (elevatorDetailBean == null) {
							return;
						}
						List<String> list = new ArrayList<>();
						// The region names are concatenated without a separator.
						list.add("电梯所在位置："+elevatorDetailBean.provinceName+elevatorDetailBean.cityName+elevatorDetailBean.countyName+ StringUtils.getStr(elevatorDetailBean.detailedAddress));
						list.add("电梯救援码："+ StringUtils.getStrGang(elevatorDetailBean.rescueNo));
						list.add("电梯类型："+ StringUtils.getStrGang(elevatorDetailBean.elevatorType));
						list.add("维保单位："+ StringUtils.getStrGang(elevatorDetailBean.maintCompanyName));
						list.add("物业单位："+ StringUtils.getStrGang(elevatorDetailBean.useCompanyName));
						list.add("物业电话："+ StringUtils.getStrGang(elevatorDetailBean.propertyContacts1Tel));
						list.add("救援电话："+ StringUtils.getStrGang(elevatorDetailBean.emergencyNumber));
						// Row order here is the order shown in the list.
						mView.loadData(list);
					}
				});
	}

	public ElevatorDetailBean elevatorDetailBean ;

	@Override
	public void getMoreData() {

	}

	/**
	 * 运行信息
	 */
	public  void getRunInfo() {

		HttpUtil.getInstance().getApiService().getElevatorRunInfo(hardCode)
				.compose(RxUtils.rxSchedulerHelper())
				.subscribe(new Subscriber<ResponseBean<List<ElevatorBean>>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Failures are only logged; the activity's one-second poll issues the next
						// attempt.
						Logl.e("显示错误: " + e.getMessage());
					}

					@Override
					public void onNext(ResponseBean<List<ElevatorBean>> bean) {
						// A null or empty list leaves the panel showing its last values; only the
						// first entry is ever displayed.
						if (bean.getResult() == null || bean.getResult().size() < 1) {
							return;
						}
						acivity.showRunData(bean.getResult().get(0));
					}
				});
	}

}
