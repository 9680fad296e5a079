/*
 * Connects NormalPatentMallAdapter.ViewHolder's seven view fields to one inflated row. The
 * constructor finds each id in the row and casts the view to the field's type. unbind nulls those
 * fields and the target, so the row's views are no longer held.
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

public class NormalPatentMallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NormalPatentMallAdapter.ViewHolder target;

  @UiThread
  public NormalPatentMallAdapter$ViewHolder_ViewBinding(NormalPatentMallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's Utils throws when an id is missing or its view has another type, and names the
    // quoted field in the message.
    target.sdvTradeMark = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark, "field 'sdvTradeMark'", SimpleDraweeView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", ImageView.class);
    target.tvTransitionType = Utils.findRequiredViewAsType(source, R.id.tv_transition_type, "field 'tvTransitionType'", TextView.class);
    target.tvSalesMan = Utils.findRequiredViewAsType(source, R.id.tv_sales_man, "field 'tvSalesMan'", TextView.class);
    target.tvIndustryClassify = Utils.findRequiredViewAsType(source, R.id.tv_industry_classify, "field 'tvIndustryClassify'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalPatentMallAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvTradeMark = null;
    target.tvTradeMarkName = null;
    target.ivDescription = null;
    target.tvTransitionType = null;
    target.tvSalesMan = null;
    target.tvIndustryClassify = null;
    target.rlLayout = null;
  }
}
