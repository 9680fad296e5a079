// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the six views PatentAddressActivity fills in initView (the name, the info block, its three
 * rows and the address) to the activity's fields, and nulls them on unbind. The activity's
 * onCreate sets its layout before binding and calls initView after, so every field is set when
 * initView writes text and visibility.
 */
public class PatentAddressActivity_ViewBinding implements Unbinder {
  private PatentAddressActivity target;

  /**
   * Takes the decor view as the search root, so it finds the views only after setContentView.
   */
  @UiThread
  public PatentAddressActivity_ViewBinding(PatentAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentAddressActivity_ViewBinding(PatentAddressActivity target, View source) {
    this.target = target;

    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // ll_info is required even for a card of another type, since initView hides it with GONE and
    // does not expect it to be absent.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvLegalRepresentative = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative, "field 'tvLegalRepresentative'", TextView.class);
    target.tvRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.tv_registered_capital, "field 'tvRegisteredCapital'", TextView.class);
    target.tvFoundingDate = Utils.findRequiredViewAsType(source, R.id.tv_founding_date, "field 'tvFoundingDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentAddressActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.llInfo = null;
    target.tvLegalRepresentative = null;
    target.tvRegisteredCapital = null;
    target.tvFoundingDate = null;
    target.tvAddress = null;
  }
}
