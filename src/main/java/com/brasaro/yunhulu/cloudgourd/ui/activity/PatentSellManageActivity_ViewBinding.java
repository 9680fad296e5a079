/*
 * Binds the activity's six annotated view fields to views found by their resource ids, and clears
 * them again on unbind. ButterKnife.bind(this) in the activity is what creates this binder.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentSellManageActivity_ViewBinding implements Unbinder {
    private PatentSellManageActivity target;

    @UiThread
    public PatentSellManageActivity_ViewBinding(PatentSellManageActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatentSellManageActivity_ViewBinding(PatentSellManageActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.ivBackToMall = Utils.findRequiredViewAsType(source, R.id.iv_back_to_mall, "field 'ivBackToMall'", ImageView.class);
        target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'", CommonTabLayout.class);
        target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'irvMall'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatentSellManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessageCount = null;
        target.ivBack = null;
        target.rlMessage = null;
        target.ivBackToMall = null;
        target.ctlTabLayout = null;
        target.irvMall = null;
    }
}
