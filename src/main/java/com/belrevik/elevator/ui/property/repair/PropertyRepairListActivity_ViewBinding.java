/*
 * Binds tv_property_total into tvTotal on top of the base list bindings, and clears it again on
 * unbind. The one-argument constructor uses the window's decor view as the lookup root.
 */
package com.belrevik.elevator.ui.property.repair;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

public class PropertyRepairListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PropertyRepairListActivity target;

  @UiThread
  public PropertyRepairListActivity_ViewBinding(PropertyRepairListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyRepairListActivity_ViewBinding(PropertyRepairListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_property_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyRepairListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;

    super.unbind();
  }
}
