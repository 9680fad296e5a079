// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the back button, title text and picture view of the mall flow activity, and nulls all
 * three in unbind.
 */
public class MallFlowActivity_ViewBinding implements Unbinder {
  private MallFlowActivity target;

  /**
   * Takes the decor view, which holds these ids only after setContentView.
   */
  @UiThread
  public MallFlowActivity_ViewBinding(MallFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallFlowActivity_ViewBinding(MallFlowActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as a Fresco SimpleDraweeView, so the XML element must be of that type or this cast
    // throws.
    target.sdvPicture = Utils.findRequiredViewAsType(source, R.id.sdv_picture, "field 'sdvPicture'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFlowActivity target = this.target;
    // Throws when unbind runs a second time, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.sdvPicture = null;
  }
}
