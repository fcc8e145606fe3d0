/*
 * Butter Knife binding for the monitor fragment: the constructor finds the two video containers,
 * the top label and the loading view under the given root, and unbind sets them back to null. Its
 * target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.belrevik.elevator.ui.workspace.gaojing.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

public class MonitorFragment_ViewBinding implements Unbinder {
  private MonitorFragment target;

  @UiThread
  public MonitorFragment_ViewBinding(MonitorFragment target, View source) {
    this.target = target;

    target.containerLocal = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'containerLocal'", FrameLayout.class);
    target.containerRemote = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'containerRemote'", FrameLayout.class);
    target.tvTopShow = Utils.findRequiredViewAsType(source, R.id.tv_top_show, "field 'tvTopShow'", TextView.class);
    // The loading view is kept as a plain View, so no type check or cast is needed.
    target.viewAni = Utils.findRequiredView(source, R.id.iv_loading_icon, "field 'viewAni'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views, so a repeat call finds null and
    // throws.
    MonitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLocal = null;
    target.containerRemote = null;
    target.tvTopShow = null;
    target.viewAni = null;
  }
}
