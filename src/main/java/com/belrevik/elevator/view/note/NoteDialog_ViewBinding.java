/*
 * Wires a NoteDialog to its layout. The constructor looks up tv_title, bt_sure, note_image,
 * noteview, bt_clear and bt_close in the source view and stores four of them in the dialog's
 * fields. It gives bt_sure, note_image, bt_clear and bt_close a debounced click listener that
 * calls onClose with the clicked view. Those four views are also kept here so unbind() can remove
 * their listeners and null the dialog's fields, after which a second unbind() throws.
 */
package com.belrevik.elevator.view.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

/**
 * Binds NoteDialog's views and routes its clicks to onClose. unbind() clears them again.
 */
public class NoteDialog_ViewBinding implements Unbinder {
  private NoteDialog target;

  private View view2131296417;

  private View view2131296598;

  private View view2131296596;

  private View view2131296708;

  @UiThread
  public NoteDialog_ViewBinding(NoteDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content has to be in place
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDialog_ViewBinding(final NoteDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field or method in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btStr' and method 'onClose'");
    target.btStr = Utils.castView(view, R.id.bt_sure, "field 'btStr'", TextView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_image, "field 'ivNote' and method 'onClose'");
    target.ivNote = Utils.castView(view, R.id.note_image, "field 'ivNote'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    target.noteView = Utils.findRequiredViewAsType(source, R.id.noteview, "field 'noteView'", NoteView.class);
    // bt_clear and bt_close are not kept in dialog fields; onClose can tell all four apart only by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onClose'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClose'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btStr = null;
    target.ivNote = null;
    target.noteView = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}
