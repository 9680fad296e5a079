/*
 * Fills the view fields of a CommentAdapter row holder from a row view and clears them again on
 * unbind. The constructor looks up each view by id and casts it to the field's type. It fails with
 * a message naming the field when a view is missing or has the wrong type. unbind nulls the same
 * fields, and a binding can be unbound only once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown if the id is absent from the row layout
    // or the view has another type.
    target.civHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'civHeadPortrait'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentChild = Utils.findRequiredViewAsType(source, R.id.tv_comment_child, "field 'tvCommentChild'", TextView.class);
    target.llCommentChild = Utils.findRequiredViewAsType(source, R.id.ll_comment_child, "field 'llCommentChild'", LinearLayout.class);
    target.tvCommentSize = Utils.findRequiredViewAsType(source, R.id.tv_comment_size, "field 'tvCommentSize'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvAddOne = Utils.findRequiredViewAsType(source, R.id.tv_add_one, "field 'tvAddOne'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call hits the check above.
    this.target = null;

    target.civHeadPortrait = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.tvCommentChild = null;
    target.llCommentChild = null;
    target.tvCommentSize = null;
    target.tvPraise = null;
    target.tvAddOne = null;
    target.ivComment = null;
    target.tvDate = null;
    target.rlLayout = null;
  }
}
