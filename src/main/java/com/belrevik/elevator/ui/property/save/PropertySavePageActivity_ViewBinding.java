/*
 * Wires the page's seven views and two colors onto PropertySavePageActivity after the base
 * activity bindings. Views are looked up by id under the source view, and each lookup throws an
 * exception naming the field when the view is absent or of another type. unbind releases the
 * target once, nulls every view field, and then lets the base class clear its own fields.
 */
package com.belrevik.elevator.ui.property.save;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class PropertySavePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PropertySavePageActivity target;

  @UiThread
  public PropertySavePageActivity_ViewBinding(PropertySavePageActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertySavePageActivity_ViewBinding(PropertySavePageActivity target, View source) {
    super(target, source);
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The underline fields are plain View, so no type check is needed and findRequiredView is
    // enough.
    target.quickBootom = Utils.findRequiredView(source, R.id.quick_login_bootom, "field 'quickBootom'");
    target.quickLogin = Utils.findRequiredViewAsType(source, R.id.quick_login, "field 'quickLogin'", LinearLayout.class);
    target.passBootom = Utils.findRequiredView(source, R.id.pass_login_bootom, "field 'passBootom'");
    target.passLogin = Utils.findRequiredViewAsType(source, R.id.pass_login, "field 'passLogin'", LinearLayout.class);
    target.quickText = Utils.findRequiredViewAsType(source, R.id.quick_login_text, "field 'quickText'", TextView.class);
    target.passText = Utils.findRequiredViewAsType(source, R.id.pass_login_text, "field 'passText'", TextView.class);

    // Colors are read through the source view's context when binding.
    Context context = source.getContext();
    // Colors are stored as int values, so unbind leaves them as they are. ContextCompat resolves
    // them through the given context.
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    PropertySavePageActivity target = this.target;
    // target is nulled right after this check, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.quickBootom = null;
    target.quickLogin = null;
    target.passBootom = null;
    target.passLogin = null;
    target.quickText = null;
    target.passText = null;

    // Runs last, so the base class clears its own bindings after this class's fields.
    super.unbind();
  }
}
