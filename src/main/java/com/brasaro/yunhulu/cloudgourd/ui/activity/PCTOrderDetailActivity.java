/*
 * Shows one PCT country-phase order, filled from two network requests keyed by the stored token
 * and the order number passed in the launching intent. onCreate binds views, reads the intent,
 * sets up the timeline list, then starts both requests. Their callbacks fill the screen
 * separately, so either may finish first. The detail response fills the fee, price, pay channel
 * and contract text. The timeline response builds an adapter whose rows open a picture viewer over
 * the steps that carry an image.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.PCTOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PCTOrderDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_selected_type)
    TextView tvSelectedType;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_country_fee)
    TextView tvCountryFee;
    @BindView(R.id.tv_application_fee)
    TextView tvApplicationFee;
    @BindView(R.id.tv_authorization_fee)
    TextView tvAuthorizationFee;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Detail rows of the order: the first row supplies the type and the three fees, and every row
     * adds one country name to the selected-country text.
     */
    private List<PCTOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    private String mOrderType = "";
    private String mSignedContract;//合同是否签约，0待签约，1已签约，2免签约
    private String mOrderNumber = "";
    private OrderProcessAdapter mAdapter;
    /**
     * Timeline steps; the response replaces this list, and the click listener reads the field when
     * a row is tapped, so image checks use the current list.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_order_detail);
        // Binding has to come first, since initView and both response callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Reads the order number before the requests because both send it; if the intent has no
        // OrderNumber extra, getStringExtra returns null and the empty default is overwritten.
        getBundle();
        initView();
        getOrderDetail();
        getOrderProcess();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        showBackBtn();
        setTitle("\u8ba2\u5355\u8be6\u60c5");

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // With nested scrolling off, the list does not dispatch its own nested scroll events to a
        // scrolling parent.
        rvOrderFlow.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View view) {

    }

    private void getOrderDetail() {
        // Sends the token read from preferences, with an empty default, together with the order
        // number; the result arrives in the callback below.
        PayNetWork.PCTCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber,
                new SuccessCallBack<PCTOrderDetailBean>() {
                    @Override
                    public void onSuccess(PCTOrderDetailBean response) {
                        mList.clear();
                        mList = response.getData().getDetail();
                        mOrderType = response.getData().getOrderCode();
                        tvBusinessName.setText(response.getData().getBody());
                        // The type text and all three fees read only the first detail row; the
                        // other rows only contribute country names further down.
                        tvSelectedType.setText("\u7c7b\u578b\u5df2\u9009    " + mList.get(0).getDescription());
                        // The country fee is rounded up like the next two fees. For 99.2 each line
                        // shows 100.
                        tvCountryFee.setText("\u56fd\u5bb6\u9636\u6bb5    " + new Double(Math.ceil(mList.get(0).getPctPrice())).intValue() + "\u5143");
                        tvApplicationFee.setText("\u7533\u8bf7\u9636\u6bb5    " + new Double(Math.ceil(mList.get(0).getApplyPrice())).intValue() + "\u5143");
                        tvAuthorizationFee.setText("\u6388\u6743\u9636\u6bb5    " + new Double(Math.ceil(mList.get(0).getAuthorizePrice())).intValue() + "\u5143");
                        tvOrderNumber.setText("\u8ba2\u5355\u7f16\u53f7    " + response.getData().getOrderid());
                        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        // When the paid amount differs from the list amount, the list amount is
                        // shown rounded up and struck through. For amount 1200.5 and actual 1000,
                        // tvPrice shows 1201 crossed out and the total shows the currency string
                        // followed by 1000. OR-ing the flag keeps the paint's existing flags; when
                        // the amounts match, tvPrice keeps the visibility the layout gave it.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
                            tvPrice.setVisibility(View.VISIBLE);
                        }
                        tvTotalPrice.setText(getString(R.string.rmb) +
                                new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                        tvStatus.setText(response.getData().getStatusName());
                        // The channel "wx" picks the WeChat string and "alipay" the Alipay string;
                        // any other value gets the fixed offline label.
                        if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                            tvPayChannel.setText("\u652f\u4ed8\u65b9\u5f0f     " + getString(R.string.wechat));
                        } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                            tvPayChannel.setText("\u652f\u4ed8\u65b9\u5f0f     " + getString(R.string.alipay));
                        } else {
                            tvPayChannel.setText("\u652f\u4ed8\u65b9\u5f0f     \u7ebf\u4e0b\u652f\u4ed8");
                        }
                        mSignedContract = StringUtils.toString(response.getData().getContractStatus());

                        // Status 0 splits on the PDF URL: a URL gives gray pending text, no URL
                        // gives red not-signed text. Status 1 gives gray signed text, status 2
                        // hides the whole contract row, and any other value leaves tvSigned as the
                        // layout set it.
                        if (mSignedContract.equals("0")) {
                            if (response.getData().getPdfUrl() != null) {
                                tvSigned.setText("\u5408\u540c\u751f\u6210\u4e2d");
                                tvSigned.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                tvSigned.setText(getString(R.string.not_signed));
                                tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                            }

                        } else if (mSignedContract.equals("1")) {
                            tvSigned.setText(getString(R.string.signed));
                            tvSigned.setTextColor(getResources().getColor(R.color.gray));
                        } else if (mSignedContract.equals("2")) {
                            rlLineContract.setVisibility(View.GONE);
                        }
                        List<String> country = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            country.add(mList.get(i).getCountryName());
                        }
                        // List.toString gives "[A, B]"; stripping the brackets and every space
                        // leaves "A,B". Spaces inside a name go too, so "New Zealand" shows as
                        // "NewZealand".
                        String countryName = country.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        tvSelectedCountry.setText(countryName);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    private void getOrderProcess() {
        // The two fixed string arguments are passed as they stand; on success the step list is
        // replaced and initFlowList rebuilds the adapter from it.
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1",
                new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {
                        mOrderProcess.clear();
                        mOrderProcess = response.getData();
                        initFlowList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initFlowList() {
        // Holds full image URLs, with IMAGE_URL prepended, only for steps with a non-empty path
        // and in step order, so its indices differ from adapter positions.
        final List<String> images = new ArrayList<>();
        for (int i = 0; i < mOrderProcess.size(); i++) {
            if (!TextUtils.isEmpty(mOrderProcess.get(i).getImgUrl())) {
                images.add(Constant.IMAGE_URL + mOrderProcess.get(i).getImgUrl());
            }
        }
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a step without an image does nothing.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // map the clicked row to its index among entries that have an image
                final int clicked = position;
                // Subtracts one for each earlier step without an image. For steps [img, none, img,
                // none, img] and a tap at position 4, steps 1 and 3 are empty, so position becomes
                // 2, the third image.
                for (int j = 0; j < clicked; j++) {
                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        position--;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", position);
                bundle.putStringArrayList("Image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), OrderFlowPictureActivity.class);
                startActivity(intent);
            }
        });
    }

}
