/*
 * Binds the ten TextViews of the patent account layout into PatentAccountManageFragment's fields,
 * and clears them again in unbind(), which the fragment calls from onDestroyView.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentAccountManageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private PatentAccountManageFragment target;

  @UiThread
  public PatentAccountManageFragment_ViewBinding(PatentAccountManageFragment target, View source) {
    this.target = target;

    target.tvSellManageAll = Utils.findRequiredViewAsType(source, R.id.tv_sell_manage_all, "field 'tvSellManageAll'", TextView.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    target.tvInReview = Utils.findRequiredViewAsType(source, R.id.tv_in_review, "field 'tvInReview'", TextView.class);
    target.tvInTrading = Utils.findRequiredViewAsType(source, R.id.tv_in_trading, "field 'tvInTrading'", TextView.class);
    target.tvPurchaseManageAll = Utils.findRequiredViewAsType(source, R.id.tv_purchase_manage_all, "field 'tvPurchaseManageAll'", TextView.class);
    target.tvDuringPurchase = Utils.findRequiredViewAsType(source, R.id.tv_during_purchase, "field 'tvDuringPurchase'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.tvAuthorityToPurchase = Utils.findRequiredViewAsType(source, R.id.tv_authority_to_purchase, "field 'tvAuthorityToPurchase'", TextView.class);
    target.tvAddTrademark = Utils.findRequiredViewAsType(source, R.id.tv_add_trademark, "field 'tvAddTrademark'", TextView.class);
    target.tvAddTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentAccountManageFragment target = this.target;
    // A second unbind() finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect unbound views, as getNumber does with
    // tvFavorite, and drops the fragment's references to the view tree.
    target.tvSellManageAll = null;
    target.tvShelves = null;
    target.tvInReview = null;
    target.tvInTrading = null;
    target.tvPurchaseManageAll = null;
    target.tvDuringPurchase = null;
    target.tvFavorite = null;
    target.tvAuthorityToPurchase = null;
    target.tvAddTrademark = null;
    target.tvAddTitle = null;
  }
}
