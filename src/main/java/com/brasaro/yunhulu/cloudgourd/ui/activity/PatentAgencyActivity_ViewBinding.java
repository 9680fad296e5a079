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
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twelve views of PatentAgencyActivity by id to its fields and nulls them on unbind. Besides
 * platform widgets the layout must hold a DrawerLayout, a RelativeLayout and three RecyclerViews.
 * Every lookup is required, so a layout that lacks any of these ids fails as soon as the binding
 * is built.
 */
public class PatentAgencyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the binding as already cleared.
   */
  private PatentAgencyActivity target;

  /**
   * Roots the search in the window's decor view, which contains the layout only after
   * setContentView.
   */
  @UiThread
  public PatentAgencyActivity_ViewBinding(PatentAgencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentAgencyActivity_ViewBinding(PatentAgencyActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing or mistyped view with
    // IllegalStateException, leaving earlier fields assigned and later ones untouched.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'rvRecentSearch'", RecyclerView.class);
    target.rvCooperativePatentAgent = Utils.findRequiredViewAsType(source, R.id.rv_cooperative_patent_agent, "field 'rvCooperativePatentAgent'", RecyclerView.class);
    target.tvGeographicalLocation = Utils.findRequiredViewAsType(source, R.id.tv_geographical_location, "field 'tvGeographicalLocation'", TextView.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    // A view with this id that is not a DrawerLayout or a subclass of it is rejected by the type
    // check, not cast blindly.
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.rlLayoutRight = Utils.findRequiredViewAsType(source, R.id.rl_layout_right, "field 'rlLayoutRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentAgencyActivity target = this.target;
    // Makes a second unbind throw instead of silently repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearchType = null;
    target.ivDelete = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvRecentSearch = null;
    target.rvCooperativePatentAgent = null;
    target.tvGeographicalLocation = null;
    target.rvProvince = null;
    target.rvCity = null;
    target.dlDrawerLayout = null;
    target.rlLayoutRight = null;
  }
}
