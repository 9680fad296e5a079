// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of the mall account activity, among them a ViewPager and a SlidingTabLayout, and
 * nulls the same six in unbind.
 */
public class MallAccountActivity_ViewBinding implements Unbinder {
  private MallAccountActivity target;

  /**
   * Uses the decor view, so the content view has to be set first.
   */
  @UiThread
  public MallAccountActivity_ViewBinding(MallAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws on the first id that is missing or has a different view type, naming the field in the
   * message.
   */
  @UiThread
  public MallAccountActivity_ViewBinding(MallAccountActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.ivBackToMall = Utils.findRequiredViewAsType(source, R.id.iv_back_to_mall, "field 'ivBackToMall'", ImageView.class);
    // The pager and the sliding tab layout below are only looked up here; connecting the tabs to
    // the pager is left to the activity.
    target.vpMallAccount = Utils.findRequiredViewAsType(source, R.id.vp_mall_account, "field 'vpMallAccount'", ViewPager.class);
    target.stlTitle = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stlTitle'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAccountActivity target = this.target;
    // Guards against a second unbind; the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlMessage = null;
    target.tvMessageCount = null;
    target.ivBackToMall = null;
    target.vpMallAccount = null;
    target.stlTitle = null;
  }
}
