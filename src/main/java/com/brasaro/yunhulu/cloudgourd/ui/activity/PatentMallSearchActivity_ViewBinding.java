// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquare1Text;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up 15 views in a PatentMallSearchActivity layout, among them a DrawerLayout, two
 * RecyclerViews, an IRecyclerView and three ChoiceBackgroundSquare1Text views, and stores them in
 * the activity's fields; unbind nulls them. The one-argument constructor uses the window's decor
 * view as root for the two-argument one. unbind may be called once; the second call throws.
 */
public class PatentMallSearchActivity_ViewBinding implements Unbinder {
  private PatentMallSearchActivity target;

  /**
   * Call after setContentView; otherwise the decor view holds none of these ids and the first
   * lookup throws.
   */
  @UiThread
  public PatentMallSearchActivity_ViewBinding(PatentMallSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws IllegalStateException with the field string when an id is absent
   * or the view is not of the stated class; fields before the failure remain assigned.
   */
  @UiThread
  public PatentMallSearchActivity_ViewBinding(PatentMallSearchActivity target, View source) {
    this.target = target;

    target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'irvMall'", IRecyclerView.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // dl_drawer_layout must be the support-library DrawerLayout and rl_layout_right a
    // RelativeLayout; both are searched under the same source root as the rest.
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.rlLayoutRight = Utils.findRequiredViewAsType(source, R.id.rl_layout_right, "field 'rlLayoutRight'", RelativeLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rvPatentClassify = Utils.findRequiredViewAsType(source, R.id.rv_patent_classify, "field 'rvPatentClassify'", RecyclerView.class);
    // cbt_1 to cbt_3 are three required ids, each bound to its own field.
    target.cbt1 = Utils.findRequiredViewAsType(source, R.id.cbt_1, "field 'cbt1'", ChoiceBackgroundSquare1Text.class);
    target.cbt2 = Utils.findRequiredViewAsType(source, R.id.cbt_2, "field 'cbt2'", ChoiceBackgroundSquare1Text.class);
    target.cbt3 = Utils.findRequiredViewAsType(source, R.id.cbt_3, "field 'cbt3'", ChoiceBackgroundSquare1Text.class);
    // Final lookup; a missing rv_patent_group throws after the other 14 fields are set.
    target.rvPatentGroup = Utils.findRequiredViewAsType(source, R.id.rv_patent_group, "field 'rvPatentGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentMallSearchActivity target = this.target;
    // A repeat call throws, since the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 15 fields is cleared so the activity releases its views.
    target.irvMall = null;
    target.tvSearchQuantity = null;
    target.etSearch = null;
    target.ivBack = null;
    target.ivFilter = null;
    target.tvSearch = null;
    target.dlDrawerLayout = null;
    target.rlLayoutRight = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.rvPatentClassify = null;
    target.cbt1 = null;
    target.cbt2 = null;
    target.cbt3 = null;
    target.rvPatentGroup = null;
  }
}
