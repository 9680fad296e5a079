// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects six views of a patent search screen to the activity, covering the search input, a
 * search row and recent searches. unbind disconnects them again.
 */
public class SearchPatentActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity reference, cleared by unbind.
   */
  private SearchPatentActivity target;

  @UiThread
  public SearchPatentActivity_ViewBinding(SearchPatentActivity target) {
    // Searches the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPatentActivity_ViewBinding(SearchPatentActivity target, View source) {
    // Set before the lookups run, so an exception in one of them still leaves target recorded.
    this.target = target;

    // Each required lookup throws, with the quoted field name, when the view is missing or is not
    // of the given class. Lookups after a failing one are not reached.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Must be a LinearLayout or one of its subclasses.
    target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'llSearchLayout'", LinearLayout.class);
    // A support-library RecyclerView rather than IRecyclerView.
    target.rvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'rvRecentSearch'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  /**
   * Subclasses must call this because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchPatentActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same six fields that were bound.
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llSearchLayout = null;
    target.rvRecentSearch = null;
    target.ivDelete = null;
  }
}
