/*
 * Shows the details of one Madrid order, whose number arrives as the "OrderNumber" intent extra.
 * onCreate binds the views and sets up the flow list, then starts two independent requests, each
 * sending the stored "token" preference. The order detail response fills the fee, date, payment
 * and contract fields, then keeps one row per country and makes the same detail request again to
 * list the distinct categories. The flow response fills a RecyclerView, and tapping a flow item
 * that has an image opens OrderFlowPictureActivity at that image. The lists mList, mAllList and
 * mOrderProcess are replaced by the response data.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.brasaro.yunhulu.cloudgourd.bean.MadridOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 马德里订单详情页
 */

public class MadridOrderDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_drawing_type)
    TextView tvDrawingType;
    @BindView(R.id.tv_office_fee)
    TextView tvOfficeFee;
    @BindView(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;

    /**
     * Overwritten in getBundle; getStringExtra returns null when the extra is absent, so requests
     * would then send null.
     */
    private String mOrderNumber = "";
    /**
     * Holds the first detail response's rows; initList then removes rows in place until only one
     * per country remains.
     */
    private List<MadridOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    /**
     * Holds the second detail response's rows, cut down to one row per category name.
     */
    private List<MadridOrderDetailBean.DataBean.DetailBean> mAllList = new ArrayList<>();
    /**
     * Contract status as a string; onSuccess handles "0", "1" and "2", and any other value leaves
     * tvSigned as laid out.
     */
    private String mSignedContract;
    private OrderProcessAdapter mAdapter;
    /**
     * Replaced by the flow response; the item click listener indexes it by adapter position, so it
     * must match the adapter's data.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madrid_order_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // getBundle must run before the requests because both send mOrderNumber, and initView
        // gives the RecyclerView its layout manager before the flow adapter is attached.
        getBundle();
        initView();
        getOrderDetail();
        getOrderProcess();
    }

    /**
     * 接收从各界面传递过来的参数
     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    /**
     * 页面的初始化
     */
    private void initView() {
        showBackBtn();
        setTitle("订单详情");

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(OrientationHelper.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // Turns off nested scrolling so the flow list does not scroll separately from its parent.
        rvOrderFlow.setNestedScrollingEnabled(false);
    }

    /**
     * 网络请求，获取订单详情
     */
    private void getOrderDetail() {
        PayNetWork.MadridOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<MadridOrderDetailBean>() {
            @Override
            public void onSuccess(MadridOrderDetailBean response) {
                mList.clear();
                // clear() empties the previous list before the reference is swapped for the
                // response list. The code below reads row 0, so an empty detail list would throw
                // here.
                mList = response.getData().getDetail();

                tvBusinessName.setText(response.getData().getBody());//业务名
                tvDrawingType.setText("图样类型   " + mList.get(0).getTypeName());//图样类型

                // Math.ceil is applied to the difference before dividing, and intValue then
                // truncates: amount 3000.4, service fee 800, rate 7.5 gives ceil(2200.4)=2201,
                // 2201/7.5≈293.47, shown as 293CHF.
                tvOfficeFee.setText("官费           " +
                        new Double((Math.ceil(response.getData().getAmount() - mList.get(0).getServiceFee()) / mList.get(0).getExchangeFee())).intValue() + "CHF");//官方费，用订单金额减去服务费除以汇率
                tvExchangeRate.setText("汇率           1CHF=" + mList.get(0).getExchangeFee() + "元");//汇率
                // Rounded up to whole yuan, for example 799.2 becomes 800.
                tvServiceFee.setText("代理费       " + new Double((Math.ceil(mList.get(0).getServiceFee()))).intValue() + "元");//代理费
                tvOrderNumber.setText("订单编号   " + response.getData().getOrderid());//订单编号
                tvStatus.setText(response.getData().getStatusName());//订单状态
                tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));//订单时间

                // The struck-through original price is filled in only when a discount changed the
                // amount; for example amount 3000.4 and actual 2800 show "3001" crossed out and a
                // total of 2800 after the rmb string.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvPrice.setText(new Double((Math.ceil(response.getData().getAmount()))).intValue() + "");//原费用
                    // OR-ing keeps the paint's existing flags and adds only strike-through.
                    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setVisibility(View.VISIBLE);
                }
                tvTotalPrice.setText(getString(R.string.rmb) + new Double((Math.ceil(response.getData().getActualAmount()))).intValue());//实付费用

                // Any channel other than "wx" or "alipay", including a missing one, is shown as
                // offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText("支付方式   " + getString(R.string.wechat));//微信支付
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText("支付方式   " + getString(R.string.alipay));//支付宝支付
                } else {
                    tvPayChannel.setText("支付方式   线下支付");//线下支付
                }

                mSignedContract = StringUtils.toString(response.getData().getContractStatus());
                if (mSignedContract.equals("0")) {
                    // Status "0" with a PDF URL means the contract is still being generated, shown
                    // in gray; with no URL it is unsigned, shown in red.
                    if (response.getData().getPdfUrl() != null) {
                        tvSigned.setText("合同生成中");
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        tvSigned.setText(getString(R.string.not_signed));//未签署合同
                        tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                    }
                } else if (mSignedContract.equals("1")) {
                    tvSigned.setText(getString(R.string.signed));//已签署合同
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));
                } else if (mSignedContract.equals("2")) {
                    rlLineContract.setVisibility(View.GONE);//线下合同无合同状态
                }

                // initList is called only from this success path because it needs the mList just
                // received.
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 区分国家列表
     */
    private void initList() {
        // When row i has a later row with the same country id, row i is removed and i steps back
        // so the row that shifted into slot i is checked next. Only the last row of each country
        // remains: countries [A,B,A] become [B,A].
        for (int i = 0; i < mList.size(); i++) {
            for (int j = i + 1; j < mList.size(); j++) {
                if (mList.get(i).getCountryId() == mList.get(j).getCountryId()) {//如果有相同的国家
                    mList.remove(i);
                    i--;//移除后下标前移一位
                    break;
                }
            }
        }
        String country = "";
        for (int i = 0; i < mList.size(); i++) {
            country = country + mList.get(i).getCountryName() + "、";
        }
        // substring drops the trailing "、"; an empty list would give substring(0,-1) and throw.
        tvSelectedCountry.setText(country.substring(0, country.length() - 1));

        // The country pass has already removed rows from mList, so classify works on the full rows
        // of a second response.
        classify();
    }

    /**
     * 过滤出几类国际分类
     */
    private void classify() {
        PayNetWork.MadridOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<MadridOrderDetailBean>() {
            @Override
            public void onSuccess(MadridOrderDetailBean response) {
                mAllList.clear();
                mAllList = response.getData().getDetail();
                // Same removal as in initList, keyed on category name, so the last row of each
                // category remains.
                for (int i = 0; i < mAllList.size(); i++) {
                    for (int j = i + 1; j < mAllList.size(); j++) {
                        if (mAllList.get(i).getCategoryName().equals(mAllList.get(j).getCategoryName())) {//如果有相同的分类
                            mAllList.remove(i);
                            i--;//移除后下标前移一位
                            break;
                        }
                    }
                }
                String classify = "";
                for (int i = 0; i < mAllList.size(); i++) {
                    classify = classify + mAllList.get(i).getCategoryName() + "\n";
                }
                // The industry name comes from the first remaining row; the categories are joined
                // by line breaks, and substring drops the last "\n".
                tvInternationalClassify.setText(mAllList.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 获取订单流程
     */
    private void getOrderProcess() {
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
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

    /**
     * 初始化订单流程列表
     */
    private void initFlowList() {
        //传递到查看流程大图页面的图片url
        final List<String> images = new ArrayList<>();
        // Only steps with a non-empty image URL are collected, prefixed with Constant.IMAGE_URL,
        // so an image's index can be lower than its step's position in the list.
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
                // Steps without an image ignore taps.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // Converts the tapped list position into an index in images by subtracting the
                // earlier steps that have no image. end stays fixed while position drops. For
                // steps [img, none, img], tapping position 2 gives index 1.
                for (int j = 0, end = position; j < end; j++) {//查看图片，得到点击的position
                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        position--;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", position);
                // The cast holds because images was created as an ArrayList.
                bundle.putStringArrayList("Image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), OrderFlowPictureActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Handles no clicks itself; taps on flow items go through the adapter's item listener.
     */
    @Override
    public void onClick(View v) {

    }
}
