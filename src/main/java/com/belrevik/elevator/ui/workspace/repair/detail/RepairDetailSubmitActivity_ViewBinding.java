/*
 * Binds a repair-detail form with two RecyclerViews, content and price inputs, two labels and a
 * container layout. vLeixing and three unstored tap targets, bt_ignor, bt_sure and bt_fault, send
 * their clicks to the activity's onClick. flRepair is bound from fl_price without a listener. One
 * color is resolved into an int. The superclass binds first, and unbind clears this class's fields
 * and listeners before delegating to it.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

/**
 * Binds RepairDetailSubmitActivity's views and colors and routes its clicks to onClick. unbind()
 * clears them again.
 */
public class RepairDetailSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepairDetailSubmitActivity target;

  /**
   * Holds bt_leixing, also stored as vLeixing, so unbind can remove its listener.
   */
  private View view2131296627;

  private View view2131296373;

  private View view2131296417;

  private View view2131296625;

  @UiThread
  public RepairDetailSubmitActivity_ViewBinding(RepairDetailSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailSubmitActivity_ViewBinding(final RepairDetailSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // rvBottom and recyclerView are separate lists bound from different ids.
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // tvGuXiangmu is read from tv_fault and tvGuLeixing from tv_leixing. A layout change must
    // follow these ids, not the field names.
    target.tvGuXiangmu = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'tvGuXiangmu'", TextView.class);
    target.tvGuLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvGuLeixing'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    // vLeixing is a plain View, so any widget type at bt_leixing is accepted.
    view = Utils.findRequiredView(source, R.id.bt_leixing, "field 'vLeixing' and method 'onClick'");
    target.vLeixing = view;
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flRepair is read from the fl_price id and receives no listener.
    target.flRepair = Utils.findRequiredView(source, R.id.fl_price, "field 'flRepair'");
    // bt_ignor, bt_sure and bt_fault are bound only for clicks and have no activity fields.
    view = Utils.findRequiredView(source, R.id.bt_ignor, "method 'onClick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fault, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Black is resolved once, from the root's context, into an int.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  public void unbind() {
    RepairDetailSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails the null check above.
    this.target = null;

    target.rvBottom = null;
    target.recyclerView = null;
    target.etContent = null;
    target.etPrice = null;
    target.tvGuXiangmu = null;
    target.tvGuLeixing = null;
    target.container = null;
    target.vLeixing = null;
    target.flRepair = null;

    // Each listener is removed, then its reference dropped, so the activity is no longer held by
    // its views.
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;

    // The superclass releases its bindings after this class's own.
    super.unbind();
  }
}
