// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the business-name and order-date TextViews of an AOrderPayTMServiceActivity to what
 * BaseOrderPayActivity_ViewBinding binds. The constructor runs the superclass lookups first and
 * then these two. unbind clears these two fields before it delegates to the superclass.
 */
public class AOrderPayTMServiceActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
  private AOrderPayTMServiceActivity target;

  @UiThread
  public AOrderPayTMServiceActivity_ViewBinding(AOrderPayTMServiceActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderPayTMServiceActivity_ViewBinding(AOrderPayTMServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderPayTMServiceActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName = null;
    target.tvOrderDate = null;

    super.unbind();
  }
}
