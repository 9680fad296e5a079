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
 * Binds five views of a lawyer search screen into the activity, including a result-count text and
 * a list. unbind clears them.
 */
public class SearchLawyerListActivity_ViewBinding implements Unbinder {
  /**
   * Points at the bound activity until unbind sets it to null.
   */
  private SearchLawyerListActivity target;

  @UiThread
  public SearchLawyerListActivity_ViewBinding(SearchLawyerListActivity target) {
    // Uses the decor view of the activity's window as root; calling it before the layout is set
    // makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLawyerListActivity_ViewBinding(SearchLawyerListActivity target, View source) {
    this.target = target;

    // A lookup throws, quoting the field name, when the id is absent or the view has another
    // class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The result-count view is a TextView looked up like the others, with no special handling.
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    // Bound as an IRecyclerView.
    target.irvList = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'irvList'", IRecyclerView.class);
  }

  /**
   * Overriding subclasses must call super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchLawyerListActivity target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all five fields leaves the activity with no view references after unbind.
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvSearchQuantity = null;
    target.irvList = null;
  }
}
