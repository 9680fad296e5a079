/* Stand-in for AgentWeb's old API (com.just.library; the library is not served here): builds a real
 * android.webkit.WebView, with an optional thin progress line over its top edge, inside a
 * FrameLayout that it adds to the given parent, and loads a URL or HTML into it.
 * AgentWeb.with(activity).setAgentWebParent(parent, lp)[.useDefaultIndicator()
 * .setIndicatorColorWithHeight(color, dp) | .closeProgressBar()].setSecutityType(type)
 * [.setWebViewClient(client)].createAgentWeb().ready().go(url); then getLoader().loadData(..).
 * JavaScript and DOM storage are on; the strict security type also turns off file access from the
 * page. */
package com.just.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Builds the WebView inside a FrameLayout in the constructor and adds that frame to the parent
 * right away, so createAgentWeb() already places the view and ready() does no work. go() loads
 * only a non-empty URL. The optional indicator is a full-width View scaled from its left edge by
 * progress/100 and hidden at 100. Its height is the dp value times density, rounded and at least
 * one pixel: 2 dp at density 3 gives 6 px. The settings turn on JavaScript, DOM storage, wide
 * viewport and overview mode, and strict also turns off file access. A missing client falls back
 * to a plain WebViewClient.
 */
public class AgentWeb {
    public enum SecurityType {
        default_check, strict
    }

    private final WebView mWebView;
    private final Loader mLoader;

    private AgentWeb(Builder builder) {
        Activity activity = builder.mActivity;
        FrameLayout frame = new FrameLayout(activity);
        mWebView = new WebView(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final View indicator;
        if (builder.mShowIndicator) {
            indicator = new View(activity);
            indicator.setBackgroundColor(builder.mIndicatorColor);
            indicator.setPivotX(0);
            indicator.setScaleX(0);
            int height = (int) (builder.mIndicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, height), Gravity.TOP));
        } else {
            indicator = null;
        }
        setUpSettings(mWebView.getSettings(), builder.mSecurityType);
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (indicator != null) {
                    indicator.setScaleX(newProgress / 100f);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        if (builder.mLayoutParams != null) {
            builder.mParent.addView(frame, builder.mLayoutParams);
        } else {
            builder.mParent.addView(frame);
        }
        mLoader = new Loader(mWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static void setUpSettings(WebSettings settings, SecurityType securityType) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (securityType == SecurityType.strict) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(new Builder(activity));
    }

    /** 准备好；go(url)开始加载（url为空时只建好WebView） */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            mLoader.loadUrl(url);
        }
        return this;
    }

    public Loader getLoader() {
        return mLoader;
    }

    /** 建造参数 */
    private static class Builder {
        final Activity mActivity;
        ViewGroup mParent;
        ViewGroup.LayoutParams mLayoutParams;
        boolean mShowIndicator;
        int mIndicatorColor = Color.parseColor("#1aad19");
        int mIndicatorHeightDp = 2;
        SecurityType mSecurityType = SecurityType.default_check;
        WebViewClient mWebViewClient;

        Builder(Activity activity) {
            mActivity = activity;
        }
    }

    public static class AgentBuilder {
        private final Builder mBuilder;

        AgentBuilder(Builder builder) {
            mBuilder = builder;
        }

        /** WebView所在的父控件及其布局参数 */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mBuilder.mParent = parent;
            mBuilder.mLayoutParams = lp;
            return new IndicatorBuilder(mBuilder);
        }
    }

    public static class IndicatorBuilder {
        private final Builder mBuilder;

        IndicatorBuilder(Builder builder) {
            mBuilder = builder;
        }

        /** 显示默认的加载进度条 */
        public CommonBuilder useDefaultIndicator() {
            mBuilder.mShowIndicator = true;
            return new CommonBuilder(mBuilder);
        }

        /** 不显示进度条 */
        public CommonBuilder closeProgressBar() {
            mBuilder.mShowIndicator = false;
            return new CommonBuilder(mBuilder);
        }
    }

    public static class CommonBuilder {
        private final Builder mBuilder;

        CommonBuilder(Builder builder) {
            mBuilder = builder;
        }

        /** 进度条颜色与高度（dp） */
        public CommonBuilder setIndicatorColorWithHeight(int color, int heightDp) {
            mBuilder.mIndicatorColor = color;
            mBuilder.mIndicatorHeightDp = heightDp;
            return this;
        }

        public CommonBuilder setSecutityType(SecurityType type) {
            mBuilder.mSecurityType = type;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mBuilder.mWebViewClient = webViewClient;
            return this;
        }

        public AgentWeb createAgentWeb() {
            if (mBuilder.mParent == null) {
                throw new NullPointerException("ViewGroup is null,please check you params");
            }
            return new AgentWeb(mBuilder);
        }
    }

    public static class Loader {
        private final WebView mWebView;

        Loader(WebView webView) {
            mWebView = webView;
        }

        public void loadUrl(String url) {
            mWebView.loadUrl(url);
        }

        public void loadData(String data, String mimeType, String encoding) {
            mWebView.loadData(data, mimeType, encoding);
        }
    }
}
