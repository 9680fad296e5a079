// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight views of a filtered trademark search screen into the activity: the search controls,
 * a result list, a classification filter, a result count and a submit button inside a layout.
 * unbind nulls all eight.
 */
public class SearchTradeMarkFilter1Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null means the bindings are cleared.
   */
  private SearchTradeMarkFilter1Activity target;

  @UiThread
  public SearchTradeMarkFilter1Activity_ViewBinding(SearchTradeMarkFilter1Activity target) {
    // Delegates with the window's decor view as root, which requires the content view to be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTradeMarkFilter1Activity_ViewBinding(SearchTradeMarkFilter1Activity target,
      View source) {
    // Recorded before any lookup, so it is set even if a lookup throws.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The field name and the id differ here. The id decides which view is found, and the field
    // only receives it, so renaming either one does not change the other.
    target.rvTradeMark = Utils.findRequiredViewAsType(source, R.id.rv_search_trade_mark, "field 'rvTradeMark'", IRecyclerView.class);
    // A TextView used for the classification filter.
    target.tvClassifyFilter = Utils.findRequiredViewAsType(source, R.id.tv_classify_filter, "field 'tvClassifyFilter'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Like every lookup here, this throws with the quoted field name if the id is missing or the
    // view's class does not match.
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    target.tvVipSubmit = Utils.findRequiredViewAsType(source, R.id.tv_vip_submit, "field 'tvVipSubmit'", TextView.class);
    // The field is named rl but the view is bound as a LinearLayout, so the view with that id must
    // be a LinearLayout or a subclass.
    target.rlVipLayout = Utils.findRequiredViewAsType(source, R.id.ll_vip_layout, "field 'rlVipLayout'", LinearLayout.class);
  }

  /**
   * Subclasses must call this because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchTradeMarkFilter1Activity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, and the local copy is used for the nulling below.
    this.target = null;

    // Releases each of the eight fields, in binding order.
    target.ivBack = null;
    target.rvTradeMark = null;
    target.tvClassifyFilter = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvSearchQuantity = null;
    target.tvVipSubmit = null;
    target.rlVipLayout = null;
  }
}
