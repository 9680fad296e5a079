/*
 * Shows a fee explanation screen with a blue status bar, a back button and a title. It configures
 * the image loader with its defaults and then loads a single image from Constant.PICTURE_URL into
 * ivImage.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;

public class MadridFeeIllustrateActivity extends GourdBaseActivity {
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_illustrate);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle("计费说明");
        ImageLoader
                .getInstance()
                .init(ImageLoaderConfiguration
                        .createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "illustrate.png",
                ivImage, GourdApp.setImageOptionsConfig());
    }

    /**
     * This screen handles no clicks of its own, so the required override is left empty.
     */
    @Override
    public void onClick(View v) {

    }
}
