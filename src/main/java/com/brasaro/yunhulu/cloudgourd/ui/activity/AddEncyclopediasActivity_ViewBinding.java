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
 * Binds the entry-id label, the name and content EditTexts and the submit label of an
 * AddEncyclopediasActivity. All four are resolved at once in the constructor. unbind nulls them
 * again and then refuses any repeat call.
 */
public class AddEncyclopediasActivity_ViewBinding implements Unbinder {
  private AddEncyclopediasActivity target;

  @UiThread
  public AddEncyclopediasActivity_ViewBinding(AddEncyclopediasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEncyclopediasActivity_ViewBinding(AddEncyclopediasActivity target, View source) {
    this.target = target;

    target.tvEncyclopediasId = Utils.findRequiredViewAsType(source, R.id.tv_encyclopedias_id, "field 'tvEncyclopediasId'", TextView.class);
    // Bound as EditText, so a different widget at either id makes construction throw.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEncyclopediasActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEncyclopediasId = null;
    target.etName = null;
    target.etContent = null;
    target.tvSubmit = null;
  }
}
