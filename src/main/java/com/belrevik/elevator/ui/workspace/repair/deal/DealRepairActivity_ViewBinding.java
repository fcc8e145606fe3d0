/*
 * Binds a repair-handling screen with a container layout, a price input, a RecyclerView, several
 * labels and the content, floor and repair views. Four views receive clicks: bt_sure (as tvSure),
 * bt_refuse (as viewRefuse), fl_repair (as flRepair) and bt_time, which has no field. All four
 * clicks go to the activity's onClick. llPrice is bound without a listener. One color is resolved
 * into an int. The superclass binds first, and unbind clears this class's fields and listeners
 * before delegating to it.
 */
package com.belrevik.elevator.ui.workspace.repair.deal;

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
 * Binds DealRepairActivity's views and colors and routes its clicks to onClick. unbind() clears
 * them again.
 */
public class DealRepairActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealRepairActivity target;

  private View view2131296417;

  private View view2131296553;

  private View view2131296485;

  private View view2131296489;

  @UiThread
  public DealRepairActivity_ViewBinding(DealRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealRepairActivity_ViewBinding(final DealRepairActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    // etPrice must be an EditText; castView throws IllegalStateException for any other widget.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvElevator = Utils.findRequiredViewAsType(source, R.id.tv_elevator, "field 'tvElevator'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvXiangMu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tvXiangMu'", TextView.class);
    // etContent, etFloor and etRepair are only required to be TextViews, which an EditText also
    // satisfies. The activity's fields must have a type that a TextView can be assigned to.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", TextView.class);
    target.etRepair = Utils.findRequiredViewAsType(source, R.id.et_repair, "field 'etRepair'", TextView.class);
    // bt_sure is both stored as tvSure and wired to onClick, so the activity can change it and
    // react to it.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.bt_sure, "field 'tvSure'", TextView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewRefuse is stored as a plain View without a cast, so the presence check is the only check
    // made.
    view = Utils.findRequiredView(source, R.id.bt_refuse, "field 'viewRefuse' and method 'onClick'");
    target.viewRefuse = view;
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llPrice gets no listener, so unbind only nulls its field.
    target.llPrice = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    // flRepair is both a field and a click target here, unlike llPrice just above.
    view = Utils.findRequiredView(source, R.id.fl_repair, "field 'flRepair' and method 'onClick'");
    target.flRepair = view;
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_time is bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.bt_time, "method 'onClick'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    // Only black is resolved, once, from the root view's context.
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  public void unbind() {
    DealRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.container = null;
    target.etPrice = null;
    target.recyclerView = null;
    target.tvPerson = null;
    target.tvElevator = null;
    target.tvTime = null;
    target.tvXiangMu = null;
    target.etContent = null;
    target.etFloor = null;
    target.etRepair = null;
    target.tvSure = null;
    target.viewRefuse = null;
    target.llPrice = null;
    target.flRepair = null;

    // Listeners are removed so the anonymous listeners, which capture target, no longer keep the
    // activity reachable from its views.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;

    // The superclass clears its bindings last.
    super.unbind();
  }
}
