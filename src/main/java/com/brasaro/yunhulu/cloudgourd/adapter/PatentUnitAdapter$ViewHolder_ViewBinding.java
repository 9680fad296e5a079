/*
 * Connects a PatentUnitAdapter.ViewHolder to the icon, the five TextViews and the clickable
 * RelativeLayout of its row. The constructor, reached through ButterKnife.bind in the holder,
 * assigns each field from the item view by resource id. unbind nulls them all and may run only
 * once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatentUnitAdapter.ViewHolder target;

  @UiThread
  public PatentUnitAdapter$ViewHolder_ViewBinding(PatentUnitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is absent from source or the view is not of the class
    // given, and the quoted field name appears in that failure message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPatentNumber = Utils.findRequiredViewAsType(source, R.id.tv_patent_number, "field 'tvPatentNumber'", TextView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentUnitAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvStatus = null;
    target.tvPatentNumber = null;
    target.tvPatentName = null;
    target.tvApplicationDate = null;
    target.tvProposer = null;
    target.rlLayout = null;
  }
}
