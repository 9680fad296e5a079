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
 * Binds the invite-code application form of an ApplicationInviteCodeActivity: the name and reason
 * EditTexts, the province and city labels, a text-length label and a submit label. The lookups run
 * once in the constructor, and unbind releases all six. unbind cannot be repeated.
 */
public class ApplicationInviteCodeActivity_ViewBinding implements Unbinder {
  private ApplicationInviteCodeActivity target;

  @UiThread
  public ApplicationInviteCodeActivity_ViewBinding(ApplicationInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationInviteCodeActivity_ViewBinding(ApplicationInviteCodeActivity target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Province and city are bound as TextView, not EditText like the name and reason fields, so
    // the layout must use matching types.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etApplicationReason = Utils.findRequiredViewAsType(source, R.id.et_application_reason, "field 'etApplicationReason'", EditText.class);
    // The length label is only looked up here; this binder does not connect it to the reason
    // field's text.
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationInviteCodeActivity target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.etApplicationReason = null;
    target.tvTextLength = null;
    target.tvSubmit = null;
  }
}
