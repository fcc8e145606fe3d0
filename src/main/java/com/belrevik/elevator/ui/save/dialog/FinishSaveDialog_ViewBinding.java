/*
 * Looks up FinishSaveDialog's two labels, two text fields and four buttons under a source view. It
 * stores the labels, the text fields and the bt_leixing button on the dialog, wires every button
 * to onClose, and reads colorBlack from the source's resources. The one-argument constructor
 * searches the dialog window's decor view, so it only finds the views once the dialog's content
 * has been set. Each button view is also kept in a field of this binder so unbind() can detach its
 * listener later.
 */
package com.belrevik.elevator.ui.save.dialog;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

/**
 * Binds FinishSaveDialog's views and colors and routes its clicks to onClose. unbind() clears them
 * again.
 */
public class FinishSaveDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(). Null means the bindings are already
   * gone, which makes a second unbind() throw.
   */
  private FinishSaveDialog target;

  private View view2131296627;

  private View view2131296417;

  private View view2131296708;

  private View view2131296625;

  @UiThread
  public FinishSaveDialog_ViewBinding(FinishSaveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishSaveDialog_ViewBinding(final FinishSaveDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source. The typed lookups also throw when the view has another class, so a layout
    // change fails here at bind time rather than later.
    target.tvGuLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvGuLeixing'", TextView.class);
    target.tvGuXiangmu = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'tvGuXiangmu'", TextView.class);
    target.etDiscreption = Utils.findRequiredViewAsType(source, R.id.et_discreption, "field 'etDiscreption'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // bt_leixing is both stored as vLeixing and given the same onClose handler as the other three
    // buttons; onClose gets the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.bt_leixing, "field 'vLeixing' and method 'onClose'");
    target.vLeixing = view;
    view2131296627 = view;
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
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClose'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fault, "method 'onClose'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });

    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishSaveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuLeixing = null;
    target.tvGuXiangmu = null;
    target.etDiscreption = null;
    target.etReason = null;
    target.vLeixing = null;

    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
