/*
 * Binds NoticeActivity's MagicIndicator and view pager, sends title_right clicks to the activity's
 * onClick, and resolves two colors into int fields. The base binding runs first. unbind() clears
 * the two view fields and the listener before the base bindings, and may run only once.
 */
package com.belrevik.elevator.ui.workspace.notice;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds NoticeActivity's views and colors and routes its clicks to onClick. unbind() clears them
 * again.
 */
public class NoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoticeActivity target;

  private View view2131296933;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // title_right gets no activity field. It is held here only so unbind() can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    // Colors are resolved once from the bound view's context. unbind() leaves these ints as they
    // are.
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.care_blue);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // Removing the listener stops the view from reaching the captured activity.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;

    super.unbind();
  }
}
