/*
 * Shows a submission-complete screen with a blue status bar, a back button and a fixed title. Its
 * one bound button closes the screen with finish().
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 提交完成
 */
public class ClaimCompleteActivity extends GourdBaseActivity {
    @BindView(R.id.tv_enter_to_patent_manage)
    TextView tvEnterToPatentManage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_claim_complete);
        // Binding must follow setContentView so the button exists, and it must come before
        // initView, which attaches the click listener.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle("提交完成");
        tvEnterToPatentManage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the bound button is handled here; any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.tv_enter_to_patent_manage:
                finish();
                break;
        }
    }
}
