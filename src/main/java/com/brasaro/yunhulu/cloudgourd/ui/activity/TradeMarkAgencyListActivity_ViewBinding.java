// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Copies six views out of the activity's layout into its fields and clears them again on teardown;
 * each instance supports one bind and at most one successful unbind.
 */
public class TradeMarkAgencyListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TradeMarkAgencyListActivity target;

  @UiThread
  public TradeMarkAgencyListActivity_ViewBinding(TradeMarkAgencyListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeMarkAgencyListActivity_ViewBinding(TradeMarkAgencyListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is absent from
    // the tree or the view found is not of the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.irvTradeMarkAgency = Utils.findRequiredViewAsType(source, R.id.irv_trade_mark_agency, "field 'irvTradeMarkAgency'", IRecyclerView.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkAgencyListActivity target = this.target;
    // A repeated unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references its views after teardown.
    target.ivBack = null;
    target.tvSearch = null;
    target.irvTradeMarkAgency = null;
    target.tvSearchQuantity = null;
    target.etSearch = null;
    target.tvSearchType = null;
  }
}
