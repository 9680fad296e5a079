/*
 * ButterKnife binding that looks up the banner in the contract screen's layout, assigns it to the
 * activity's field, and clears that field again on unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brasaro.yunhulu.cloudgourd.R;

public class CustomerContractDetailActivity_ViewBinding implements Unbinder {
    private CustomerContractDetailActivity target;

    @UiThread
    public CustomerContractDetailActivity_ViewBinding(CustomerContractDetailActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerContractDetailActivity_ViewBinding(CustomerContractDetailActivity target, View source) {
        this.target = target;

        target.bannerContract = Utils.findRequiredViewAsType(source, R.id.banner_contract, "field 'bannerContract'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerContractDetailActivity target = this.target;
        // Clearing target on the first unbind makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerContract = null;
    }
}
