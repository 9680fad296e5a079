/*
 * Binds the WebView with id wv_webview into the activity's wvUserService field and clears it again
 * on unbind. The one-argument constructor searches from the window's decor view, and
 * findRequiredViewAsType fails when that view is missing or of another type. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;

public class UserServiceAgreementActivity_ViewBinding implements Unbinder {
  private UserServiceAgreementActivity target;

  @UiThread
  public UserServiceAgreementActivity_ViewBinding(UserServiceAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserServiceAgreementActivity_ViewBinding(UserServiceAgreementActivity target, View source) {
    this.target = target;

    target.wvUserService = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvUserService'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvUserService = null;
  }
}
