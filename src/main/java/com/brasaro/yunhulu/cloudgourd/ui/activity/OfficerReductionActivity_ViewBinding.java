/*
 * Connects OrderFlowPictureActivity-style ButterKnife fields of OfficerReductionActivity to their
 * views. The constructor looks up each of the nine views by id and assigns it to the matching
 * field, and unbind sets all of them back to null.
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

public class OfficerReductionActivity_ViewBinding implements Unbinder {
  private OfficerReductionActivity target;

  @UiThread
  public OfficerReductionActivity_ViewBinding(OfficerReductionActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficerReductionActivity_ViewBinding(OfficerReductionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, and the
    // quoted field description appears in the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.stlOfficerReduction = Utils.findRequiredViewAsType(source, R.id.stl_officer_reduction, "field 'stlOfficerReduction'", SlidingTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    target.tvEntrustHandle = Utils.findRequiredViewAsType(source, R.id.tv_entrust_handle, "field 'tvEntrustHandle'", TextView.class);
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficerReductionActivity target = this.target;
    // The target is cleared first, so a second unbind call fails with IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBanner = null;
    target.stlOfficerReduction = null;
    target.vpViewPager = null;
    target.ivTitleBack = null;
    target.rlTitleLayout = null;
    target.tvCustomService = null;
    target.tvEntrustHandle = null;
    target.scvScrollView = null;
  }
}
