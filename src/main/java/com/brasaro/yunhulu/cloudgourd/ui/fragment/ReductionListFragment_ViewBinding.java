/*
 * Binds and releases ReductionListFragment's view fields. The constructor finds each view by id in
 * the inflated layout and casts it to the field's type, and unbind nulls the same five fields. The
 * stored target reference doubles as state, so once unbind has run, a second call throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceItemLayout;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTextLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class ReductionListFragment_ViewBinding implements Unbinder {
  private ReductionListFragment target;

  @UiThread
  public ReductionListFragment_ViewBinding(ReductionListFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is not found in source or the view has a
    // different type.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ctlInventionPatent = Utils.findRequiredViewAsType(source, R.id.ctl_invention_patent, "field 'ctlInventionPatent'", ChoiceTextLayout.class);
    target.cilInventionPatent = Utils.findRequiredViewAsType(source, R.id.cil_invention_patent, "field 'cilInventionPatent'", ChoiceItemLayout.class);
    target.ctlAppearance = Utils.findRequiredViewAsType(source, R.id.ctl_appearance, "field 'ctlAppearance'", ChoiceTextLayout.class);
    target.cilAppearance = Utils.findRequiredViewAsType(source, R.id.cil_appearance, "field 'cilAppearance'", ChoiceItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReductionListFragment target = this.target;
    // Checked before clearing, so a repeated unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.ctlInventionPatent = null;
    target.cilInventionPatent = null;
    target.ctlAppearance = null;
    target.cilAppearance = null;
  }
}
