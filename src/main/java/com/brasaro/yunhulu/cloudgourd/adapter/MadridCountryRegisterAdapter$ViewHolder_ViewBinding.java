// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the two TextView fields of a MadridCountryRegisterAdapter.ViewHolder from its row view and
 * clears them on unbind. ButterKnife.bind in the holder's constructor finds and builds it.
 */
public class MadridCountryRegisterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private MadridCountryRegisterAdapter.ViewHolder target;

  @UiThread
  public MadridCountryRegisterAdapter$ViewHolder_ViewBinding(MadridCountryRegisterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or is not a TextView, and the string
    // names the field in that error.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvFirstFee = Utils.findRequiredViewAsType(source, R.id.tv_first_fee, "field 'tvFirstFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MadridCountryRegisterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.tvFirstFee = null;
  }
}
