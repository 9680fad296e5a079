package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.LogoffRecord;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * H5加载界面
 */
public class WebActivity extends GourdBaseActivity {
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must follow setContentView so rlWeb can be found, and it must precede initView,
        // which uses rlWeb as the web view's parent.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        // A missing or empty title extra becomes an empty title rather than null.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        showBackBtn();

        AgentWeb.with(this)//传入Activity
                .setAgentWebParent(rlWeb, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)//设置进度条颜色与高度
                .setSecutityType(AgentWeb.SecurityType.strict)//严格模式
                .setWebViewClient(new Client())
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(url);
    }


    /**
     * The custom client lets the activity see each URL the page tries to open before the WebView
     * loads it.
     */
    class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only this exact string is caught; returning true keeps the WebView from trying to
            // load the custom scheme, so the current page stays shown.
            if ("removeaccount://removeaccount".equals(url)) {
                checkLogoffRecord();
                return true;
            }
            // Every other URL gets the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    private void checkLogoffRecord() {

        // With no stored token, the login screen opens and no request is sent.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(getApplication(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<LogoffRecord>>post("https://api.service.example/consumer/cancellation/getLastInfo")
                .params("token", token)
                .execute(new JsonCallback<DataResult<LogoffRecord>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<LogoffRecord> dataResult) {
                        // Only a result that passes the helper check and carries the applying
                        // status stops the flow with a toast. Any other status, or a result that
                        // fails the check, continues to logoff.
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

                    // A failed lookup also continues to the cancellation screen, so a request
                    // error never blocks the user.
                    @Override
                    protected void onRequestError(DataResult<LogoffRecord> dataResult) {
                        super.onRequestError(dataResult);
                        logoff();
                    }
                });
    }


    private void logoff() {
        ActivityUtils.launchActivity(this, LogoffTipActivity.class, true);
    }
}
