/*
 * Shows the notice screen before cancellation. Web content is loaded into rlWeb, and the
 * important-tip button swaps the scrolling container for the tip container, which the close button
 * reverses. The back button and the hardware back key both go through backClick(), so back first
 * leaves the tip view and finishes only when the scrolling container is already showing. The
 * log-off button opens LogoffActivity and finishes this screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

/**
 * 用户注销提示页面
 */
public class LogoffTipActivity extends GourdBaseActivity {
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.ll_important_container)
    LinearLayout llImportantContainer;
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_tip);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        importantTip();
    }


    @OnClick({R.id.aib_back, R.id.atv_close, R.id.atv_log_off, R.id.atv_important_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aib_back:
                backClick();
                break;
            case R.id.atv_log_off:
                ActivityUtils.launchActivity(this, LogoffActivity.class, true);
                finish();
                break;
            case R.id.atv_close:
                nsvContainer.setVisibility(View.VISIBLE);
                llImportantContainer.setVisibility(View.GONE);
                break;
            case R.id.atv_important_tip:
                nsvContainer.setVisibility(View.GONE);
                llImportantContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void importantTip() {
        // The web view fills rlWeb and uses the default progress indicator in the blue_bg color
        // with height argument 1 and the strict security type. The page loads once, from onCreate.
        AgentWeb.with(this)
                .setAgentWebParent(rlWeb, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go("https://join.portal.example/tips.html");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish cannot bypass backClick().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backClick() {
        // The scrolling container's visibility tells which of the two views is showing.
        if (nsvContainer.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            nsvContainer.setVisibility(View.VISIBLE);
            llImportantContainer.setVisibility(View.GONE);
        }
    }

}
