// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the comment list, input box and send button of the activity by resource ID, and clears
 * those three fields in unbind().
 */
public class ConsultationCommentDetailActivity_ViewBinding implements Unbinder {
  private ConsultationCommentDetailActivity target;

  /**
   * Searches the window's decor view, which only contains these IDs once the activity's layout has
   * been set.
   */
  @UiThread
  public ConsultationCommentDetailActivity_ViewBinding(ConsultationCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationCommentDetailActivity_ViewBinding(ConsultationCommentDetailActivity target,
      View source) {
    this.target = target;

    // The list under irv_comment must be an IRecyclerView from its library, not a plain
    // RecyclerView, or the cast check throws.
    target.irvComment = Utils.findRequiredViewAsType(source, R.id.irv_comment, "field 'irvComment'", IRecyclerView.class);
    // A missing ID or wrong class throws IllegalStateException naming the field, and stops the
    // remaining lookups.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationCommentDetailActivity target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvComment = null;
    target.etComment = null;
    target.tvSend = null;
  }
}
