/*
 * Shows one patent's details, taken from the "Json" extra that the list screen builds with Gson.
 * onCreate parses the bean first, because initView, hasRecord and initPicture all read mBean.
 * hasRecord asks the server, with the stored token and the patent id, whether the buy button
 * should be put in its "购买中" state (disabled with a blue background); buy sends the purchase and
 * applies the same state when the server reports success. The customer-service tap opens chat, or
 * login when no token is stored.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PictureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallDetailBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentMallDetailActivity extends GourdBaseActivity{
    @BindView(R.id.tv_right_status_value)
    TextView tvRightStatusValue;
    @BindView(R.id.tv_assignment_fee_value)
    TextView tvAssignmentFeeValue;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_high_tech_classify_value)
    TextView tvHighTechClassifyValue;
    @BindView(R.id.tv_key_words_value)
    TextView tvKeyWordsValue;
    @BindView(R.id.tv_technology_maturity_value)
    TextView tvTechnologyMaturityValue;
    @BindView(R.id.tv_assessment_price_value)
    TextView tvAssessmentPriceValue;
    @BindView(R.id.tv_patent_portfolio_value)
    TextView tvPatentPortfolioValue;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.rv_patent_picture)
    RecyclerView rvPatentPicture;
    /**
     * Replaced by the parsed extra in getBundle; every later step reads this instance.
     */
    private PatentMallDetailBean mBean = new PatentMallDetailBean();
    private String mJson = "";
    private PictureAdapter mAdapter;

    private List<String> mPictureList = new ArrayList<String>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_mall_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        hasRecord();
        initPicture();
    }
    /**
     * Reads the "Json" extra, logs it at error level and parses it into PatentMallDetailBean.
     */
    private void getBundle(){
        mJson = getIntent().getStringExtra("Json");
        Log.e("Json",mJson);
        Gson mGson = new Gson();
        mBean = mGson.fromJson(mJson,PatentMallDetailBean.class);
    }
    /**
     * The title and eight text fields come directly from the bean's getters. Taps on buy and
     * customer service go to onClick.
     */
    private void initView(){
        showBackBtn();
        setTitle(mBean.getPatentName());
        tvBuy.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvRightStatusValue.setText(mBean.getRightsStatus());
        tvAssignmentFeeValue.setText(mBean.getTransitionType());
        tvHighTechClassifyValue.setText(mBean.getCategory());
        tvKeyWordsValue.setText(mBean.getKeywords());
        tvTechnologyMaturityValue.setText(mBean.getTechnologyMaturity());
        tvAssessmentPriceValue.setText(mBean.getAssessmentPrice());
        tvPatentPortfolioValue.setText(mBean.getPatentPortfolio());
        tvSummary.setText(mBean.getSummary());
    }

    /**
     * The response data is turned into a string and passed to Boolean.parseBoolean, so only "true"
     * (in any case) switches the button. Any other value, including null, leaves the button as it
     * is.
     */
    private void hasRecord(){
        MallNetWork.HasRecord(StringUtils.toString(PreferencesUtils.get("token","")), StringUtils.toString(mBean.getId()), "0", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                boolean is = Boolean.parseBoolean(StringUtils.toString(response.getData()));
                if (is){
                    tvBuy.setText("购买中");
                    tvBuy.setBackgroundResource(R.color.blue_bg);
                    // Making the button non-clickable stops further purchase taps.
                    tvBuy.setClickable(false);
                }


            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }
    /**
     * Collects the credential values in order from 1 to 6 and skips empty ones. Example: if only
     * credentials 2 and 5 are set, the list is [c2, c5], and tapping position 1 opens c5.
     */
    private void initPicture(){
        mPictureList.clear();
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getCredential1())) && mBean.getCredential1()!=null){
            mPictureList.add(StringUtils.toString(mBean.getCredential1()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getCredential2())) && mBean.getCredential2()!=null){
            mPictureList.add(StringUtils.toString(mBean.getCredential2()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getCredential3())) && mBean.getCredential3()!=null){
            mPictureList.add(StringUtils.toString(mBean.getCredential3()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getCredential4())) && mBean.getCredential4()!=null){
            mPictureList.add(StringUtils.toString(mBean.getCredential4()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getCredential5())) && mBean.getCredential5()!=null){
            mPictureList.add(StringUtils.toString(mBean.getCredential5()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getCredential6())) && mBean.getCredential6()!=null){
            mPictureList.add(StringUtils.toString(mBean.getCredential6()));
        }
        initPictureList();
    }

    /**
     * Uses a horizontal strip; a tap passes the string at that position as "ImageUrl" to
     * PictureDetailActivity.
     */
    private void initPictureList(){
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPatentPicture.setLayoutManager(linearLayout);
        mAdapter = new PictureAdapter(this,mPictureList);
        rvPatentPicture.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("ImageUrl", mPictureList.get(position));
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Buy goes straight to buy(); customer service first checks the stored token and opens login
     * or chat.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_buy:
                buy();
                break;
            case R.id.tv_custom_service:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Sends the token, patent id and "0". On success it shows the server message and disables the
     * button only when isSucc is true. On failure it logs the response as JSON and shows the
     * generic request_error text.
     */
    private void buy(){
        MallNetWork.MallBuy(StringUtils.toString(PreferencesUtils.get("token","")), StringUtils.toString(mBean.getId()), "0", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                Gson gson = new Gson();
                Log.e("Suc",gson.toJson(response));
                showToast(response.getMsg());
                if (response.isSucc()){
                    tvBuy.setText("购买中");
                    tvBuy.setBackgroundResource(R.color.blue_bg);
                    tvBuy.setClickable(false);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                Gson gson = new Gson();
                Log.e("F",gson.toJson(response));
                showToast(R.string.request_error);
            }
        });
    }
}
