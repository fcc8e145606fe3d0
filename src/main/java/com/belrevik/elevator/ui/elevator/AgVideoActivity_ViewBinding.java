/*
 * Looks up the activity's views by resource id, stores them in its fields, and wires one debounced
 * click handler that calls changeToVoice. unbind later clears those fields and detaches the
 * handler. The one-argument constructor searches the window's decor view, so the content layout
 * must already be set when it runs. unbind works only once: it clears target first, so a second
 * call throws.
 */
package com.belrevik.elevator.ui.elevator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

public class AgVideoActivity_ViewBinding implements Unbinder {
  private AgVideoActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296347;

  @UiThread
  public AgVideoActivity_ViewBinding(AgVideoActivity target) {
    // Uses the whole window as the search root; every lookup below depends on the layout already
    // being inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgVideoActivity_ViewBinding(final AgVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the quoted field name goes
    // into the message; the AsType form also casts to the given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'recyclerView'", RecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.btOffMain = Utils.findRequiredView(source, R.id.bt_off, "field 'btOffMain'");
    target.tvHintInternet = Utils.findRequiredView(source, R.id.tv_hint_internet, "field 'tvHintInternet'");
    target.tvConnecting = Utils.findRequiredViewAsType(source, R.id.tv_connecting, "field 'tvConnecting'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.llVoice = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice'");
    // This view is only given a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.bt_change_to_voice, "method 'changeToVoice'");
    view2131296347 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // changeToVoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToVoice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgVideoActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, before the field resets, so any
    // repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewStub = null;
    target.btOffMain = null;
    target.tvHintInternet = null;
    target.tvConnecting = null;
    target.ivVoice = null;
    target.tvVoice = null;
    target.tvVoiceTime = null;
    target.llVoice = null;

    // Removing the listener lets the view drop its reference to the activity held by the anonymous
    // listener.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
