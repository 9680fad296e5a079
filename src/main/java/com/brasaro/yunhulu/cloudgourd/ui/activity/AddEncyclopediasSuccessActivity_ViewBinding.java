/*
 * Wires the success screen's return TextView into its activity and later releases it. The first
 * constructor finds the required view by id and stores it in the activity's field, and unbind
 * clears both that field and the binding's own reference.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class AddEncyclopediasSuccessActivity_ViewBinding implements Unbinder {
    private AddEncyclopediasSuccessActivity target;

    @UiThread
    public AddEncyclopediasSuccessActivity_ViewBinding(AddEncyclopediasSuccessActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddEncyclopediasSuccessActivity_ViewBinding(AddEncyclopediasSuccessActivity target,
                                                       View source) {
        this.target = target;

        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEncyclopediasSuccessActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReturn = null;
    }
}
