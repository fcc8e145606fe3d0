/*
 * Dialog with a map that marks two points and shows time and address rows. A start marker sits at
 * the app-wide last location (TaipingApplication.tpApp.la/lo), an end marker sits at the bean's
 * coordinates, and the map centres on the end point at zoom 16. showUi picks the text rows from
 * totalTime. A reverse geocode of the start point fills the address row and writes the address
 * back into the bean. Views must be bound before showUi and initMap, and the geocoder must exist
 * before addOverlay calls search. Both buttons close the dialog and destroy the geocoder; the
 * confirm button runs the callback first.
 */
package com.belrevik.elevator.ui.workspace.care;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.ui.workspace.bean.MapDialogBean;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.view.edit.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MapDialog extends BaseDialog {
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.view_xian)
    View viewXian;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    /**
     * Target latitude and longitude from the bean, used for the end marker and as the map centre.
     */
    private double la;
    private double lo;
    private String address;
    private String time;
    private String totalTime;
    private Callback callback;
    private Unbinder unbinder;

    /**
     * Kept so the geocoded address can be stored back into the caller's object.
     */
    private MapDialogBean mapDialogBean;
    private Context context;
    private GeoCoder geoCoder;
    private int reasonIndex;
    private BaiduMap mBaiduMap;

    /**
     * Run only by the confirm button, before the dialog closes.
     */
    public interface Callback {
        void callback();

    }

    public MapDialog(Context context, MapDialogBean mapDialogBean, Callback callback) {
        super(context, R.style.CustomDialogWithBackground);
        // Must run first because it binds the fields that showUi and initMap read.
        setCustomDialog();
        this.callback = callback;
        this.context = context;
        this.mapDialogBean = mapDialogBean;
        this.la = mapDialogBean.la;
        this.lo = mapDialogBean.lo;
        this.address = mapDialogBean.address;
        this.time = mapDialogBean.time;
        this.totalTime = mapDialogBean.totalTime;
        setCancelable(true);
        // The back key closes the dialog through the cancel override below, but touches outside it
        // do not.
        setCanceledOnTouchOutside(false);
        showUi();
        initMap();
    }

    /**
     * With an empty totalTime, the total row and its divider are hidden and time is labelled as
     * the start time. Otherwise the total row is shown and time is labelled as the end time.
     */
    private void showUi() {
        if (TextUtils.isEmpty(totalTime)) {
            tvTotalTime.setVisibility(View.GONE);
            viewXian.setVisibility(View.GONE);
            tvTime.setText("开始时间    " + time);
        } else {
            tvTotalTime.setVisibility(View.VISIBLE);
            viewXian.setVisibility(View.VISIBLE);
            tvTotalTime.setText("总时长      " + totalTime);
            tvTime.setText("结束时间    " + time);
        }
    }

    private void initMap() {
        // Created first because addOverlay calls search on it.
        initGeoCoder();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        addOverlay();
    }

    private void addOverlay() {
        List<OverlayOptions> options = new ArrayList<>();
        LatLng point1 = new LatLng(TaipingApplication.tpApp.la, TaipingApplication.tpApp.lo);
        LatLng point2 = new LatLng(la, lo);
        // Reverse-geocodes the start point, not the target, so the address row describes the
        // current position.
        search(point1);
        OverlayOptions options1 = new MarkerOptions()
                .position(point1)
                .icon(BitmapDescriptorFactory
                        .fromAssetWithDpi("Icon_start.png"));

        OverlayOptions options2 = new MarkerOptions()
                .position(point2)
                .icon(BitmapDescriptorFactory
                        .fromAssetWithDpi("Icon_end.png"));

        options.add(options1);
        options.add(options2);
        mBaiduMap.addOverlays(options);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on the target point, so the start marker may be off screen when the two are far
        // apart.
        builder.target(point2).zoom(16.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Refreshes only the fields and text rows. The markers, map position and stored mapDialogBean
     * stay as the constructor set them, so a later geocode result still goes to the first bean.
     */
    public void changeItem(MapDialogBean mapDialogBean, Callback callback) {
        this.callback = callback;
        this.la = mapDialogBean.la;
        this.lo = mapDialogBean.lo;
        this.address = mapDialogBean.address;
        this.time = mapDialogBean.time;
        this.totalTime = mapDialogBean.totalTime;
        showUi();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_map, null);
        // Bound against the inflated view before it becomes the content, so every annotated field
        // is set once the constructor continues.
        unbinder = ButterKnife.bind(this, mView);
        super.setContentView(mView);
    }

    @OnClick({R.id.bt_close, R.id.bt_sure})
    public void onClose(View view) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_close:
                // The dialog is cancelled first and the geocoder is destroyed afterwards, so no
                // further geocode requests can run.
                cancel();
                geoCoder.destroy();
                break;

            case R.id.bt_sure:
                // The callback runs while the dialog is still showing and its views are still
                // bound.
                callback.callback();
                cancel();
                geoCoder.destroy();
                break;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Releases the bound views. Later work such as the geocode result has to null-check them.
        unbinder.unbind();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // Width is 80% of Baseutils' DM_width; for example, 1080 gives 1080 * 8 / 10 = 864.
        setSize(Baseutils.intance().DM_width * 8 / 10, 0);
    }

    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Null or failed results are ignored, and the address row keeps its layout text.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                // The row update is posted through ThreadHelper.runMainThread instead of being
                // made inside the listener.
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // City and street are joined with no separator; for example, city "A市" and
                        // street "B路" give "A市B路".
                        final String address = addressDetail.city + addressDetail.street;
                        // The view is null when the dialog was closed before the result arrived;
                        // the bean is then left unchanged too.
                        if (tvAddress == null) return;
                        tvAddress.setText("当前位置    " + address);
                        mapDialogBean.address = address;
                    }
                });
            }

        });

    }

    private void search(LatLng point) {
        // Asks for the first page with a page size of 1. Only getAddressDetail of the result is
        // read.
        geoCoder.reverseGeoCode(
                new ReverseGeoCodeOption()
                        .location(point)
                        .pageNum(0).pageSize(1));
    }
}
