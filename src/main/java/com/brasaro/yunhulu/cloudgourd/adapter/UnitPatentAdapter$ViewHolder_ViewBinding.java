/*
 * Connects a patent row's view holder to its nine views: the constructor finds each required child
 * of the row view by id, including a check box and a SwipeLayout, and writes it into the holder,
 * and unbind sets every one of them back to null. The holder's fields are usable only between
 * construction and unbind.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.swipeLayout.SwipeLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class UnitPatentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnitPatentAdapter.ViewHolder target;

  @UiThread
  public UnitPatentAdapter$ViewHolder_ViewBinding(UnitPatentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups finish before the holder's own constructor goes on to read tvStatus's
    // background and padding, so tvStatus must be bound here for that step to work.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPatentNumber = Utils.findRequiredViewAsType(source, R.id.tv_patent_number, "field 'tvPatentNumber'", TextView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.slLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'slLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitPatentAdapter.ViewHolder target = this.target;
    // Throws when target is already cleared, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoice = null;
    target.ivIcon = null;
    target.tvStatus = null;
    target.tvPatentNumber = null;
    target.tvPatentName = null;
    target.tvApplicationDate = null;
    target.tvProposer = null;
    target.tvSell = null;
    target.slLayout = null;
  }
}
