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
 * Binds twelve views into the activity by id: four RecyclerViews, three TextViews, two ImageViews,
 * an EditText, a DrawerLayout and a RelativeLayout. It releases them in unbind. The constructor
 * must run after the layout is set, and unbind succeeds only once.
 */
public class TradeMarkAgencyActivity_ViewBinding implements Unbinder {
  private TradeMarkAgencyActivity target;

  @UiThread
  public TradeMarkAgencyActivity_ViewBinding(TradeMarkAgencyActivity target) {
    // The decor view covers the whole window, including views inside the drawer.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is done beneath source. A view found elsewhere would not be found, and its lookup
   * would throw.
   */
  @UiThread
  public TradeMarkAgencyActivity_ViewBinding(TradeMarkAgencyActivity target, View source) {
    this.target = target;

    // Each call throws an exception naming its field if the id is absent or the class differs.
    // Fields after the failing one keep their previous values.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Four separate RecyclerViews are bound, each by its own id. None is given an adapter here.
    target.rvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'rvRecentSearch'", RecyclerView.class);
    target.tvGeographicalLocation = Utils.findRequiredViewAsType(source, R.id.tv_geographical_location, "field 'tvGeographicalLocation'", TextView.class);
    target.rvCooperativeInstitution = Utils.findRequiredViewAsType(source, R.id.rv_cooperative_institution, "field 'rvCooperativeInstitution'", RecyclerView.class);
    // The DrawerLayout is only located. Opening and closing it is not handled in this class.
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.rlLayoutRight = Utils.findRequiredViewAsType(source, R.id.rl_layout_right, "field 'rlLayoutRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkAgencyActivity target = this.target;
    // Throws if unbind is called again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve fields bound above.
    target.ivBack = null;
    target.tvSearchType = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.rvRecentSearch = null;
    target.tvGeographicalLocation = null;
    target.rvCooperativeInstitution = null;
    target.dlDrawerLayout = null;
    target.rvProvince = null;
    target.rvCity = null;
    target.rlLayoutRight = null;
  }
}
