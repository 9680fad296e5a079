/*
 * Looks up each view that BOrderPayPatentServiceActivity declares with @BindView and stores it in
 * the matching field, after the base binding has set the inherited ones. unbind later nulls those
 * fields again.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class BOrderPayPatentServiceActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {

    private BOrderPayPatentServiceActivity target;

    @UiThread
    public BOrderPayPatentServiceActivity_ViewBinding(BOrderPayPatentServiceActivity target) {
        // Using the window's decor view as the root means every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BOrderPayPatentServiceActivity_ViewBinding(BOrderPayPatentServiceActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from source or its view is not a TextView. The
        // quoted text names the field in that error.
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field " +
                "'tvBusinessName'", TextView.class);
        target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field" +
                " 'tvTradeMarkName'", TextView.class);
        target.tvTradeMarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_number, "field " +
                "'tvTradeMarkNumber'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    }

    @Override
    public void unbind() {
        BOrderPayPatentServiceActivity target = this.target;
        // A second call finds target already null and throws. This class's fields are cleared
        // before super.unbind clears the base ones.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusinessName = null;
        target.tvTradeMarkName = null;
        target.tvTradeMarkNumber = null;
        target.tvOrderDate = null;
        super.unbind();

    }
}
