/*
 * Connects GaojingPageActivity's annotated fields to their views and colours, and sends bt_village
 * clicks to target.onClick through a debouncing listener. The constructor looks up each view by id
 * and throws if a required one is missing. unbind clears those fields and the click listener, and
 * a second call to unbind throws.
 */
package com.belrevik.elevator.ui.workspace.gaojing.page;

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

public class GaojingPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GaojingPageActivity target;

  /**
   * Holds the bt_village view so unbind can remove its click listener after the target's field is
   * cleared.
   */
  private View view2131296424;

  @UiThread
  public GaojingPageActivity_ViewBinding(GaojingPageActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GaojingPageActivity_ViewBinding(final GaojingPageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.bt_village, "field 'viewShaiXuan' and method 'onClick'");
    target.viewShaiXuan = view;
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);

    // Colours are resolved once from the view's context. They are plain ints, so unbind leaves
    // them as they are.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    GaojingPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.viewShaiXuan = null;
    target.tvMonth = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;

    // The base class's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
