/*
 * Attaches a PatentUnitListAdapter.ViewHolder to its row's image view, its clickable
 * RelativeLayout and five TextViews. ButterKnife.bind in the holder's constructor creates this
 * binding, which assigns every field from the item view by id. unbind reverses that by nulling
 * each field and refuses a second call.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentUnitListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatentUnitListAdapter.ViewHolder target;

  @UiThread
  public PatentUnitListAdapter$ViewHolder_ViewBinding(PatentUnitListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // sdvIcon must be a SimpleDraweeView in the layout; like the other required lookups, a missing
    // id or a mismatched class makes binding fail with the quoted field name.
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLegalRepresentative = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative, "field 'tvLegalRepresentative'", TextView.class);
    target.tvRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.tv_registered_capital, "field 'tvRegisteredCapital'", TextView.class);
    target.tvFoundingDate = Utils.findRequiredViewAsType(source, R.id.tv_founding_date, "field 'tvFoundingDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentUnitListAdapter.ViewHolder target = this.target;
    // Copying target to a local and nulling the field first lets the null check reject any later
    // unbind while the fields are still cleared through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.rlLayout = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvLegalRepresentative = null;
    target.tvRegisteredCapital = null;
    target.tvFoundingDate = null;
  }
}
