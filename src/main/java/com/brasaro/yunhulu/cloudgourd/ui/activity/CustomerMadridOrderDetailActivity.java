/*
 * Shows one Madrid order's details, its international classes and its processing steps, using
 * three requests keyed by the order number passed in the intent. onCreate binds the views, reads
 * the order number, sets up the flow list and then starts the detail and process requests, which
 * run independently. A successful detail response fills the fee, price, payment and contract rows,
 * then initList lists the distinct countries and starts the second detail request that fills the
 * class text. The contract status saved from the detail response decides whether tapping the
 * contract row opens the contract screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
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
 * 类描述 马德里订单详情
 */
public class CustomerMadridOrderDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_drawing_type)
    TextView tvDrawingType;
    @BindView(R.id.tv_office_fee)
    TextView tvOfficeFee;
    @BindView(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;

    /**
     * Created only after the process request succeeds.
     */
    private OrderProcessAdapter mAdapter;
    /**
     * Replaced in getBundle by the intent extra before any request is sent, so every request uses
     * the passed order number.
     */
    private String mOrderNumber = "";
    /**
     * Contract status as text ("0", "1" or "2"), set by the detail response; it stays null until
     * then, so onClick opens nothing before the detail loads.
     */
    private String mSignedContract; // 是否签约
    /**
     * Detail entries from the first request; initList shrinks it to one entry per country.
     */
    private List<MadridOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    /**
     * Detail entries from the second request; classify shrinks it to one entry per category name.
     */
    private List<MadridOrderDetailBean.DataBean.DetailBean> mAllList = new ArrayList<>();
    /**
     * Replaced by the process response and read again by the item click handler, so clicks see the
     * list the adapter shows.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madrid_order_detail);
        // Binding must come before initView and the callbacks, because they all use the bound
        // views.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Runs before the requests, which send mOrderNumber.
        getBundle();
        initView();
        getOrderDetail();
        getOrderProcess();
    }

    /**
     * 功  能： 获取上一个界面传递的参数
     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    /**
     * 功  能： 初始化界面
     */
    private void initView() {
        showBackBtn();
        setTitle("订单详情");
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // Clicks on the contract row go to this activity's onClick.
        rlLineContract.setOnClickListener(this);
    }

    /**
     * 功  能： 获取马德里订单详情
     */
    private void getOrderDetail() {
        // Sends the token saved in preferences; an absent token becomes the default passed to
        // PreferencesUtils.get.
        PayNetWork.CustomerMadridOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<MadridOrderDetailBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(MadridOrderDetailBean response) {
                mList.clear();
                // The first detail entry supplies the drawing type, service fee and exchange rate
                // used below.
                mList = response.getData().getDetail();
                tvBusinessName.setText(response.getData().getBody());
                tvDrawingType.setText("图样类型   " + mList.get(0).getTypeName());
                // Official fee is the ceiling of (amount minus service fee) divided by the rate
                // and then truncated, e.g. amount 1000.4 and fee 200 give ceil(800.4)=801, and
                // 801/8=100.125 shows as 100CHF.
                tvOfficeFee.setText("官费           " + new Double(
                        Math.ceil(response.getData().getAmount() - mList.get(0).getServiceFee()) / mList.get(0).getExchangeFee()).intValue() + "CHF");
                tvExchangeRate.setText("汇率           1CHF=" + mList.get(0).getExchangeFee() + "元");
                tvServiceFee.setText("代理费       " + new Double(Math.ceil(mList.get(0).getServiceFee())).intValue() + "元");
                tvOrderNumber.setText("订单编号   " + response.getData().getOrderid());
                tvStatus.setText(response.getData().getStatusName());
                tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // 原价
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    // The original price is shown, struck through, only when the paid amount
                    // differs from it; otherwise the view keeps its layout visibility.
                    tvPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                    // OR-ing keeps the paint's existing flags and adds the strike-through.
                    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setVisibility(View.VISIBLE);
                }
                // 实付
                tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                // "wx" maps to WeChat and "alipay" to Alipay; any other value, including one that
                // StringUtils.toString turns null into, shows offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText("支付方式   " + getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText("支付方式   " + getString(R.string.alipay));
                } else {
                    tvPayChannel.setText("支付方式   线下支付");
                }
                // Concatenating with an empty string turns the numeric status into text for the
                // comparisons below and for onClick.
                mSignedContract = response.getData().getContractStatus() + "";
                // Status 0 with a contract address shows that the contract is being generated, and
                // without one shows not signed in red; 1 shows signed; 2 hides the row; any other
                // value leaves the row as laid out.
                if (mSignedContract.equals("0")) {
                    if (response.getData().getPdfUrl() != null) { //若合同地址不为空 则显示合同生成中
                        tvSigned.setText("合同生成中");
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
                // Called last because initList changes mList in place and starts the class
                // request.
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 功  能：去除重复的国家 转换列表
     */
    private void initList() {
        // Removes an entry when a later one has the same country, then steps i back so the shifted
        // element is checked; the last entry of each country is kept, e.g. countries [A, B, A]
        // become [B, A].
        for (int i = 0; i < mList.size(); i++) {
            for (int j = i + 1; j < mList.size(); j++) {
                if (mList.get(i).getCountryId() == mList.get(j).getCountryId()) {
                    mList.remove(i);
                    i--;
                    break;
                }
            }
        }
        // Joins country names, each followed by the separator.
        String countries = "";
        for (int i = 0; i < mList.size(); i++) {
            countries += (mList.get(i).getCountryName() + "、");
        }
        // Cuts off the trailing separator.
        tvSelectedCountry.setText(countries.substring(0, countries.length() - 1));
        // The class request starts only after a successful detail response.
        classify();
    }

    /**
     * 功  能：国际分类
     */
    private void classify() {
        // Calls a second detail endpoint for the same order; its entries carry the category and
        // industry names.
        PayNetWork.MadridOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<MadridOrderDetailBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(MadridOrderDetailBean response) {
                mAllList.clear();
                mAllList = response.getData().getDetail();
                // Same removal rule as initList but by category name, keeping the last entry of
                // each name.
                for (int i = 0; i < mAllList.size(); i++) {
                    for (int j = i + 1; j < mAllList.size(); j++) {
                        if (mAllList.get(i).getCategoryName().equals(mAllList.get(j).getCategoryName())) {
                            mAllList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                String classify = "";
                for (int i = 0; i < mAllList.size(); i++) {
                    classify += (mAllList.get(i).getCategoryName() + "\n");
                }
                // The industry name comes from the first remaining entry and precedes the classes,
                // one per line, with the final newline removed.
                tvInternationalClassify.setText(mAllList.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 功  能： 获取订单流程
     */
    private void getOrderProcess() {
        // Sends the fixed values "100" and "1" with the token and order number.
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                mOrderProcess.clear();
                // Replaces the list rather than refilling it, so the adapter is built from this
                // new list.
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
     * 功  能： 加载适配器
     */
    private void initFlowList() {
        // Builds a new adapter on each success instead of updating an existing one.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Opens a picture screen with the image URL of the tapped step.
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line_contract:
                // Only a signed contract (status "1") opens the contract detail; for other
                // statuses the tap does nothing.
                if ("1".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(CustomerMadridOrderDetailActivity.this, CustomerContractDetailActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
