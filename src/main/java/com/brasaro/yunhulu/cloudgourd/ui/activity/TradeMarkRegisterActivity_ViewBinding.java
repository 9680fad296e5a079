/*
 * Connects TradeMarkRegisterActivity's annotated fields to their views. The constructor looks up
 * each required view by id under a root view and assigns it to the activity's package-visible
 * field. unbind later sets those fields back to null and can only be called once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amar.library.ui.StickyScrollView;
import com.flyco.tablayout.SlidingTabLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkRegisterActivity_ViewBinding implements Unbinder {

    private TradeMarkRegisterActivity target;

    @UiThread
    public TradeMarkRegisterActivity_ViewBinding(TradeMarkRegisterActivity target) {
        // Uses the window's decor view as the search root, so it only finds the views after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeMarkRegisterActivity_ViewBinding(TradeMarkRegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name is used to build that error message.
        target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvSetMeal = Utils.findRequiredViewAsType(source, R.id.tv_set_meal, "field 'tvSetMeal'", TextView.class);
        target.rlSetMeal = Utils.findRequiredViewAsType(source, R.id.rl_set_meal, "field 'rlSetMeal'", RelativeLayout.class);
        target.tvInternationalClassify = Utils.findRequiredViewAsType(source, R.id.tv_international_classify, "field 'tvInternationalClassify'", TextView.class);
        target.rlInternationalClassify = Utils.findRequiredViewAsType(source, R.id.rl_international_classify, "field 'rlInternationalClassify'", RelativeLayout.class);
        target.rlStl = Utils.findRequiredViewAsType(source, R.id.rl_stl, "field 'rlStl'", RelativeLayout.class);
        target.stlTradeMark = Utils.findRequiredViewAsType(source, R.id.stl_trade_mark, "field 'stlTradeMark'", SlidingTabLayout.class);
        target.vpTradeMark = Utils.findRequiredViewAsType(source, R.id.vp_trade_mark, "field 'vpTradeMark'", ViewPager.class);
        target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeMarkRegisterActivity target = this.target;
        // A second unbind call fails here. The stored target is cleared before the fields are, so
        // any later call also fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every bound view reference, so the activity no longer holds views from its layout
        // through these fields.
        target.scvScrollView = null;
        target.ivBack = null;
        target.ivTitleBack = null;
        target.ivBanner = null;
        target.rlTitleLayout = null;
        target.tvPrice = null;
        target.tvSetMeal = null;
        target.rlSetMeal = null;
        target.tvInternationalClassify = null;
        target.rlInternationalClassify = null;
        target.rlStl = null;
        target.stlTradeMark = null;
        target.vpTradeMark = null;
        target.tvCustomService = null;
        target.tvRegister = null;
    }
}
