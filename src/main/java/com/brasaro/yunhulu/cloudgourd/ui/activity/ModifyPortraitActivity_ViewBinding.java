/*
 * Butter Knife binding for ModifyPortraitActivity. It looks up the single head image view by id,
 * stores it in sdvHeadImage, and clears it again on unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 描述： 修改头像界面初始化
 */
public class ModifyPortraitActivity_ViewBinding implements Unbinder {
    private ModifyPortraitActivity target;

    @UiThread
    public ModifyPortraitActivity_ViewBinding(ModifyPortraitActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPortraitActivity_ViewBinding(ModifyPortraitActivity target, View source) {
        this.target = target;

        target.sdvHeadImage = Utils.findRequiredViewAsType(source, R.id.sdv_head_image, "field 'sdvHeadImage'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPortraitActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.sdvHeadImage = null;
    }
}
