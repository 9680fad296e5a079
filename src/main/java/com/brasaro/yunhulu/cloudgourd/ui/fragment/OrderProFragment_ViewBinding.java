// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires OrderProFragment's tvType, rvProcess and vDivider to views inside a given root, and nulls
 * them again in unbind; each instance binds one fragment once.
 */
public class OrderProFragment_ViewBinding implements Unbinder {
  private OrderProFragment target;

  @UiThread
  public OrderProFragment_ViewBinding(OrderProFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source has no view with that id or the view is
    // not the requested class, so a broken layout fails here at bind time.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rvProcess'", RecyclerView.class);
    // vDivider is typed as a plain View, so only its presence is checked.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProFragment target = this.target;
    // A null target means unbind already ran, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rvProcess = null;
    target.vDivider = null;
  }
}
