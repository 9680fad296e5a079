// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquare1Text;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up thirteen views for TradeMarkMallSearchActivity, including a DrawerLayout, a
 * RecyclerView and three ChoiceBackgroundSquare1Text views, and stores them on the activity until
 * unbind clears them. unbind works once per instance.
 */
public class TradeMarkMallSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards, which marks the binding
   * as cleared.
   */
  private TradeMarkMallSearchActivity target;

  /**
   * Uses the decor view, so ids are searched across the whole window; the layout must already be
   * attached there.
   */
  @UiThread
  public TradeMarkMallSearchActivity_ViewBinding(TradeMarkMallSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All thirteen ids are required under source. The first missing or wrongly typed view throws
   * IllegalStateException, and the later fields are left unassigned.
   */
  @UiThread
  public TradeMarkMallSearchActivity_ViewBinding(TradeMarkMallSearchActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
    target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'irvMall'", IRecyclerView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    // dlDrawerLayout must be a support-library DrawerLayout, and rvTmClassify below a support
    // RecyclerView, matching the imports; a view of another class fails the cast check.
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dlDrawerLayout'", DrawerLayout.class);
    // The three cbt fields are each checked against ChoiceBackgroundSquare1Text, so the views at
    // cbt_1, cbt_2 and cbt_3 must be that class or a subclass.
    target.cbt1 = Utils.findRequiredViewAsType(source, R.id.cbt_1, "field 'cbt1'", ChoiceBackgroundSquare1Text.class);
    target.cbt2 = Utils.findRequiredViewAsType(source, R.id.cbt_2, "field 'cbt2'", ChoiceBackgroundSquare1Text.class);
    target.cbt3 = Utils.findRequiredViewAsType(source, R.id.cbt_3, "field 'cbt3'", ChoiceBackgroundSquare1Text.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rvTmClassify = Utils.findRequiredViewAsType(source, R.id.rv_tm_classify, "field 'rvTmClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkMallSearchActivity target = this.target;
    // Throws on a second call, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same thirteen fields bound above, so the activity no longer refers to these
    // views.
    target.ivBack = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvSearchQuantity = null;
    target.irvMall = null;
    target.ivFilter = null;
    target.dlDrawerLayout = null;
    target.cbt1 = null;
    target.cbt2 = null;
    target.cbt3 = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.rvTmClassify = null;
  }
}
