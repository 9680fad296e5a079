/*
 * Binds eleven views to fields of a PatentMallDetailActivity and releases them later. A
 * constructor looks up each view by id under a source view and stores it in the matching activity
 * field. unbind then nulls those fields and the saved target, so it can succeed only once per
 * binding instance.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class PatentMallDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here to detect a second call.
     */
    private PatentMallDetailActivity target;

    @UiThread
    public PatentMallDetailActivity_ViewBinding(PatentMallDetailActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's layout
        // can be found. The content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatentMallDetailActivity_ViewBinding(PatentMallDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view is not
        // of the requested class. A layout change that drops or retypes one of these views
        // therefore fails when binding happens, not later when the field is used.
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.rvPatentPicture = Utils.findRequiredViewAsType(source, R.id.rv_patent_picture, "field 'rvPatentPicture'", RecyclerView.class);
        target.tvAssignmentFeeValue = Utils.findRequiredViewAsType(source, R.id.tv_assignment_fee_value, "field 'tvAssignmentFeeValue'", TextView.class);
        target.tvRightStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_right_status_value, "field 'tvRightStatusValue'", TextView.class);
        target.tvHighTechClassifyValue = Utils.findRequiredViewAsType(source, R.id.tv_high_tech_classify_value, "field 'tvHighTechClassifyValue'", TextView.class);
        target.tvKeyWordsValue = Utils.findRequiredViewAsType(source, R.id.tv_key_words_value, "field 'tvKeyWordsValue'", TextView.class);
        target.tvTechnologyMaturityValue = Utils.findRequiredViewAsType(source, R.id.tv_technology_maturity_value, "field 'tvTechnologyMaturityValue'", TextView.class);
        target.tvAssessmentPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_assessment_price_value, "field 'tvAssessmentPriceValue'", TextView.class);
        target.tvPatentPortfolioValue = Utils.findRequiredViewAsType(source, R.id.tv_patent_portfolio_value, "field 'tvPatentPortfolioValue'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatentMallDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind call hits the check above instead of
        // nulling fields again.
        this.target = null;

        target.tvBuy = null;
        target.rvPatentPicture = null;
        target.tvAssignmentFeeValue = null;
        target.tvRightStatusValue = null;
        target.tvHighTechClassifyValue = null;
        target.tvKeyWordsValue = null;
        target.tvTechnologyMaturityValue = null;
        target.tvAssessmentPriceValue = null;
        target.tvPatentPortfolioValue = null;
        target.tvSummary = null;
        target.tvCustomService = null;
    }
}
