/*
 * Finds PicDetailActivity's picture view and sends taps on iv_back to the activity's onClick.
 * unbind() nulls the picture field, detaches the back listener and then runs the base binding's
 * unbind.
 */
package com.belrevik.elevator.ui.save.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

/**
 * Binds PicDetailActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class PicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PicDetailActivity target;

  /**
   * Holds the back view only so unbind can detach its listener.
   */
  private View view2131296593;

  @UiThread
  public PicDetailActivity_ViewBinding(PicDetailActivity target) {
    // The window's decor view is used as the search root when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicDetailActivity_ViewBinding(final PicDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // iv_back has no field in the activity, so the view is kept only here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296593 = view;
    // Ignores a click that follows another too closely, then forwards it to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicDetailActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;

    view2131296593.setOnClickListener(null);
    view2131296593 = null;

    super.unbind();
  }
}
