/*
 * Binds rvTechnicalDisclosure on a TechnicalDisclosureActivity by view id and clears it again on
 * unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class TechnicalDisclosureActivity_ViewBinding implements Unbinder {
  private TechnicalDisclosureActivity target;

  @UiThread
  public TechnicalDisclosureActivity_ViewBinding(TechnicalDisclosureActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicalDisclosureActivity_ViewBinding(TechnicalDisclosureActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView; the quoted field name goes
    // into that error message.
    target.rvTechnicalDisclosure = Utils.findRequiredViewAsType(source, R.id.rv_technical_disclosure, "field 'rvTechnicalDisclosure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalDisclosureActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTechnicalDisclosure = null;
  }
}
