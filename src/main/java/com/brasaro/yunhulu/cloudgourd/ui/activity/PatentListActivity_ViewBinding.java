/*
 * Binds PatentListActivity's view fields: the constructor finds each required view by id under a
 * root view, checks its type and assigns it to the matching field, and unbind() sets those fields
 * back to null. Binding must happen after the activity's layout is set, because every lookup
 * requires the id to exist.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null means the bindings were already cleared.
   */
  private PatentListActivity target;

  @UiThread
  public PatentListActivity_ViewBinding(PatentListActivity target) {
    // The one-argument form uses the window's decor view as the root, so views are searched across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentListActivity_ViewBinding(PatentListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.rlSelectedAll = Utils.findRequiredViewAsType(source, R.id.rl_selected_all, "field 'rlSelectedAll'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", ChoiceTypeText.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", ChoiceTypeText.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.irvPatent = Utils.findRequiredViewAsType(source, R.id.irv_patent, "field 'irvPatent'", IRecyclerView.class);
    target.rlNullLayout = Utils.findRequiredViewAsType(source, R.id.rl_null_layout, "field 'rlNullLayout'", RelativeLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentListActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so unbind() leaves this object holding no reference
    // to the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to these views after unbinding.
    target.cbChoice = null;
    target.rlSelectedAll = null;
    target.tvDelete = null;
    target.llEditor = null;
    target.tvType = null;
    target.rlType = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.irvPatent = null;
    target.rlNullLayout = null;
    target.tvEdit = null;
    target.ivClass = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvSearchQuantity = null;
  }
}
