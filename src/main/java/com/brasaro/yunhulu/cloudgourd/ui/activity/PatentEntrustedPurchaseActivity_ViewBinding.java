// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of a PatentEntrustedPurchaseActivity layout into the activity's fields and
 * clears them on unbind. The one-argument constructor uses the window's decor view as root for the
 * two-argument one, which performs the lookups; unbind may run only once.
 */
public class PatentEntrustedPurchaseActivity_ViewBinding implements Unbinder {
  private PatentEntrustedPurchaseActivity target;

  @UiThread
  public PatentEntrustedPurchaseActivity_ViewBinding(PatentEntrustedPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any absent id, or a view of another class, throws IllegalStateException naming the field;
   * irv_entrusted_purchase must be an IRecyclerView.
   */
  @UiThread
  public PatentEntrustedPurchaseActivity_ViewBinding(PatentEntrustedPurchaseActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.irvEntrustedPurchase = Utils.findRequiredViewAsType(source, R.id.irv_entrusted_purchase, "field 'irvEntrustedPurchase'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentEntrustedPurchaseActivity target = this.target;
    // Repeat calls throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled so the activity no longer refers to its views.
    target.ivBack = null;
    target.rlMessage = null;
    target.tvMessageCount = null;
    target.irvEntrustedPurchase = null;
  }
}
