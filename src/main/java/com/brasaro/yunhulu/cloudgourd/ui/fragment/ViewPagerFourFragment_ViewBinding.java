// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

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
 * Butter Knife binder for ViewPagerFourFragment; the constructor fills its ivPicture, typed here
 * as a plain ImageView, and unbind nulls it.
 */
public class ViewPagerFourFragment_ViewBinding implements Unbinder {
  private ViewPagerFourFragment target;

  @UiThread
  public ViewPagerFourFragment_ViewBinding(ViewPagerFourFragment target, View source) {
    this.target = target;

    // Throws at bind time if iv_picture is absent or not an ImageView.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.ivPicture = null;
  }
}
