/*
 * Shows the details and processing steps of one trademark design order, identified by the
 * "OrderNumber" intent extra. onCreate binds the views, reads that extra and starts two requests
 * with the stored token. The order-detail callback fills in the scene text, payment channel,
 * prices, order number, date and status. The order-flow callback rebuilds the step list; tapping a
 * step that has an image opens a picture viewer at that image. Coming back from the
 * contract-signing screen with its result code reloads only the flow, using the order number that
 * screen returns.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBaseBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkDesignOrderDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_parameter)
    TextView tvParameter;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;
    /**     * 列表适配器     */
    private OrderProcessAdapter mAdapter;
    /**
     * Order key sent to both requests; set from the launch intent and replaced by the one returned
     * in onActivityResult.
     */
    private String mOrderNumber;
    /**
     * Steps shown in the flow list; the flow callback replaces it as a whole, and click handling
     * reads it by adapter position.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    private String mSignedContract;
    /**
     * Only results whose request code equals this value trigger a reload in onActivityResult.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_design_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Views must be bound before getBundle starts the requests, because both callbacks write
        // straight into the bound fields.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    /**     * 获取Bundle     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        getOrderProcess();
    }

    /**     * 初始化View     */
    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        // The contract row is always shown on this screen.
        rlLineContract.setVisibility(View.VISIBLE);
        tvTitleName.setText("商标设计");
    }

    @Override
    public void onClick(View v) {
    }

    /**     * 获取订单详情     */
    private void getOrderDetail() {
        PayNetWork.OrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<OrderDetailBaseBean>() {
            @Override
            public void onSuccess(OrderDetailBaseBean response) {
                tvParameter.setText("适用场景   " + response.getData().getBody());
                // The channel string "wx" means WeChat and "alipay" means Alipay; any other value,
                // including an empty one, is shown as offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayType.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayType.setText(getString(R.string.alipay));

                } else {
                    tvPayType.setText("线下支付");
                }
                // The original amount is shown struck through only when it differs from the amount
                // actually paid.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    // Rounded up to a whole number, so an amount of 299.5 is shown as 300.
                    tvTotalPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                tvOrderNumber.setText(StringUtils.toString(response.getData().getOrderid()));
                // The creation time is turned into a year-month-day string by DateUtils.
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                // The paid amount is also rounded up before the currency sign is added, so 199.2
                // is shown as the currency sign followed by 200.
                int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**     * 获取订单流程     */
    private void getOrderProcess() {

        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                mOrderProcess.clear();
                // The response list takes the place of the old one, and initList then builds a
                // fresh adapter for it.
                mOrderProcess = response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });


    }

    /**     * 初始化流程列表     */
    private void initList() {
        // Holds full image URLs, made by adding Constant.IMAGE_URL to each step's non-empty image
        // path, in the same order as the steps. Steps without an image are left out, so this list
        // can be shorter than the step list.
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
                // Steps with no image do nothing when tapped.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // Map the list position to the index in the image list by skipping entries without an image
                int imageIndex = position;
                // Each step without an image before the tapped one shifts the index down by one.
                // Example: steps [image, none, image, image] give images [s0, s2, s3]; tapping
                // position 3 skips one empty step, so imageIndex is 2, which is s3.
                for (int j = 0; j < position; j++) {
                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        imageIndex--;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", imageIndex);
                // The cast holds because images was created as an ArrayList.
                bundle.putStringArrayList("Image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), OrderFlowPictureActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. The returned intent is expected to carry "OrderNumber", which is
        // read without a null check before the flow is requested again.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderProcess();
        }
    }
}
