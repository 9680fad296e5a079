// Generated code from Butter Knife. Do not modify!
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds sixteen views of PatentApplicationOrderDetailActivity to its fields by id: fourteen
 * TextViews, a RelativeLayout and a RecyclerView. Construction throws on the first id that is
 * missing or of another type, and unbind nulls every field and the target, accepting only one
 * call.
 */
public class PatentApplicationOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null and so refuses a second call.
   */
  private PatentApplicationOrderDetailActivity target;

  /**
   * Delegates with the window's decor view, which holds the layout only after setContentView.
   */
  @UiThread
  public PatentApplicationOrderDetailActivity_ViewBinding(PatentApplicationOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains the whole layout works as source; each lookup searches it and its
   * descendants.
   */
  @UiThread
  public PatentApplicationOrderDetailActivity_ViewBinding(PatentApplicationOrderDetailActivity target,
      View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    // The id is tv_Reduction_type, with a capital R; resource ids are case-sensitive, so the
    // layout must declare exactly that spelling.
    target.tvReductionType = Utils.findRequiredViewAsType(source, R.id.tv_Reduction_type, "field 'tvReductionType'", TextView.class);
    target.tvOfficerPrice = Utils.findRequiredViewAsType(source, R.id.tv_officer_price, "field 'tvOfficerPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPatentNumber = Utils.findRequiredViewAsType(source, R.id.tv_patent_number, "field 'tvPatentNumber'", TextView.class);
    target.tvPatentName = Utils.findRequiredViewAsType(source, R.id.tv_patent_name, "field 'tvPatentName'", TextView.class);
    // The lookup checks only that the view is a RecyclerView; the binding sets no adapter or
    // layout manager.
    target.rvOrderFlow = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'rvOrderFlow'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentApplicationOrderDetailActivity target = this.target;
    // Makes a repeated unbind throw rather than pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBusinessName = null;
    target.tvSetMealSelected = null;
    target.tvReductionType = null;
    target.tvOfficerPrice = null;
    target.tvOrderNumber = null;
    target.rlLineContract = null;
    target.tvSigned = null;
    target.tvPrice = null;
    target.tvPayType = null;
    target.tvOrderStatus = null;
    target.tvOrderTime = null;
    target.tvPatentNumber = null;
    target.tvPatentName = null;
    target.rvOrderFlow = null;
    target.tvTotalPrice = null;
  }
}
