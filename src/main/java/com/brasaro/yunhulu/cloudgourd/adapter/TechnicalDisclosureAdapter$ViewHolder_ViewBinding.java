/*
 * Connects a TechnicalDisclosureAdapter.ViewHolder to its row's image view and four TextViews, and
 * later detaches them. ButterKnife.bind, called in the holder's constructor, finds this class by
 * the holder's class name. The constructor fills the fields, and unbind clears them once.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.cloudgourd.R;

public class TechnicalDisclosureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TechnicalDisclosureAdapter.ViewHolder target;

  @UiThread
  public TechnicalDisclosureAdapter$ViewHolder_ViewBinding(
      TechnicalDisclosureAdapter.ViewHolder target, View source) {
    this.target = target;

    // The image must be a SimpleDraweeView and the rest must be TextViews. A missing or mistyped
    // view throws, and the message names the quoted field.
    target.sdvTechnicalDisclosure = Utils.findRequiredViewAsType(source, R.id.sdv_technical_disclosure, "field 'sdvTechnicalDisclosure'", SimpleDraweeView.class);
    target.tvTechnicalDisclosure = Utils.findRequiredViewAsType(source, R.id.tv_technical_disclosure, "field 'tvTechnicalDisclosure'", TextView.class);
    target.tvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'tvUploadTime'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvDownloadFrequency = Utils.findRequiredViewAsType(source, R.id.tv_download_frequency, "field 'tvDownloadFrequency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalDisclosureAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvTechnicalDisclosure = null;
    target.tvTechnicalDisclosure = null;
    target.tvUploadTime = null;
    target.tvFileSize = null;
    target.tvDownloadFrequency = null;
  }
}
