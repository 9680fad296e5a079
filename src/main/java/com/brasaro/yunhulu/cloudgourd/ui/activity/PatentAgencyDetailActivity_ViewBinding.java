/*
 * Connects the activity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one looks up
 * each id in the given view and casts it to the field's type. A missing view fails at once with
 * the quoted field name in the message, so no field is left null after a successful bind. unbind
 * clears the target and every field and may be called only once.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.widget.textview.RiseNumberTextView;
import com.brasaro.yunhulu.cloudgourd.R;

public class PatentAgencyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private PatentAgencyDetailActivity target;

  @UiThread
  public PatentAgencyDetailActivity_ViewBinding(PatentAgencyDetailActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentAgencyDetailActivity_ViewBinding(PatentAgencyDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sdvPatentAgencyImage = Utils.findRequiredViewAsType(source, R.id.sdv_patent_agency_image, "field 'sdvPatentAgencyImage'", SimpleDraweeView.class);
    target.tvPatentAgencyName = Utils.findRequiredViewAsType(source, R.id.tv_patent_agency_name, "field 'tvPatentAgencyName'", TextView.class);
    target.tvPrincipalPerson = Utils.findRequiredViewAsType(source, R.id.tv_principal_person, "field 'tvPrincipalPerson'", TextView.class);
    target.tvFoundingTime = Utils.findRequiredViewAsType(source, R.id.tv_founding_time, "field 'tvFoundingTime'", TextView.class);
    target.tvInstitutionCode = Utils.findRequiredViewAsType(source, R.id.tv_institution_code, "field 'tvInstitutionCode'", TextView.class);
    target.tvApplicationForPublication = Utils.findRequiredViewAsType(source, R.id.tv_application_for_publication, "field 'tvApplicationForPublication'", RiseNumberTextView.class);
    target.tvAuthorizationAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_authorization_announcement, "field 'tvAuthorizationAnnouncement'", RiseNumberTextView.class);
    target.tvPracticalAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_practical_authorization, "field 'tvPracticalAuthorization'", RiseNumberTextView.class);
    target.tvAppearanceAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_appearance_authorization, "field 'tvAppearanceAuthorization'", RiseNumberTextView.class);
    target.rvAgentList = Utils.findRequiredViewAsType(source, R.id.rv_agent_list, "field 'rvAgentList'", RecyclerView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.trPostalCode = Utils.findRequiredViewAsType(source, R.id.tr_postal_code, "field 'trPostalCode'", TextView.class);
    target.tvGeographicalLocation = Utils.findRequiredViewAsType(source, R.id.tv_geographical_location, "field 'tvGeographicalLocation'", TextView.class);
    target.tvAgentTitle = Utils.findRequiredViewAsType(source, R.id.tv_agent_title, "field 'tvAgentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentAgencyDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvTitle = null;
    target.sdvPatentAgencyImage = null;
    target.tvPatentAgencyName = null;
    target.tvPrincipalPerson = null;
    target.tvFoundingTime = null;
    target.tvInstitutionCode = null;
    target.tvApplicationForPublication = null;
    target.tvAuthorizationAnnouncement = null;
    target.tvPracticalAuthorization = null;
    target.tvAppearanceAuthorization = null;
    target.rvAgentList = null;
    target.tvContactPhone = null;
    target.trPostalCode = null;
    target.tvGeographicalLocation = null;
    target.tvAgentTitle = null;
  }
}
