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
 * Binds the back icon, the country label and a RelativeLayout web-view container of an
 * AnnualFeeContrastActivity, and releases all three on unbind. It has no superclass binding, so
 * these three fields are everything this binder touches.
 */
public class AnnualFeeContrastActivity_ViewBinding implements Unbinder {
  private AnnualFeeContrastActivity target;

  @UiThread
  public AnnualFeeContrastActivity_ViewBinding(AnnualFeeContrastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualFeeContrastActivity_ViewBinding(AnnualFeeContrastActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // Only the container is bound; this binder looks up nothing inside it and creates no web view.
    target.rlWebView = Utils.findRequiredViewAsType(source, R.id.rl_web_view, "field 'rlWebView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualFeeContrastActivity target = this.target;
    // Guards against a double unbind, since target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCountry = null;
    target.rlWebView = null;
  }
}
