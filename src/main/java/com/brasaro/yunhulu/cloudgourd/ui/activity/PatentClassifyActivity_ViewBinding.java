// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.flyco.tablayout.CommonTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight views of PatentClassifyActivity, among them a CommonTabLayout, a RecyclerView and an
 * IRecyclerView, to the activity's fields by id, and nulls them on unbind. Each lookup is required
 * and type-checked, so the layout must hold all eight ids with matching classes.
 */
public class PatentClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what rejects a second call.
   */
  private PatentClassifyActivity target;

  /**
   * Roots the lookups in the decor view, which has the layout only once it is the content view.
   */
  @UiThread
  public PatentClassifyActivity_ViewBinding(PatentClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentClassifyActivity_ViewBinding(PatentClassifyActivity target, View source) {
    this.target = target;

    // The first missing or mistyped view throws IllegalStateException and leaves the later fields
    // unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
    target.rlRecentSearch = Utils.findRequiredViewAsType(source, R.id.rl_recent_search, "field 'rlRecentSearch'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // rv_recent_search must be a RecyclerView, while irv_list must be an IRecyclerView; each is
    // checked against its own declared class.
    target.rvRecentSearch = Utils.findRequiredViewAsType(source, R.id.rv_recent_search, "field 'rvRecentSearch'", RecyclerView.class);
    target.irvList = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'irvList'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentClassifyActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ctlTabLayout = null;
    target.rlRecentSearch = null;
    target.ivDelete = null;
    target.rvRecentSearch = null;
    target.irvList = null;
  }
}
