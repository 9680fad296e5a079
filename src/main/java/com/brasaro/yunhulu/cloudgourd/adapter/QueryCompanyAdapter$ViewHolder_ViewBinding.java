/*
 * Fills and clears the seven view fields of a QueryCompanyAdapter.ViewHolder. The constructor
 * looks up each view by id in the source view through Utils.findRequiredViewAsType, which fails
 * when the view is absent or of another type and names the quoted field in its message. unbind
 * then sets every field and the stored target to null.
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

public class QueryCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings are already
   * cleared.
   */
  private QueryCompanyAdapter.ViewHolder target;

  @UiThread
  public QueryCompanyAdapter$ViewHolder_ViewBinding(QueryCompanyAdapter.ViewHolder target,
      View source) {
    // The target is stored first so that unbind can later reach the same holder.
    this.target = target;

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
    QueryCompanyAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind takes the failure
    // path above.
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
