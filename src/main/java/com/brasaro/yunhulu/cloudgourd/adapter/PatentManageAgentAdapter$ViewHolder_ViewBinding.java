/*
 * Connects the two text fields of a PatentManageAgentAdapter.ViewHolder to their views by resource
 * id, and later nulls them. The constructor must run before unbind, and unbind works once per
 * binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentManageAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatentManageAgentAdapter.ViewHolder target;

  /**
   * Each lookup throws, naming the field, if its id is missing or the view is not a TextView.
   */
  @UiThread
  public PatentManageAgentAdapter$ViewHolder_ViewBinding(PatentManageAgentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.tvAgency = Utils.findRequiredViewAsType(source, R.id.tv_agency, "field 'tvAgency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentManageAgentAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgent = null;
    target.tvAgency = null;
  }
}
