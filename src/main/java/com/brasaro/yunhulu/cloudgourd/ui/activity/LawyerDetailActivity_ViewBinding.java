/*
 * Connects the views of LawyerDetailActivity's layout to its annotated fields and later detaches
 * them. A binding is built from the activity, which searches its window's decor view, or from a
 * root view the caller passes. Construction fills nineteen fields: one ImageView, one
 * SimpleDraweeView and seventeen TextViews. unbind clears them once and treats a null target as
 * the sign that it has already run.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class LawyerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what a second unbind call
     * detects.
     */
    private LawyerDetailActivity target;

    @UiThread
    public LawyerDetailActivity_ViewBinding(LawyerDetailActivity target) {
        // Lookups from the decor view need the layout set first; LawyerDetailActivity.onCreate
        // calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerDetailActivity_ViewBinding(LawyerDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view is not the
        // requested type, putting the quoted field name into the message. sdvHeadImage must be a
        // SimpleDraweeView so that initView can load the photo URI into it.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.sdvHeadImage = Utils.findRequiredViewAsType(source, R.id.sdv_head_image, "field 'sdvHeadImage'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCertificateNumber = Utils.findRequiredViewAsType(source, R.id.tv_certificate_number, "field 'tvCertificateNumber'", TextView.class);
        target.tvGetDate = Utils.findRequiredViewAsType(source, R.id.tv_get_date, "field 'tvGetDate'", TextView.class);
        target.tvIsCancellation = Utils.findRequiredViewAsType(source, R.id.tv_is_cancellation, "field 'tvIsCancellation'", TextView.class);
        target.tvPracticeNumber = Utils.findRequiredViewAsType(source, R.id.tv_practice_number, "field 'tvPracticeNumber'", TextView.class);
        target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'tvCertificateType'", TextView.class);
        target.tvSpecializedSill = Utils.findRequiredViewAsType(source, R.id.tv_specialized_sill, "field 'tvSpecializedSill'", TextView.class);
        target.tvSpecializedStatus = Utils.findRequiredViewAsType(source, R.id.tv_specialized_status, "field 'tvSpecializedStatus'", TextView.class);
        target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'tvUpdateDate'", TextView.class);
        target.tvLawFirm = Utils.findRequiredViewAsType(source, R.id.tv_law_firm, "field 'tvLawFirm'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
        target.tvEductaion = Utils.findRequiredViewAsType(source, R.id.tv_eductaion, "field 'tvEductaion'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
        target.tvPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.tv_political_status, "field 'tvPoliticalStatus'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls the field before clearing the views, so a repeated call throws
        // IllegalStateException instead of clearing twice. @CallSuper requires any subclass that
        // overrides unbind to call this version.
        LawyerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so initView must not run on an unbound
        // activity.
        target.ivBack = null;
        target.sdvHeadImage = null;
        target.tvName = null;
        target.tvCertificateNumber = null;
        target.tvGetDate = null;
        target.tvIsCancellation = null;
        target.tvPracticeNumber = null;
        target.tvCertificateType = null;
        target.tvSpecializedSill = null;
        target.tvSpecializedStatus = null;
        target.tvUpdateDate = null;
        target.tvLawFirm = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvNation = null;
        target.tvEductaion = null;
        target.tvMajor = null;
        target.tvPoliticalStatus = null;
        target.tvPhone = null;
    }
}
