/*
 * Butter Knife binding for MyOrderListActivity. It looks up the business-type and order-status
 * text and layout pairs, plus the order list view, by id, and writes them into the activity's
 * fields; unbind releases them. The text views are bound as ChoiceTypeText and the list as
 * IRecyclerView, so the layout must declare views of those types at those ids.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 描述：用户中心-订单列表界面视图初始化
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
    private MyOrderListActivity target;

    @UiThread
    public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
        // Binds against the decor view, so this must run after the activity's setContentView.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
        this.target = target;

        target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", ChoiceTypeText.class);
        target.rlBusinessType = Utils.findRequiredViewAsType(source, R.id.rl_business_type, "field 'rlBusinessType'", RelativeLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", ChoiceTypeText.class);
        target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", RelativeLayout.class);
        target.irvOrder = Utils.findRequiredViewAsType(source, R.id.irv_order, "field 'irvOrder'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind throw. Setting the five fields below
        // to null drops the activity's references to those views.
        this.target = null;

        target.tvBusinessType = null;
        target.rlBusinessType = null;
        target.tvOrderStatus = null;
        target.rlOrderStatus = null;
        target.irvOrder = null;
    }
}
