/*
 * Shows the details of one PCT order, whose number arrives in the "OrderNumber" intent extra.
 * onCreate binds the views, reads that extra, sets up the flow list's layout manager, then starts
 * two separate requests that both send the stored token and mOrderNumber: one fills the text
 * fields and the contract status, the other fills the order flow list. The two responses can
 * arrive in either order because they touch different views. mSignedContract is written by the
 * detail response and read by onClick, so a tap on the contract row before that response arrives
 * does nothing. Tapping a flow item opens a picture screen for that step's image.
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
import com.brasaro.yunhulu.cloudgourd.bean.PCTOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPCTOrderDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;//服务名称
    @BindView(R.id.tv_selected_type)
    TextView tvSelectedType;//已选类型
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;//已选国家
    @BindView(R.id.tv_country_fee)
    TextView tvCountryFee;//国家阶段
    @BindView(R.id.tv_application_fee)
    TextView tvApplicationFee;//申请阶段
    @BindView(R.id.tv_authorization_fee)
    TextView tvAuthorizationFee;//授权阶段
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//订单编号
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;//订单日期
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;//线上合同
    @BindView(R.id.tv_signed)
    TextView tvSigned;//是否签署
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;//金额
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;//订单流程
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;//支付方式
    @BindView(R.id.tv_status)
    TextView tvStatus;//状态

    /**
     * Detail rows from the latest detail response; the first row supplies the selected type and
     * the three stage fees, and every row adds one country name.
     */
    private List<PCTOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    @BindView(R.id.tv_price)
    TextView tvPrice;//原价
    private String mOrderType = "";
    private String mOrderNumber = "";
    /**
     * Contract status as text, null until the detail response arrives; onClick opens the contract
     * only when it equals "1".
     */
    private String mSignedContract;
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    private OrderProcessAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_order_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must run before both requests, since each one sends mOrderNumber.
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
        setTitle("订单详情");
        //流程列表
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // The activity itself is the click listener; onClick handles this row only.
        rlLineContract.setOnClickListener(this);
    }

    private void getOrderDetail() {
        // The token comes from preferences with an empty-string default and is passed through
        // StringUtils.toString before it is sent.
        PayNetWork.CustomerPCTCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<PCTOrderDetailBean>() {
            @Override
            public void onSuccess(PCTOrderDetailBean response) {
                mList.clear();
                mList = response.getData().getDetail();
                mOrderType = response.getData().getOrderCode();
                tvBusinessName.setText(response.getData().getBody());
                // Only the first detail row decides the type text and, below, the three stage
                // fees.
                tvSelectedType.setText("类型已选    " + mList.get(0).getDescription());
                // The country fee rounds up like the two fees below, so 1299.2 shows as 1300.
                tvCountryFee.setText("国家阶段    " + new Double(Math.ceil(mList.get(0).getPctPrice())).intValue() + "元");
                tvApplicationFee.setText("申请阶段    " + new Double(Math.ceil(mList.get(0).getApplyPrice())).intValue() + "元");
                tvAuthorizationFee.setText("授权阶段    " + new Double(Math.ceil(mList.get(0).getAuthorizePrice())).intValue() + "元");
                tvOrderNumber.setText("订单编号    " + response.getData().getOrderid());
                tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // When the paid amount differs from the listed amount, the listed amount is shown
                // struck through; for amount 1500 and actual 1299.5, tvPrice shows "1500" crossed
                // out and the total shows the rmb string followed by 1300. If they are equal,
                // tvPrice keeps the visibility set in the layout.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                    // OR-ing the flag keeps any paint flags already set and only adds the
                    // strike-through.
                    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setVisibility(View.VISIBLE);
                }
                tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());

                tvStatus.setText(response.getData().getStatusName());
                // Any channel other than "wx" or "alipay" is shown as offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText("支付方式     " + getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText("支付方式     " + getString(R.string.alipay));
                } else {
                    tvPayChannel.setText("支付方式     " + "线下支付");
                }
                // Appending "" turns the status into text so it can be compared with "0", "1" and
                // "2". For "0", a non-null PDF URL shows the generating text in gray and no URL
                // shows not signed in red. "1" shows signed in gray, "2" hides the whole contract
                // row, and any other value leaves the row as the layout set it.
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
                List<String> country = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    country.add(mList.get(i).getCountryName());
                }
                // List.toString gives "[A, B]"; removing the brackets and every space leaves
                // "A,B", so spaces inside a country name are removed as well.
                String countryName = (country.toString()).replace("[", "").replace("]", "").replaceAll(" ", "");
                tvSelectedCountry.setText(countryName);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void getOrderProcess() {
        // Each successful response replaces the flow list and rebuilds the adapter through
        // initFlowList.
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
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
        // A new adapter is built on every response and is given the application context and the
        // same list that the click handler reads.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // position is used as an index into mOrderProcess, the list the adapter was built
                // from, so it picks the tapped step's image URL.
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The contract detail screen opens only when the status is "1"; for any other status, or
        // before the detail response, the tap does nothing.
        if (v.getId() == R.id.rl_line_contract) {
            if ("1".equals(mSignedContract)) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(this, CustomerContractDetailActivity.class);
                startActivity(intent);

            }
        }
    }
}
