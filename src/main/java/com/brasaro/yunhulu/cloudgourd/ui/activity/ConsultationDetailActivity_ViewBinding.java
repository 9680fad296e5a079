/*
 * Looks up five views of a ConsultationDetailActivity by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor searches any given root view.
 * Each lookup is required, so a missing id or a view of another type fails at bind time rather
 * than later.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class ConsultationDetailActivity_ViewBinding implements Unbinder {
  private ConsultationDetailActivity target;

  @UiThread
  public ConsultationDetailActivity_ViewBinding(ConsultationDetailActivity target) {
    // This searches the whole window content, so it finds the views only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationDetailActivity_ViewBinding(ConsultationDetailActivity target, View source) {
    this.target = target;

    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.irvComment = Utils.findRequiredViewAsType(source, R.id.irv_comment, "field 'irvComment'", IRecyclerView.class);
    target.wvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlComment = null;
    target.etComment = null;
    target.tvSend = null;
    target.irvComment = null;
    target.wvWebview = null;
  }
}
