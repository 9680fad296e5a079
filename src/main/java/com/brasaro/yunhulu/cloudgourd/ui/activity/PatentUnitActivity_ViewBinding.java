/*
 * Binds the patent unit screen's recycler view and title filter views into the activity's fields
 * and clears them on unbind. It follows the same rules as the other bindings: lookups fail if an
 * id is missing, and unbind works only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentUnitActivity_ViewBinding implements Unbinder {
  private PatentUnitActivity target;

  @UiThread
  public PatentUnitActivity_ViewBinding(PatentUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentUnitActivity_ViewBinding(PatentUnitActivity target, View source) {
    this.target = target;

    target.irvPatentUnit = Utils.findRequiredViewAsType(source, R.id.irv_patent_unit, "field 'irvPatentUnit'", IRecyclerView.class);
    // The field tvTitleFilter is bound to the id tv_filter, so the field name and the id do not
    // line up by name.
    target.tvTitleFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvTitleFilter'", TextView.class);
    target.rlTitleFilter = Utils.findRequiredViewAsType(source, R.id.rl_title_filter, "field 'rlTitleFilter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentUnitActivity target = this.target;
    // This throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvPatentUnit = null;
    target.tvTitleFilter = null;
    target.rlTitleFilter = null;
  }
}
