// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Created through ButterKnife.bind in SearchPatentAdapter.ViewHolder; looks up the seven row views
 * once per holder so that onBindViewHolder can use the fields directly.
 */
public class SearchPatentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null value to detect a repeated
   * call.
   */
  private SearchPatentAdapter.ViewHolder target;

  @UiThread
  public SearchPatentAdapter$ViewHolder_ViewBinding(SearchPatentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source and match the listed class, otherwise the lookup fails with a
    // message naming the quoted field.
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
    SearchPatentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first and then each field is nulled, so the holder no longer refers to any
    // of its views after unbinding.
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
