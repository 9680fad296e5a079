/*
 * Connects the three view fields of a PatentMallFilterAdapter.ViewHolder to their views in a
 * filter row, and later clears them. The constructor looks up each view by id under source and
 * casts it to the field's type. unbind nulls the fields and the stored holder, and it can run only
 * once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentMallFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatentMallFilterAdapter.ViewHolder target;

  /**
   * A missing id or a mismatched view class makes the lookup throw an exception naming the
   * affected field.
   */
  @UiThread
  public PatentMallFilterAdapter$ViewHolder_ViewBinding(PatentMallFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
    target.tvFilterSize = Utils.findRequiredViewAsType(source, R.id.tv_filter_size, "field 'tvFilterSize'", TextView.class);
    target.rlFilterLayout = Utils.findRequiredViewAsType(source, R.id.rl_filter_layout, "field 'rlFilterLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentMallFilterAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterName = null;
    target.tvFilterSize = null;
    target.rlFilterLayout = null;
  }
}
