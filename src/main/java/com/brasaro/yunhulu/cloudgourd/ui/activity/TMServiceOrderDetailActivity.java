/*
 * Shows one trademark service order, found by the "OrderNumber" intent extra. onCreate binds the
 * views, then getBundle reads the number and starts two requests: one for the order detail and one
 * for its process flow. The detail callback fills the text views and price and stores the contract
 * status in mSignedContract, which onClick reads to pick a contract screen. The flow callback
 * replaces mOrderProcess and builds a new adapter; its item clicks open a picture viewer over only
 * the entries that have images. When the contract signing screen returns its result, both requests
 * run again.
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

/**
 * 商标服务订单详情页
 */
public class TMServiceOrderDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;

    /**
     * Request code used to start the electronic contract screen and matched again in
     * onActivityResult.
     */
    public static int REQUEST_CODE = 1;
    private OrderProcessAdapter mAdapter;
    /**
     * mSignedContract holds the contract status as text ("0", "1", "2" or other) and stays null
     * until the detail response arrives, so onClick does nothing before then.
     */
    private String mOrderNumber,mSignedContract;
    /**
     * Replaced by reference on each flow response; the adapter and the item click listener both
     * read from it.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_register_order_detail);
        this.setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must happen before getBundle, because the network callbacks write into these
        // bound fields.
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        mOrderNumber=getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        getOrderProcess();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        // The activity itself receives the click, and onClick below dispatches on the view id.
        rlLineContract.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        // The set meal and classify rows are hidden here and are not shown again anywhere in this
        // class.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);
        // Turning off nested scrolling lets the list move with the enclosing scroll container
        // instead of scrolling on its own.
        rvOrderFlow.setNestedScrollingEnabled(false);

    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // The token comes from preferences with an empty string default and is passed together
        // with the order number.
        PayNetWork.TMServiceOrderDetail(StringUtils.toString(PreferencesUtils.get("token","")), mOrderNumber, new SuccessCallBack<TMServiceDetailBean>() {


            @Override
            public void onSuccess(TMServiceDetailBean response) {
                tvTitleName.setText(response.getData().getBody());
                // Channel "wx" shows WeChat and "alipay" shows Alipay; any other value is labelled
                // as offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayType.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayType.setText(getString(R.string.alipay));
                } else{
                    tvPayType.setText("线下支付");
                }
                // The trademark name and number are set only when non-empty, so otherwise the
                // layout's own text stays.
                if(!TextUtils.isEmpty(response.getData().getExtendColumn1())&&response.getData().getExtendColumn1()!=null){
                    tvTradeMarkName.setText(response.getData().getExtendColumn1());
                }
                if(!TextUtils.isEmpty(response.getData().getExtendColumn2())&&response.getData().getExtendColumn2()!=null){
                    tvTradeMarkNumber.setText(response.getData().getExtendColumn2());
                }
                tvOrderNumber.setText(response.getData().getOrderid());
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));
                // The original amount is shown struck through only when it differs from the actual
                // paid amount. Both are rounded up, so 1299.5 displays as 1300.
                if(response.getData().getActualAmount()!=response.getData().getAmount()){
                    tvTotalPrice.setText(""+new Double(Math.ceil(response.getData().getAmount())).intValue());
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                // The paid amount is rounded up to a whole number and prefixed with the currency
                // string, e.g. 99.01 becomes 100.
                int amount=new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                tvPrice.setText(getString(R.string.rmb)+StringUtils.toString(amount));

                // For status 0, a non-null PDF URL means the contract is still being generated;
                // otherwise it shows as unsigned in red. Status 1 shows signed, status 2 hides the
                // contract row, and any other value leaves the row unchanged.
                mSignedContract=response.getData().getContractStatus()+"";
                if(mSignedContract.equals("0")){
                    if(response.getData().getPdfUrl()!=null){
                        tvSigned.setText("合同生成中");
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    }else{
                        tvSigned.setText(getString(R.string.not_signed));
                        tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                    }

                }else if(mSignedContract.equals("1")){
                    tvSigned.setText(getString(R.string.signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));
                }else if(mSignedContract.equals("2")){//不需要签署合同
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
        // Status "0" opens the signing screen and waits for a result, while "1" only shows the
        // signed contract. Any other status, including null, does nothing.
        if (v.getId() == R.id.rl_line_contract) {
            if("0".equals(mSignedContract)){
                Intent intent = new Intent();
                intent.putExtra("OrderNumber", mOrderNumber);
                intent.setClass(this, TMServiceElectronicContractActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }else if("1".equals(mSignedContract)){//已签署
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
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {

            @Override
            public void onSuccess(OrderProcessBean response) {
                // The current list is emptied before the response list takes its place.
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
     * Builds full image URLs by prefixing Constant.IMAGE_URL, in list order, and skips entries
     * without an image. A new adapter is created on every call.
     */
    private void initList() {
        final List<String> images=new ArrayList<>();
        for(int i=0;i<mOrderProcess.size();i++){
            if(!TextUtils.isEmpty(mOrderProcess.get(i).getImgUrl())){
                images.add(Constant.IMAGE_URL+mOrderProcess.get(i).getImgUrl());
            }
        }
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Entries without an image open nothing.
                if(TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())){
                    return;
                }
                // Converts the position in the full list into an index in images by subtracting
                // each earlier entry that has no image. For entries [image, none, image], clicking
                // position 2 gives 1, the second image.
                for(int j=0, n=position;j<n;j++){
                   if(TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())){
                       position--;
                   }
                }

                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", position);
                // The cast holds because images was created as an ArrayList.
                bundle.putStringArrayList("Image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                intent.setClass(getApplication(),OrderFlowPictureActivity.class);
                startActivity(intent);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the signing screen's result code match. The
        // order number is read back from the result data before the detail and flow are fetched
        // again.
        if (resultCode == SignElectronicContractActivity.RESULT_CODE && requestCode == REQUEST_CODE) {
            mOrderNumber=data.getStringExtra("OrderNumber");
            getOrderDetail();
            getOrderProcess();
        }
    }
}
