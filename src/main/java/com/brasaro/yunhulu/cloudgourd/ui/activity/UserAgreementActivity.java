/*
 * Shows the privacy policy page in an AgentWeb view inside rlPrivacyPolicy, and turns one custom
 * link in that page into the start of account cancellation. The Client catches the link and calls
 * checkLogoffRecord. With no stored token, that method opens the login screen; otherwise it posts
 * the token to ask for the latest cancellation record. Only a record whose status equals the
 * applying constant stops the flow, with a toast. Any other status, an empty result or a failed
 * request opens LogoffTipActivity through logoff.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LogoffRecord;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Describe: 隐私政策
 */

public class UserAgreementActivity extends GourdBaseActivity {

  /**
   * Parent container for the web view; onDestroy passes the same container to the release helper.
   */
  @BindView(R.id.rl_privacy_policy)
  RelativeLayout rlPrivacyPolicy;

  private AgentWeb mAgentWeb;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_agreement);
    setStatusBarColor(getResources().getColor(R.color.blue_bg));//设置状态栏颜色
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    showBackBtn();
    setTitle("隐私政策");
    // The web view fills the container and is built with strict security, no progress bar and the
    // Client below, then loads the policy page at once.
    mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
        .setAgentWebParent(rlPrivacyPolicy, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
        .closeProgressBar()
        .setSecutityType(AgentWeb.SecurityType.strict)
        .setWebViewClient(new Client())
        .createAgentWeb()
        .ready()
        .go("https://join.company.example/privacypolicy/android_privacy.html?hidden=app");
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  protected void onDestroy() {
    // Web views held by the container are released before the base class runs its own teardown.
    ViewUtils.releaseWebViews(rlPrivacyPolicy);
    super.onDestroy();
  }

  /**
   * Both overloads test for the same exact link. Returning true stops the WebView from trying to
   * load it, and every other URL falls back to the default handling.
   */
  class Client extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // 页面中的注销账号链接
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && "removeaccount://removeaccount".equals(request.getUrl().toString())) {
        checkLogoffRecord();
        return true;
      } else {
        return super.shouldOverrideUrlLoading(view, request);
      }
    }

    /**
     * String-based callback, so the link is still caught where the request-based one is not
     * called.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // 页面中的注销账号链接
      if ("removeaccount://removeaccount".equals(url)) {
        checkLogoffRecord();
        return true;
      } else {
        return super.shouldOverrideUrlLoading(view, url);
      }
    }
  }

  /**
   * 检查最新的注销记录
   */
  private void checkLogoffRecord() {
    // An empty string, which is also the default when no token is stored, counts as logged out.
    String token = (String) PreferencesUtils.get("token", "");
    if (TextUtils.isEmpty(token)) {
      Intent intent = new Intent();
      intent.setClass(this, LoginActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    } else {
      token = String.valueOf(PreferencesUtils.get("token", ""));
      OkGo.<DataResult<LogoffRecord>>post("https://api.company.example/consumer/cancellation/getLastInfo")
          .params("token", token).execute(new DialogCallback<DataResult<LogoffRecord>>(this) {
        @Override
        protected void onRequestSuccess(DataResult<LogoffRecord> dataResult) {
          if (DataResultHelper.checkDataResultNotNull(dataResult)) {
            LogoffRecord record = dataResult.getData();
            if (record.getStatus() == Constant.LOG_OFF_STATUS_APPLYING) {
              showToast("您已提交申请，请勿重复提交");
            } else {
              logoff();
            }
          } else {
            logoff();
          }
        }

        // A failed lookup does not block cancellation: after the base error handling, the user
        // still goes on to the tip screen.
        @Override
        protected void onRequestError(DataResult<LogoffRecord> dataResult) {
          super.onRequestError(dataResult);
          logoff();
        }
      });

    }

  }

  private void logoff() {
    ActivityUtils.launchActivity(this, LogoffTipActivity.class, true);
  }
}
