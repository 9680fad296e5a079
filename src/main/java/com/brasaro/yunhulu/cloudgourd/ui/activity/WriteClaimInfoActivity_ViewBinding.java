// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nine views of the target activity by id: four EditText inputs, four TextViews and a
 * SimpleDraweeView. It clears them again on unbind. No listeners are set here, so input and click
 * handling are left to the activity. The constructor throws if any id is missing or has the wrong
 * type, and unbind throws if called a second time.
 */
public class WriteClaimInfoActivity_ViewBinding implements Unbinder {
  private WriteClaimInfoActivity target;

  @UiThread
  public WriteClaimInfoActivity_ViewBinding(WriteClaimInfoActivity target) {
    // Searches from the decor view, so it only works after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteClaimInfoActivity_ViewBinding(WriteClaimInfoActivity target, View source) {
    this.target = target;

    // The four text inputs are all required EditTexts. A layout that uses another widget type at
    // et_name, et_phone, et_verification_code or et_email makes this constructor throw.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
    // sdv_business_license must be a SimpleDraweeView or a subclass, or the lookup throws.
    target.sdvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.sdv_business_license, "field 'sdvBusinessLicense'", SimpleDraweeView.class);
    // tvSubmit and tvSendVerificationCode are bound only as fields, with no click listener
    // attached here.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteClaimInfoActivity target = this.target;
    // A repeat unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all nine fields releases the views. After unbind these fields are null.
    target.etName = null;
    target.etPhone = null;
    target.etVerificationCode = null;
    target.etEmail = null;
    target.tvRemind = null;
    target.tvServiceAgreement = null;
    target.sdvBusinessLicense = null;
    target.tvSubmit = null;
    target.tvSendVerificationCode = null;
  }
}
