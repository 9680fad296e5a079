// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views into the activity's fields by id, among them a search EditText and a
 * RecyclerView, and nulls them again in unbind. Construction must come after the activity's layout
 * exists, and unbind works only once per instance.
 */
public class SingleCountryActivity_ViewBinding implements Unbinder {
  private SingleCountryActivity target;

  @UiThread
  public SingleCountryActivity_ViewBinding(SingleCountryActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleCountryActivity_ViewBinding(SingleCountryActivity target, View source) {
    this.target = target;

    // Fails with an exception naming ivBack if iv_back is missing or is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCountryActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvConfirm = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvCountry = null;
  }
}
