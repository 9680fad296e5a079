/*
 * Looks up the seven widgets of one country row by id in the row view and stores each, cast to its
 * widget type, in the matching field of the holder. unbind then clears those fields. The
 * constructor has to run before unbind, and unbind can run only once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PCTCountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PCTCountryAdapter.ViewHolder target;

  @UiThread
  public PCTCountryAdapter$ViewHolder_ViewBinding(PCTCountryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // goes into the message.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvFirstFee = Utils.findRequiredViewAsType(source, R.id.tv_first_fee, "field 'tvFirstFee'", TextView.class);
    // The field named tvAddFee is bound to the tv_second_fee id.
    target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_second_fee, "field 'tvAddFee'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rvCountryChild = Utils.findRequiredViewAsType(source, R.id.rv_country_child, "field 'rvCountryChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCTCountryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.tvCountry = null;
    target.ivOpen = null;
    target.tvFirstFee = null;
    target.tvAddFee = null;
    target.cbChoice = null;
    target.llLayout = null;
    target.rvCountryChild = null;
  }
}
