// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires five views of a customer-order search screen into the activity and undoes it on unbind.
 * The activity's fields are meant to be read only between these two points.
 */
public class SearchCustomerOrderActivity_ViewBinding implements Unbinder {
  /**
   * The target activity, or null once the bindings have been cleared.
   */
  private SearchCustomerOrderActivity target;

  /**
   * Takes the decor view of the activity's window as the lookup root. The layout must already be
   * inflated into it.
   */
  @UiThread
  public SearchCustomerOrderActivity_ViewBinding(SearchCustomerOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first one that fails throws. Fields assigned before that point
   * stay set.
   */
  @UiThread
  public SearchCustomerOrderActivity_ViewBinding(SearchCustomerOrderActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // A plain support-library RecyclerView, unlike the IRecyclerView list fields on other search
    // screens.
    target.rvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'rvRecentSearch'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  /**
   * Subclasses must call through to this method because of CallSuper, so these five fields are
   * always cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerOrderActivity target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure below still leaves the binding marked as
    // cleared.
    this.target = null;

    // After this the activity holds no view references, and reading the fields gives null.
    target.etSearch = null;
    target.ivBack = null;
    target.rvRecentSearch = null;
    target.ivDelete = null;
    target.tvSearch = null;
  }
}
