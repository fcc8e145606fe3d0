/*
 * Binds a dialog's price input and time label. Clicks on the time label, bt_close and bt_sure all
 * go to the dialog's onClose, which must tell them apart by the view passed in. Unlike the
 * activity bindings, this class implements Unbinder directly, so no superclass binds first or
 * takes part in unbind.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

/**
 * Binds PriceTimeDialog's views and routes its clicks to onClose. unbind() clears them again.
 */
public class PriceTimeDialog_ViewBinding implements Unbinder {
  private PriceTimeDialog target;

  /**
   * Holds tv_time, which the dialog also gets as tvTime, so unbind can detach its listener.
   */
  private View view2131296490;

  private View view2131296708;

  private View view2131296417;

  @UiThread
  public PriceTimeDialog_ViewBinding(PriceTimeDialog target) {
    // The root is the dialog window's decor view, so the dialog's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceTimeDialog_ViewBinding(final PriceTimeDialog target, View source) {
    this.target = target;

    View view;
    // etPrice is read from the et_reason id and must be an EditText, or IllegalStateException is
    // thrown.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etPrice'", EditText.class);
    // The time label doubles as a click target, so tapping it also reaches onClose.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClose'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    // bt_close and bt_sure have no dialog fields; they are kept here only for listener cleanup.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClose'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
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
    PriceTimeDialog target = this.target;
    // A second unbind fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.tvTime = null;

    // The listeners capture target, so they are removed to stop the views from holding the dialog.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
