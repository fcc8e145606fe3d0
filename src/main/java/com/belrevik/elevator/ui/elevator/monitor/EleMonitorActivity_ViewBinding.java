/*
 * Butter Knife binding for EleMonitorActivity. The constructor finds six required views by id,
 * wires bt_call to onCall through a debouncing listener and resolves two colors into the
 * activity's fields. unbind clears the same fields and removes the click listener.
 */
package com.belrevik.elevator.ui.elevator.monitor;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EleMonitorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EleMonitorActivity target;

  private View btCallView;

  @UiThread
  public EleMonitorActivity_ViewBinding(EleMonitorActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleMonitorActivity_ViewBinding(final EleMonitorActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type fails right away, with a message naming the field.
    target.tvTopShow = Utils.findRequiredViewAsType(source, R.id.tv_top_show, "field 'tvTopShow'", TextView.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.tvInside = Utils.findRequiredViewAsType(source, R.id.tv_inside_num, "field 'tvInside'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvConnecting = Utils.findRequiredViewAsType(source, R.id.tv_connecting, "field 'tvConnecting'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bt_call, "method 'onCall'");
    btCallView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable step has run on the main
    // thread; onCall adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });

    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    EleMonitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.tvTopShow = null;
    target.tvRegist = null;
    target.tvInside = null;
    target.indicator = null;
    target.viewPager = null;
    target.tvConnecting = null;

    // btCallView is kept only so its listener can be removed here.
    btCallView.setOnClickListener(null);
    btCallView = null;

    super.unbind();
  }
}
