/*
 * Shows one patent-application order: onCreate binds the views, takes the order number from the
 * launching intent and starts two requests, both sending the stored "token" preference. The detail
 * request fills the price, payment, status and contract rows. The flow request fills a vertical
 * list of order steps, and tapping a step with an image opens a picture viewer. The contract
 * status text saved from the detail response decides what a tap on the contract row opens. After
 * signing returns with the matching codes, both requests run again with the order number handed
 * back.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderProcessAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentApplicationOrderDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_Reduction_type)
    TextView tvReductionType;
    @BindView(R.id.tv_officer_price)
    TextView tvOfficerPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_patent_number)
    TextView tvPatentNumber;
    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Read from the "OrderNumber" extra and replaced in onActivityResult; it is sent with both
     * requests.
     */
    private String mOrderNumber;
    /**
     * Used both to start the signing screen and to recognise its result in onActivityResult.
     */
    public static int REQUEST_CODE = 1;
    /**
     * Null until the detail request succeeds; onClick compares with "0".equals, so a tap before
     * then does nothing.
     */
    private String mSignedContract;
    /**
     * The flow request replaces this list rather than filling it; the click listener reads the
     * field when a tap happens.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    private OrderProcessAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_application_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must happen before getBundle and initView, since both touch bound views and the
        // request callbacks write to them.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    /**
     * 获取传递的参数
     */
    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        getOrderProcess();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        // Taps on the contract row go to this activity's own onClick.
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // With nested scrolling off, the list scrolls together with its enclosing layout.
        rvOrderFlow.setNestedScrollingEnabled(false);
    }

    /**
     * 获取专利申请的订单详情
     */
    private void getOrderDetail() {
        PayNetWork.PatentOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<PatentOrderDetailBean>() {
            @Override
            public void onSuccess(PatentOrderDetailBean response) {
                Gson gson = new Gson();
                Log.e("GsonS", gson.toJson(response));
                tvTitleName.setText(response.getData().getSubject());
                tvBusinessName.setText(response.getData().getBody());
                tvSetMealSelected.setText(response.getData().getContractData().getColumn02());
                tvReductionType.setText(response.getData().getContractData().getColumn03());
                // The officer price is set only when column08 is non-empty; otherwise the layout's
                // own text stays.
                if (!TextUtils.isEmpty(response.getData().getContractData().getColumn08()))
                    tvOfficerPrice.setText("        " + response.getData().getContractData().getColumn08() + getString(R.string.yuan));
                // Any channel other than "wx" or "alipay", including an empty one, is shown as
                // offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx"))
                    tvPayType.setText(getString(R.string.wechat));
                else if (StringUtils.toString(response.getData().getChannel()).equals("alipay"))
                    tvPayType.setText(getString(R.string.alipay));
                else
                    tvPayType.setText("线下支付");
                tvOrderNumber.setText(response.getData().getOrderid());
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                // When the paid amount differs from the listed amount, the listed one is shown
                // struck through. For example, amount 1200.5 and actual 980 show "1201" crossed
                // out and the price as 980.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    // OR-ing the flag keeps the paint's existing flags.
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                // Math.ceil rounds any fraction up, so 999.01 is shown as 1000.
                int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue() ;
                tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(Integer.valueOf(amount)));
                // The status is turned into text so it can be compared with "0", "1" and "2".
                // Other values leave the row as the layout defines it.
                mSignedContract = "" + response.getData().getContractStatus();
                if (mSignedContract.equals("0")) {//未签约状态
                    // An unsigned order that already has a PDF URL shows a gray "contract
                    // generating" label. A tap still opens the signing screen, because onClick
                    // checks only the status.
                    if(response.getData().getPdfUrl() != null) {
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
                    //没有合同
                    rlLineContract.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                Gson gson = new Gson();
                Log.e("GsonS", gson.toJson(response));
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Status "0" opens signing and waits for a result, "1" opens the contract detail, and any
        // other value or null does nothing.
        if (v.getId() == R.id.rl_line_contract) {
            if ("0".equals(mSignedContract)) {
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(this, PatentApplicationElectronicContractActivity.class);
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
     * 获取订单流程
     */
    private void getOrderProcess() {
        // The two fixed string arguments are passed along with the token and order number.
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
                    @Override
                    public void onSuccess(OrderProcessBean response) {
                        // Clearing empties the old list object, which a previous adapter may still
                        // hold, before the field is pointed at the new data.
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
        // Only steps with a non-empty image path go in, prefixed with Constant.IMAGE_URL and kept
        // in list order, so image positions differ from step positions.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < mOrderProcess.size(); i++) {
            if (!TextUtils.isEmpty(mOrderProcess.get(i).getImgUrl())) {
                images.add(Constant.IMAGE_URL + mOrderProcess.get(i).getImgUrl());
            }
        }
        // A new adapter is built on every flow response, replacing the one set before.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Steps without an image ignore taps, since they have no entry in images.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // index of the clicked item among the items that have an image
                int imageIndex = position;
                // Each imageless step before the tapped one shifts the index down. For steps [img,
                // none, img, img], tapping position 3 gives index 2, the third image.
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
        // The result counts only when both the request code and
        // SignElectronicContractActivity.RESULT_CODE match; then both requests reload with the
        // returned order number.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderDetail();
            getOrderProcess();
        }
    }
}
