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
 * Binds six views of a patent-agent result screen, including a type label, a result count and an
 * IRecyclerView list. unbind clears them.
 */
public class SearchPatentAgentListActivity_ViewBinding implements Unbinder {
  /**
   * The target activity; null after unbind.
   */
  private SearchPatentAgentListActivity target;

  @UiThread
  public SearchPatentAgentListActivity_ViewBinding(SearchPatentAgentListActivity target) {
    // Uses the window's decor view, so the activity must already have its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must resolve under source. A missing one throws with the quoted field name, and the
   * lookups after it do not run.
   */
  @UiThread
  public SearchPatentAgentListActivity_ViewBinding(SearchPatentAgentListActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The agent list is bound from its own id as an IRecyclerView.
    target.irvAgent = Utils.findRequiredViewAsType(source, R.id.irv_agent, "field 'irvAgent'", IRecyclerView.class);
    // Bound after the list, which only matters for which failure is reported first.
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
  }

  /**
   * Subclasses must call this version because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchPatentAgentListActivity target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so no views are retained.
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.irvAgent = null;
    target.tvSearchType = null;
    target.tvSearchQuantity = null;
  }
}
