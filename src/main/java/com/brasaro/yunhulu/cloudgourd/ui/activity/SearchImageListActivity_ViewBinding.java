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
 * Binds four views of an image search screen into the activity and clears them on unbind.
 * Construction and unbind each happen once, in that order.
 */
public class SearchImageListActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the activity; null means unbind has already run.
   */
  private SearchImageListActivity target;

  @UiThread
  public SearchImageListActivity_ViewBinding(SearchImageListActivity target) {
    // Delegates with the window's decor view as root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchImageListActivity_ViewBinding(SearchImageListActivity target, View source) {
    this.target = target;

    // Each line finds one view by id and casts it to the stated class. It throws with the quoted
    // field in the message if the view is missing or the class differs.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.irvList = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'irvList'", IRecyclerView.class);
  }

  /**
   * Subclasses overriding this must call it because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchImageListActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every field keeps the activity from holding views after unbinding.
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.irvList = null;
  }
}
