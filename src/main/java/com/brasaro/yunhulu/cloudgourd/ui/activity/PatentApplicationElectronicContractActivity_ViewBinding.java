// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ten views of PatentApplicationElectronicContractActivity by id to its fields: a
 * SimpleDraweeView, a WebView, three EditTexts and five TextViews. Each must exist with its
 * declared type, or construction throws; unbind nulls them all and the held target.
 */
public class PatentApplicationElectronicContractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private PatentApplicationElectronicContractActivity target;

  /**
   * Uses the decor view as root, so the layout must already be the content view.
   */
  @UiThread
  public PatentApplicationElectronicContractActivity_ViewBinding(PatentApplicationElectronicContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentApplicationElectronicContractActivity_ViewBinding(PatentApplicationElectronicContractActivity target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if iv_sign is absent or is not a
    // SimpleDraweeView.
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", SimpleDraweeView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.etFirstParty = Utils.findRequiredViewAsType(source, R.id.et_first_party, "field 'etFirstParty'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Unbind nulls this reference only; it calls nothing on the WebView itself.
    target.wvContractContent = Utils.findRequiredViewAsType(source, R.id.wv_contract_content, "field 'wvContractContent'", WebView.class);
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentApplicationElectronicContractActivity target = this.target;
    // Second and later unbind calls fail here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSign = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.etFirstParty = null;
    target.etAddress = null;
    target.etPhone = null;
    target.tvSubmit = null;
    target.wvContractContent = null;
    target.tvContractName = null;
    target.tvContent = null;
  }
}
