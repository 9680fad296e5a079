/*
 * Connects the six view fields of EncyclopediasAdapter.ViewHolder to the views with the matching
 * ids in a row, and unbind later releases them. The constructor fills every field. unbind nulls
 * them all and can run only once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class EncyclopediasAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  private EncyclopediasAdapter.ViewHolder target;

  @UiThread
  public EncyclopediasAdapter$ViewHolder_ViewBinding(EncyclopediasAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup: if the id is absent or the view has another type, binding fails with a
    // message that names the field.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.sdvPicture = Utils.findRequiredViewAsType(source, R.id.sdv_picture, "field 'sdvPicture'", SimpleDraweeView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediasAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released even if the holder is still
    // reachable.
    target.rlLayout = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.sdvPicture = null;
    target.tvView = null;
    target.tvPraise = null;
  }
}
