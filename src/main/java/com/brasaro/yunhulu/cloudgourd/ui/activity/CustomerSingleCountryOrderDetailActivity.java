/*
 * Shows one customer order for a single-country service, identified by the "OrderNumber" extra of
 * the launching intent. onCreate binds the views and then issues two requests, each carrying the
 * token saved in preferences and the order number. The order-detail response fills in the fees,
 * prices, payment channel, country list and contract state, and then starts a second detail
 * request that builds the classification text. The order-process response fills the timeline list.
 * The contract row opens the contract screen only after the detail response has set the contract
 * status to "1".
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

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
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerSingleCountryOrderDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_first_fee)
    TextView tvFirstFee;
    @BindView(R.id.tv_add_fee)
    TextView tvAddFee;
    @BindView(R.id.tv_single_country_fee)
    TextView tvSingleCountryFee;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;

    private OrderProcessAdapter mAdapter;

    private String mOrderType = "";
    /**
     * Replaced in getBundle by the intent extra, which is null when the launcher did not put one.
     */
    private String mOrderNumber = "";
    /**
     * Stays null until the detail response arrives, so a tap on the contract row before then does
     * nothing, because onClick tests with "1".equals.
     */
    private String mSignedContract;

    /**
     * Rows from the customer detail response, reduced in initList to one row per country id.
     */
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    /**
     * Rows from the second detail request, reduced in classify to one row per category name.
     */
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mAllList = new ArrayList<>();
    /**
     * Timeline entries; the adapter shows this list and item clicks index into it, so both rely on
     * the same object.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_country_order_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // Must run before the requests, which all send mOrderNumber.
        getBundle();

        // Runs before any response, so the layout manager is set before initFlowList attaches an
        // adapter.
        initView();

        getOrderDetail();

        getOrderProcess();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        showBackBtn();
        setTitle("订单详情");

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);

        // Forwards to onClick so the contract row is handled in the same switch as any other id.
        rlLineContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerSingleCountryOrderDetailActivity.this.onClick(v);
            }
        });
    }

    private void getOrderDetail() {

        PayNetWork.CustomerSingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            @Override
            public void onSuccess(SingleCountryOrderDetailBean response) {

                mList.clear();
                mList = response.getData().getDetail();

                mOrderType = response.getData().getOrderCode();

                mOrderType = response.getData().getOrderCode();

                tvOrderNumber.setText("订单编号         " + response.getData().getOrderid());
                tvBusinessName.setText(response.getData().getBody());
                // All three fees are rounded up, e.g. 12.3 gives 13.
                tvFirstFee.setText("首类注册费     " + new Double(Math.ceil(mList.get(0).getFirstAmount())).intValue() + "元");
                tvAddFee.setText("增类注册费     " + new Double(Math.ceil(mList.get(0).getIncreaseAmount())).intValue() + "元");
                tvSingleCountryFee.setText("单国检索费     " + new Double(Math.ceil(mList.get(0).getSearchAmount())).intValue() + "元");
                tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // The struck-through original price appears only when the paid amount differs,
                // e.g. amount 1200 and actual 999 show 1200 struck out beside a total of ¥999.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //添加删除线
                    tvPrice.setVisibility(View.VISIBLE);
                }

                tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                tvStatus.setText(response.getData().getStatusName());

                // "wx" maps to the WeChat label, "alipay" to the Alipay label, and any other
                // channel value to offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText("支付方式         " + getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText("支付方式         " + getString(R.string.alipay));
                } else {
                    tvPayChannel.setText("支付方式         线下支付");
                }

                // Called only after mList holds this response's rows, and it goes on to start the
                // classification request.
                initList();

                // Status 0 shows "generating" in gray when a PDF URL exists and "not signed" in
                // red when it does not. Status 1 shows "signed" in gray, and status 2 hides the
                // contract row. Any other value leaves the label as laid out.
                mSignedContract = response.getData().getContractStatus() + "";
                if (mSignedContract.equals("0")) {
                    if (response.getData().getPdfUrl() != null) {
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

            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initList() {

        //删除重复的国家
        for (int i = 0; i < mList.size(); i++) {
            for (int j = i + 1; j < mList.size(); j++) {
                if (mList.get(i).getCountryId() == (mList.get(j).getCountryId())) {
                    mList.remove(i);
                    i--;
                    break;
                }
            }
        }
        String country = "";
        // Each name is followed by "、"; the substring below drops the final separator, e.g. "A、B、"
        // becomes "A、B".
        for (int i = 0; i < mList.size(); i++) {
            country = country + mList.get(i).getCountryName() + "、";
        }
        tvSelectedCountry.setText(country.substring(0, country.length() - 1));

        classify();
    }

    private void classify() {
        // Uses a different detail endpoint from getOrderDetail with the same token and order
        // number, and runs only after the country list has been built.
        PayNetWork.SingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            @Override
            public void onSuccess(SingleCountryOrderDetailBean response) {
                mAllList.clear();
                mAllList = response.getData().getDetail();

                // Same removal scheme as the country loop, keyed on category name, so the last row
                // of each category survives.
                for (int i = 0; i < mAllList.size(); i++) {
                    for (int j = i + 1; j < mAllList.size(); j++) {
                        if ((mAllList.get(i)).getCategoryName().equals(mAllList.get(j).getCategoryName())) {
                            mAllList.remove(i);
                            i--;
                            break;
                        }
                    }
                }

                // Categories are joined one per line and the trailing newline is cut, then
                // prefixed with the first remaining row's industry name, e.g. "X-A\nB".
                String classify = "";
                for (int i = 0; i < mAllList.size(); i++) {
                    classify = classify + mAllList.get(i).getCategoryName() + "\n";
                }
                tvInternationalClassify.setText(mAllList.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void getOrderProcess() {

        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                mOrderProcess.clear();
                // The list is replaced by the response's list before initFlowList, which builds
                // the adapter around the new object.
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

        // A new adapter is built on each process response, using the application context.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the picture screen with the tapped entry's image URL under "ImageUrl".
                Intent intent = new Intent();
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

                // Navigation happens only for status "1"; the contract screen receives the same
                // order number under "OrderNumber".
                if ("1".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, CustomerContractDetailActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }
}
