/*
 * Looks up each view the trademark detail screen needs from the activity's view tree and stores it
 * into the activity's fields, then clears those fields again on unbind. Construction does every
 * lookup at once, so each listed id must exist in the inflated layout with the expected view type.
 * unbind may run only once per instance because the nulled target reference is its guard.
 * ButterKnife.bind on the activity is the usual way this class gets constructed, and that must
 * come after setContentView so the views exist.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class MallTMDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MallTMDetailActivity target;

  @UiThread
  public MallTMDetailActivity_ViewBinding(MallTMDetailActivity target) {
    // The window's decor view is the search root, so the lookups see all the content set by
    // setContentView; if this runs before a layout is set, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallTMDetailActivity_ViewBinding(MallTMDetailActivity target, View source) {
    // Stored before any lookup so unbind can later reach the same activity.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // makes the library throw, and the quoted field text names the field that failed. A layout
    // edit that drops or renames any of these ids therefore breaks the screen at bind time.
    target.sdvTradeMarkImage = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark_image, "field 'sdvTradeMarkImage'", SimpleDraweeView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.tvRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_registration_number, "field 'tvRegistrationNumber'", TextView.class);
    target.tvTradeMarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_price, "field 'tvTradeMarkPrice'", TextView.class);
    target.tvProductService = Utils.findRequiredViewAsType(source, R.id.tv_product_service, "field 'tvProductService'", TextView.class);
    target.tvTradeMarkClassify = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_classify, "field 'tvTradeMarkClassify'", TextView.class);
    target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
    target.tvRegistrationDate = Utils.findRequiredViewAsType(source, R.id.tv_registration_date, "field 'tvRegistrationDate'", TextView.class);
    target.tvFirstTrialAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.tv_first_trial_announcement_date, "field 'tvFirstTrialAnnouncementDate'", TextView.class);
    target.tvRegisterAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.tv_register_announcement_date, "field 'tvRegisterAnnouncementDate'", TextView.class);
    target.tvEffectiveAge = Utils.findRequiredViewAsType(source, R.id.tv_effective_age, "field 'tvEffectiveAge'", TextView.class);
    target.tvTradeMarkType = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_type, "field 'tvTradeMarkType'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'tvOrganizationName'", TextView.class);
    // Bound as a RecyclerView; no adapter or layout manager is attached here.
    target.rvApplicationProcedure = Utils.findRequiredViewAsType(source, R.id.rv_application_procedure, "field 'rvApplicationProcedure'", RecyclerView.class);
    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    target.tvAddCollection = Utils.findRequiredViewAsType(source, R.id.tv_add_collection, "field 'tvAddCollection'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    // The message area is bound as a RelativeLayout container, while its count is a separate
    // TextView bound further down.
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvViewCertificate = Utils.findRequiredViewAsType(source, R.id.tv_view_certificate, "field 'tvViewCertificate'", TextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTMDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first releases the activity from this binding object and arms the
    // guard above.
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; code that touches
    // these fields after unbind gets null.
    target.sdvTradeMarkImage = null;
    target.tvTradeMarkName = null;
    target.tvRegistrationNumber = null;
    target.tvTradeMarkPrice = null;
    target.tvProductService = null;
    target.tvTradeMarkClassify = null;
    target.tvApplicationDate = null;
    target.tvRegistrationDate = null;
    target.tvFirstTrialAnnouncementDate = null;
    target.tvRegisterAnnouncementDate = null;
    target.tvEffectiveAge = null;
    target.tvTradeMarkType = null;
    target.tvProposer = null;
    target.tvAddress = null;
    target.tvOrganizationName = null;
    target.rvApplicationProcedure = null;
    target.tvCustomService = null;
    target.tvAddCollection = null;
    target.tvBuy = null;
    target.tvTitle = null;
    target.tvViews = null;
    target.rlMessage = null;
    target.tvViewCertificate = null;
    target.tvStatusName = null;
    target.tvMessageCount = null;
  }
}
