// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.amar.library.ui.StickyScrollView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.flyco.tablayout.CommonTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds sixteen m-prefixed view fields of TradeMarkObjectionReviewActivity by id and clears them
 * in unbind. A second unbind on the same instance throws.
 */
public class TradeMarkObjectionReviewActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null is the record that the binding is already
   * cleared.
   */
  private TradeMarkObjectionReviewActivity target;

  /**
   * Roots every lookup at the window's decor view, so the activity's layout has to be in the
   * window first, or binding throws.
   */
  @UiThread
  public TradeMarkObjectionReviewActivity_ViewBinding(TradeMarkObjectionReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist under source with the named type. The failure message uses the quoted field
   * name, so it names mIvBack rather than the id iv_back.
   */
  @UiThread
  public TradeMarkObjectionReviewActivity_ViewBinding(TradeMarkObjectionReviewActivity target,
      View source) {
    this.target = target;

    // Field names carry an m prefix while the ids do not; the id is what is searched, and the
    // quoted text only labels errors.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // mScvScrollView must be a StickyScrollView and mCtlTabLayout a CommonTabLayout; a different
    // class at those ids fails binding here, leaving later fields unset.
    target.mScvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'mScvScrollView'", StickyScrollView.class);
    target.mCtlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'mCtlTabLayout'", CommonTabLayout.class);
    target.mRlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'mRlTitleLayout'", RelativeLayout.class);
    target.mTvContactCustomService = Utils.findRequiredViewAsType(source, R.id.tv_contact_custom_service, "field 'mTvContactCustomService'", TextView.class);
    target.mTvImmediatelyOrder = Utils.findRequiredViewAsType(source, R.id.tv_immediately_order, "field 'mTvImmediatelyOrder'", TextView.class);
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'mIv4'", ImageView.class);
    target.mLlTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'mLlTopLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMarkObjectionReviewActivity target = this.target;
    // Makes unbind one-shot: the null stored by the first call causes this throw on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is already marked spent while they are nulled.
    this.target = null;

    // Nulls all sixteen fields set in the constructor; any access after this sees null rather than
    // a view.
    target.mIvBack = null;
    target.mScvScrollView = null;
    target.mCtlTabLayout = null;
    target.mRlTitleLayout = null;
    target.mTvContactCustomService = null;
    target.mTvImmediatelyOrder = null;
    target.mIvTitleBack = null;
    target.mTvTitleName = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mIvBanner = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mLlTopLayout = null;
  }
}
