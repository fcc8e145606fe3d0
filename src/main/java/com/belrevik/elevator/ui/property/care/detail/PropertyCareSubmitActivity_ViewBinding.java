/*
 * Finds PropertyCareSubmitActivity's two rating bars, content field, note view and note image.
 * Taps on the note image, bt_sure and bt_clear are sent to the activity's onClick, which must tell
 * them apart by view id. Each clickable view is also kept in a field of this binding, so unbind
 * can detach its listener before clearing the activity's fields.
 */
package com.belrevik.elevator.ui.property.care.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;
import com.belrevik.elevator.view.note.NoteView;

/**
 * Binds PropertyCareSubmitActivity's views and routes its clicks to onClick. unbind() clears them
 * again.
 */
public class PropertyCareSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PropertyCareSubmitActivity target;

  /**
   * These three fields exist only so unbind can reach the clickable views and remove their
   * listeners.
   */
  private View view2131296598;

  private View view2131296417;

  private View view2131296596;

  @UiThread
  public PropertyCareSubmitActivity_ViewBinding(PropertyCareSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyCareSubmitActivity_ViewBinding(final PropertyCareSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar_1, "field 'ratingBar1'", RatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar_2, "field 'ratingBar2'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.noteView = Utils.findRequiredViewAsType(source, R.id.noteview, "field 'noteView'", NoteView.class);
    // The note image is both a field and a click source, so it is found once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.note_image, "field 'ivNote' and method 'onClick'");
    target.ivNote = Utils.castView(view, R.id.note_image, "field 'ivNote'", ImageView.class);
    view2131296598 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely,
    // before passing it to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onClick'");
    view2131296596 = view;
    // bt_sure and bt_clear have no field in the activity; only their listeners are set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyCareSubmitActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.etContent = null;
    target.noteView = null;
    target.ivNote = null;

    // Removing the listeners drops the references from the views back to the activity; after that
    // the stored views are nulled.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;

    super.unbind();
  }
}
