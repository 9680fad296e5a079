// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the back icon, a view-action label and a message RelativeLayout of an
 * ApplicationCodeSuccessActivity, and clears all three on unbind. It implements Unbinder directly,
 * with no superclass binding.
 */
public class ApplicationCodeSuccessActivity_ViewBinding implements Unbinder {
  private ApplicationCodeSuccessActivity target;

  @UiThread
  public ApplicationCodeSuccessActivity_ViewBinding(ApplicationCodeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The three lookups run in order against source. A missing id or a wrong type throws at that
   * point, and any fields assigned before it stay set.
   */
  @UiThread
  public ApplicationCodeSuccessActivity_ViewBinding(ApplicationCodeSuccessActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationCodeSuccessActivity target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvView = null;
    target.rlMessage = null;
  }
}
