// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects EncyclopediasDetailActivity to its layout. It assigns six views on construction and
 * nulls the same six in unbind.
 */
public class EncyclopediasDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value is how a repeated unbind is
   * detected.
   */
  private EncyclopediasDetailActivity target;

  /**
   * Searches the window's decor view, so the content view must be set first.
   */
  @UiThread
  public EncyclopediasDetailActivity_ViewBinding(EncyclopediasDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view not of the stated class, throws an IllegalStateException naming the
   * quoted field, and the lookups after it do not run.
   */
  @UiThread
  public EncyclopediasDetailActivity_ViewBinding(EncyclopediasDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // irv_encyclopedias must be an IRecyclerView from the aspsine library, not a plain
    // RecyclerView, for the cast to pass.
    target.irvEncyclopedias = Utils.findRequiredViewAsType(source, R.id.irv_encyclopedias, "field 'irvEncyclopedias'", IRecyclerView.class);
    target.ivPictureBack = Utils.findRequiredViewAsType(source, R.id.iv_picture_back, "field 'ivPictureBack'", ImageView.class);
    target.ivApproval = Utils.findRequiredViewAsType(source, R.id.iv_approval, "field 'ivApproval'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediasDetailActivity target = this.target;
    // Throws if unbind has already run. After the first call target is null, so the second stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the six view fields so the activity stops referencing the released layout.
    target.ivBack = null;
    target.rlBack = null;
    target.ivShare = null;
    target.irvEncyclopedias = null;
    target.ivPictureBack = null;
    target.ivApproval = null;
  }
}
