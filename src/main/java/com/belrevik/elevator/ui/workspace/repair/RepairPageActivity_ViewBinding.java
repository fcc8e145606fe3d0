/*
 * Binds a paged repair screen: a ViewPager with its MagicIndicator tab strip, a search field and
 * the village view tvVillage. It also binds two more tap targets, title_right and
 * bg_village_xiala, and every click goes to the activity's onClick. Two color resources are
 * resolved into ints and stored on the activity for later use. The superclass binds first, and
 * unbind clears this class's view fields and listeners before delegating to it.
 */
package com.belrevik.elevator.ui.workspace.repair;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds RepairPageActivity's views and colors and routes its clicks to onClick. unbind() clears
 * them again.
 */
public class RepairPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepairPageActivity target;

  /**
   * Holds the bg_village view, which the activity also gets as tvVillage, so unbind can remove its
   * listener.
   */
  private View view2131296507;

  private View view2131296933;

  private View view2131296508;

  @UiThread
  public RepairPageActivity_ViewBinding(RepairPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPageActivity_ViewBinding(final RepairPageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type. All four fields are therefore non-null once the constructor returns.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bg_village, "field 'tvVillage' and method 'onClick'");
    target.tvVillage = Utils.castView(view, R.id.bg_village, "field 'tvVillage'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_right and bg_village_xiala are bound only for clicks; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_village_xiala, "method 'onClick'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Colors are resolved once from the root view's context. ContextCompat.getColor returns a
    // fixed ARGB int, so a later theme change is not reflected unless the binding is created
    // again.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    RepairPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails at the check above.
    this.target = null;

    // colorBlack and colorBlue are not reset here and keep their resolved values.
    target.viewPager = null;
    target.indicator = null;
    target.etSearch = null;
    target.tvVillage = null;

    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;

    super.unbind();
  }
}
