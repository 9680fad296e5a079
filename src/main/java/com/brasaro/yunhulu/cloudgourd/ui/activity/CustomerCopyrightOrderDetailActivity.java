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
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentServiceNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerCopyrightOrderDetailActivity extends GourdBaseActivity {
    /**
     * Request code checked in onActivityResult together with the signing screen's result code.
     */
    public static int REQUEST_CODE = 1;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;

    private String mOrderNumber;
    private OrderProcessAdapter mAdapter;
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    /**
     * Contract status as a string ("0", "1", "2"); it stays null until the detail request
     * succeeds, so a tap on the contract row before then does nothing.
     */
    private String mSignedContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    /**
     * The order number is read from the "OrderNumber" extra first because both requests below send
     * it.
     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        getOrderProcess();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // The package and category rows are always hidden on this screen.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
    }

    private void getOrderDetail() {
        PatentServiceNetWork.CustomerOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, new SuccessCallBack<PatentServiceOrderBean>() {
                    @Override
                    public void onSuccess(PatentServiceOrderBean response) {
                        tvTitleName.setText(response.getData().getBody());
                        // Channel "wx" shows WeChat, "alipay" shows Alipay, and any other value
                        // shows a fixed offline-payment label.
                        if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                            tvPayType.setText(getString(R.string.wechat));
                        } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                            tvPayType.setText(getString(R.string.alipay));
                        } else {
                            tvPayType.setText("线下支付");
                        }
                        tvTradeMarkName.setText(response.getData().getExtendColumn1());
                        tvTradeMarkNumber.setText(response.getData().getExtendColumn2());
                        tvOrderNumber.setText(response.getData().getOrderid());
                        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                        tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                        // When the actual amount differs from the list amount, the list amount is
                        // shown struck through and rounded up to a whole number, so 199.5 displays
                        // as 200; equal amounts leave that view as the layout set it.
                        if (response.getData().getActualAmount() != response.getData().getAmount()) {
                            tvTotalPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvTotalPrice.setVisibility(View.VISIBLE);
                        }
                        // The paid amount is also rounded up, then prefixed with the currency
                        // string, so 88.1 shows as the currency sign followed by 89.
                        int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                        tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                        // The integer status becomes a string by concatenation, so 1 becomes "1".
                        mSignedContract = response.getData().getContractStatus() + "";
                        // Status 0 splits on the PDF URL: no URL shows the not-signed text in red,
                        // and a URL shows a gray generating label. Status 1 shows signed in gray,
                        // 2 hides the contract row, and any other value leaves the row untouched.
                        if (mSignedContract.equals("0")) {
                            if (response.getData().getPdfUrl() == null) {
                                tvSigned.setText(getString(R.string.not_signed));
                                tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                            } else {
                                tvSigned.setText("合同生成中");
                                tvSigned.setTextColor(getResources().getColor(R.color.gray));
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
                        showToast("获取订单详情失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line_contract:
                // Only a signed contract opens the viewer, which is given the same order number to
                // load its pages.
                if ("1".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, CustomerContractDetailActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void getOrderProcess() {
        // Each success replaces the step list and builds a new adapter in initList.
        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                "100", "1", new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {
                        mOrderProcess.clear();
                        mOrderProcess = response.getData();
                        initList();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * The listener reads mOrderProcess, which initList's caller has just set to the list the
     * adapter was built from, so positions line up.
     */
    private void initList() {
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Passes the tapped step's image URL under "ImageUrl" to the picture viewer.
                intent.putExtra("ImageUrl", mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; the returned intent's order number replaces mOrderNumber before
        // the steps are reloaded, while the order detail is not fetched again.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderProcess();
        }
    }
}
