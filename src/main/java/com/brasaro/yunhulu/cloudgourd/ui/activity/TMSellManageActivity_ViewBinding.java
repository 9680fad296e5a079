/*
 * Binds the six view fields of TMSellManageActivity by id and clears them again on unbind. Each
 * lookup is typed and required, so a missing id or a view of the wrong class stops the binding
 * with an exception naming the field. The one-argument constructor searches the activity's window
 * decor view, so the content view must be set first, as onCreate does before ButterKnife.bind.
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

public class TMSellManageActivity_ViewBinding implements Unbinder {
    private TMSellManageActivity target;

    @UiThread
    public TMSellManageActivity_ViewBinding(TMSellManageActivity target){
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public TMSellManageActivity_ViewBinding(TMSellManageActivity target, View source){
        this.target = target;
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'",
                TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'",ImageView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'",
                RelativeLayout.class);
        target.ivBackToMall = Utils.findRequiredViewAsType(source, R.id.iv_back_to_mall, "field 'ivBackToMall'",
                ImageView.class);
        target.ctlTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_tab_layout, "field 'ctlTabLayout'",
                CommonTabLayout.class);
        target.irvMall = Utils.findRequiredViewAsType(source, R.id.irv_mall, "field 'irvMall'",IRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Unbinding works only once: target is nulled, so a second call throws. Nulling the fields
        // drops the activity's references to its views.
        TMSellManageActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMessageCount = null;
        target.ivBack = null;
        target.rlMessage = null;
        target.ivBackToMall = null;
        target.ctlTabLayout = null;
        target.irvMall = null;
    }
}
