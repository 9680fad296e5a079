// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds only etSearch, tvSearchType and tvSearch of SearchTradeMarkFragment; unlike the other
 * search tabs, no tvText or rvList is looked up, so their ids are not checked for this layout.
 */
public class SearchTradeMarkFragment_ViewBinding implements Unbinder {
  private SearchTradeMarkFragment target;

  @UiThread
  public SearchTradeMarkFragment_ViewBinding(SearchTradeMarkFragment target, View source) {
    this.target = target;

    // Each view must exist under source with the stated class, or construction throws naming the
    // field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTradeMarkFragment target = this.target;
    // A null target means the binding was already cleared, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearchType = null;
    target.tvSearch = null;
  }
}
