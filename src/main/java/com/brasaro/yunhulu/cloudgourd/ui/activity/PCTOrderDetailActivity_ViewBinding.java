package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Connects the 17 view fields of PCTOrderDetailActivity to its layout and clears them again.
 * Construction resolves each id under a root view into the field's declared type. unbind nulls
 * every field and drops the activity, after which a further unbind throws.
 */
public class PCTOrderDetailActivity_ViewBinding implements Unbinder {
    private PCTOrderDetailActivity target;

    @UiThread
    public PCTOrderDetailActivity_ViewBinding(PCTOrderDetailActivity target) {
        // The decor view as root means the whole window is searched, so setContentView has to run
        // before binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PCTOrderDetailActivity_ViewBinding(PCTOrderDetailActivity target, View source) {
        // Every lookup is required and throws, naming the quoted field, when the layout lacks the
        // id or holds a view of another class.
        this.target = target;

        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tvSelectedType'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
        target.tvCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_country_fee, "field 'tvCountryFee'", TextView.class);
        target.tvApplicationFee = Utils.findRequiredViewAsType(source, R.id.tv_application_fee, "field 'tvApplicationFee'", TextView.class);
        target.tvAuthorizationFee = Utils.findRequiredViewAsType(source, R.id.tv_authorization_fee, "field 'tvAuthorizationFee'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvLineContract = Utils.findRequiredViewAsType(source, R.id.tv_line_contract, "field 'tvLineContract'", TextView.class);
        target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
        target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // Must resolve to a RecyclerView because initView sets a layout manager on it and
        // initFlowList sets an adapter.
        target.rvOrderFlow = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'rvOrderFlow'", RecyclerView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    /**
     * The target is taken and nulled before the views, so a second unbind fails on the check with
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PCTOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These lines must match the constructor's assignments one for one.
        target.tvBusinessName = null;
        target.tvSelectedType = null;
        target.tvCountry = null;
        target.tvSelectedCountry = null;
        target.tvCountryFee = null;
        target.tvApplicationFee = null;
        target.tvAuthorizationFee = null;
        target.tvOrderNumber = null;
        target.tvOrderDate = null;
        target.tvLineContract = null;
        target.tvSigned = null;
        target.rlLineContract = null;
        target.tvTotalPrice = null;
        target.rvOrderFlow = null;
        target.tvPayChannel = null;
        target.tvStatus = null;
        target.tvPrice = null;
    }
}
