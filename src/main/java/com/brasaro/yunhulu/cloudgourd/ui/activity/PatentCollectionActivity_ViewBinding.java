// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nine views of PatentCollectionActivity, among them a CheckBox and an IRecyclerView, to the
 * activity's fields by id, and nulls them on unbind.
 */
public class PatentCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until the first unbind, which nulls it so that a second call throws.
   */
  private PatentCollectionActivity target;

  /**
   * Searches the decor view, so the activity's layout must already be set.
   */
  @UiThread
  public PatentCollectionActivity_ViewBinding(PatentCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentCollectionActivity_ViewBinding(PatentCollectionActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if tv_manage is missing or is not a
    // TextView; the later lookups are then skipped.
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.irvCollection = Utils.findRequiredViewAsType(source, R.id.irv_collection, "field 'irvCollection'", IRecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // cb_choice must be a CheckBox; unbind only drops this reference and leaves the box's checked
    // state as it is.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.rlSelectedAll = Utils.findRequiredViewAsType(source, R.id.rl_selected_all, "field 'rlSelectedAll'", RelativeLayout.class);
    target.llEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentCollectionActivity target = this.target;
    // A second unbind stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManage = null;
    target.ivBack = null;
    target.rlMessage = null;
    target.tvMessageCount = null;
    target.irvCollection = null;
    target.tvDelete = null;
    target.cbChoice = null;
    target.rlSelectedAll = null;
    target.llEditor = null;
  }
}
