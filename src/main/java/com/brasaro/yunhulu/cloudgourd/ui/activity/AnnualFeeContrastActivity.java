/*
 * Shows the annual-fee comparison for one country as HTML in an embedded web view, starting with
 * 中国. onCreate binds the views and fetches data. getData asks AnnualFeeNetWork for that country's
 * entries and passes the first entry's content to loadWeb, which builds a fresh AgentWeb inside
 * rlWebView. Tapping the country label opens AnnualFeeCountryActivity with request code 1. A
 * result code 2 with a "Country" extra updates the label and fetches again.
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

import com.just.library.AgentWeb;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.ViewUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeContrastBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 年费对照页面
 */
public class AnnualFeeContrastActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.rl_web_view)
    RelativeLayout rlWebView;
    /**
     * Used only for the first fetch; a country picked later goes to the label and getData but is
     * not stored here.
     */
    private String mCountry = "中国";
    private List<AnnualFeeContrastBean.DataBean> mList;
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_contrast);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must exist before getData runs, because the success callback clears it.
        mList = new ArrayList<>();
        getData(mCountry);
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
    }

    private void getData(String country) {

        AnnualFeeNetWork.GetAnnualFeeContrast(country, new SuccessCallBack<AnnualFeeContrastBean>() {
            @Override
            public void onSuccess(AnnualFeeContrastBean response) {
                mList.clear();
                // On a missing or empty result the method returns before loadWeb, so the web view
                // keeps showing the previous country's page.
                if (response.getData() == null || response.getData().isEmpty()) {
                    return;
                }
                mList = response.getData();
                StringBuffer temp = new StringBuffer();
                // The viewport tag fixes the layout width at 400 CSS pixels so the server HTML
                // scales to the screen; only the first entry's content is shown.
                temp.append("<meta name='viewport' content='width=400' />");
                temp.append(mList.get(0).getContent());
                loadWeb(temp.toString());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void loadWeb(String temp) {
        // Called before each new AgentWeb is attached to the same container, since every
        // successful fetch builds another one here.
        ViewUtils.releaseWebViews(rlWebView);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlWebView,  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 2)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go("");
        // The page is started with an empty URL, then filled with the assembled HTML, declared as
        // UTF-8 text.
        mAgentWeb.getLoader().loadData(temp,"text/html; charset=UTF-8",null);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            finish();
        } else if (id == R.id.tv_country) {
            Intent intent = new Intent();

            intent.putExtra("Country", tvCountry.getText().toString());
            intent.setClass(getApplication(), AnnualFeeCountryActivity.class);
            // Request code 1 is checked in onActivityResult; the current label text is sent so the
            // picker can prefill its search box and label.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 is what the country picker sets on both of its return paths, each time
        // with a "Country" extra.
        if (requestCode == 1 && resultCode == 2) {
            String country = data.getStringExtra("Country");
            tvCountry.setText(country);
            getData(country);
        }


    }
}
