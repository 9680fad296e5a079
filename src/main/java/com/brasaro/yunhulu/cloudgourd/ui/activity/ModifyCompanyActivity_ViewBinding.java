/*
 * Binds the three views ModifyCompanyActivity uses (the text box, its clear icon and the length
 * area) from the activity's window, and releases them on unbind. Each id must exist in the layout
 * that activity sets, and unbind throws if called a second time.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class ModifyCompanyActivity_ViewBinding implements Unbinder {
  private ModifyCompanyActivity target;

  @UiThread
  public ModifyCompanyActivity_ViewBinding(ModifyCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyCompanyActivity_ViewBinding(ModifyCompanyActivity target, View source) {
    this.target = target;

    // Binding fails here if the nickname layout loses any of these ids.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.ivTextClose = Utils.findRequiredViewAsType(source, R.id.iv_text_close, "field 'ivTextClose'", ImageView.class);
    target.rlTextLength = Utils.findRequiredViewAsType(source, R.id.rl_text_length, "field 'rlTextLength'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCompanyActivity target = this.target;
    // target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickName = null;
    target.ivTextClose = null;
    target.rlTextLength = null;
  }
}
