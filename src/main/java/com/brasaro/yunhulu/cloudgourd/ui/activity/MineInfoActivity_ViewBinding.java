// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twelve fields of the profile screen, mostly in pairs of a RelativeLayout and a text or
 * image view with a matching id name, and nulls the same twelve in unbind.
 */
public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses a null value to detect that the bindings are already
   * cleared.
   */
  private MineInfoActivity target;

  /**
   * Uses the decor view, so it must run after the layout is set.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view type throws with the quoted field name, and any fields after it
   * remain unassigned.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    target.rlHeadImage = Utils.findRequiredViewAsType(source, R.id.rl_head_image, "field 'rlHeadImage'", RelativeLayout.class);
    // CircleImageView comes from the project's business module, so a plain ImageView in the layout
    // would fail this cast.
    target.civHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_head_image, "field 'civHeadImage'", CircleImageView.class);
    target.rlNickName = Utils.findRequiredViewAsType(source, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.rlBindingPhone = Utils.findRequiredViewAsType(source, R.id.rl_binding_phone, "field 'rlBindingPhone'", RelativeLayout.class);
    target.tvBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvBindingPhone'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // tvInvoiceInfo has no matching RelativeLayout bound here, and rlCompany has no matching text
    // view, unlike the other rows.
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // A repeated call throws here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twelve bound fields so the activity keeps no references to its views.
    target.rlHeadImage = null;
    target.civHeadImage = null;
    target.rlNickName = null;
    target.tvNickName = null;
    target.rlBindingPhone = null;
    target.tvBindingPhone = null;
    target.rlEmail = null;
    target.tvEmail = null;
    target.tvInvoiceInfo = null;
    target.rlAddress = null;
    target.tvAddress = null;
    target.rlCompany = null;
  }
}
