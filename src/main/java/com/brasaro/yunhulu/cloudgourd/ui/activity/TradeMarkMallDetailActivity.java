/*
 * Shows one marketplace trademark from the JSON row passed under "Json", lets the user request a
 * purchase, and opens chat or a full-size picture. onCreate parses the extra into mBean first,
 * because initView, hasRecord and initPicture all read it. hasRecord and buy send the stored token
 * and the item id. When the server reports an existing or new purchase, both relabel and disable
 * the buy button in the same way. initPicture collects up to five non-empty image URLs into a
 * horizontal strip.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallDetailBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标商城详情
 */

public class TradeMarkMallDetailActivity extends GourdBaseActivity {
    /**
     * Relabelled, recoloured and made unclickable once a purchase is recorded.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Opens chat when a token is stored, otherwise the login screen.
     */
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_trade_mark_name_value)
    TextView tvTradeMarkNameValue;
    @BindView(R.id.tv_register_value)
    TextView tvRegisterValue;
    @BindView(R.id.tv_approved_product_value)
    TextView tvApprovedProductValue;
    @BindView(R.id.tv_right_status_value)
    TextView tvRightStatusValue;
    @BindView(R.id.tv_assignment_fee_value)
    TextView tvAssignmentFeeValue;
    @BindView(R.id.tv_expiration_date_value)
    TextView tvExpirationDateValue;
    @BindView(R.id.tv_other_type_value)
    TextView tvOtherTypeValue;
    /**
     * Horizontal strip filled by initPicture.
     */
    @BindView(R.id.rv_tm_picture)
    RecyclerView rvTmPicture;
    @BindView(R.id.tv_idea)
    TextView tvIdea;
    /**
     * Overwritten by getBundle. Gson returns null for a null string, so the screen depends on the
     * "Json" extra being present.
     */
    private TradeMarkMallDetailBean mBean = new TradeMarkMallDetailBean();
    private String mJson = "";
    private PictureAdapter mAdapter;
    /**
     * Image URLs in field order 1 to 5, with empty ones skipped.
     */
    private List<String> mPictureList = new ArrayList<>();

    /**
     * getBundle must come first, since every later step reads mBean.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_mall_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        hasRecord();
        initPicture();
    }


    /**
     * Parses the JSON written by TradeMarkMallActivity's click handlers into the detail bean.
     */
    private void getBundle() {
        mJson = getIntent().getStringExtra("Json");
        Gson gson = new Gson();
        mBean = gson.fromJson(mJson, TradeMarkMallDetailBean.class);
    }

    /**
     * With no token, starts login and calls finish, yet still fills every text view from mBean in
     * this call.
     */
    private void initView() {
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        showBackBtn();
        // The screen title and the first text field both show the trademark name.
        setTitle(mBean.getTrademarkName());
        tvBuy.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvTradeMarkNameValue.setText(mBean.getTrademarkName());
        tvRegisterValue.setText(mBean.getName());
        tvApprovedProductValue.setText(mBean.getApprovedProduct());
        tvRightStatusValue.setText(mBean.getRightState());
        tvAssignmentFeeValue.setText(mBean.getTransferPrice());
        tvExpirationDateValue.setText(mBean.getValidPeriod());
        tvOtherTypeValue.setText(mBean.getOtherCategory());
        tvIdea.setText(mBean.getIdea());
    }

    /**
     * Asks whether this user already has a record for the item. The response data is turned into a
     * string and parsed with Boolean.parseBoolean, which accepts only "true" in any letter case.
     * For example, "TRUE" locks the button, while "1" leaves it unchanged.
     */
    private void hasRecord() {
        MallNetWork.HasRecord(StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mBean.getId()), "1", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (Boolean.parseBoolean(StringUtils.toString(response.getData()))) {
                    tvBuy.setText("购买中");
                    tvBuy.setBackgroundResource(R.color.blue_bg);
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
     * Clears first, so the list never holds URLs from an earlier call. Example: if only images 1
     * and 3 are set, the list is [img1, img3], and tapping position 1 opens img3.
     */
    private void initPicture() {
        mPictureList.clear();
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getTrademarkImg1()))
                && mBean.getTrademarkImg1() != null) {
            mPictureList.add(StringUtils.toString(mBean.getTrademarkImg1()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getTrademarkImg2()))
                && mBean.getTrademarkImg2() != null) {
            mPictureList.add(StringUtils.toString(mBean.getTrademarkImg2()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getTrademarkImg3()))
                && mBean.getTrademarkImg3() != null) {
            mPictureList.add(StringUtils.toString(mBean.getTrademarkImg3()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getTrademarkImg4()))
                && mBean.getTrademarkImg4() != null) {
            mPictureList.add(StringUtils.toString(mBean.getTrademarkImg4()));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(mBean.getTrademarkImg5()))
                && mBean.getTrademarkImg5() != null) {
            mPictureList.add(StringUtils.toString(mBean.getTrademarkImg5()));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTmPicture.setLayoutManager(linearLayoutManager);
        mAdapter = new PictureAdapter(this, mPictureList);
        rvTmPicture.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Passes the tapped URL under "ImageUrl" to PictureDetailActivity.
                intent.putExtra("ImageUrl", mPictureList.get(position));
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
                TradeMarkMallDetailActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The buy button calls buy directly, with no token check in this handler.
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
     * On a success callback, the server message is always shown, but the button locks only when
     * isSucc is true. On failure, the request_error resource is shown instead of the server
     * message.
     */
    private void buy() {
        MallNetWork.MallBuy(StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mBean.getId()), "1", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(response.getMsg());
                if (response.isSucc()) {
                    tvBuy.setText("购买中");
                    tvBuy.setBackgroundResource(R.color.blue_bg);
                    tvBuy.setClickable(false);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                //购买失败
                showToast(R.string.request_error);
            }
        });
    }
}
