/*
 * Binds seven view fields of a CustomServiceFragment to views found by id under a given root view,
 * and clears them again. The constructor fills the fields at once; unbind empties them and may run
 * only once, since a second call throws.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class CustomServiceFragment_ViewBinding implements Unbinder {
  private CustomServiceFragment target;

  @UiThread
  public CustomServiceFragment_ViewBinding(CustomServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or the view is of another type, and the
    // quoted text names the field in that error.
    target.tvToChat = Utils.findRequiredViewAsType(source, R.id.tv_to_chat, "field 'tvToChat'", TextView.class);
    target.rlSystemMessage = Utils.findRequiredViewAsType(source, R.id.rl_system_message, "field 'rlSystemMessage'", RelativeLayout.class);
    target.rlCustomerServiceMessage = Utils.findRequiredViewAsType(source, R.id.rl_customer_service_message, "field 'rlCustomerServiceMessage'", RelativeLayout.class);
    target.rlOrderSchedule = Utils.findRequiredViewAsType(source, R.id.rl_order_schedule, "field 'rlOrderSchedule'", RelativeLayout.class);
    target.tvOrderSchedule = Utils.findRequiredViewAsType(source, R.id.tv_order_schedule, "field 'tvOrderSchedule'", TextView.class);
    target.tvSystemMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_system_message_count, "field 'tvSystemMessageCount'", TextView.class);
    // This field takes the view with the id ending in content, not a view named like the field.
    target.tvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_system_message_content, "field 'tvSystemMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceFragment target = this.target;
    // A null target means unbind already ran; nulling it below makes any later call stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to these views.
    target.tvToChat = null;
    target.rlSystemMessage = null;
    target.rlCustomerServiceMessage = null;
    target.rlOrderSchedule = null;
    target.tvOrderSchedule = null;
    target.tvSystemMessageCount = null;
    target.tvSystemMessage = null;
  }
}
