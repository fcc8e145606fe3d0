/*
 * Binds CarePlanVillageActivity's title-right text, check count text and search box. Clicks on the
 * title-right text and the bt_sure button go to the activity's one onClick. The base binding runs
 * first. unbind() clears the three fields and both listeners before the base bindings and may run
 * only once.
 */
package com.belrevik.elevator.ui.workspace.care.plan.village;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds CarePlanVillageActivity's views and routes its clicks to onClick. unbind() clears them
 * again.
 */
public class CarePlanVillageActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private CarePlanVillageActivity target;

  private View view2131296933;

  private View view2131296417;

  @UiThread
  public CarePlanVillageActivity_ViewBinding(CarePlanVillageActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarePlanVillageActivity_ViewBinding(final CarePlanVillageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the tvRight field and its listener. The cast throws if title_right is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right, "field 'tvRight'", TextView.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_check_num, "field 'tvCheckNum'", TextView.class);
    // etSearch is read from the bt_search id and must be an EditText there.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'etSearch'", EditText.class);
    // bt_sure gets no activity field. It is held here only so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarePlanVillageActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvCheckNum = null;
    target.etSearch = null;

    // Detaching the listeners means the views no longer hold the captured activity.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;

    super.unbind();
  }
}
