/*
 * Connects a SignedContractAdapter.ViewHolder to its views and disconnects it again. The
 * constructor finds nine views by id under the source view and assigns each one to the matching
 * holder field. Each lookup fails at once if its view is missing or of another type. unbind may
 * run only once; after it, the binding drops its target and every holder field is null.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class SignedContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null means the bindings were already cleared.
   */
  private SignedContractAdapter.ViewHolder target;

  @UiThread
  public SignedContractAdapter$ViewHolder_ViewBinding(SignedContractAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used in the error message when the view is missing.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvContractNumber = Utils.findRequiredViewAsType(source, R.id.tv_contract_number, "field 'tvContractNumber'", TextView.class);
    target.tvContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tvContractStatus'", TextView.class);
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSendPerson = Utils.findRequiredViewAsType(source, R.id.tv_send_person, "field 'tvSendPerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the holder's fields are nulled.
    SignedContractAdapter.ViewHolder target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.rlLayout = null;
    target.tvView = null;
    target.tvContractNumber = null;
    target.tvContractStatus = null;
    target.tvContractName = null;
    target.tvA = null;
    target.tvB = null;
    target.tvDate = null;
    target.tvSendPerson = null;
  }
}
