// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a ContractSignHelper to its layout. The constructor fills ivPaint and routes clicks on
 * tv_clear and tv_confirm to the one onViewClicked, which tells them apart by the View passed in.
 * unbind undoes all of it.
 */
public class ContractSignHelper_ViewBinding implements Unbinder {
  private ContractSignHelper target;

  private View view2131427817;

  private View view2131427826;

  @UiThread
  public ContractSignHelper_ViewBinding(final ContractSignHelper target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if iv_draw_sign is missing from source or is not an ImageView,
    // so the constructor fails before any listener is set.
    target.ivPaint = Utils.findRequiredViewAsType(source, R.id.iv_draw_sign, "field 'ivPaint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view2131427817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131427826 = view;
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
    ContractSignHelper target = this.target;
    // The target is copied into a local before the field is nulled so its ivPaint can still be
    // cleared; a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaint = null;

    view2131427817.setOnClickListener(null);
    view2131427817 = null;
    view2131427826.setOnClickListener(null);
    view2131427826 = null;
  }
}
