/*
 * Binds each view field of a MyPatentAdapter.ViewHolder, including the SwipeLayout, to the view
 * with the matching id inside one inflated item, and clears those fields in unbind. The
 * constructor fills every field at once, so the holder is usable as soon as it returns. The
 * binding remembers its holder in target, which unbind reads and then nulls, so unbind can succeed
 * only once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.swipeLayout.SwipeLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class MyPatentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPatentAdapter.ViewHolder target;

  @UiThread
  public MyPatentAdapter$ViewHolder_ViewBinding(MyPatentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches below source for the id and casts the view to the given class; a
    // missing id throws with the quoted field name in the message.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPatentNumber = Utils.findRequiredViewAsType(source, R.id.tv_patent_number, "field 'tvPatentNumber'", TextView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    // SwipeLayout is a project widget, so the cast only holds if the layout declares that exact
    // class at sl_layout.
    target.slLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'slLayout'", SwipeLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the resets below still have
    // an object to work on.
    MyPatentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above rather than reset
    // the fields twice.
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
    target.rlLayout = null;
  }
}
