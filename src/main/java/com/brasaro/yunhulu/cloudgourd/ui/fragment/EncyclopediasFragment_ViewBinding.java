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
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of the target fragment from the view passed in: an IRecyclerView, a
 * RecyclerView, a search TextView and a search EditText. It clears them on unbind. unbind may
 * succeed once, because target is nulled and checked.
 */
public class EncyclopediasFragment_ViewBinding implements Unbinder {
  private EncyclopediasFragment target;

  /**
   * There is no one-argument constructor here. source must be the fragment's own inflated root
   * view, because the required lookups search only below it.
   */
  @UiThread
  public EncyclopediasFragment_ViewBinding(EncyclopediasFragment target, View source) {
    this.target = target;

    // The type is checked, so the view at irv_encyclopedias must be an IRecyclerView, or
    // construction throws.
    target.irvEncyclopedias = Utils.findRequiredViewAsType(source, R.id.irv_encyclopedias, "field 'irvEncyclopedias'", IRecyclerView.class);
    target.rvEncyclopediasTitle = Utils.findRequiredViewAsType(source, R.id.rv_encyclopedias_title, "field 'rvEncyclopediasTitle'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // tvSearch and etSearch are bound as fields only. No listeners are attached here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws on a second unbind, because target is already null.
    this.target = null;

    // The fields are nulled so the fragment drops its views. Any use after unbind sees null.
    target.irvEncyclopedias = null;
    target.rvEncyclopediasTitle = null;
    target.tvSearch = null;
    target.etSearch = null;
  }
}
