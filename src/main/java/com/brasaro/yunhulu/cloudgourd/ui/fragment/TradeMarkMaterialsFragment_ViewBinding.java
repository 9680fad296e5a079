// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single image view ivPicture of TradeMarkMaterialsFragment and clears it in unbind.
 */
public class TradeMarkMaterialsFragment_ViewBinding implements Unbinder {
  private TradeMarkMaterialsFragment target;

  @UiThread
  public TradeMarkMaterialsFragment_ViewBinding(TradeMarkMaterialsFragment target, View source) {
    this.target = target;

    // Needs a SimpleDraweeView, Fresco's image view, at iv_picture; otherwise the constructor
    // throws naming the field.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkMaterialsFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves ivPicture null once the view is released.
    target.ivPicture = null;
  }
}
