// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ten views of the target activity and wires one of them, the rl_line_contract row, to
 * forward debounced clicks to target.onViewClicked. That clickable row is also kept in
 * view2131427577, so unbind can null the activity's fields and then remove the listener. The
 * constructor throws if any id is missing or has the wrong type, and unbind throws on a second
 * call.
 */
public class BaseOrderInfoActivity_ViewBinding implements Unbinder {
  private BaseOrderInfoActivity target;

  /**
   * Kept only so unbind can remove the listener set on it. That listener captures target, so while
   * it stays attached the view keeps a reference to the activity.
   */
  private View view2131427577;

  @UiThread
  public BaseOrderInfoActivity_ViewBinding(BaseOrderInfoActivity target) {
    // The root is the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOrderInfoActivity_ViewBinding(final BaseOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // findRequiredView and castView are separate steps so the raw view can both fill the field and
    // receive the listener. The description names the field and onViewClicked, so an error reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.rl_line_contract, "field 'rlLineContract' and method 'onViewClicked'");
    target.rlLineContract = Utils.castView(view, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    view2131427577 = view;
    // DebouncingOnClickListener calls doClick, which passes the tapped view on as p0 to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llOrderFlow = Utils.findRequiredViewAsType(source, R.id.ll_order_flow, "field 'llOrderFlow'", LinearLayout.class);
    target.rvOrderFlow = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'rvOrderFlow'", RecyclerView.class);
    // Bound as a plain View with no type check, so any widget at v_flow_div is accepted.
    target.vFlowDiv = Utils.findRequiredView(source, R.id.v_flow_div, "field 'vFlowDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat call throws here because target was nulled on the first unbind.
    this.target = null;

    target.tvTitleName = null;
    target.tvOrderStatus = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.rlLineContract = null;
    target.tvSigned = null;
    target.llContainer = null;
    target.llOrderFlow = null;
    target.rvOrderFlow = null;
    target.vFlowDiv = null;

    // Removes the click listener through the kept reference, so the row no longer calls into the
    // activity, then drops that reference too.
    view2131427577.setOnClickListener(null);
    view2131427577 = null;
  }
}
