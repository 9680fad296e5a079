/*
 * Binds the views of the order-search screen onto the fields of a SearchMyOrderListActivity and
 * clears them again. The constructor looks up each view in the given root and stores it on the
 * target. unbind later sets those same fields back to null, and it may be called only once per
 * binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.cloudgourd.R;

public class SearchMyOrderListActivity_ViewBinding implements Unbinder {
  private SearchMyOrderListActivity target;

  @UiThread
  public SearchMyOrderListActivity_ViewBinding(SearchMyOrderListActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMyOrderListActivity_ViewBinding(SearchMyOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, and the quoted
    // field name goes into that error message.
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", ChoiceTypeText.class);
    target.rlBusinessType = Utils.findRequiredViewAsType(source, R.id.rl_business_type, "field 'rlBusinessType'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", ChoiceTypeText.class);
    target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", RelativeLayout.class);
    target.irvOrder = Utils.findRequiredViewAsType(source, R.id.irv_order, "field 'irvOrder'", IRecyclerView.class);
    target.sdvLoading = Utils.findRequiredViewAsType(source, R.id.sdv_loading, "field 'sdvLoading'", SimpleDraweeView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.rlNullLayout = Utils.findRequiredViewAsType(source, R.id.rl_null_layout, "field 'rlNullLayout'", RelativeLayout.class);
    target.llTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_type_layout, "field 'llTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMyOrderListActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps the binding from holding the activity after unbinding.
    this.target = null;

    target.tvBusinessType = null;
    target.rlBusinessType = null;
    target.tvOrderStatus = null;
    target.rlOrderStatus = null;
    target.irvOrder = null;
    target.sdvLoading = null;
    target.rlLoading = null;
    target.ivNull = null;
    target.rlNullLayout = null;
    target.llTypeLayout = null;
  }
}
