// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the three order text fields of a PopCopyOpenACInfoHelper (date, number, name) from its
 * layout and makes tv_known call onViewClicked; unbind reverses both.
 */
public class PopCopyOpenACInfoHelper_ViewBinding implements Unbinder {
  private PopCopyOpenACInfoHelper target;

  private View view2131427943;

  @UiThread
  public PopCopyOpenACInfoHelper_ViewBinding(final PopCopyOpenACInfoHelper target, View source) {
    this.target = target;

    View view;
    // All three lookups are required: a layout missing any of these ids, or holding a non-TextView
    // under one, makes the constructor throw before the click listener is set.
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_known, "method 'onViewClicked'");
    view2131427943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCopyOpenACInfoHelper target = this.target;
    // Throws when the bindings were already cleared, so unbind must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDate = null;
    target.tvOrderNumber = null;
    target.tvOrderName = null;

    // The listener is removed through the stored view itself, since no target field references
    // tv_known.
    view2131427943.setOnClickListener(null);
    view2131427943 = null;
  }
}
