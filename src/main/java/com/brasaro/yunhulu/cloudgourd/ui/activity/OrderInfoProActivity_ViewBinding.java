// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills three fields of OrderInfoProActivity and attaches a click handler that calls its
 * onViewClicked; unbind reverses both.
 */
public class OrderInfoProActivity_ViewBinding implements Unbinder {
  private OrderInfoProActivity target;

  /**
   * Keeps the view that carries the click listener so unbind can detach it.
   */
  private View view2131427346;

  @UiThread
  public OrderInfoProActivity_ViewBinding(OrderInfoProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoProActivity_ViewBinding(final OrderInfoProActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rvProcess'", RecyclerView.class);
    // This lookup checks no type; vDivider only needs to be a View.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // The quoted text names the method for the error message when this id is missing.
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131427346 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it is re-enabled on the main
    // thread, so onViewClicked is not run twice for one double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the final target; removing it in unbind is what breaks that link.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rvProcess = null;
    target.vDivider = null;

    // The listener is detached before the reference is dropped; otherwise the view would keep
    // calling the old target.
    view2131427346.setOnClickListener(null);
    view2131427346 = null;
  }
}
