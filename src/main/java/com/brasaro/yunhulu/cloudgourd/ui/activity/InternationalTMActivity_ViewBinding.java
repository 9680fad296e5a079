/*
 * Connects InternationalTMActivity's four view fields to views in its layout and later clears
 * them. The one-argument constructor passes the activity's decor view to the two-argument one,
 * which looks up each id in that view and casts it to the field's type. unbind then sets the
 * fields to null, and can do so only once.
 */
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

public class InternationalTMActivity_ViewBinding implements Unbinder {
  private InternationalTMActivity target;

  @UiThread
  public InternationalTMActivity_ViewBinding(InternationalTMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternationalTMActivity_ViewBinding(InternationalTMActivity target, View source) {
    this.target = target;

    // Each lookup carries its field name as a description, so a view that is missing or of another
    // type is reported under that field name.
    target.rlMadrid = Utils.findRequiredViewAsType(source, R.id.rl_madrid, "field 'rlMadrid'", RelativeLayout.class);
    target.rlParis = Utils.findRequiredViewAsType(source, R.id.rl_paris, "field 'rlParis'", RelativeLayout.class);
    target.tvContrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast, "field 'tvContrast'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternationalTMActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMadrid = null;
    target.rlParis = null;
    target.tvContrast = null;
    target.ivImage = null;
  }
}
