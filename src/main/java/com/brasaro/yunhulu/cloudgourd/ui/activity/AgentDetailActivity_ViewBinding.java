/*
 * Binds the fourteen views of the agent detail screen to the activity's fields, and clears them
 * again on unbind. The detail screen is built from the title, a circular picture, eight text
 * fields, three number views and one image. Each view is looked up by id under a source root and
 * cast to the field's declared class, and a missing or mismatched view fails during binding. After
 * unbind the activity's view fields are null, so any later use of them in the activity would fail.
 * The binding also refuses a second unbind.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.business.widget.textview.RiseNumberTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class AgentDetailActivity_ViewBinding implements Unbinder {
    private AgentDetailActivity target;

    @UiThread
    public AgentDetailActivity_ViewBinding(AgentDetailActivity target) {
        // Uses the decor view as the root, so the activity must have called setContentView first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentDetailActivity_ViewBinding(AgentDetailActivity target, View source) {
        this.target = target;

        // tvTitle is looked up like every other field here. The activity uses this view as its
        // close button.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.civAgentPicture = Utils.findRequiredViewAsType(source, R.id.civ_agent_picture,
                "field 'civAgentPicture'", CircleImageView.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'",
                TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'",
                TextView.class);
        target.tvAcademy = Utils.findRequiredViewAsType(source, R.id.tv_academy, "field 'tvAcademy'",
                TextView.class);
        target.tvQualificationCardNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_qualification_card_number, "field 'tvQualificationCardNumber'", TextView.class);
        target.tvPracticeNumber = Utils.findRequiredViewAsType(source, R.id.tv_practice_number,
                "field 'tvPracticeNumber'", TextView.class);
        target.tvInstitutionCode = Utils.findRequiredViewAsType(source, R.id.tv_institution_code,
                "field 'tvInstitutionCode'", TextView.class);
        target.tvInOrganization = Utils.findRequiredViewAsType(source, R.id.tv_in_organization,
                "field 'tvInOrganization'", TextView.class);
        target.tvStateOfYearlyCheck = Utils.findRequiredViewAsType(source, R.id.tv_state_of_yearly_check,
                "field 'tvStateOfYearlyCheck'", TextView.class);
        // These three are bound as RiseNumberTextView, not plain TextView. A layout that declares
        // them as another class fails this typed lookup.
        target.tvFm = Utils.findRequiredViewAsType(source, R.id.tv_fm, "field 'tvFm'",
                RiseNumberTextView.class);
        target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'",
                RiseNumberTextView.class);
        target.tvWg = Utils.findRequiredViewAsType(source, R.id.tv_wg, "field 'tvWg'",
                RiseNumberTextView.class);
        // ivPunish is bound and cleared here like the other views.
        target.ivPunish = Utils.findRequiredViewAsType(source, R.id.iv_punish, "field 'ivPunish'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind throws at the check above.
        this.target = null;

        // Every field set in the constructor is cleared here. A view added to the constructor
        // needs a matching line in this list.
        target.tvTitle = null;
        target.civAgentPicture = null;
        target.tvAgentName = null;
        target.tvProfession = null;
        target.tvAcademy = null;
        target.tvQualificationCardNumber = null;
        target.tvPracticeNumber = null;
        target.tvInstitutionCode = null;
        target.tvInOrganization = null;
        target.tvStateOfYearlyCheck = null;
        target.tvFm = null;
        target.tvSy = null;
        target.tvWg = null;
        target.ivPunish = null;
    }
}
