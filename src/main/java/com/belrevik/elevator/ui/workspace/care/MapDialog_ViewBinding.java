/*
 * Finds MapDialog's map view, its view_xian view, three labels and two buttons under a source
 * view, stores the first five on the dialog and routes bt_close and bt_sure to onClose. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content must
 * be set before it is called. unbind() may run once: it nulls the five dialog fields, then removes
 * and drops both button listeners.
 */
package com.belrevik.elevator.ui.workspace.care;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belrevik.elevator.R;

/**
 * Binds MapDialog's views and routes its clicks to onClose. unbind() clears them again.
 */
public class MapDialog_ViewBinding implements Unbinder {
  private MapDialog target;

  private View view2131296708;

  private View view2131296417;

  @UiThread
  public MapDialog_ViewBinding(MapDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapDialog_ViewBinding(final MapDialog target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    // viewXian is taken as a plain View, with no type check, unlike the other fields.
    target.viewXian = Utils.findRequiredView(source, R.id.view_xian, "field 'viewXian'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClose'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    // Both buttons go to the same onClose, which receives the clicked view.
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself on the
    // main thread.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClose'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.viewXian = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvTotalTime = null;

    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
