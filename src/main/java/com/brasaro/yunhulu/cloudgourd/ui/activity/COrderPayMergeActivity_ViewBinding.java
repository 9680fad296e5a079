/*
 * ButterKnife binding that assigns the activity's thirteen @BindView fields from a view tree after
 * the base binding has bound its own, and sets them back to null on unbind. The target reference
 * doubles as the bound state: unbind clears it, and a second unbind throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class COrderPayMergeActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    private COrderPayMergeActivity target;

    @UiThread
    public COrderPayMergeActivity_ViewBinding(COrderPayMergeActivity target) {
        // Using the window's decor view as the source lets the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public COrderPayMergeActivity_ViewBinding(COrderPayMergeActivity target, View source) {
        // The base binding runs first, so the inherited fields are set before this class binds its
        // own.
        super(target, source);

        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name only labels that error.
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.llSetMeal = Utils.findRequiredViewAsType(source, R.id.ll_set_meal, "field 'llSetMeal'", LinearLayout.class);
        target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
        target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
        target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.rlApplicant = Utils.findRequiredViewAsType(source, R.id.rl_applicant, "field 'rlApplicant'", RelativeLayout.class);
        target.tvSave1 = Utils.findRequiredViewAsType(source, R.id.tv_save_1, "field 'tvSave1'", TextView.class);
        target.ivClose1 = Utils.findRequiredViewAsType(source, R.id.iv_close_1, "field 'ivClose1'", ImageView.class);
        target.etApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'etApplicant'", EditText.class);
    }

    @Override
    public void unbind() {
        COrderPayMergeActivity target = this.target;
        // Calling unbind twice throws here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBusinessName = null;
        target.llSetMeal = null;
        target.llMsg = null;
        target.llClassify = null;
        target.tvInternationalClassify = null;
        target.tvSetMealSelected = null;
        target.tvClassify = null;
        target.tvTradeMarkName = null;
        target.tvOrderDate = null;
        target.rlApplicant = null;
        target.tvSave1 = null;
        target.ivClose1 = null;
        target.etApplicant = null;

        // The base fields are released last, after this class's fields.
        super.unbind();
    }
}
