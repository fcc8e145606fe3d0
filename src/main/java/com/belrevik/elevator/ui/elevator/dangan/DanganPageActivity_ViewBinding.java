/*
 * Adds DanganPageActivity's pager, indicator and three text views, all required, to the title-bar
 * binding, and resolves two colors; unbind clears the views and then defers to the parent.
 */
package com.belrevik.elevator.ui.elevator.dangan;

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

/**
 * Binds DanganPageActivity's views and colors. unbind() clears them again.
 */
public class DanganPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DanganPageActivity target;

  @UiThread
  public DanganPageActivity_ViewBinding(DanganPageActivity target) {
    // Binds against the decor view, the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanganPageActivity_ViewBinding(DanganPageActivity target, View source) {
    // Parent first: tvTitleContent and the back click are set before these fields.
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvSave is filled from the view with id tv_jiuyuan; the names differ, so search by id when
    // changing the layout.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_jiuyuan, "field 'tvSave'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);

    // Colors are resolved once from the source view's context and kept as ints.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    DanganPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.tvName = null;
    target.tvSave = null;
    // Only view references are cleared; the color ints stay as they are.
    target.tvRegister = null;

    super.unbind();
  }
}
