// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three container views into the activity's fields and wires four views, none of which has a
 * field, to forward clicks to onViewClicked. unbind undoes both.
 */
public class LogoffTipActivity_ViewBinding implements Unbinder {
  private LogoffTipActivity target;

  /**
   * Holds a clickable view only so that unbind can detach its listener. The next three fields do
   * the same for the other clickable views.
   */
  private View view2131427346;

  private View view2131427351;

  private View view2131427355;

  private View view2131427353;

  @UiThread
  public LogoffTipActivity_ViewBinding(LogoffTipActivity target) {
    // The decor view is the root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. Any missing id throws before the
   * remaining listeners are attached.
   */
  @UiThread
  public LogoffTipActivity_ViewBinding(final LogoffTipActivity target, View source) {
    this.target = target;

    View view;
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    target.llImportantContainer = Utils.findRequiredViewAsType(source, R.id.ll_important_container, "field 'llImportantContainer'", LinearLayout.class);
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
    // All four click handlers pass the clicked view to the same onViewClicked, which must
    // distinguish them itself. Debouncing collapses a rapid double tap into one call.
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131427346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_close, "method 'onViewClicked'");
    view2131427351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_log_off, "method 'onViewClicked'");
    view2131427355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_important_tip, "method 'onViewClicked'");
    view2131427353 = view;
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
    // Throws on a second call, since target is already null.
    LogoffTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWeb = null;
    target.llImportantContainer = null;
    target.nsvContainer = null;

    // Detaching each listener breaks the path from the view back to the activity through the
    // captured target. The stored view reference is then cleared.
    view2131427346.setOnClickListener(null);
    view2131427346 = null;
    view2131427351.setOnClickListener(null);
    view2131427351 = null;
    view2131427355.setOnClickListener(null);
    view2131427355 = null;
    view2131427353.setOnClickListener(null);
    view2131427353 = null;
  }
}
