// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Generated binder that sets the agent row holder's six view fields from one row view and clears
 * them on unbind. The holder is its only state.
 */
public class SearchAgentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAgentListAdapter.ViewHolder target;

  @UiThread
  public SearchAgentListAdapter$ViewHolder_ViewBinding(SearchAgentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at bind time if item_search_agent_list lacks the id or holds a
    // different view type, so the layout ids and these field types must stay in step.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // The picture view must be the app's CircleImageView, because the lookup casts to that class.
    target.civAgentPicture = Utils.findRequiredViewAsType(source, R.id.civ_agent_picture, "field 'civAgentPicture'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvQualificationCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_qualification_card_number, "field 'tvQualificationCardNumber'", TextView.class);
    target.tvInOrganization = Utils.findRequiredViewAsType(source, R.id.tv_in_organization, "field 'tvInOrganization'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAgentListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.rlLayout = null;
    target.civAgentPicture = null;
    target.tvName = null;
    target.tvQualificationCardNumber = null;
    target.tvInOrganization = null;
    target.tvMajor = null;
  }
}
