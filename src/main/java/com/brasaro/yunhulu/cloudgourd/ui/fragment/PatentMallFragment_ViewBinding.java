// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets PatentMallFragment's search bar and mall list from a root view and clears them on unbind,
 * after which the fragment must not touch them.
 */
public class PatentMallFragment_ViewBinding implements Unbinder {
  private PatentMallFragment target;

  @UiThread
  public PatentMallFragment_ViewBinding(PatentMallFragment target, View source) {
    this.target = target;

    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // irvMall comes from the id irv_patent_mall, not irv_mall, and must be an IRecyclerView; a
    // missing view or a wrong class throws at bind time.
    target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_patent_mall, "field 'irvMall'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentMallFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.irvMall = null;
  }
}
