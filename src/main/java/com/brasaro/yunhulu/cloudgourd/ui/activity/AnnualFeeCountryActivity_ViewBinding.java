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
 * Binds the search box, the search button, the country label, a country RecyclerView and the back
 * icon of an AnnualFeeCountryActivity. The constructor resolves all five against one root view.
 * unbind nulls them in the same order, and after that this binder cannot be used again.
 */
public class AnnualFeeCountryActivity_ViewBinding implements Unbinder {
  private AnnualFeeCountryActivity target;

  @UiThread
  public AnnualFeeCountryActivity_ViewBinding(AnnualFeeCountryActivity target) {
    // The decor view is the root here, so the content view must be set before this runs or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualFeeCountryActivity_ViewBinding(AnnualFeeCountryActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // This is a plain support-library RecyclerView, unlike the IRecyclerView bound by the list
    // screens.
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualFeeCountryActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvCountry = null;
    target.rvCountry = null;
  }
}
