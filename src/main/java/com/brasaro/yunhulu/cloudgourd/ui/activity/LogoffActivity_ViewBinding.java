// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nine views into fields of the activity and attaches click listeners to four views, all
 * forwarding to onViewClicked. unbind clears the fields and detaches the listeners.
 */
public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view. The three fields below
   * serve the same purpose for the other clickable views.
   */
  private View view2131427360;

  private View view2131427346;

  private View view2131427348;

  private View view2131427355;

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target) {
    // Searches from the decor view, so it only works once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call onViewClicked on it.
   */
  @UiThread
  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is first found as a plain View, so the same object serves as both the field value
    // and the click source. castView then throws if it is not an AlphaTextView.
    view = Utils.findRequiredView(source, R.id.atv_send_code, "field 'atvSendCode' and method 'onViewClicked'");
    target.atvSendCode = Utils.castView(view, R.id.atv_send_code, "field 'atvSendCode'", AlphaTextView.class);
    view2131427360 = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been re-enabled through the main thread's queue, so a fast double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
    target.etLogoffReason = Utils.findRequiredViewAsType(source, R.id.et_log_off_reason, "field 'etLogoffReason'", EditText.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
    target.tvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_select_reason, "field 'tvSelectReason'", TextView.class);
    target.tvStrReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_str_reason_title, "field 'tvStrReasonTitle'", TextView.class);
    // This view is bound for clicks only; the activity has no field for it, and the view is
    // reachable only through the stored reference.
    view = Utils.findRequiredView(source, R.id.aib_back, "method 'onViewClicked'");
    view2131427346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select_reason, "method 'onViewClicked'");
    view2131427348 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffActivity target = this.target;
    // A repeated call throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.atvSendCode = null;
    target.tvReasonTitle = null;
    target.etLogoffReason = null;
    target.tvPhoneTitle = null;
    target.tvCodeTitle = null;
    target.tvSelectReason = null;
    target.tvStrReasonTitle = null;

    // Removing each listener releases the anonymous listener that captures the activity. Each
    // stored reference is then dropped.
    view2131427360.setOnClickListener(null);
    view2131427360 = null;
    view2131427346.setOnClickListener(null);
    view2131427346 = null;
    view2131427348.setOnClickListener(null);
    view2131427348 = null;
    view2131427355.setOnClickListener(null);
    view2131427355 = null;
  }
}
