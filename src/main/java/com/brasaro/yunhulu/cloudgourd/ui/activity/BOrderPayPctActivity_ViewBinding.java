/*
 * Finds the eight views BOrderPayPctActivity declares with @BindView, seven TextViews and the
 * LinearLayout holding the country fee. It assigns them into the activity's fields after the base
 * binding has set the inherited ones. unbind reverses this by nulling each field and then letting
 * the base class clear its own.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class BOrderPayPctActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {

    private BOrderPayPctActivity target;

    @UiThread
    public BOrderPayPctActivity_ViewBinding(BOrderPayPctActivity target) {
        // Searching from the decor view covers every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BOrderPayPctActivity_ViewBinding(BOrderPayPctActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws when the id is absent or its view has another type. The quoted text
        // names the field in that message.
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field " +
                "'tvBusinessName'", TextView.class);
        target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field " +
                "'tvSelectedType'", TextView.class);
        target.tvCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_country_fee, "field " +
                "'tvCountryFee'", TextView.class);
        target.tvApplicationFee = Utils.findRequiredViewAsType(source, R.id.tv_application_fee, "field " +
                "'tvApplicationFee'", TextView.class);
        target.tvAuthorizationFee = Utils.findRequiredViewAsType(source, R.id.tv_authorization_fee,
                "field " +
                        "'tvAuthorizationFee'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field " +
                "'tvOrderDate'", TextView.class);
        target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country,
                "field 'tvSelectedCountry'", TextView.class);

        // ll_country_fee must be a LinearLayout, because showInfo hides it as a whole for the "B5"
        // order code.
        target.llCountryFee = Utils.findRequiredViewAsType(source, R.id.ll_country_fee, "field " +
                "'llCountryFee'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        BOrderPayPctActivity target = this.target;
        // target is cleared before the fields, so a second call throws instead of running the
        // nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusinessName = null;
        target.tvSelectedType = null;
        target.tvCountryFee = null;
        target.tvApplicationFee = null;
        target.tvAuthorizationFee = null;
        target.tvOrderDate = null;
        target.tvSelectedCountry = null;
        target.llCountryFee = null;

        super.unbind();

    }
}
