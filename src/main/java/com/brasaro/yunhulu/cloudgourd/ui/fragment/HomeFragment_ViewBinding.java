// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of the target fragment from a given root: three TextViews, two RecyclerViews,
 * a NestedScrollView and a RelativeLayout. It clears them again on unbind. The constructor throws
 * if any id is missing or has the wrong type, and unbind throws if it is called twice.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * source must be the root that contains all seven ids, normally the fragment's inflated layout.
   * The lookups search only below it.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // tvSearch and tvTitleSearch are separate views with separate ids. Neither gets a listener in
    // this binding.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvTitleSearch = Utils.findRequiredViewAsType(source, R.id.tv_title_search, "field 'tvTitleSearch'", TextView.class);
    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tvViewMore'", TextView.class);
    // Both RecyclerViews are bound as plain fields. Adapters and layout managers are not set here.
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rv_my_service, "field 'rvMyService'", RecyclerView.class);
    target.rvConsultation = Utils.findRequiredViewAsType(source, R.id.rv_consultation, "field 'rvConsultation'", RecyclerView.class);
    // The field is spelled myScrollview and the id my_scroll_view. Only the id matters for the
    // lookup, and the widget there must be a NestedScrollView.
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollview'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A repeat unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields are cleared so the fragment no longer holds its views. They are null from
    // here on.
    target.tvSearch = null;
    target.tvTitleSearch = null;
    target.tvViewMore = null;
    target.rvMyService = null;
    target.rvConsultation = null;
    target.myScrollview = null;
    target.rlTitle = null;
  }
}
