/*
 * Shows the detail screen for one patent service order. It takes the order number passed in the
 * intent and starts two requests with the stored token: one fills the header, payment, price and
 * contract-status views, and one loads the order-flow steps into a vertical list. The contract
 * status kept from the first request decides what a tap on the contract row opens. When the
 * contract screen returns with the signing result code, the order number is read from the result
 * and both requests run again.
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
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentServiceNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentServiceOrderDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;

    /**
     * Order number read from the "OrderNumber" extra. It is sent with both requests and passed on
     * to the contract screens, and it is replaced by the value returned from the contract screen.
     */
    private String mOrderNumber;
    /**
     * Contract status string from the detail response. It stays null until the first detail
     * response arrives, so onClick's "0".equals checks make a tap before then do nothing.
     */
    private String mSignedContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_service_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it starts the requests whose callbacks write
        // into the bound views.
        getBundle();
        initView();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        getOrderProcess();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        // The listener is this activity, so taps on the contract row are handled by onClick below.
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // This screen always hides the set-meal and classify rows, and nothing in this class shows
        // them again.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
        rvOrderFlow.setNestedScrollingEnabled(false);
        rvOrderFlow.setNestedScrollingEnabled(false);
    }

    private void getOrderDetail() {
        // The token is read from preferences with an empty-string default and passed as a string
        // to the detail request.
        PatentServiceNetWork.OrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<PatentServiceOrderBean>() {
            @Override
            public void onSuccess(PatentServiceOrderBean response) {
                tvTitleName.setText(response.getData().getBody());
                // The payment label comes from the channel: "wx" shows WeChat, "alipay" shows
                // Alipay, and any other value shows a hard-coded label.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayType.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayType.setText(getString(R.string.alipay));
                } else {
                    tvPayType.setText("线下支付");
                }
                // The patent name and number are written only when non-empty, so otherwise the
                // layout's own text stays in place.
                if (!TextUtils.isEmpty(response.getData().getDetail().getPatentName()) && response.getData().getDetail().getPatentName() != null) {
                    tvTradeMarkName.setText(response.getData().getDetail().getPatentName());
                }
                if (!TextUtils.isEmpty(response.getData().getDetail().getPatentNo()) && response.getData().getDetail().getPatentNo() != null) {
                    tvTradeMarkNumber.setText(response.getData().getDetail().getPatentNo());
                }
                tvOrderNumber.setText(response.getData().getOrderid());
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                // When the charged amount differs from the listed amount, the listed amount is
                // shown rounded up and struck through. For example, amount 199.5 and actual 150.2
                // show "200" struck out and the currency sign before "151".
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                // The contract row depends on this status. With "0", a non-null PDF URL gives a
                // gray hard-coded label and a null one gives red "not signed". "1" gives gray
                // "signed", "2" hides the row, and other values leave the row unchanged.
                mSignedContract = response.getData().getContractStatus();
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

    @Override
    public void onClick(View view) {
        // Only status "0" opens the electronic contract screen, started for a result so this
        // screen can refresh. Status "1" opens the read-only contract detail, and any other status
        // does nothing.
        if (view.getId() == R.id.rl_line_contract) {
            if ("0".equals(mSignedContract)) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(this, TMServiceElectronicContractActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            } else if ("1".equals(mSignedContract)) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(this, ContractDetailActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * The adapter is rebuilt on every initList call and reads the list that mOrderProcess points
     * to at that moment.
     */
    private OrderProcessAdapter mAdapter;
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();//订单流程

    private void getOrderProcess() {
        // Requests the flow steps of this order. The two string arguments are passed through as
        // they stand.
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                // Clearing empties the old list object, which an earlier adapter may still hold,
                // before the field is pointed at the new response list.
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

    private void initList() {
        // Collects only steps with a non-empty image URL, each prefixed with Constant.IMAGE_URL
        // and kept in step order. Because steps without images are skipped, indexes here can be
        // lower than step positions.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < mOrderProcess.size(); i++) {
            if (!TextUtils.isEmpty(mOrderProcess.get(i).getImgUrl())) {
                images.add(Constant.IMAGE_URL + mOrderProcess.get(i).getImgUrl());
            }
        }
        // A new adapter with the application context replaces the previous one on each load.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // Map the list position to the index in the image list by skipping steps without images
                int imageIndex = position;
                // Example: steps 0 and 2 have images and step 1 has none, so tapping step 2 opens
                // image 1. Tapping a step without an image opens nothing.
                for (int j = 0; j < position; j++) {
                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        imageIndex--;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", imageIndex);
                // The cast holds because images was created as an ArrayList above. The picture
                // screen gets the full image list plus the start index.
                bundle.putStringArrayList("Image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), OrderFlowPictureActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Request code used when starting the electronic contract screen and checked again in
     * onActivityResult.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the result code matches SignElectronicContractActivity's and the
        // request code is REQUEST_CODE. It then reads the order number from the returned data and
        // reloads both the detail and the flow list.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE) {
            if (requestCode == REQUEST_CODE) {
                mOrderNumber = data.getStringExtra("OrderNumber");
                getOrderDetail();
                getOrderProcess();
            }
        }
    }
}
