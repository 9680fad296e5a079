/*
 * Connects PatentClaimedActivity's view fields to the views in its layout and later releases them.
 * The constructors look up each required view by id under a root view and store it in the matching
 * activity field. unbind() then clears every one of those fields and drops the activity reference.
 * The activity's content view must already be in place before construction, and unbind() may run
 * only once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquareText;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it can hold it and call unbind() during
 * teardown without knowing the activity's field list.
 */
public class PatentClaimedActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect a
     * second call.
     */
    private PatentClaimedActivity target;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view, or every lookup below fails.
     */
    @UiThread
    public PatentClaimedActivity_ViewBinding(PatentClaimedActivity target) {
        // Delegates to the two-argument constructor, so both entry points share one lookup path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so views are searched only inside that subtree.
     */
    @UiThread
    public PatentClaimedActivity_ViewBinding(PatentClaimedActivity target, View source) {
        // Stored before any lookup, so unbind() later has the activity to clear.
        this.target = target;

        // Each lookup finds the view with the given id under source and casts it to the given
        // class. If the id is absent or the view has another type, ButterKnife throws, and the
        // quoted field description appears in the message. Fields assigned before the failing line
        // stay set on the activity.
        target.rlPieLayout = Utils.findRequiredViewAsType(source, R.id.rl_pie_layout, "field 'rlPieLayout'", RelativeLayout.class);
        // Both choice views use the custom ChoiceBackgroundSquareText type, so the layout must
        // declare that class for these ids, not a plain TextView.
        target.cbtTen = Utils.findRequiredViewAsType(source, R.id.cbt_ten, "field 'cbtTen'", ChoiceBackgroundSquareText.class);
        target.cbtFive = Utils.findRequiredViewAsType(source, R.id.cbt_five, "field 'cbtFive'", ChoiceBackgroundSquareText.class);
        target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
        target.tvInternationalPatent = Utils.findRequiredViewAsType(source, R.id.tv_international_patent, "field 'tvInternationalPatent'", TextView.class);
        target.tvApplicationPatent = Utils.findRequiredViewAsType(source, R.id.tv_application_patent, "field 'tvApplicationPatent'", TextView.class);
        target.tvProtectionRight = Utils.findRequiredViewAsType(source, R.id.tv_protection_right, "field 'tvProtectionRight'", TextView.class);
        target.tvAnnualFeeManage = Utils.findRequiredViewAsType(source, R.id.tv_annual_fee_manage, "field 'tvAnnualFeeManage'", TextView.class);
        target.tvRecordNo = Utils.findRequiredViewAsType(source, R.id.tv_record_no, "field 'tvRecordNo'", TextView.class);
        target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvApplicationFj = Utils.findRequiredViewAsType(source, R.id.tv_application_fj, "field 'tvApplicationFj'", TextView.class);
        target.rlFj = Utils.findRequiredViewAsType(source, R.id.rl_fj, "field 'rlFj'", RelativeLayout.class);
        target.rlZcxxLayout = Utils.findRequiredViewAsType(source, R.id.rl_zcxx_layout, "field 'rlZcxxLayout'", LinearLayout.class);
        target.tvChangeAgency = Utils.findRequiredViewAsType(source, R.id.tv_change_agency, "field 'tvChangeAgency'", TextView.class);
        // Only the RecyclerView itself is bound; no layout manager or adapter is attached here.
        target.rvAgent = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'rvAgent'", RecyclerView.class);
        target.rlAgency = Utils.findRequiredViewAsType(source, R.id.rl_agency, "field 'rlAgency'", RelativeLayout.class);
        target.tvGqNo = Utils.findRequiredViewAsType(source, R.id.tv_gq_no, "field 'tvGqNo'", TextView.class);
        target.tvGqEndDate = Utils.findRequiredViewAsType(source, R.id.tv_gq_end_date, "field 'tvGqEndDate'", TextView.class);
        target.tvSoonAnnual = Utils.findRequiredViewAsType(source, R.id.tv_soon_annual, "field 'tvSoonAnnual'", TextView.class);
        target.rlGq = Utils.findRequiredViewAsType(source, R.id.rl_gq, "field 'rlGq'", RelativeLayout.class);
        target.tvCityService = Utils.findRequiredViewAsType(source, R.id.tv_city_service, "field 'tvCityService'", TextView.class);
        target.tvCityDelete = Utils.findRequiredViewAsType(source, R.id.tv_city_delete, "field 'tvCityDelete'", TextView.class);
        target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
        target.tvImportantService = Utils.findRequiredViewAsType(source, R.id.tv_important_service, "field 'tvImportantService'", TextView.class);
        target.tvImportantDelete = Utils.findRequiredViewAsType(source, R.id.tv_important_delete, "field 'tvImportantDelete'", TextView.class);
        target.rlImportant = Utils.findRequiredViewAsType(source, R.id.rl_important, "field 'rlImportant'", RelativeLayout.class);
        // SimpleDraweeView is Fresco's image view; the layout must use it for this id for the cast
        // to succeed.
        target.sdvProgramme = Utils.findRequiredViewAsType(source, R.id.sdv_programme, "field 'sdvProgramme'", SimpleDraweeView.class);
        target.tvSrNo = Utils.findRequiredViewAsType(source, R.id.tv_sr_no, "field 'tvSrNo'", TextView.class);
        target.tvSrEndDate = Utils.findRequiredViewAsType(source, R.id.tv_sr_end_date, "field 'tvSrEndDate'", TextView.class);
        target.tvSrAnnual = Utils.findRequiredViewAsType(source, R.id.tv_sr_annual, "field 'tvSrAnnual'", TextView.class);
        target.rlSr = Utils.findRequiredViewAsType(source, R.id.rl_sr, "field 'rlSr'", RelativeLayout.class);
        target.tvImportant = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'tvImportant'", TextView.class);
        target.sdvLoading = Utils.findRequiredViewAsType(source, R.id.sdv_loading, "field 'sdvLoading'", SimpleDraweeView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
        target.rlLineTitle = Utils.findRequiredViewAsType(source, R.id.rl_line_title, "field 'rlLineTitle'", RelativeLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llPatentManage = Utils.findRequiredViewAsType(source, R.id.ll_patent_manage, "field 'llPatentManage'", LinearLayout.class);
        target.tvInternationalTradeMark = Utils.findRequiredViewAsType(source, R.id.tv_international_trade_mark, "field 'tvInternationalTradeMark'", TextView.class);
        target.tvTmRegister = Utils.findRequiredViewAsType(source, R.id.tv_tm_register, "field 'tvTmRegister'", TextView.class);
        target.tvFwwq = Utils.findRequiredViewAsType(source, R.id.tv_fwwq, "field 'tvFwwq'", TextView.class);
        target.tvSbxz = Utils.findRequiredViewAsType(source, R.id.tv_sbxz, "field 'tvSbxz'", TextView.class);
        target.llTmManage = Utils.findRequiredViewAsType(source, R.id.ll_tm_manage, "field 'llTmManage'", LinearLayout.class);
        target.tvChangeTmAgency = Utils.findRequiredViewAsType(source, R.id.tv_change_tm_agency, "field 'tvChangeTmAgency'", TextView.class);
        // A second RecyclerView, looked up under its own id; it is separate from rvAgent above.
        target.rvTmAgent = Utils.findRequiredViewAsType(source, R.id.rv_tm_agent, "field 'rvTmAgent'", RecyclerView.class);
        target.rlTmAgency = Utils.findRequiredViewAsType(source, R.id.rl_tm_agency, "field 'rlTmAgency'", RelativeLayout.class);
        target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
        target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        // Last lookup. Once it returns, all fields that unbind() clears have been assigned.
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference into a local before clearing the field. The activity stays
        // reachable for the nulling below, while a repeat call already sees null.
        PatentClaimedActivity target = this.target;
        // A second unbind(), or one after the reference was cleared, fails fast here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, in the same order. After teardown the activity no
        // longer holds its view tree through these fields, and code that touches them afterwards
        // gets a NullPointerException.
        target.rlPieLayout = null;
        target.cbtTen = null;
        target.cbtFive = null;
        target.rlLine = null;
        target.tvInternationalPatent = null;
        target.tvApplicationPatent = null;
        target.tvProtectionRight = null;
        target.tvAnnualFeeManage = null;
        target.tvRecordNo = null;
        target.tvApplicationDate = null;
        target.tvEndDate = null;
        target.tvApplicationFj = null;
        target.rlFj = null;
        target.rlZcxxLayout = null;
        target.tvChangeAgency = null;
        target.rvAgent = null;
        target.rlAgency = null;
        target.tvGqNo = null;
        target.tvGqEndDate = null;
        target.tvSoonAnnual = null;
        target.rlGq = null;
        target.tvCityService = null;
        target.tvCityDelete = null;
        target.rlCity = null;
        target.tvImportantService = null;
        target.tvImportantDelete = null;
        target.rlImportant = null;
        target.sdvProgramme = null;
        target.tvSrNo = null;
        target.tvSrEndDate = null;
        target.tvSrAnnual = null;
        target.rlSr = null;
        target.tvImportant = null;
        target.sdvLoading = null;
        target.rlLoading = null;
        target.tvChoice = null;
        target.llBottomLayout = null;
        target.rlLineTitle = null;
        target.tvCity = null;
        target.llPatentManage = null;
        target.tvInternationalTradeMark = null;
        target.tvTmRegister = null;
        target.tvFwwq = null;
        target.tvSbxz = null;
        target.llTmManage = null;
        target.tvChangeTmAgency = null;
        target.rvTmAgent = null;
        target.rlTmAgency = null;
        target.tvCustomerService = null;
        target.tvMall = null;
        target.tvSearch = null;
        target.tvMore = null;
        // Last field cleared. The binding object itself holds nothing after this.
        target.tvCard = null;
    }
}
