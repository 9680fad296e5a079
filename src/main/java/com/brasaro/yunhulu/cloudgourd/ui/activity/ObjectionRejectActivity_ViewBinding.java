// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the two view fields of ObjectionRejectActivity, a text input and a submit text, and clears
 * them in unbind.
 */
public class ObjectionRejectActivity_ViewBinding implements Unbinder {
  private ObjectionRejectActivity target;

  @UiThread
  public ObjectionRejectActivity_ViewBinding(ObjectionRejectActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObjectionRejectActivity_ViewBinding(ObjectionRejectActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or is not an EditText; then the submit
    // field is left unset.
    target.etObjectionReject = Utils.findRequiredViewAsType(source, R.id.et_objection_reject, "field 'etObjectionReject'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObjectionRejectActivity target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the activity keeps no view references.
    target.etObjectionReject = null;
    target.tvSubmit = null;
  }
}
