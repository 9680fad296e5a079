/*
 * Binds the single-country order activity's eight TextView fields to their views by id and clears
 * them again on unbind, while the base class binding handles the fields the activity inherits.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity_ViewBinding;

public class AOrderInfoSingleCountryActivity_ViewBinding extends BaseOrderInfoActivity_ViewBinding {
    private AOrderInfoSingleCountryActivity target;

    @UiThread
    public AOrderInfoSingleCountryActivity_ViewBinding(AOrderInfoSingleCountryActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AOrderInfoSingleCountryActivity_ViewBinding(AOrderInfoSingleCountryActivity target, View source) {
        // The base binding runs first so inherited fields are assigned before this class's own.
        super(target, source);

        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view is
        // not a TextView.
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvFirstFee = Utils.findRequiredViewAsType(source, R.id.tv_first_fee, "field 'tvFirstFee'", TextView.class);
        target.tvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'tvAddFee'", TextView.class);
        target.tvSingleCountryFee = Utils.findRequiredViewAsType(source, R.id.tv_single_country_fee, "field 'tvSingleCountryFee'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
        target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
        target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
    }

    @Override
    public void unbind() {
        AOrderInfoSingleCountryActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvOrderNumber = null;
        target.tvFirstFee = null;
        target.tvAddFee = null;
        target.tvSingleCountryFee = null;
        target.tvOrderDate = null;
        target.tvPayChannel = null;
        target.tvSelectedCountry = null;
        target.tvInternationalClassify = null;

        // Own fields are cleared before the base class clears the inherited ones.
        super.unbind();
    }
}
