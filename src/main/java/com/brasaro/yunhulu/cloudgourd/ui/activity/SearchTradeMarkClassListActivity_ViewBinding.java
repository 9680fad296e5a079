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
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.widget.stickyExpandRecyclerView.StickyHeaderLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of a trademark-class list screen into the activity, the list shown through a
 * sticky-header layout. unbind clears them.
 */
public class SearchTradeMarkClassListActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; null after unbind.
   */
  private SearchTradeMarkClassListActivity target;

  @UiThread
  public SearchTradeMarkClassListActivity_ViewBinding(SearchTradeMarkClassListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTradeMarkClassListActivity_ViewBinding(SearchTradeMarkClassListActivity target,
      View source) {
    // Set first so that unbind can later find the same activity.
    this.target = target;

    // A missing or mistyped view throws with the quoted field name in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Bound as the app's own StickyHeaderLayout, so the view with that id must be that class or a
    // subclass of it.
    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  /**
   * Subclasses must call this version because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchTradeMarkClassListActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all four fields so the activity keeps no views.
    target.ivBack = null;
    target.tvSearch = null;
    target.mStickyHeaderLayout = null;
    target.etSearch = null;
  }
}
