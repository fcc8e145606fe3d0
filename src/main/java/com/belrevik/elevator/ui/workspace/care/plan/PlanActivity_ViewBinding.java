/*
 * Binds PlanActivity's plan list and sends clicks from the bt_village and bt_rili views to the
 * activity's one onClick, which tells them apart by id. The base binding runs first. unbind()
 * clears the list field and both listeners before the base bindings and may run only once.
 */
package com.belrevik.elevator.ui.workspace.care.plan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds PlanActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class PlanActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PlanActivity target;

  private View view2131296424;

  private View view2131296550;

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivity_ViewBinding(final PlanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // rvPlan comes from the title_recyclerview id and must be a RecyclerView there, or the lookup
    // throws.
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.title_recyclerview, "field 'rvPlan'", RecyclerView.class);
    // The two buttons have no activity fields and are held here only for unbind().
    view = Utils.findRequiredView(source, R.id.bt_village, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rili, "method 'onClick'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlan = null;

    // Removing the listeners stops the views from reaching the captured activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;

    super.unbind();
  }
}
