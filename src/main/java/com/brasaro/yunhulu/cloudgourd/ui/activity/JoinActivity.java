package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;

public class JoinActivity extends GourdBaseActivity {
    @BindView(R.id.rl_join)
    RelativeLayout rlJoin;

    private String mUrl = "";
    /**
     * Holds the most recently created instance until it is destroyed; it is assigned only after
     * setup in onCreate finishes.
     */
    public static JoinActivity mActivity;

    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();

        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the field still points here keeps a newer instance's reference intact
        // if an older instance is destroyed later.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void getBundle() {
        mUrl = getIntent().getStringExtra("Url");
    }

    private void initView() {
        showBackBtn();

        // The page is attached to rlJoin at full size, with AgentWeb's progress bar closed, its
        // strict security type and mWebViewClient handling navigation; loading starts at once with
        // mUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlJoin, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    @Override
    public void onClick(View v) {

    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The checks run in order and use contains, so the first marker found anywhere in the
            // URL decides the Type; returning true stops the WebView from loading that URL.
            if (url.contains("yunhulu://org")){
                Intent intent = new Intent();
                intent.putExtra("Type", "1");
                intent.setClass(getApplication(), ApplicationInviteCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return true;
            }else if (url.contains("yunhulu://duli")){
                Intent intent = new Intent();
                intent.putExtra("Type", "2");
                intent.setClass(getApplication(), ApplicationInviteCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return true;
            }else if(url.contains("yunhulu://jianzhi")){
                Intent intent = new Intent();
                intent.putExtra("Type", "3");
                intent.setClass(getApplication(), ApplicationInviteCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return true;
            }
            // Ordinary links return false and load in the page as usual.
            return false;
        }

    };



}
