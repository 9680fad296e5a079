/*
 * Binds MyPatentListActivity's annotated view fields to views found by id and clears them in
 * unbind. Fields include a CheckBox, a search EditText, two ChoiceTypeText views and an
 * IRecyclerView, each cast to its declared type during lookup. The lifecycle matches the detail
 * screen's binding: one constructor defaults the source to the decor view, the other does the
 * lookups, and unbind may run only once.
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

public class MyPatentListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the guard there relies on.
   */
  private MyPatentListActivity target;

  @UiThread
  public MyPatentListActivity_ViewBinding(MyPatentListActivity target) {
    // The decor view as source requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPatentListActivity_ViewBinding(MyPatentListActivity target, View source) {
    // A missing id or a view of another type makes findRequiredViewAsType throw with the quoted
    // field name; tvType and tvStatus must be ChoiceTypeText views in the layout, not plain
    // TextViews.
    this.target = target;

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
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPatentListActivity target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each binding so the activity no longer references these views.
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
    target.ivNull = null;
    target.tvSearchQuantity = null;
  }
}
