// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Attaches the check box, four text views and the row's RelativeLayout to an
 * AnnualFeeRecordAdapter holder, and releases them in unbind.
 */
public class AnnualFeeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private AnnualFeeRecordAdapter.ViewHolder target;

  @UiThread
  public AnnualFeeRecordAdapter$ViewHolder_ViewBinding(AnnualFeeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // cb_choice must be a CheckBox and rl_layout a RelativeLayout in the row layout; a missing id
    // or a view of another type makes the lookup throw, naming the field.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualFeeRecordAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are cleared; the views themselves are left as they are.
    target.cbChoice = null;
    target.tvDate = null;
    target.tvOrderNumber = null;
    target.tvSize = null;
    target.tvPrice = null;
    target.rlLayout = null;
  }
}
