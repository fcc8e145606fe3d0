/*
 * Wires a RepairIgnorDialog to its layout. The reason EditText, four ImageViews and four TextViews
 * are stored in the dialog's fields. Six buttons (bt_close, bt_sure, bt_1 to bt_4) all call the
 * same onClose with the clicked view, so onClose must tell them apart by that view. Each clicked
 * view is also kept in a field here, so that unbind can detach its listener later. Build this once
 * the dialog's content is set, and call unbind only once.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

/**
 * Binds RepairIgnorDialog's views and routes its clicks to onClose. unbind() clears them again.
 */
public class RepairIgnorDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private RepairIgnorDialog target;

  private View view2131296708;

  private View view2131296417;

  private View view2131296714;

  private View view2131296715;

  private View view2131296716;

  private View view2131296717;

  @UiThread
  public RepairIgnorDialog_ViewBinding(RepairIgnorDialog target) {
    // Looks the views up from the dialog window's decor view, so the dialog's content must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairIgnorDialog_ViewBinding(final RepairIgnorDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is of another type; the quoted
    // text names the member in that error.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClose'");
    view2131296708 = view;
    // ButterKnife's debouncing listener drops any further click that arrives before the main
    // thread runs its next posted task.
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
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'onClose'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'onClose'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'onClose'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'onClose'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    // Indexes follow the listed ids: iv_1 is element 0 and iv_4 is element 3. textViewList maps
    // tv1 to tv4 the same way.
    target.imageViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'imageViewList'", ImageView.class));
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'textViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairIgnorDialog target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.imageViewList = null;
    target.textViewList = null;

    // Removing the listeners drops their references to the dialog, so these views no longer keep
    // it alive.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
