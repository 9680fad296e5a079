/*
 * Connects the text views of a LawOfficeDetailActivity to the views of a given layout and later
 * detaches them. A binding is built either from the activity, which searches its window's decor
 * view, or from an explicit root view. Construction fills eighteen TextView fields on the
 * activity, and unbind clears them. The target field is the only state: it holds the activity
 * until unbind, which can succeed only once per instance.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class LawOfficeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null; that null is what marks the bindings
     * as cleared.
     */
    private LawOfficeDetailActivity target;

    @UiThread
    public LawOfficeDetailActivity_ViewBinding(LawOfficeDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups below cannot find their ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawOfficeDetailActivity_ViewBinding(LawOfficeDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to TextView; a missing or
        // wrongly typed view makes ButterKnife throw with the quoted field name in the message, so
        // the layout must contain every id listed here.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvEnglishName = Utils.findRequiredViewAsType(source, R.id.tv_english_name, "field 'tvEnglishName'", TextView.class);
        target.tvOrganizationForm = Utils.findRequiredViewAsType(source, R.id.tv_organization_form, "field 'tvOrganizationForm'", TextView.class);
        target.tvPracticeStatus = Utils.findRequiredViewAsType(source, R.id.tv_practice_status, "field 'tvPracticeStatus'", TextView.class);
        target.tvXkzh = Utils.findRequiredViewAsType(source, R.id.tv_xkzh, "field 'tvXkzh'", TextView.class);
        target.tvZgsfj = Utils.findRequiredViewAsType(source, R.id.tv_zgsfj, "field 'tvZgsfj'", TextView.class);
        target.tvUnifiedSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_unified_social_credit_code, "field 'tvUnifiedSocialCreditCode'", TextView.class);
        target.tvApprovalNumber = Utils.findRequiredViewAsType(source, R.id.tv_approval_number, "field 'tvApprovalNumber'", TextView.class);
        target.tvApprovalDate = Utils.findRequiredViewAsType(source, R.id.tv_approval_date, "field 'tvApprovalDate'", TextView.class);
        target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
        target.tvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tvCapital'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvFax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tvFax'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvLawyerNumber = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_number, "field 'tvLawyerNumber'", TextView.class);
        target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing views, so a second unbind
        // call sees null and throws instead of running twice.
        LawOfficeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the view tree; reading any of
        // these fields after unbind gives null.
        target.tvName = null;
        target.tvEnglishName = null;
        target.tvOrganizationForm = null;
        target.tvPracticeStatus = null;
        target.tvXkzh = null;
        target.tvZgsfj = null;
        target.tvUnifiedSocialCreditCode = null;
        target.tvApprovalNumber = null;
        target.tvApprovalDate = null;
        target.tvDirector = null;
        target.tvCapital = null;
        target.tvEndDate = null;
        target.tvFax = null;
        target.tvEmail = null;
        target.tvLocation = null;
        target.tvLawyerNumber = null;
        target.tvPartner = null;
        target.tvPhone = null;
    }
}
