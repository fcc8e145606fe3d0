/*
 * Binds RepairDetailActivity's annotated fields and its click handler to views under a root view,
 * and undoes that in unbind. The constructor looks up each view and stores it in the activity
 * field. For the four clickable ids it installs a debouncing listener that calls target.onClick,
 * and keeps a reference so unbind can detach it. unbind clears the activity fields and listeners,
 * then delegates to the base binding, and works only once per binding.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class RepairDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepairDetailActivity target;

  private View view2131296373;

  private View view2131296417;

  private View view2131296340;

  private View view2131296933;

  @UiThread
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    // The base class binds its own fields before the ones here.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, so a layout
    // without these views fails here rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'tvContent'", TextView.class);
    View view;
    // bt_ignor both fills a field and gets a listener, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.bt_ignor, "field 'tvIgnor' and method 'onClick'");
    target.tvIgnor = Utils.castView(view, R.id.bt_ignor, "field 'tvIgnor'", TextView.class);
    // Kept only so unbind can remove this listener.
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.bt_sure, "field 'tvSure'", TextView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHint = Utils.findRequiredView(source, R.id.fl_hint_update, "field 'flHint'");
    // bt_call and title_right have no field; they are held only for their listeners.
    view = Utils.findRequiredView(source, R.id.bt_call, "method 'onClick'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This order, with tv1 before tv0, sets the indices initRepairUi writes to.
    target.list = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv0, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv7, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv8, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv9, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv10, "field 'list'", TextView.class));
  }

  @Override
  public void unbind() {
    RepairDetailActivity target = this.target;
    // target is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvContent = null;
    target.tvIgnor = null;
    target.tvSure = null;
    target.flHint = null;
    target.list = null;

    // Detaching the listeners stops a late click from calling onClick on an activity whose fields
    // are now null.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;

    // The base class releases its bindings last.
    super.unbind();
  }
}
