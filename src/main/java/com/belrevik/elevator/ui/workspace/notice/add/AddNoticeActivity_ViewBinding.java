/*
 * Finds the add-notice screen's views by id under a root view and stores them in the activity's
 * fields. Clicks on bt_start, bt_end, bt_sure and bt_village all go to the activity's single
 * onClick method, which must tell them apart by the clicked view. The superclass constructor runs
 * first and binds the base-class views, then this class binds its own. unbind works in the reverse
 * order: it clears this class's fields and listeners, then hands over to the superclass. Views
 * that only receive clicks are kept in private fields solely so unbind can detach their listeners.
 */
package com.belrevik.elevator.ui.workspace.notice.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

/**
 * Binds AddNoticeActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class AddNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. A null value marks this binding as already
   * cleared.
   */
  private AddNoticeActivity target;

  /**
   * Keeps the bt_start view so unbind can remove its listener. The activity also receives this
   * same view as tvStart.
   */
  private View view2131296475;

  private View view2131296476;

  private View view2131296417;

  private View view2131296424;

  @UiThread
  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise every required lookup fails with IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if bt_start is
    // absent. castView throws the same if the view is not a TextView. A layout change therefore
    // fails at bind time instead of surfacing later as a null.
    view = Utils.findRequiredView(source, R.id.bt_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.bt_start, "field 'tvStart'", TextView.class);
    view2131296475 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // first one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.bt_end, "field 'tvEnd'", TextView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_shuoming_num, "field 'tvNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvXiangmu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tvXiangmu'", TextView.class);
    target.tvContentSize = Utils.findRequiredViewAsType(source, R.id.tv_property_content_size, "field 'tvContentSize'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // bt_sure and bt_village have no field in the activity. They are bound only so their clicks
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_village, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNoticeActivity target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.tvPropertyName = null;
    target.etBrand = null;
    target.tvNum = null;
    target.etContent = null;
    target.tvXiangmu = null;
    target.tvContentSize = null;
    target.tvReason = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbind.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;

    // Runs last, so the base-class bindings are cleared only after this class's own.
    super.unbind();
  }
}
