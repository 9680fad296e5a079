/*
 * Looks up each required child view of a trade-mark detail screen by resource id, casts it to its
 * declared type and stores it in the matching field of the activity, then sets all those fields
 * back to null on unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root. Either way the layout must already be in place
 * and the call made on the UI thread. A binding instance is single-use: unbind clears the target,
 * and a second unbind throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Holds the bound activity only between construction and the first unbind; a null target marks the
 * bindings as already cleared.
 */
public class TradeMarkDetailActivity_ViewBinding implements Unbinder {
    private TradeMarkDetailActivity target;

    @UiThread
    public TradeMarkDetailActivity_ViewBinding(TradeMarkDetailActivity target) {
        // Delegates with the decor view as the search root, so the activity's content view must
        // already be set or each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeMarkDetailActivity_ViewBinding(TradeMarkDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of another class makes Utils throw, with
        // the quoted field name in the error message. A layout change that drops or retypes any of
        // these views therefore fails here, at bind time, rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sdvTradeMarkImage = Utils.findRequiredViewAsType(source, R.id.sdv_trade_mark_image, "field 'sdvTradeMarkImage'", SimpleDraweeView.class);
        target.tvTradeMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_name, "field 'tvTradeMarkName'", TextView.class);
        target.tvRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_registration_number, "field 'tvRegistrationNumber'", TextView.class);
        target.tvTradeMarkClassify = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_classify, "field 'tvTradeMarkClassify'", TextView.class);
        target.tvProductService = Utils.findRequiredViewAsType(source, R.id.tv_product_service, "field 'tvProductService'", TextView.class);
        target.tvApplicationDate = Utils.findRequiredViewAsType(source, R.id.tv_application_date, "field 'tvApplicationDate'", TextView.class);
        target.tvRegistrationDate = Utils.findRequiredViewAsType(source, R.id.tv_registration_date, "field 'tvRegistrationDate'", TextView.class);
        target.tvFirstTrialAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.tv_first_trial_announcement_date, "field 'tvFirstTrialAnnouncementDate'", TextView.class);
        target.tvAnnouncementNumber = Utils.findRequiredViewAsType(source, R.id.tv_announcement_number, "field 'tvAnnouncementNumber'", TextView.class);
        target.tvEffectiveAge = Utils.findRequiredViewAsType(source, R.id.tv_effective_age, "field 'tvEffectiveAge'", TextView.class);
        target.tvTradeMarkType = Utils.findRequiredViewAsType(source, R.id.tv_trade_mark_type, "field 'tvTradeMarkType'", TextView.class);
        target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'tvOrganizationName'", TextView.class);
        target.rvApplicationProcedure = Utils.findRequiredViewAsType(source, R.id.rv_application_procedure, "field 'rvApplicationProcedure'", RecyclerView.class);
        target.tvAddToMine = Utils.findRequiredViewAsType(source, R.id.tv_add_to_mine, "field 'tvAddToMine'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeMarkDetailActivity target = this.target;
        // The target is read into a local and the field cleared before the views are released, so
        // a second unbind sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to its views so they are not used
        // after unbinding; any field added to the constructor needs a matching null here.
        target.tvTitle = null;
        target.sdvTradeMarkImage = null;
        target.tvTradeMarkName = null;
        target.tvRegistrationNumber = null;
        target.tvTradeMarkClassify = null;
        target.tvProductService = null;
        target.tvApplicationDate = null;
        target.tvRegistrationDate = null;
        target.tvFirstTrialAnnouncementDate = null;
        target.tvAnnouncementNumber = null;
        target.tvEffectiveAge = null;
        target.tvTradeMarkType = null;
        target.tvProposer = null;
        target.tvAddress = null;
        target.tvOrganizationName = null;
        target.rvApplicationProcedure = null;
        target.tvAddToMine = null;
        target.tvBuy = null;
        target.tvStatusName = null;
        target.rlMessage = null;
        target.tvMessageCount = null;
    }
}
