/*
 * Connects the pending-count header TextView to the activity field, after the base class has bound
 * the shared list views. unbind clears that field and then the base bindings.
 */
package com.belrevik.elevator.ui.property.care;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

public class PropertyCareListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PropertyCareListActivity target;

  @UiThread
  public PropertyCareListActivity_ViewBinding(PropertyCareListActivity target) {
    // The window's decor view is used as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyCareListActivity_ViewBinding(PropertyCareListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no such id, or if the view is not a TextView.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_property_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyCareListActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;

    super.unbind();
  }
}
