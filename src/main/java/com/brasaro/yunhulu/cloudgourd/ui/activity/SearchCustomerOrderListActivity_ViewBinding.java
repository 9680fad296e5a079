/*
 * Fills and clears the activity's view fields. The constructor looks up each view by id under a
 * root view and casts it to the field's type, and the one-argument form uses the window's decor
 * view as that root. findRequiredViewAsType fails, naming the field, if a view is missing or has
 * the wrong type. unbind sets every field back to null.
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

public class SearchCustomerOrderListActivity_ViewBinding implements Unbinder {
  private SearchCustomerOrderListActivity target;

  @UiThread
  public SearchCustomerOrderListActivity_ViewBinding(SearchCustomerOrderListActivity target) {
    // The decor view only holds these views once setContentView has run, and onCreate calls it
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCustomerOrderListActivity_ViewBinding(SearchCustomerOrderListActivity target,
      View source) {
    this.target = target;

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
    SearchCustomerOrderListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views.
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
