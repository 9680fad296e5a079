// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the seal password field and the submit button of a SealVerifyHelper, and sends clicks on
 * submit and on iv_close to the same onViewClicked.
 */
public class SealVerifyHelper_ViewBinding implements Unbinder {
  private SealVerifyHelper target;

  private View view2131427832;

  private View view2131427471;

  @UiThread
  public SealVerifyHelper_ViewBinding(final SealVerifyHelper target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_seal_password, "field 'etPwd'", EditText.class);
    // tv_confirm_submit serves twice: it is looked up once, cast into tvSubmit, and also given the
    // click listener, so the field and the listener point at the same view.
    view = Utils.findRequiredView(source, R.id.tv_confirm_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // castView throws if the view under this id is not a TextView.
    target.tvSubmit = Utils.castView(view, R.id.tv_confirm_submit, "field 'tvSubmit'", TextView.class);
    view2131427832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131427471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SealVerifyHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this check, etPwd, tvSubmit and both listeners are cleared; calling unbind a second
    // time throws instead.
    this.target = null;

    target.etPwd = null;
    target.tvSubmit = null;

    view2131427832.setOnClickListener(null);
    view2131427832 = null;
    view2131427471.setOnClickListener(null);
    view2131427471 = null;
  }
}
