/*
 * Binds the nine views of an in-review row to the fields of PatentSellManageAdapter.ViewHolder1
 * and releases them again. The constructor looks up each id under the given source view and casts
 * it to its field's type. unbind drops the link to the holder and then clears every field. One
 * binding can be unbound only once: a second call throws.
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
 * 审核中
 */
public class PatentSellManageAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, so a null value also marks the
   * binding as already released.
   */
  private PatentSellManageAdapter.ViewHolder1 target;

  /**
   * Every lookup is required. If an id is missing under source, or its view is of another class,
   * Utils throws with the quoted field name in the message. So the layout inflated for this holder
   * must contain all nine ids.
   */
  @UiThread
  public PatentSellManageAdapter$ViewHolder1_ViewBinding(PatentSellManageAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    target.sdvPatent = Utils.findRequiredViewAsType(source, R.id.sdv_patent, "field 'sdvPatent'", SimpleDraweeView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", ImageView.class);
    target.tvTransitionType = Utils.findRequiredViewAsType(source, R.id.tv_transition_type, "field 'tvTransitionType'", TextView.class);
    target.tvSalesMan = Utils.findRequiredViewAsType(source, R.id.tv_sales_man, "field 'tvSalesMan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIndustryClassify = Utils.findRequiredViewAsType(source, R.id.tv_industry_classify, "field 'tvIndustryClassify'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentSellManageAdapter.ViewHolder1 target = this.target;
    // The holder is copied into a local before this.target is nulled, so the fields below can
    // still be cleared. A repeated unbind finds null and stops here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPatent = null;
    target.tvPatentName = null;
    target.ivDescription = null;
    target.tvTransitionType = null;
    target.tvSalesMan = null;
    target.tvPrice = null;
    target.tvIndustryClassify = null;
    target.tvStatus = null;
    target.rlLayout = null;
  }
}
