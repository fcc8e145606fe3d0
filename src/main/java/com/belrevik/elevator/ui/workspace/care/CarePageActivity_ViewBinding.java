/*
 * Wires CarePageActivity's annotated fields to the views of its layout and to two color resources,
 * and clears them again. The one-argument constructor searches the activity window's decor view,
 * so it has to run after the layout is set. Each findRequired call is given a label naming the
 * field, which is used in its error when an id is not in the layout. unbind may run only once: it
 * nulls the stored target first, so a second call throws.
 */
package com.belrevik.elevator.ui.workspace.care;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class CarePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarePageActivity target;

  @UiThread
  public CarePageActivity_ViewBinding(CarePageActivity target) {
    // Uses the whole window as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarePageActivity_ViewBinding(CarePageActivity target, View source) {
    // The base class binds its own fields before this class binds the activity's fields.
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.quickBootom = Utils.findRequiredView(source, R.id.quick_login_bootom, "field 'quickBootom'");
    target.quickLogin = Utils.findRequiredViewAsType(source, R.id.quick_login, "field 'quickLogin'", LinearLayout.class);
    target.passBootom = Utils.findRequiredView(source, R.id.pass_login_bootom, "field 'passBootom'");
    target.passLogin = Utils.findRequiredViewAsType(source, R.id.pass_login, "field 'passLogin'", LinearLayout.class);
    target.quickText = Utils.findRequiredViewAsType(source, R.id.quick_login_text, "field 'quickText'", TextView.class);
    target.passText = Utils.findRequiredViewAsType(source, R.id.pass_login_text, "field 'passText'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'etSearch'", EditText.class);
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.bg_village, "field 'tvVillage'", TextView.class);
    // Colors are resolved through the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    CarePageActivity target = this.target;
    // Guards against a second unbind after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.quickBootom = null;
    target.quickLogin = null;
    target.passBootom = null;
    target.passLogin = null;
    target.quickText = null;
    target.passText = null;
    target.etSearch = null;
    // The int color fields are left as they are; only view references are nulled.
    target.tvVillage = null;

    // The parent's bindings are released after this class's own fields are cleared.
    super.unbind();
  }
}
