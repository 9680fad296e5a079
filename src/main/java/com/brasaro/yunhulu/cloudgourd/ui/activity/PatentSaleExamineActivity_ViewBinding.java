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
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of the patent-sale screen's layout into package-visible fields of the activity,
 * and undoes that in unbind().
 */
public class PatentSaleExamineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null afterwards is what marks the
   * bindings as cleared.
   */
  private PatentSaleExamineActivity target;

  @UiThread
  public PatentSaleExamineActivity_ViewBinding(PatentSaleExamineActivity target) {
    // Uses the window's decor view as the search root, so the lookups see the whole content view;
    // the activity must already have called setContentView or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentSaleExamineActivity_ViewBinding(PatentSaleExamineActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another class;
    // the quoted field name is used in that message.
    target.sdvPatentCertificate = Utils.findRequiredViewAsType(source, R.id.sdv_patent_certificate, "field 'sdvPatentCertificate'", SimpleDraweeView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.etExpectPrice = Utils.findRequiredViewAsType(source, R.id.et_expect_price, "field 'etExpectPrice'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentSaleExamineActivity target = this.target;
    // A second unbind() therefore fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they are not reached
    // through it after teardown.
    target.sdvPatentCertificate = null;
    target.tvRemind = null;
    target.etExpectPrice = null;
    target.tvSubmit = null;
  }
}
