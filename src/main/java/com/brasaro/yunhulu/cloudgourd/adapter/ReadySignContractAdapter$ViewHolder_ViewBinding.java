/*
 * Assigns and releases the nine view fields of a ReadySignContractAdapter.ViewHolder. The
 * constructor finds each view by id in the source view with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type and uses the quoted field name in that message.
 * unbind clears the stored target and then sets each of the nine fields to null.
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

public class ReadySignContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbinding; a null value marks a completed unbind.
   */
  private ReadySignContractAdapter.ViewHolder target;

  @UiThread
  public ReadySignContractAdapter$ViewHolder_ViewBinding(
      ReadySignContractAdapter.ViewHolder target, View source) {
    // Stored before any lookup so that unbind can later reach the same holder.
    this.target = target;

    // If any required id is absent from the row, construction stops at that lookup.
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
    ReadySignContractAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call always takes the failure path above.
    this.target = null;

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
