/*
 * Binds the ten views of a trading row to the fields of PatentSellManageAdapter.ViewHolder3 and
 * releases them again. It has the same views as a listed row plus tv_interpurchase_times, which
 * the adapter fills with the purchase count. The constructor resolves and casts each id under the
 * source view. unbind clears the holder link and then every field. Only the first unbind succeeds;
 * a second one throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 交易中
 */
public class PatentSellManageAdapter$ViewHolder3_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. unbind nulls it, and the guard there relies on that null to reject
   * repeat calls.
   */
  private PatentSellManageAdapter.ViewHolder3 target;

  /**
   * All ten ids are required. A missing id or a wrong view class makes Utils throw with the quoted
   * field name, so item_patent_mall_in_trading must provide every one.
   */
  @UiThread
  public PatentSellManageAdapter$ViewHolder3_ViewBinding(PatentSellManageAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    target.sdvPatent = Utils.findRequiredViewAsType(source, R.id.sdv_patent, "field 'sdvPatent'", SimpleDraweeView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", ImageView.class);
    target.tvTransitionType = Utils.findRequiredViewAsType(source, R.id.tv_transition_type, "field 'tvTransitionType'", TextView.class);
    target.tvSalesMan = Utils.findRequiredViewAsType(source, R.id.tv_sales_man, "field 'tvSalesMan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIndustryClassify = Utils.findRequiredViewAsType(source, R.id.tv_industry_classify, "field 'tvIndustryClassify'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvInterpurchaseTimes = Utils.findRequiredViewAsType(source, R.id.tv_interpurchase_times, "field 'tvInterpurchaseTimes'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentSellManageAdapter.ViewHolder3 target = this.target;
    // Holding the holder in a local lets this.target be cleared before the field resets. A second
    // unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPatent = null;
    target.tvPatentName = null;
    target.ivDescription = null;
    target.tvTransitionType = null;
    target.tvSalesMan = null;
    target.tvPrice = null;
    target.tvIndustryClassify = null;
    target.tvViews = null;
    target.tvInterpurchaseTimes = null;
    target.rlLayout = null;
  }
}
