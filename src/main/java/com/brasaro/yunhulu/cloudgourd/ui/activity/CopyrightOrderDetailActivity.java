/*
 * Shows the details of one order, identified by the "OrderNumber" intent extra. onCreate binds the
 * views, starts two requests (order detail and order flow), then sets up the views; each success
 * callback fills its part of the screen. The order number, the contract status from the detail
 * response and the flow list are shared fields. The contract status decides both the contract
 * row's text and what tapping that row opens. Coming back from the signing screen with the
 * expected codes runs both requests again.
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
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CopyrightOrderDetailActivity extends GourdBaseActivity {
    /**
     * mSignedContract stays null until the detail response arrives; onClick compares with
     * "0".equals(...), so a tap before then does nothing.
     */
    private String mOrderNumber, mSignedContract;
    private OrderProcessAdapter mAdapter;
    /**
     * The list is replaced by each flow response; the adapter and the item click listener both
     * index into whatever list it holds.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_application_name)
    TextView tvApplicationName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * This request code is used when opening the signing screen and is checked in onActivityResult
     * before reloading.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Both requests start here, after ButterKnife.bind, because their callbacks write into the
        // bound views.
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
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // Rows for set meal, classification and trademark name/number are hidden, although the
        // detail callback still sets the trademark texts.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
        tvTradeMarkName.setVisibility(View.GONE);
        tvTradeMarkNumber.setVisibility(View.GONE);
        // Nested scrolling is turned off so the flow list scrolls with its enclosing layout
        // instead of by itself.
        rvOrderFlow.setNestedScrollingEnabled(false);

    }

    private void getOrderDetail() {
        // The token comes from preferences with an empty default and is passed through
        // StringUtils.toString before the request.
        PayNetWork.TMServiceOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<TMServiceDetailBean>() {
            @Override
            public void onSuccess(TMServiceDetailBean response) {
                tvTitleName.setText(response.getData().getBody());
                // The channel "wx" maps to the WeChat label and "alipay" to the Alipay label; any
                // other value shows the literal offline-payment text.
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
                // When the paid amount differs from the listed amount, the listed amount is shown
                // with a strikethrough. For example, amount 99.5 and actual 80.2 show a struck
                // "100" and a price of the rmb prefix plus "81".
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                // Math.ceil rounds up before the int conversion, so any fraction adds one yuan.
                int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                mSignedContract = response.getData().getContractStatus();
                // Status "0" shows gray "generating" text if a PDF URL exists, otherwise red "not
                // signed". Status "1" shows gray "signed", and "2" hides the whole contract row.
                // Other values leave tvSigned as it was.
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
    public void onClick(View v) {
        // Only the contract row is handled. Status "0" opens the signing screen for a result, and
        // "1" opens the contract view without expecting one. Any other status does nothing.
        if (v.getId() == R.id.rl_line_contract) {
            if ("0".equals(mSignedContract)) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                //去签署
                intent.setClass(this, TMServiceElectronicContractActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            } else if ("1".equals(mSignedContract)) {
                //查看合同
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(this, ContractDetailActivity.class);
                this.startActivity(intent);
            }
        }
    }

    private void getOrderProcess() {
        // The order number and the fixed arguments "100" and "1" are sent with the token; success
        // rebuilds the list through initList.
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                mOrderProcess.clear();
                // The field now refers to the response's list, so initList and later clicks read
                // this new list.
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
        // Only entries with a non-empty image URL go into images, prefixed with Constant.IMAGE_URL
        // and kept in list order. This is why its indices trail the adapter positions.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < mOrderProcess.size(); i++) {
            if (!TextUtils.isEmpty(mOrderProcess.get(i).getImgUrl())) {
                images.add(Constant.IMAGE_URL + mOrderProcess.get(i).getImgUrl());
            }
        }
        // A new adapter is created on every flow response, so a reload after signing replaces the
        // old one.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks on steps without an image are ignored.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // map the list position to an index in the image list
                int imageIndex = position;
                // Each earlier entry without an image lowers the index by one. For entries 0:no
                // image, 1:image, 2:no image, 3:image, clicking 3 gives 3 − 2 = 1, the second
                // image.
                for (int j = 0; j < position; j++) {
                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        imageIndex--;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", imageIndex);
                // The cast holds because images was created as an ArrayList above.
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
        // The screen reloads only when both the request code and
        // SignElectronicContractActivity.RESULT_CODE match. The order number is taken from the
        // returned data before both requests run again.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderDetail();
            getOrderProcess();
        }

    }

}
