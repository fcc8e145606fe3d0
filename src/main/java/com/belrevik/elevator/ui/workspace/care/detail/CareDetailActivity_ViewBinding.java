/*
 * Binds CareDetailActivity's indicator and pager views and resolves its two colour fields from
 * resources, after the base class has done its own binding. unbind clears the view references and
 * may run only once.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CareDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CareDetailActivity target;

  @UiThread
  public CareDetailActivity_ViewBinding(CareDetailActivity target) {
    // With no view given, the window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareDetailActivity_ViewBinding(CareDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type, so a layout change shows up when the screen opens.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    // Colours are resolved once, at bind time, through ContextCompat, using the source view's
    // context.
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    CareDetailActivity target = this.target;
    // A second unbind throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colour ints stay set.
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
