/*
 * Finds IgnorDialog's reason field, its five buttons and its three image views under a source
 * view, storing the field and the images on the dialog and sending every button's click to
 * onClose. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must already be set. unbind() reverses this: it clears the dialog's fields, then
 * detaches and forgets each button listener, and may be called only once.
 */
package com.belrevik.elevator.ui.save.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

/**
 * Binds IgnorDialog's views and routes its clicks to onClose. unbind() clears them again.
 */
public class IgnorDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which checks it to refuse a second call.
   */
  private IgnorDialog target;

  private View view2131296417;

  private View view2131296708;

  private View view2131296711;

  private View view2131296712;

  private View view2131296713;

  @UiThread
  public IgnorDialog_ViewBinding(IgnorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IgnorDialog_ViewBinding(final IgnorDialog target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // All five buttons pass the clicked view to the same onClose. Each view is kept in its own
    // field so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClose'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClose'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clean, "method 'onClose'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mistake, "method 'onClose'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_other, "method 'onClose'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    // imageViewList holds iv_1, iv_2 and iv_3 in that order, so index 0 is iv_1. All three must
    // exist or binding throws.
    target.imageViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'imageViewList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    IgnorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.imageViewList = null;

    // Listeners are removed before the references are dropped, so a click arriving after unbind()
    // no longer reaches the dialog.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
