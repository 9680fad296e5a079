// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds no fields, only two click targets: rl_seal and rl_sign both call onViewClicked on the
 * ContractSignModeHelper, which tells the two apart by the clicked view.
 */
public class ContractSignModeHelper_ViewBinding implements Unbinder {
  private ContractSignModeHelper target;

  private View view2131427603;

  private View view2131427608;

  @UiThread
  public ContractSignModeHelper_ViewBinding(final ContractSignModeHelper target, View source) {
    this.target = target;

    View view;
    // Each clicked view is kept in a field so unbind can detach its listener later; the debouncing
    // listener drops repeat clicks that arrive too close together.
    view = Utils.findRequiredView(source, R.id.rl_seal, "method 'onViewClicked'");
    view2131427603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onViewClicked'");
    view2131427608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no target fields to clear, so the field is nulled directly without a local copy; a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131427603.setOnClickListener(null);
    view2131427603 = null;
    view2131427608.setOnClickListener(null);
    view2131427608 = null;
  }
}
