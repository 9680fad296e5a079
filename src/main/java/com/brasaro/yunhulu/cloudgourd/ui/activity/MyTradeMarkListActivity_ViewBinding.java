// Generated code from Butter Knife. Do not modify!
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
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the eleven view fields of MyTradeMarkListActivity (search box, list, edit bar, select-all
 * row, empty-state views) and clears them all in unbind.
 */
public class MyTradeMarkListActivity_ViewBinding implements Unbinder {
  /**
   * The target is released in unbind; its null value marks the binding as spent.
   */
  private MyTradeMarkListActivity target;

  @UiThread
  public MyTradeMarkListActivity_ViewBinding(MyTradeMarkListActivity target) {
    // The one-argument form searches the whole window, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTradeMarkListActivity_ViewBinding(MyTradeMarkListActivity target, View source) {
    // Lookups run in field order; if one throws because the layout lacks its id or holds another
    // type, every later field keeps its old value.
    this.target = target;

    // The quoted field name only serves the exception message, so it must match the field for
    // errors to point to the right place.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The checked type is IRecyclerView, so a plain RecyclerView under this id would fail the
    // lookup.
    target.irvPatent = Utils.findRequiredViewAsType(source, R.id.irv_patent, "field 'irvPatent'", IRecyclerView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.rlSelectedAll = Utils.findRequiredViewAsType(source, R.id.rl_selected_all, "field 'rlSelectedAll'", RelativeLayout.class);
    target.llEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.rlNullLayout = Utils.findRequiredViewAsType(source, R.id.rl_null_layout, "field 'rlNullLayout'", RelativeLayout.class);
    // The last lookup, for the search-quantity text, fails in the same way as the others if the id
    // is missing.
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradeMarkListActivity target = this.target;
    // unbind may run only once; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields bound above are nulled here, so none keeps a view from the released
    // layout.
    target.etSearch = null;
    target.tvSearch = null;
    target.irvPatent = null;
    target.tvEdit = null;
    target.cbChoice = null;
    target.tvDelete = null;
    target.rlSelectedAll = null;
    target.llEditor = null;
    target.ivNull = null;
    target.rlNullLayout = null;
    target.tvSearchQuantity = null;
  }
}
