/*
 * Binds a repair-entry form: time and person labels, floor, content, price and repair inputs, a
 * container layout, a RecyclerView and the fl_repair view. Four views, bt_time, bt_elevator,
 * bt_sure and bt_village, are bound only for clicks, which all go to the activity's onClick. The
 * activity must tell these clicks apart by the view's id. One color is resolved into an int on the
 * activity. The superclass binds first, and unbind clears this class's fields and listeners before
 * delegating to it.
 */
package com.belrevik.elevator.ui.workspace.repair.add;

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
 * Binds AddRepairActivity's views and colors and routes its clicks to onClick. unbind() clears them
 * again.
 */
public class AddRepairActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddRepairActivity target;

  /**
   * Holds bt_time only so unbind can remove its listener.
   */
  private View view2131296489;

  private View view2131296481;

  private View view2131296417;

  private View view2131296424;

  @UiThread
  public AddRepairActivity_ViewBinding(AddRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRepairActivity_ViewBinding(final AddRepairActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // etFloor, etContent, etPrice and etRepair must be EditText views. A layout that used a plain
    // TextView at these ids would fail here with IllegalStateException.
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etRepair = Utils.findRequiredViewAsType(source, R.id.et_repair, "field 'etRepair'", EditText.class);
    target.tvXiangMu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tvXiangMu'", TextView.class);
    target.tvElevator = Utils.findRequiredViewAsType(source, R.id.tv_elevator, "field 'tvElevator'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // flRepair is stored as a plain View, so only its presence is checked and any widget type at
    // fl_repair is accepted.
    target.flRepair = Utils.findRequiredView(source, R.id.fl_repair, "field 'flRepair'");
    // None of the four click targets below has an activity field; each is kept privately for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.bt_time, "method 'onClick'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_elevator, "method 'onClick'");
    view2131296481 = view;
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
    view = Utils.findRequiredView(source, R.id.bt_village, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Only the black color is resolved for this screen, once, from the root's context.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  public void unbind() {
    AddRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.tvTime = null;
    target.etFloor = null;
    target.etContent = null;
    target.etPrice = null;
    target.etRepair = null;
    target.tvXiangMu = null;
    target.tvElevator = null;
    target.tvPerson = null;
    target.container = null;
    target.recyclerView = null;
    target.flRepair = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;

    // Base-class bindings are released after this class's own.
    super.unbind();
  }
}
