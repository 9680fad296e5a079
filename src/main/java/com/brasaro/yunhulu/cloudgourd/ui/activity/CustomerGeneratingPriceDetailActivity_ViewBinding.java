/*
 * ButterKnife binding for the generating-price screen: the constructor looks up five TextViews by
 * id and assigns them to the activity's fields, and unbind sets those fields back to null.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class CustomerGeneratingPriceDetailActivity_ViewBinding implements Unbinder {
    private CustomerGeneratingPriceDetailActivity target;

    @UiThread
    public CustomerGeneratingPriceDetailActivity_ViewBinding(CustomerGeneratingPriceDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerGeneratingPriceDetailActivity_ViewBinding(CustomerGeneratingPriceDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its view is absent or of another type, naming the field in the
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_generating_title, "field 'tvTitle'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_generating_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_generating_month, "field 'tvMonth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerGeneratingPriceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of clearing again.
        this.target = null;

        target.tvTitle = null;
        target.tvOrderNumber = null;
        target.tvDate = null;
        target.tvYear = null;
        target.tvMonth = null;
    }
}
