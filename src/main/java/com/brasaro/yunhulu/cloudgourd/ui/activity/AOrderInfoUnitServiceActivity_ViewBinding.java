// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five TextViews of an AOrderInfoUnitServiceActivity on top of whatever
 * BaseOrderInfoActivity_ViewBinding binds for the shared order-info layout. Construction runs the
 * superclass lookups first and then these five. unbind works in reverse: it clears these fields,
 * then delegates up so the superclass releases its own fields. A second unbind throws.
 */
public class AOrderInfoUnitServiceActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  /**
   * Kept apart from the superclass's reference so this class can detect a repeated unbind on its
   * own.
   */
  private AOrderInfoUnitServiceActivity target;

  @UiThread
  public AOrderInfoUnitServiceActivity_ViewBinding(AOrderInfoUnitServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderInfoUnitServiceActivity_ViewBinding(AOrderInfoUnitServiceActivity target,
      View source) {
    // The superclass binds first, so a view it requires fails construction before any of the
    // lookups below run.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or holds a view that is not a TextView,
    // and the quoted field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderInfoUnitServiceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOrderNumber = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
    target.tvRemark = null;

    // Runs last, after this class has dropped its own target and fields.
    super.unbind();
  }
}
