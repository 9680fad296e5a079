/*
 * Connects the views of ReadySignElectronicSecondActivity to its fields for ButterKnife and
 * disconnects them again. Binding starts from the window's decor view unless a source view is
 * given, finds each id there, checks its type and assigns it to the target's field. unbind works
 * once per binding: it clears the stored target before nulling the fields, so a second call finds
 * null and throws IllegalStateException, and the activity is left holding no view references.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class ReadySignElectronicSecondActivity_ViewBinding implements Unbinder {
  private ReadySignElectronicSecondActivity target;

  @UiThread
  public ReadySignElectronicSecondActivity_ViewBinding(ReadySignElectronicSecondActivity target) {
    // Delegates with the decor view, which holds the bound ids only once the activity's layout has
    // been set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadySignElectronicSecondActivity_ViewBinding(ReadySignElectronicSecondActivity target,
                                                       View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this constructor throw, naming the field in
    // the message. Three inputs are EditText, the contract body is a WebView, the two signatures
    // are SimpleDraweeView, and the others are TextViews.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // This binding has the tvA name, address and phone fields and tvASend, where the first signing
    // screen's binding has the tvB fields and tvBSend. The fifteen other ids are the same in both.
    target.tvAName = Utils.findRequiredViewAsType(source, R.id.tv_a_name, "field 'tvAName'", TextView.class);
    target.tvAAddress = Utils.findRequiredViewAsType(source, R.id.tv_a_address, "field 'tvAAddress'", TextView.class);
    target.tvAPhone = Utils.findRequiredViewAsType(source, R.id.tv_a_phone, "field 'tvAPhone'", TextView.class);
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.wvContractContent = Utils.findRequiredViewAsType(source, R.id.wv_contract_content, "field 'wvContractContent'", WebView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.sdvSignA = Utils.findRequiredViewAsType(source, R.id.sdv_sign_a, "field 'sdvSignA'", SimpleDraweeView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.sdvSignB = Utils.findRequiredViewAsType(source, R.id.sdv_sign_b, "field 'sdvSignB'", SimpleDraweeView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSaveContract = Utils.findRequiredViewAsType(source, R.id.tv_save_contract, "field 'tvSaveContract'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvCreateContract = Utils.findRequiredViewAsType(source, R.id.tv_create_contract, "field 'tvCreateContract'", TextView.class);
    target.tvASend = Utils.findRequiredViewAsType(source, R.id.tv_a_send, "field 'tvASend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadySignElectronicSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity must not touch the views again; any later access
    // through them fails with a null reference.
    target.etName = null;
    target.etAddress = null;
    target.etPhone = null;
    target.tvAName = null;
    target.tvAAddress = null;
    target.tvAPhone = null;
    target.tvContractName = null;
    target.wvContractContent = null;
    target.tvContent = null;
    target.sdvSignA = null;
    target.tvDate1 = null;
    target.sdvSignB = null;
    target.tvDate2 = null;
    target.tvSubmit = null;
    target.tvSaveContract = null;
    target.tvReject = null;
    target.tvSend = null;
    target.tvCreateContract = null;
    target.tvASend = null;
  }
}
