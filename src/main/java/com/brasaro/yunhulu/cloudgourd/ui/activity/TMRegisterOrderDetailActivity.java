/*
 * Shows one trademark-registration order, identified by the "OrderNumber" extra. Two independent
 * requests, one for the order detail and one for the order process flow, fill the views and the
 * flow list from their callbacks. The detail callback also stores the contract status, which
 * decides what a tap on the contract row opens. A tap before that status arrives does nothing.
 * When the signing screen returns with its result code, both requests run again with the order
 * number it hands back.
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
import com.brasaro.yunhulu.cloudgourd.bean.TMOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class TMRegisterOrderDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    private OrderProcessAdapter mAdapter;
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();
    private String mOrderNumber;
    private String mSignedContract;
    /**
     * Not final; onActivityResult compares against it to recognise the return from the signing
     * screen.
     */
    public static int REQUEST_CODE =1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_register_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // ButterKnife.bind must run first, because getBundle starts both requests and their
        // callbacks write into the bound views.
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
        linearLayoutTypeManager
                .setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // The trademark name and number fields start hidden; the detail callback still sets their
        // text, but nothing in this class makes them visible again.
        tvName.setVisibility(View.GONE);
        tvTradeMarkName.setVisibility(View.GONE);
        tvNumber.setVisibility(View.GONE);
        tvTradeMarkNumber.setVisibility(View.GONE);
        rvOrderFlow.setNestedScrollingEnabled(false);
    }

    private void getOrderDetail() {
        // The token is read from preferences on every call, so a refresh after signing uses the
        // current value.
        PayNetWork.TMOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<TMOrderDetailBean>() {
            @Override
            public void onSuccess(TMOrderDetailBean response) {
                Gson gson = new Gson();
                Log.e("Gson1", gson.toJson(response));
                tvTitleName.setText(response.getData().getSubject());
                tvSetMealSelected.setText(response.getData().getBody());
                // The field name is taken from the first detail entry only. Each entry's type name
                // is appended with a full-width comma, and the trailing comma is cut off. Example:
                // entries {fieldName "A", typeName "X"} and {typeName "Y"} give "A-" plus "X，Y，",
                // which becomes "A-X，Y".
                String classify = response.getData().getDetail().get(0).getFieldName()+"-";
                String classifyString = "";
                for (int i = 0; i < response.getData().getDetail().size(); i++) {
                    classifyString = classifyString + response.getData().getDetail().get(i).getTypeName() + "，";
                }
                tvClassify.setText(classify + classifyString.substring(0, classifyString.length() - 1));
                // A channel that is neither "wx" nor "alipay", including null turned into a
                // string, falls through to the offline-payment label.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    //微信
                    tvPayType.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    //支付宝
                    tvPayType.setText(getString(R.string.alipay));
                } else {
                    //线下支付
                    tvPayType.setText("线下支付");
                }
                tvTradeMarkName.setText(StringUtils.toString(response.getData().getExtendColumn1()));
                tvTradeMarkNumber.setText(StringUtils.toString(response.getData().getExtendColumn2()));
                tvOrderNumber.setText(StringUtils.toString(response.getData().getOrderid()));
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));

                // When the paid amount differs from the list amount, the list amount is shown
                // rounded up and struck through. Example: 99.2 becomes "100". Otherwise the view
                // keeps whatever visibility the layout gives it.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                // The price actually paid is also rounded up to a whole number. Example: 49.5 is
                // shown as the rmb string followed by "50".
                int amount = new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(amount));
                // Contract status "0" (unsigned) shows a gray in-progress label once a PDF URL
                // exists, and a red not-signed label otherwise. "1" shows signed in gray. "2"
                // hides the whole contract row. Any other value leaves the layout's text
                // unchanged.
                mSignedContract = StringUtils.toString(response.getData().getContractStatus());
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
                Gson gson = new Gson();
                Log.e("GsonF", gson.toJson(response));
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Dispatches taps on the contract row, which initView registers with this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line_contract:
                // Only the status string decides the target, so an unsigned order that already has
                // a PDF URL still opens the signing screen. The signing screen is started for a
                // result so onActivityResult can reload the order after it finishes. A null
                // status, before the detail arrives, matches neither branch.
                if ("0".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, SignElectronicContractActivity.class);
                    startActivityForResult(intent,REQUEST_CODE);
                } else if ("1".equals(mSignedContract)) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, ContractDetailActivity.class);
                    startActivity(intent);
                }
                break;

            default:
        }
    }

    /**
     * The flow request is not ordered against the detail request; either callback may run first.
     */
    private void getOrderProcess() {
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                // The list in use is emptied before the field is pointed at the newly received
                // list. initList then builds a fresh adapter over that list.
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
     * Builds the full-size image list in row order from only the rows that have an image URL, each
     * prefixed with Constant.IMAGE_URL. A new adapter is created on every load.
     */
    private void initList() {
        List<String> images = new ArrayList<>();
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
                // Taps on rows without an image are ignored. For rows with one, the loop below
                // turns the row index into an index into images. Example: rows [image, none,
                // image], tapping row 2 skips one empty row, so "Position" becomes 1, the second
                // picture.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // Map the clicked row to its index among the rows that have an image
                for (int j = 0, end = position; j < end; j++) {
                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        position--;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", position);
                // images was created as an ArrayList, so this cast always holds.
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
        // The refresh needs both the request code this class used and the signing screen's own
        // result code. It reads the order number from the returned data and then reissues both
        // requests.
        if(resultCode == SignElectronicContractActivity.RESULT_CODE&&requestCode==REQUEST_CODE){
            mOrderNumber = data.getStringExtra("OrderNumber");
            getOrderDetail();
            getOrderProcess();
        }
    }
}
