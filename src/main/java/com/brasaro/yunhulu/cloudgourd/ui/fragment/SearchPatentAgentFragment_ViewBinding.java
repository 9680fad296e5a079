// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects SearchPatentAgentFragment's five search views to the layout by id and undoes this in
 * unbind; the bound fields are valid only between the two.
 */
public class SearchPatentAgentFragment_ViewBinding implements Unbinder {
  private SearchPatentAgentFragment target;

  /**
   * Called on the UI thread with the inflated root; views are looked up inside source.
   */
  @UiThread
  public SearchPatentAgentFragment_ViewBinding(SearchPatentAgentFragment target, View source) {
    this.target = target;

    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // rvList must be a RecyclerView and tvText a TextView, or the constructor throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPatentAgentFragment target = this.target;
    // This makes unbind one-shot: a binding that has been unbound throws on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field becomes null, so the fragment must not read them after unbind.
    target.tvSearchType = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvList = null;
    target.tvText = null;
  }
}
