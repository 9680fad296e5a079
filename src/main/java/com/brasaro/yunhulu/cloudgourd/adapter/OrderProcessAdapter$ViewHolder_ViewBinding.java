/*
 * Attaches the seven views of an order-process timeline row to OrderProcessAdapter.ViewHolder
 * fields and detaches them again. The constructor resolves each id from the row view and stores
 * the holder. unbind nulls the stored reference before clearing the fields, so it can succeed only
 * once per binding.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class OrderProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderProcessAdapter.ViewHolder target;

  @UiThread
  public OrderProcessAdapter$ViewHolder_ViewBinding(OrderProcessAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view found has another class,
    // and the field is named in the message.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.idPitch = Utils.findRequiredViewAsType(source, R.id.id_pitch, "field 'idPitch'", ImageView.class);
    target.tvTopLine = Utils.findRequiredViewAsType(source, R.id.tv_top_line, "field 'tvTopLine'", TextView.class);
    target.tvBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'tvBottomLine'", TextView.class);
    target.tvOrderFlow = Utils.findRequiredViewAsType(source, R.id.tv_order_flow, "field 'tvOrderFlow'", TextView.class);
    target.sdvOrderFlow = Utils.findRequiredViewAsType(source, R.id.sdv_order_flow, "field 'sdvOrderFlow'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProcessAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvMonth = null;
    target.idPitch = null;
    target.tvTopLine = null;
    target.tvBottomLine = null;
    target.tvOrderFlow = null;
    target.sdvOrderFlow = null;
  }
}
