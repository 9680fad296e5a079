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
 * Built when the ViewHolder's constructor calls ButterKnife.bind, which finds this class for the
 * holder type and passes in the holder and its row view.
 */
public class PCTCountryApplicationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PCTCountryApplicationAdapter.ViewHolder target;

  @UiThread
  public PCTCountryApplicationAdapter$ViewHolder_ViewBinding(PCTCountryApplicationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: it throws, quoting the field name, if the row lacks the id or the
    // view is not a TextView.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvApplicationPrice = Utils.findRequiredViewAsType(source, R.id.tv_application_price, "field 'tvApplicationPrice'", TextView.class);
    target.tvAuthorizationPrice = Utils.findRequiredViewAsType(source, R.id.tv_authorization_price, "field 'tvAuthorizationPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCTCountryApplicationAdapter.ViewHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.tvApplicationPrice = null;
    target.tvAuthorizationPrice = null;
  }
}
