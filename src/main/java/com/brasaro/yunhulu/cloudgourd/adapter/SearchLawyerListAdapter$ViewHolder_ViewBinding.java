// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Created through ButterKnife.bind in SearchLawyerListAdapter.ViewHolder; fills the holder's five
 * view fields from the row view and can later clear them again.
 */
public class SearchLawyerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private SearchLawyerListAdapter.ViewHolder target;

  @UiThread
  public SearchLawyerListAdapter$ViewHolder_ViewBinding(SearchLawyerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class; the quoted
    // field name goes into the error raised when the view is missing or of another type.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.sdvHeadImage = Utils.findRequiredViewAsType(source, R.id.sdv_head_image, "field 'sdvHeadImage'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLawFirm = Utils.findRequiredViewAsType(source, R.id.tv_law_firm, "field 'tvLawFirm'", TextView.class);
    target.tvPracticeNumber = Utils.findRequiredViewAsType(source, R.id.tv_practice_number, "field 'tvPracticeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLawyerListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
    target.sdvHeadImage = null;
    target.tvName = null;
    target.tvLawFirm = null;
    target.tvPracticeNumber = null;
  }
}
