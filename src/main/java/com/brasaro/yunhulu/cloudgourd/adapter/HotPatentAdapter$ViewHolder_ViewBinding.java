/*
 * Fills the eleven view fields of a HotPatentAdapter.ViewHolder from a row view and clears them
 * again on unbind. The constructor looks up each id in source and casts it to the field's type.
 * findRequiredViewAsType throws when an id is missing or the view has another type, and the quoted
 * field name appears in that error. unbind releases the binding once: it drops the target
 * reference and then nulls every field, so a second call throws IllegalStateException.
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

public class HotPatentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null marks the binding as cleared.
   */
  private HotPatentAdapter.ViewHolder target;

  /**
   * Must run on the main thread; it writes straight into the holder's package-visible fields,
   * which this class can reach because it is in the same package.
   */
  @UiThread
  public HotPatentAdapter$ViewHolder_ViewBinding(HotPatentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdvTradeMark = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark, "field 'sdvTradeMark'", SimpleDraweeView.class);
    target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", ImageView.class);
    target.tvTransitionType = Utils.findRequiredViewAsType(source, R.id.tv_transition_type, "field 'tvTransitionType'", TextView.class);
    target.tvSalesMan = Utils.findRequiredViewAsType(source, R.id.tv_sales_man, "field 'tvSalesMan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIndustryClassify = Utils.findRequiredViewAsType(source, R.id.tv_industry_classify, "field 'tvIndustryClassify'", TextView.class);
    // rlLayout is the view HotPatentAdapter uses as the row's tap target.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvOnSale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tvOnSale'", TextView.class);
    // The lookup order does not matter, but every id must be present in the row layout or
    // construction fails at that field.
    target.tvAuthorizationType = Utils.findRequiredViewAsType(source, R.id.tv_authorization_type, "field 'tvAuthorizationType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPatentAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here instead of silently nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer references any row view.
    target.sdvTradeMark = null;
    target.tvTradeMarkName = null;
    target.ivDescription = null;
    target.tvTransitionType = null;
    target.tvSalesMan = null;
    target.tvPrice = null;
    target.tvIndustryClassify = null;
    target.rlLayout = null;
    target.tvHot = null;
    target.tvOnSale = null;
    target.tvAuthorizationType = null;
  }
}
