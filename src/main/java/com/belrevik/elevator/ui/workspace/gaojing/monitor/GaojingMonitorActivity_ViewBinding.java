/*
 * Butter Knife binding for the monitor activity: the constructor finds the five views under the
 * given root and checks their types, then resolves the black and blue colours from that root's
 * context. unbind clears the view fields before running the base unbind, and a second call throws.
 */
package com.belrevik.elevator.ui.workspace.gaojing.monitor;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GaojingMonitorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GaojingMonitorActivity target;

  @UiThread
  public GaojingMonitorActivity_ViewBinding(GaojingMonitorActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GaojingMonitorActivity_ViewBinding(GaojingMonitorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    // Colours are resolved once at bind time; unbind leaves these two ints in place since they
    // hold no view.
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    GaojingMonitorActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFloor = null;
    target.tvDirection = null;
    target.tvDoor = null;
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
