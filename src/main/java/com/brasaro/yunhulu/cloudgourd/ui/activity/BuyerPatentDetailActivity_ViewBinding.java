// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the twenty views of BuyerPatentDetailActivity and clears the same twenty on unbind. They
 * are the header controls, a SimpleDraweeView, the text views of one patent's details and the
 * LinearLayout that holds them.
 */
public class BuyerPatentDetailActivity_ViewBinding implements Unbinder {
  private BuyerPatentDetailActivity target;

  @UiThread
  public BuyerPatentDetailActivity_ViewBinding(BuyerPatentDetailActivity target) {
    // Uses the window decor view, the whole view tree of the activity, as the search root, so
    // binding works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerPatentDetailActivity_ViewBinding(BuyerPatentDetailActivity target, View source) {
    // Held only for unbind; it is the same object whose fields are written below.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    // The image is bound as SimpleDraweeView, so the layout must declare that class at this id; a
    // plain ImageView would fail the type check.
    target.sdvTradeMarkImage = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark_image, "field 'sdvTradeMarkImage'", SimpleDraweeView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.tvPatentPrice = Utils.findRequiredViewAsType(source, R.id.tv_patent_price, "field 'tvPatentPrice'", TextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    // Fields are written straight into the activity, so each one must be visible to this class in
    // the same package.
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvIndustryName = Utils.findRequiredViewAsType(source, R.id.tv_industry_name, "field 'tvIndustryName'", TextView.class);
    target.tvLawStatus = Utils.findRequiredViewAsType(source, R.id.tv_law_status, "field 'tvLawStatus'", TextView.class);
    target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
    target.tvApplicationNumber = Utils.findRequiredViewAsType(source, R.id.tv_application_number, "field 'tvApplicationNumber'", TextView.class);
    target.tvAssignmentType = Utils.findRequiredViewAsType(source, R.id.tv_assignment_type, "field 'tvAssignmentType'", TextView.class);
    target.tvAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.tv_announcement_date, "field 'tvAnnouncementDate'", TextView.class);
    target.tvAnnouncementNumber = Utils.findRequiredViewAsType(source, R.id.tv_announcement_number, "field 'tvAnnouncementNumber'", TextView.class);
    target.tvInventor = Utils.findRequiredViewAsType(source, R.id.tv_inventor, "field 'tvInventor'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    // This is the last lookup. If any earlier one throws, the fields already set keep their views
    // and the constructor does not finish.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerPatentDetailActivity target = this.target;
    // Throws on a second call, since the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to views; code that reads these
    // fields after unbind gets null.
    target.ivBack = null;
    target.rlMessage = null;
    target.tvMessageCount = null;
    target.sdvTradeMarkImage = null;
    target.tvPatentName = null;
    target.tvPatentPrice = null;
    target.tvStatusName = null;
    target.tvViews = null;
    target.tvInfo = null;
    target.tvOpen = null;
    target.tvIndustryName = null;
    target.tvLawStatus = null;
    target.tvApplicationDate = null;
    target.tvApplicationNumber = null;
    target.tvAssignmentType = null;
    target.tvAnnouncementDate = null;
    target.tvAnnouncementNumber = null;
    target.tvInventor = null;
    target.tvProposer = null;
    target.llInfo = null;
  }
}
