/*
 * Shows the international trademark page: a label styled with a leading "*", a comparison image,
 * and two rows. The Madrid row opens MadridTMRegisterActivity, and the Paris row opens
 * TMSingleCountryActivity. onCreate binds the views and sets the status bar colour before
 * initView, which sets the title and back button, registers the rows' click listeners, and loads
 * the label and image.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * function: 国际商标
 */
public class InternationalTMActivity extends GourdBaseActivity {

	@BindView(R.id.rl_madrid)
	RelativeLayout rlMadrid;
	@BindView(R.id.rl_paris)
	RelativeLayout rlParis;
	@BindView(R.id.tv_contrast)
	TextView tvContrast;
	@BindView(R.id.iv_image)
	ImageView ivImage;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_international_tm);
		ButterKnife.bind(this);

		// The status bar is tinted once the layout is set and bound, and before initView fills the
		// page.
		setStatusBarColor(getResources().getColor(R.color.blue_bg));

		initView();

	}

	private void initView() {

		showBackBtn();
		// The title comes from a string resource.
		setTitle(getString(R.string.international_trade_mark));

		rlMadrid.setOnClickListener(this);
		rlParis.setOnClickListener(this);

		// The label is this marker followed by the comparison text, and the same marker is the
		// part given the red_text colour.
		String stringColor = "*";
		String wholeStr = stringColor + "两种方式优劣对比";
		StringChangeColorUtils spanString1 = new StringChangeColorUtils(getApplication(), wholeStr, stringColor, R.color.red_text).fillColor();
		tvContrast.setText(spanString1.getResult());

		// The loader is configured before the image request, which fetches gjsbzc_comparison.png
		// from Constant.PICTURE_URL.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gjsbzc_comparison.png", ivImage, GourdApp.setImageOptionsConfig());
	}

	@Override
	public void onClick(View view) {
		// Only rlMadrid and rlParis register this listener, so other ids fall to default and do
		// nothing.
		switch (view.getId()) {
			//马德里国际商标注册
			case R.id.rl_madrid:
				Intent intent1 = new Intent();
				intent1.setClass(getApplication(), MadridTMRegisterActivity.class);
				startActivity(intent1);
				break;
			//巴黎公约商标单个国家注册
			case R.id.rl_paris:
				Intent intent2 = new Intent();
				intent2.setClass(getApplication(), TMSingleCountryActivity.class);
				startActivity(intent2);
				break;
			default:
				break;
		}
	}
}
