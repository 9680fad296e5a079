// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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
 * Binds the record list and its editing controls for an AnnualFeeRecordActivity: an IRecyclerView
 * of records, a select-all CheckBox and its RelativeLayout row, a delete label and a LinearLayout
 * editing bar. The constructor resolves all five. unbind nulls them once and rejects later calls.
 */
public class AnnualFeeRecordActivity_ViewBinding implements Unbinder {
  private AnnualFeeRecordActivity target;

  @UiThread
  public AnnualFeeRecordActivity_ViewBinding(AnnualFeeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualFeeRecordActivity_ViewBinding(AnnualFeeRecordActivity target, View source) {
    this.target = target;

    target.irvAnnualFeeRecord = Utils.findRequiredViewAsType(source, R.id.irv_annual_fee_record, "field 'irvAnnualFeeRecord'", IRecyclerView.class);
    // The CheckBox and the row around it are separate fields, so the activity can refer to the box
    // and its row independently.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.rlSelectedAll = Utils.findRequiredViewAsType(source, R.id.rl_selected_all, "field 'rlSelectedAll'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // Must be a LinearLayout or subclass at this id, or the type check fails and construction
    // throws.
    target.llEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llEditor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualFeeRecordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irvAnnualFeeRecord = null;
    target.cbChoice = null;
    target.rlSelectedAll = null;
    target.tvDelete = null;
    target.llEditor = null;
  }
}
