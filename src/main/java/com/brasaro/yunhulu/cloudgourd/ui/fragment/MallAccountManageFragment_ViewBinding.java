/*
 * Looks up ten text views by id inside a given root view and assigns them to the matching fields
 * of a MallAccountManageFragment, then on unbind sets those fields back to null. The constructor
 * must run on the UI thread before the fragment reads its fields, and unbind may run only once per
 * binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class MallAccountManageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind so that a second unbind can be
   * detected and the fragment is no longer held.
   */
  private MallAccountManageFragment target;

  @UiThread
  public MallAccountManageFragment_ViewBinding(MallAccountManageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView, so a layout mismatch shows up at bind time.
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
    MallAccountManageFragment target = this.target;
    // A second call to unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
