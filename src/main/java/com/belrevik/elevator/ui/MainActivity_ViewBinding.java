/*
 * Butter Knife binding for MainActivity that fills its three tab view lists (menus, images, texts)
 * from layout ids in fixed order, failing if any view is missing, and clears them again on unbind.
 */
package com.belrevik.elevator.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // List order sets the tab index: tab_home_1 is index 0, matching changeMenu and
    // changeMenuStatus. findRequiredView throws if a view id is absent.
    target.menus = Utils.listOf(
        Utils.findRequiredView(source, R.id.tab_home_1, "field 'menus'"), 
        Utils.findRequiredView(source, R.id.tab_home_2, "field 'menus'"), 
        Utils.findRequiredView(source, R.id.tab_home_3, "field 'menus'"));
    target.images = Utils.listOf(
        Utils.findRequiredView(source, R.id.tab_image_1, "field 'images'"), 
        Utils.findRequiredView(source, R.id.tab_image_2, "field 'images'"), 
        Utils.findRequiredView(source, R.id.tab_image_3, "field 'images'"));
    target.texts = Utils.listOf(
        Utils.findRequiredView(source, R.id.tab_text_1, "field 'texts'"), 
        Utils.findRequiredView(source, R.id.tab_text_2, "field 'texts'"), 
        Utils.findRequiredView(source, R.id.tab_text_3, "field 'texts'"));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menus = null;
    target.images = null;
    target.texts = null;

    // The base class unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
