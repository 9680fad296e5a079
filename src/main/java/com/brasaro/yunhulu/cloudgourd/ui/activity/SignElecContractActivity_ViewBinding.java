// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds fourteen view fields of SignElecContractActivity and attaches a click listener to each of
 * four views, tv_change_sign, iv_sign, tv_add_sign and tv_submit, all of which call onViewClicked.
 * The four view fields keep those views so that unbind can detach the listeners after the
 * activity's fields are gone.
 */
public class SignElecContractActivity_ViewBinding implements Unbinder {
  private SignElecContractActivity target;

  /**
   * Holds the tv_change_sign view for unbind, which removes its listener.
   */
  private View view2131427807;

  /**
   * Holds the iv_sign view so that unbind can remove its listener.
   */
  private View view2131427503;

  /**
   * Holds the tv_add_sign view so that unbind can remove its listener.
   */
  private View view2131427734;

  /**
   * Holds the tv_submit view, which has no matching field on the activity; this field is the only
   * reference used to remove its listener.
   */
  private View view2131428156;

  @UiThread
  public SignElecContractActivity_ViewBinding(SignElecContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. The local view is reused for each
   * of the four clickable lookups.
   */
  @UiThread
  public SignElecContractActivity_ViewBinding(final SignElecContractActivity target, View source) {
    this.target = target;

    View view;
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.etFirstParty = Utils.findRequiredViewAsType(source, R.id.et_first_party, "field 'etFirstParty'", EditText.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The view is found untyped first so that it can be kept for the listener, then cast
    // separately into the activity's field. The description names both the field and the method,
    // so an error for a missing id points to both.
    view = Utils.findRequiredView(source, R.id.tv_change_sign, "field 'tvChangeSign' and method 'onViewClicked'");
    target.tvChangeSign = Utils.castView(view, R.id.tv_change_sign, "field 'tvChangeSign'", TextView.class);
    view2131427807 = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a fast double tap produces one onViewClicked call. The clicked view p0 is passed
    // on, so onViewClicked must tell the four sources apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Handled like tvChangeSign: found untyped, kept in view2131427503, then cast to ImageView for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view2131427503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_sign, "field 'tvAddSign' and method 'onViewClicked'");
    target.tvAddSign = Utils.castView(view, R.id.tv_add_sign, "field 'tvAddSign'", TextView.class);
    view2131427734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPartyB = Utils.findRequiredViewAsType(source, R.id.tv_party_b, "field 'tvPartyB'", TextView.class);
    target.tvPartyBAddress = Utils.findRequiredViewAsType(source, R.id.tv_party_b_address, "field 'tvPartyBAddress'", TextView.class);
    target.tvPartyBPhone = Utils.findRequiredViewAsType(source, R.id.tv_party_b_phone, "field 'tvPartyBPhone'", TextView.class);
    target.ivPartyBSeal = Utils.findRequiredViewAsType(source, R.id.iv_party_b_seal, "field 'ivPartyBSeal'", ImageView.class);
    // tv_submit is only located and given a listener; it is neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131428156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a repeated call. Otherwise it nulls the fields first and then
   * detaches the four listeners; overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignElecContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractName = null;
    target.tvDate1 = null;
    target.etFirstParty = null;
    target.tvDate2 = null;
    target.etAddress = null;
    target.etPhone = null;
    target.tvChangeSign = null;
    target.tvContent = null;
    target.ivSign = null;
    target.tvAddSign = null;
    target.tvPartyB = null;
    target.tvPartyBAddress = null;
    target.tvPartyBPhone = null;
    target.ivPartyBSeal = null;

    // Without this, a click after unbind would still reach target.onViewClicked on an activity
    // whose view fields are now null.
    view2131427807.setOnClickListener(null);
    view2131427807 = null;
    view2131427503.setOnClickListener(null);
    view2131427503 = null;
    view2131427734.setOnClickListener(null);
    view2131427734 = null;
    view2131428156.setOnClickListener(null);
    view2131428156 = null;
  }
}
