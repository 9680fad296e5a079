// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects EncyclopediasListActivity to its layout. The constructor writes eight views into the
 * activity, and unbind clears those eight again. The fields are set directly from this class, so
 * they cannot be private in the activity.
 */
public class EncyclopediasListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null and checks that null on later calls.
   */
  private EncyclopediasListActivity target;

  /**
   * Uses the decor view as root, so every id must already be in the window when this runs.
   */
  @UiThread
  public EncyclopediasListActivity_ViewBinding(EncyclopediasListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find its id with a matching class, such as an EditText for et_search.
   * Otherwise an IllegalStateException quoting the field is thrown, and the remaining lookups are
   * skipped.
   */
  @UiThread
  public EncyclopediasListActivity_ViewBinding(EncyclopediasListActivity target, View source) {
    this.target = target;

    target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    // irv_encyclopedias must be an aspsine IRecyclerView, and rl_null_layout a RelativeLayout.
    target.irvEncyclopedias = Utils.findRequiredViewAsType(source, R.id.irv_encyclopedias, "field 'irvEncyclopedias'", IRecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlNullLayout = Utils.findRequiredViewAsType(source, R.id.rl_null_layout, "field 'rlNullLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the fields can be reset after this.target is cleared.
    EncyclopediasListActivity target = this.target;
    // A second release throws here, because the first one already left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the eight fields set in the constructor. Additions to the constructor need a matching
    // reset here.
    target.tvCustomService = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvSearchQuantity = null;
    target.irvEncyclopedias = null;
    target.tvAdd = null;
    target.rlNullLayout = null;
  }
}
