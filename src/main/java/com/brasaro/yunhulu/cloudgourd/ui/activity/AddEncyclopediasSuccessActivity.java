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
 * 百科提交成功：shown after a new entry (AddEncyclopediasActivity) or an edit proposal
 * (ModifyEncyclopediasActivity) was accepted for review. Both forms finish themselves, so 返回 goes
 * back to the screen that opened the form.
 */
public class AddEncyclopediasSuccessActivity extends GourdBaseActivity {

    @BindView(R.id.tv_return)
    TextView tvReturn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_encyclopedias_success);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.submit_success));
        tvReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_return) {
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        }
    }
}
