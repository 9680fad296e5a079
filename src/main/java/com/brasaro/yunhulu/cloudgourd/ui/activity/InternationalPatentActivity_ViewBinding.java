/*
 * Binds InternationalPatentActivity's four fields to views in its layout, and later clears them.
 * The one-argument constructor uses the window's decor view as the source; unbind nulls every
 * field and may run only once.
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

import com.brasaro.yunhulu.cloudgourd.R;

public class InternationalPatentActivity_ViewBinding implements Unbinder {
	private InternationalPatentActivity target;

	@UiThread
	public InternationalPatentActivity_ViewBinding(InternationalPatentActivity target) {
		// Views are searched under the decor view, so the activity's content must be set before
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InternationalPatentActivity_ViewBinding(InternationalPatentActivity target, View source) {
		this.target = target;

		// Each lookup needs the view to exist with the given type; the quoted field name is only
		// used in the failure message.
		target.rlParis = Utils.findRequiredViewAsType(source, R.id.rl_paris, "field 'rlParis'", RelativeLayout.class);
		target.tvContrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast, "field 'tvContrast'", TextView.class);
		target.rlPct = Utils.findRequiredViewAsType(source, R.id.rl_pct, "field 'rlPct'", RelativeLayout.class);
		target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		InternationalPatentActivity target = this.target;
		// A second unbind finds target already null and throws, because the first call cleared it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlParis = null;
		target.tvContrast = null;
		target.rlPct = null;
		target.ivImage = null;
	}
}
