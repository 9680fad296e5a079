/*
 * Connects SignedContractDetailActivity's banner field to its layout view by id and clears it
 * again. The lookup requires the view to exist as a Banner, and unbind can run only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.brasaro.yunhulu.cloudgourd.R;

public class SignedContractDetailActivity_ViewBinding implements Unbinder {
    private SignedContractDetailActivity target;

    @UiThread
    public SignedContractDetailActivity_ViewBinding(SignedContractDetailActivity target) {
        // With no root given, the window's decor view is searched for the banner.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignedContractDetailActivity_ViewBinding(SignedContractDetailActivity target, View source) {
        this.target = target;

        // Throws if banner_contract is missing or is not a Banner.
        target.bannerContract = Utils.findRequiredViewAsType(source, R.id.banner_contract, "field 'bannerContract'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignedContractDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerContract = null;
    }
}
