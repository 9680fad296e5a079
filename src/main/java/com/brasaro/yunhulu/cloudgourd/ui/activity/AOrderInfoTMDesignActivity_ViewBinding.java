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
 * Binds ten order-detail TextViews of AOrderInfoTMDesignActivity after the base order-info binding
 * has set its shared fields.
 */
public class AOrderInfoTMDesignActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
  private AOrderInfoTMDesignActivity target;

  @UiThread
  public AOrderInfoTMDesignActivity_ViewBinding(AOrderInfoTMDesignActivity target) {
    // Without an explicit root, the decor view makes every lookup search the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderInfoTMDesignActivity_ViewBinding(AOrderInfoTMDesignActivity target, View source) {
    // The base binding must run before this one, since the subclass only adds fields on top of it.
    super(target, source);

    this.target = target;

    // The binding follows the id, not the field name: tvSelectedSetMeal reads
    // tv_set_meal_selected, so renaming either side means editing this line.
    target.tvSelectedSetMeal = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSelectedSetMeal'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    // tvScene is bound to the tv_classify id, so a search for a tv_scene id would not find this
    // view.
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvScene'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    AOrderInfoTMDesignActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbinding.
    target.tvSelectedSetMeal = null;
    target.tvCopyright = null;
    target.tvStyle = null;
    target.tvRemark = null;
    target.tvName = null;
    target.tvIndustry = null;
    target.tvScene = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPayType = null;

    // Base fields are released last, the reverse of the order in the constructor.
    super.unbind();
  }
}
