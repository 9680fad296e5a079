/*
 * Attaches the views of the patent application screen to fields of PatentApplicationActivity, and
 * detaches them again when asked. The one-argument constructor passes the activity's window decor
 * view to the two-argument constructor. That constructor looks up each view id under this root and
 * stores the result in the matching activity field. unbind later sets those same fields back to
 * null and can succeed once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amar.library.ui.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value means the bindings were already
   * cleared, and unbind checks for that.
   */
  private PatentApplicationActivity target;

  @UiThread
  public PatentApplicationActivity_ViewBinding(PatentApplicationActivity target) {
    // Using the decor view as the root lets the lookups search the whole window, so the activity's
    // content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentApplicationActivity_ViewBinding(PatentApplicationActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under the root as the given class; otherwise it throws,
    // and the quoted field text identifies which binding failed.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_type_select, "field 'tvTypeSelect'", TextView.class);
    target.rlTypeSelected = Utils.findRequiredViewAsType(source, R.id.rl_type_selected, "field 'rlTypeSelected'", RelativeLayout.class);
    target.tvSetMeal = Utils.findRequiredViewAsType(source, R.id.tv_set_meal, "field 'tvSetMeal'", TextView.class);
    target.rlSetMeal = Utils.findRequiredViewAsType(source, R.id.rl_set_meal, "field 'rlSetMeal'", RelativeLayout.class);
    target.tvSelectOfficerReduction = Utils.findRequiredViewAsType(source, R.id.tv_select_officer_reduction, "field 'tvSelectOfficerReduction'", TextView.class);
    target.rlOfficerReduction = Utils.findRequiredViewAsType(source, R.id.rl_officer_reduction, "field 'rlOfficerReduction'", RelativeLayout.class);
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // The four numbered image views map in order, so iv1 receives R.id.iv_1 and iv4 receives
    // R.id.iv_4.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tvContactCustomService = Utils.findRequiredViewAsType(source, R.id.tv_contact_custom_service, "field 'tvContactCustomService'", TextView.class);
    target.tvOfficerReductionButton = Utils.findRequiredViewAsType(source, R.id.tv_officer_reduction_button, "field 'tvOfficerReductionButton'", TextView.class);
    target.tvImmediatelyApplication = Utils.findRequiredViewAsType(source, R.id.tv_immediately_application, "field 'tvImmediatelyApplication'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and then clearing the field before nulling the views makes a
    // second unbind call fail at the check instead of running again.
    PatentApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned, in the same order, so the activity no
    // longer references these views after unbinding.
    target.ivBack = null;
    target.tvPrice = null;
    target.tvTypeSelect = null;
    target.rlTypeSelected = null;
    target.tvSetMeal = null;
    target.rlSetMeal = null;
    target.tvSelectOfficerReduction = null;
    target.rlOfficerReduction = null;
    target.scvScrollView = null;
    target.ivTitleBack = null;
    target.rlTitleLayout = null;
    target.ctlTabLayout = null;
    target.llTopLayout = null;
    target.ivBanner = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tvContactCustomService = null;
    target.tvOfficerReductionButton = null;
    target.tvImmediatelyApplication = null;
  }
}
