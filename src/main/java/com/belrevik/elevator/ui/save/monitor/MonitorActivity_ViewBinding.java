/*
 * ButterKnife view binding for MonitorActivity. The constructor lets the base binding bind its own
 * views first and then finds the four status TextViews by id. unbind clears those fields before
 * handing over to the base unbind.
 */
package com.belrevik.elevator.ui.save.monitor;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

public class MonitorActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MonitorActivity target;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is absent or has another type, and the message names the field that failed.
    target.tvTopShow = Utils.findRequiredViewAsType(source, R.id.tv_top_show, "field 'tvTopShow'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
  }

  @Override
  public void unbind() {
    MonitorActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopShow = null;
    target.tvFloor = null;
    target.tvDirection = null;
    target.tvDoor = null;

    super.unbind();
  }
}
