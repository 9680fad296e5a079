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
 * Binds eighteen views of an order detail screen into the activity. Most are text views for order,
 * invoice, payment and price details, plus a list for the order flow and a contract row with its
 * label. unbind clears them.
 */
public class TradeMarkDesignOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind nulls it so the binding cannot clear the same
   * activity twice.
   */
  private TradeMarkDesignOrderDetailActivity target;

  @UiThread
  public TradeMarkDesignOrderDetailActivity_ViewBinding(TradeMarkDesignOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup runs eagerly here. Any id missing from the layout, or bound to a widget of
   * another class, makes the constructor throw IllegalStateException with the quoted field name.
   */
  @UiThread
  public TradeMarkDesignOrderDetailActivity_ViewBinding(TradeMarkDesignOrderDetailActivity target,
      View source) {
    // Assigned before the lookups, so a failure part-way leaves the activity with only the earlier
    // fields filled.
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvParameter = Utils.findRequiredViewAsType(source, R.id.tv_parameter, "field 'tvParameter'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvSetMealSelected = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSetMealSelected'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // Worked case: if rv_order_flow is missing, the fifteen text views above are already assigned
    // when the exception stops the constructor, while rlLineContract and tvLineContract are left
    // unset.
    target.rvOrderFlow = Utils.findRequiredViewAsType(source, R.id.rv_order_flow, "field 'rvOrderFlow'", RecyclerView.class);
    // The lookup checks the type against RelativeLayout; a different container under this id
    // throws here.
    target.rlLineContract = Utils.findRequiredViewAsType(source, R.id.rl_line_contract, "field 'rlLineContract'", RelativeLayout.class);
    target.tvLineContract = Utils.findRequiredViewAsType(source, R.id.tv_line_contract, "field 'tvLineContract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so it can be nulled before the views are released.
    TradeMarkDesignOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all eighteen views. Code that reads these fields after unbind gets null, so
    // callbacks that run after teardown must not touch them.
    target.tvTitleName = null;
    target.tvParameter = null;
    target.tvType = null;
    target.tvSigned = null;
    target.tvClassify = null;
    target.tvSetMealSelected = null;
    target.tvInvoiceType = null;
    target.tvInvoice = null;
    target.tvPayType = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvOrderNum = null;
    target.rvOrderFlow = null;
    target.rlLineContract = null;
    target.tvLineContract = null;
  }
}
