/*
 * Binds and releases SystemProgrammeActivity's single view field. The constructors look up
 * sdv_picture under the given root, by default the activity window's decor view, and assign it to
 * sdvPicture; the lookup fails if the view is missing or of another type. unbind nulls the field
 * and throws if it is called a second time.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class SystemProgrammeActivity_ViewBinding implements Unbinder {
    private SystemProgrammeActivity target;

    @UiThread
    public SystemProgrammeActivity_ViewBinding(SystemProgrammeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemProgrammeActivity_ViewBinding(SystemProgrammeActivity target, View source) {
        this.target = target;

        target.sdvPicture = Utils.findRequiredViewAsType(source, R.id.sdv_picture, "field 'sdvPicture'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemProgrammeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.sdvPicture = null;
    }
}
