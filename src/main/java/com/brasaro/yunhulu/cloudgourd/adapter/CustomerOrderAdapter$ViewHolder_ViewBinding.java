// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the eight views of CustomerOrderAdapter.ViewHolder from the inflated row and clears them
 * again in unbind; ButterKnife.bind creates one of these for each holder.
 */
public class CustomerOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; becoming null marks the binding as spent.
   */
  private CustomerOrderAdapter.ViewHolder target;

  @UiThread
  public CustomerOrderAdapter$ViewHolder_ViewBinding(CustomerOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type,
    // construction throws instead of leaving a null field, and the quoted text names the field in
    // that error.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvGoOrder = Utils.findRequiredViewAsType(source, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderAdapter.ViewHolder target = this.target;
    // A second unbind call fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the views alive after unbinding.
    target.rlLayout = null;
    target.tvBusinessType = null;
    target.tvOrderNumber = null;
    target.tvOrderPrice = null;
    target.tvContactPhone = null;
    target.tvGoOrder = null;
    target.tvPhone = null;
    target.tvMessage = null;
  }
}
