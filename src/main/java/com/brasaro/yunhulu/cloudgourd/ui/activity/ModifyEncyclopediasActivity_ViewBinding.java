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
 * Binds the description input, the content input and the submit text of the edit screen, and
 * clears all three in unbind.
 */
public class ModifyEncyclopediasActivity_ViewBinding implements Unbinder {
  private ModifyEncyclopediasActivity target;

  /**
   * Uses the window's decor view, which contains the layout only once it has been set.
   */
  @UiThread
  public ModifyEncyclopediasActivity_ViewBinding(ModifyEncyclopediasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first missing id or mismatched view type throws and stops the remaining lookups.
   */
  @UiThread
  public ModifyEncyclopediasActivity_ViewBinding(ModifyEncyclopediasActivity target, View source) {
    this.target = target;

    target.etModifyDescription = Utils.findRequiredViewAsType(source, R.id.et_modify_description, "field 'etModifyDescription'", EditText.class);
    target.etModifyContent = Utils.findRequiredViewAsType(source, R.id.et_modify_content, "field 'etModifyContent'", EditText.class);
    // Only the view is bound here; any click handling on the submit text is registered by the
    // activity.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEncyclopediasActivity target = this.target;
    // A second unbind call throws here, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etModifyDescription = null;
    target.etModifyContent = null;
    target.tvSubmit = null;
  }
}
