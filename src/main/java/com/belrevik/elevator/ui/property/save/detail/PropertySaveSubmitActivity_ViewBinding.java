/*
 * Finds PropertySaveSubmitActivity's note view, note image and content field. Taps on the note
 * image, bt_clear and bt_sure go to the activity's onClick, which has to tell them apart by view
 * id. The three clickable views are kept in this binding's fields, so unbind can remove their
 * listeners after nulling the activity's fields.
 */
package com.belrevik.elevator.ui.property.save.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;
import com.belrevik.elevator.view.note.NoteView;

/**
 * Binds PropertySaveSubmitActivity's views and routes its clicks to onClick. unbind() clears them
 * again.
 */
public class PropertySaveSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PropertySaveSubmitActivity target;

  /**
   * Held only so unbind can remove the listener from the note image.
   */
  private View view2131296598;

  private View view2131296596;

  private View view2131296417;

  @UiThread
  public PropertySaveSubmitActivity_ViewBinding(PropertySaveSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertySaveSubmitActivity_ViewBinding(final PropertySaveSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.noteView = Utils.findRequiredViewAsType(source, R.id.noteview, "field 'noteView'", NoteView.class);
    // The note image is both a field and a click source, so the found view is cast and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.note_image, "field 'ivNote' and method 'onClick'");
    target.ivNote = Utils.castView(view, R.id.note_image, "field 'ivNote'", ImageView.class);
    view2131296598 = view;
    // The debouncing listener ignores clicks that follow another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onClick'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_sure has no field in the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertySaveSubmitActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteView = null;
    target.ivNote = null;
    target.etContent = null;

    // Listeners come off before the stored views are nulled, since afterwards there would be no
    // reference to remove them through.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;

    super.unbind();
  }
}
