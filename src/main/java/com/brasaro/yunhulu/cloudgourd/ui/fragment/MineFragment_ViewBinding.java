/*
 * Binds the views of MineFragment's inflated layout into its fields and later clears them. The
 * constructor looks up each required id in the source view and assigns it to the matching field of
 * the target, so the fragment can use those fields only after this binder is built. unbind() then
 * drops the target and nulls every field, and may run only once per binder.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.civHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_head_image, "field 'civHeadImage'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    target.rlMyMall = Utils.findRequiredViewAsType(source, R.id.rl_my_mall, "field 'rlMyMall'", RelativeLayout.class);
    target.rlQyb = Utils.findRequiredViewAsType(source, R.id.rl_qyb, "field 'rlQyb'", RelativeLayout.class);
    target.rlSystemSetting = Utils.findRequiredViewAsType(source, R.id.rl_system_setting, "field 'rlSystemSetting'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.tvApplicationInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_application_invite_code, "field 'tvApplicationInviteCode'", TextView.class);
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // This id is cast to LinearLayout, not RelativeLayout like the other rl fields, so the layout
    // must declare it as a LinearLayout or a subclass of it.
    target.rlInviteCode = Utils.findRequiredViewAsType(source, R.id.rl_invite_code, "field 'rlInviteCode'", LinearLayout.class);
    target.tvInviteCodeExamine = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_examine, "field 'tvInviteCodeExamine'", TextView.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    // viewRight and viewLeft are fetched as plain View with no cast, so any widget type works for
    // these two ids.
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.tvOrganizationPartnership = Utils.findRequiredViewAsType(source, R.id.tv_organization_partnership, "field 'tvOrganizationPartnership'", TextView.class);
    target.tvPartTime = Utils.findRequiredViewAsType(source, R.id.tv_part_time, "field 'tvPartTime'", TextView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.tvLogoffStatus = Utils.findRequiredViewAsType(source, R.id.tv_logoff_status, "field 'tvLogoffStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading and clearing target first makes a repeated call fail here instead of writing nulls
    // into a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeadImage = null;
    target.tvNickName = null;
    target.tvInviteCode = null;
    target.rlMyOrder = null;
    target.rlMyMall = null;
    target.rlQyb = null;
    target.rlSystemSetting = null;
    target.rlFeedback = null;
    target.tvApplicationInviteCode = null;
    target.tvInviteCount = null;
    target.ivQrCode = null;
    target.rlInviteCode = null;
    target.tvInviteCodeExamine = null;
    target.rlAboutUs = null;
    target.tvSingle = null;
    target.viewRight = null;
    target.viewLeft = null;
    target.tvOrganizationPartnership = null;
    target.tvPartTime = null;
    target.ivFeedback = null;
    target.tvLogoffStatus = null;
  }
}
