/*
 * Shows the screen that follows a successful cancellation, with the status bar in the same blue as
 * the other cancellation screens. Its only action, the back-home button, opens MainActivity
 * through ActivityUtils with the arguments -1 and true.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

public class LogoffCompleteActivity extends GourdBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_complete);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
    }

    @OnClick(R.id.tv_back_home)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_back_home) {
            ActivityUtils.launchActivity(this, MainActivity.class, -1, true);
        }
    }
}
