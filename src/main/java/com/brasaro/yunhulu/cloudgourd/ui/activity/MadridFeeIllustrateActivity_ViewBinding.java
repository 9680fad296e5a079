// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's single image field, ivImage, and clears it again in unbind.
 */
public class MadridFeeIllustrateActivity_ViewBinding implements Unbinder {
  private MadridFeeIllustrateActivity target;

  @UiThread
  public MadridFeeIllustrateActivity_ViewBinding(MadridFeeIllustrateActivity target) {
    // Passes the decor view, which contains the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MadridFeeIllustrateActivity_ViewBinding(MadridFeeIllustrateActivity target, View source) {
    this.target = target;

    // Throws if iv_image is absent from source or is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MadridFeeIllustrateActivity target = this.target;
    // Nulling target right after this check makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
