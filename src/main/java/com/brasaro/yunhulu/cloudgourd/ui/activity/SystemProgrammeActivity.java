/*
 * Shows a static screen with a back button, a fixed title and one bundled mipmap picture in a
 * ButterKnife-bound Fresco SimpleDraweeView; its click handler does nothing.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;

public class SystemProgrammeActivity extends GourdBaseActivity {
    @BindView(R.id.sdv_picture)
    SimpleDraweeView sdvPicture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_programme);
        // Binding must follow setContentView so that sdvPicture is found in the inflated layout
        // before initView uses it.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle("体系规划");
        sdvPicture.setImageResource(R.mipmap.tixiguihua);
    }

    @Override
    public void onClick(View v) {

    }
}
