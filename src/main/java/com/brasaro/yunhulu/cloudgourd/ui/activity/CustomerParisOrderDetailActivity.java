/*
 * Shows one customer order's details. The order number is read from the launching Intent, and then
 * two independent requests are sent with the stored token. The first returns the order detail,
 * which fills the text views. The second returns the process steps, which fill a RecyclerView. The
 * contract status from the detail response decides whether tapping the contract row opens the
 * contract screen, and tapping a process step opens that step's image.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brasaro.yunhulu.cloudgourd.bean.CustomerParisOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerParisOrderDetailActivity extends GourdBaseActivity {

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
     * Overwritten by getBundle with the "OrderNumber" extra, which is null when the launching
     * Intent lacks it; both requests and the contract screen use this value.
     */
    private String mOrderNumber = "";
    private List<CustomerParisOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    private OrderProcessAdapter mAdapter;
    /**
     * The contract status as text ("0", "1" or "2" are handled); it stays null until the detail
     * response arrives, so row taps before then do nothing.
     */
    private String mSignedContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_order_detail);
        // Binding has to come before initView and the requests, because all of them touch the
        // bound view fields.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must run before the two requests, since both send mOrderNumber; the requests themselves
        // have no ordering between their callbacks.
        getBundle();
        initView();
        getOrderDetail();
        getOrderProcess();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void getOrderDetail() {
        PayNetWork.CustomerParisCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<CustomerParisOrderDetailBean>() {
            @Override
            public void onSuccess(CustomerParisOrderDetailBean response) {
                mList.clear();
                // The clear above only empties the previous list; this line swaps in the
                // response's list as the new reference.
                mList = response.getData().getDetail();
                tvBusinessName.setText(response.getData().getBody());
                // Type and both stage fees come from the first detail entry only, while the
                // country names below come from every entry.
                tvSelectedType.setText("类型已选    " + mList.get(0).getDescription());
                tvCountryFee.setVisibility(View.GONE);
                // Fees are rounded up to whole yuan by Math.ceil then intValue, e.g. 1999.2
                // becomes 2000.0 and then 2000.
                tvApplicationFee.setText("申请阶段    " + new Double(Math.ceil(mList.get(0).getApplyPrice())).intValue() + "元");
                tvAuthorizationFee.setText("授权阶段    " + new Double(Math.ceil(mList.get(0).getAuthorizePrice())).intValue() + "元");
                tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // When the actual amount differs from the order amount, the original amount is
                // shown struck through beside the total; otherwise tvPrice keeps its layout state.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setVisibility(View.VISIBLE);
                }

                // The total is prefixed with the currency string resource and rounded up the same
                // way as the fees.
                tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                tvOrderNumber.setText("订单编号    " + response.getData().getOrderid());
                tvStatus.setText(response.getData().getStatusName());
                // Only the channel codes "wx" and "alipay" map to named labels; any other value
                // falls through to the offline-payment label.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText("支付方式     " + getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText("支付方式     " + getString(R.string.alipay));
                } else {
                    tvPayChannel.setText("支付方式     线下支付");
                }
                List<String> country = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    country.add(mList.get(i).getCountryName());
                }
                // List.toString gives "[A, B]"; removing brackets and every space yields "A,B",
                // which also removes spaces inside a name, so "New Zealand" becomes "NewZealand".
                String countryName = country.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                tvSelectedCountry.setText(countryName);
                // Concatenating with "" turns the status into text, so the checks below compare
                // strings.
                mSignedContract = response.getData().getContractStatus() + "";
                // When unsigned, a non-null PDF URL shows a gray "being generated" label, and a
                // null URL shows the red not-signed label.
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
                    // Status "2" hides the whole contract row; values other than 0, 1 and 2 leave
                    // the row as the layout set it.
                    rlLineContract.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void getOrderProcess() {
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {
                        mOrderProcess.clear();
                        mOrderProcess = response.getData();
                        // The adapter is only built once data has arrived, and each success builds
                        // a fresh adapter over the new list.
                        initFlowList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initFlowList() {
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The position indexes mOrderProcess, which is the same list passed to the
                // adapter, so rows and images stay aligned.
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        this.showBackBtn();
        this.setTitle("订单详情");
        // The activity itself handles the tap through its onClick override below.
        rlLineContract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line_contract:
                // Only a signed contract ("1") opens the contract detail. The constant-first
                // equals also copes with a null status, and the order number is passed on under
                // the same "OrderNumber" key that getBundle reads.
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
