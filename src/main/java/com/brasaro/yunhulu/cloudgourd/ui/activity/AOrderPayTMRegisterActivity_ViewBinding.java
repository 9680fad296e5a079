/*
 * Binds the trademark-registration screen's views to the activity's fields after the base binding
 * has run, and clears them again on unbind. Each lookup is required and typed, so a view that is
 * missing or of the wrong type fails at bind time rather than later, when the activity uses it.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class AOrderPayTMRegisterActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private AOrderPayTMRegisterActivity target;

    @UiThread
    public AOrderPayTMRegisterActivity_ViewBinding(AOrderPayTMRegisterActivity target) {
        // Searches the activity window's decor view, so every id is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AOrderPayTMRegisterActivity_ViewBinding(AOrderPayTMRegisterActivity target, View source) {
        // The base binding runs first, so inherited fields are set before this class's own fields.
        super(target, source);

        this.target = target;

        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
        target.tvTradeMarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_number, "field 'tvTradeMarkNumber'", TextView.class);
        target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.llTMName= Utils.findRequiredViewAsType(source, R.id.ll_tm_name, "field 'llTMName'", LinearLayout.class);
        target.llTMNumber = Utils.findRequiredViewAsType(source, R.id.ll_tm_number, "field 'llTMNumber'", LinearLayout.class);
        target.etApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'etApplicant'", EditText.class);
        target.etTmName = Utils.findRequiredViewAsType(source, R.id.et_tm_name, "field 'etTmName'", EditText.class);

    }

    @Override
    public void unbind() {
        AOrderPayTMRegisterActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusinessName = null;
        target.tvTradeMarkName = null;
        target.tvTradeMarkNumber = null;
        target.tvSetMealSelected = null;
        target.tvClassify = null;
        target.tvOrderDate = null;
        target.llTMName = null;
        target.llTMNumber = null;
        target.etApplicant = null;
        target.etTmName = null;

        // This class's fields are cleared before the base class clears the inherited ones.
        super.unbind();
    }
}
