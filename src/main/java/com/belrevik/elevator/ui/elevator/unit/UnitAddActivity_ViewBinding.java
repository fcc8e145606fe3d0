/*
 * Connects UnitAddActivity to its layout: clicks on R.id.bt_sub reach target.onClick through a
 * debouncing listener, and five et_ views and five tv_ views are found as TextViews and stored in
 * target.etList and target.tvList. Each lookup is required, so a layout missing any of these ids
 * fails while binding rather than later. unbind undoes this and then lets the base binding clear
 * its part.
 */
package com.belrevik.elevator.ui.elevator.unit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class UnitAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws.
   */
  private UnitAddActivity target;

  private View view2131296416;

  @UiThread
  public UnitAddActivity_ViewBinding(UnitAddActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitAddActivity_ViewBinding(final UnitAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_sub, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // List order follows the ids, so index 0 is et_1 and index 4 is et_5; tvList below uses the
    // same order.
    target.etList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_1, "field 'etList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.et_2, "field 'etList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.et_3, "field 'etList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.et_4, "field 'etList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.et_5, "field 'etList'", TextView.class));
    target.tvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tvList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tvList'", TextView.class));
  }

  @Override
  public void unbind() {
    UnitAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etList = null;
    target.tvList = null;

    // Removing the listener drops the button's reference to the activity.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;

    super.unbind();
  }
}
