// Generated code from Butter Knife. Do not modify!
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
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.flyco.tablayout.CommonTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ExamineReplyActivity's view fields to views found by id and releases them in unbind. It
 * uses the same ids as the EvaluateReportActivity binding, minus tv_type, tv_view and
 * rl_type_layout.
 */
public class ExamineReplyActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null exactly while the bindings are live. unbind sets it to null and checks that
   * state on later calls.
   */
  private ExamineReplyActivity target;

  /**
   * Uses the decor view as the root, so all views in the window are searched. The content view
   * must be in place before this runs.
   */
  @UiThread
  public ExamineReplyActivity_ViewBinding(ExamineReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds 19 fields. Each lookup stands alone, so their order only affects which missing view is
   * reported first when several are absent.
   */
  @UiThread
  public ExamineReplyActivity_ViewBinding(ExamineReplyActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'iv3' if iv_3 is absent under source or is not an
    // ImageView.
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Requires a CommonTabLayout under ctl_tab_layout. Any other class there makes the cast throw.
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.tvContactCustomService = Utils.findRequiredViewAsType(source, R.id.tv_contact_custom_service, "field 'tvContactCustomService'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvImmediatelyOrder = Utils.findRequiredViewAsType(source, R.id.tv_immediately_order, "field 'tvImmediatelyOrder'", TextView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // These two fields need ChoiceBackgroundText views in the layout, not plain TextViews.
    target.cbtInventionPatent = Utils.findRequiredViewAsType(source, R.id.cbt_invention_patent, "field 'cbtInventionPatent'", ChoiceBackgroundText.class);
    target.cbtPracticalAppearance = Utils.findRequiredViewAsType(source, R.id.cbt_practical_appearance, "field 'cbtPracticalAppearance'", ChoiceBackgroundText.class);
    // scv_scroll_view must hold a StickyScrollView, or the cast fails.
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", StickyScrollView.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineReplyActivity target = this.target;
    // Guards against a double unbind: the second call finds target null and throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so the binding reads as released as soon as the check has
    // passed.
    this.target = null;

    // Clears every field that the constructor set, so the activity stops holding the views. Code
    // that touches these fields after unbind sees null.
    target.iv3 = null;
    target.ivBack = null;
    target.ivTitleBack = null;
    target.tvName = null;
    target.ctlTabLayout = null;
    target.tvContactCustomService = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.tvImmediatelyOrder = null;
    target.rlTitleLayout = null;
    target.tvTitleName = null;
    target.ivBanner = null;
    target.cbtInventionPatent = null;
    target.cbtPracticalAppearance = null;
    target.scvScrollView = null;
    target.llTopLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv4 = null;
  }
}
