/*
 * Binds the seven view fields of a ParisCountryAdapter.ViewHolder to the views with matching ids
 * under a row's root view, and nulls them again on unbind. The constructor does every lookup at
 * once through ButterKnife's findRequiredViewAsType. A layout that lacks one of these ids, or
 * holds it as another view type, therefore fails when the holder is bound rather than when the
 * field is first used. unbind may run only once per binding.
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

public class ParisCountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private ParisCountryAdapter.ViewHolder target;

  @UiThread
  public ParisCountryAdapter$ViewHolder_ViewBinding(ParisCountryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvFirstFee = Utils.findRequiredViewAsType(source, R.id.tv_first_fee, "field 'tvFirstFee'", TextView.class);
    // The add-fee field is bound to the tv_second_fee id, so the field name and the id name
    // differ.
    target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_second_fee, "field 'tvAddFee'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rvCountryChild = Utils.findRequiredViewAsType(source, R.id.rv_country_child, "field 'rvCountryChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParisCountryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above and throws.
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
