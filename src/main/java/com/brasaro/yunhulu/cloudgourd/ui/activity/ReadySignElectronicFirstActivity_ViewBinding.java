/*
 * Connects the views of ReadySignElectronicFirstActivity to its fields for ButterKnife and later
 * disconnects them. The one-argument constructor passes the window's decor view to the
 * two-argument one, which looks up each resource id in that view and stores the typed result in
 * the matching field on the target. unbind may run only once: it checks and clears its own target
 * reference first, so a repeated call throws IllegalStateException, and then nulls every bound
 * field so that the activity no longer holds the views.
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

public class ReadySignElectronicFirstActivity_ViewBinding implements Unbinder {
  private ReadySignElectronicFirstActivity target;

  @UiThread
  public ReadySignElectronicFirstActivity_ViewBinding(ReadySignElectronicFirstActivity target) {
    // The decor view only contains these ids after the activity has set its content view, so
    // binding has to come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadySignElectronicFirstActivity_ViewBinding(ReadySignElectronicFirstActivity target,
                                                      View source) {
    this.target = target;

    // Each lookup also checks the view's class: three EditText inputs, one WebView, two
    // SimpleDraweeView image views and TextViews for the rest. A layout view of another type makes
    // binding fail here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Only four bindings differ from the second signing screen's binding: the tvB name, address
    // and phone fields and tvBSend here, against the tvA fields and tvASend there. The other
    // fifteen ids are bound in both.
    target.tvBName = Utils.findRequiredViewAsType(source, R.id.tv_b_name, "field 'tvBName'", TextView.class);
    target.tvBAddress = Utils.findRequiredViewAsType(source, R.id.tv_b_address, "field 'tvBAddress'", TextView.class);
    target.tvBPhone = Utils.findRequiredViewAsType(source, R.id.tv_b_phone, "field 'tvBPhone'", TextView.class);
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
    target.tvBSend = Utils.findRequiredViewAsType(source, R.id.tv_b_send, "field 'tvBSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadySignElectronicFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null, so view access has
    // to stop once unbind has run.
    target.etName = null;
    target.etAddress = null;
    target.etPhone = null;
    target.tvBName = null;
    target.tvBAddress = null;
    target.tvBPhone = null;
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
    target.tvBSend = null;
  }
}
