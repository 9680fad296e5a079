/*
 * Shows a customer's trademark-service order. It reuses the registration detail layout and hides
 * the package and class rows. After the order number is read from the Intent, two requests are
 * made with the stored token: one for the service order detail and one for its process steps. The
 * detail callback fills the labels and records the contract status, which gates opening the
 * contract detail screen. The process callback rebuilds the step list, whose items open a picture
 * screen. A result from the e-contract signing screen refreshes only the steps.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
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
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾客端-订单详情-商标服务
 */
public class CustomerTMServiceOrderDetailActivity extends GourdBaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;//标题
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;//套餐
    @BindView(R.id.tv_classify)
    TextView tvClassify;//分类
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;//支付方式

    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;//商标名称
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;//商标注册号

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//订单号
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;//下单时间
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;//订单状态

    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;//线上合同

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;//合同价格总额
    @BindView(R.id.tv_price)
    TextView tvPrice;//合同余款金额

    @BindView(R.id.tv_signed)
    TextView tvSigned;//是否签订


    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;//订单流程

    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;//套餐
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;//分类


    /**
     * Matched in onActivityResult alongside the signing screen's result code.
     */
    public static int REQUEST_CODE=1;
    private String mOrderNumber;//订单号
    /**
     * Stays null until the detail response sets it; onClick then compares it with "1".
     */
    private String mSignedContract;//是否签订

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the registration order layout, so rows that this order type does not fill are
        // hidden in initView.
        setContentView(R.layout.activity_tm_register_order_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Both requests go out from getBundle before initView configures the RecyclerView and the
        // contract row.
        getBundle();
        initView();

    }

    private void getBundle(){
        mOrderNumber=getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
        getOrderProcess();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
        rlLineContract.setOnClickListener(this);
        // The service detail response never fills the package or class rows, so both are removed
        // from the layout.
        rlSetMeal.setVisibility(View.GONE);
        rlClassify.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutTypeManager=new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
    }

    /**
     * 订单详情
     */
    private void getOrderDetail(){
        // The token comes from preferences key "token" (empty default), and the order number from
        // the Intent extra.
        PayNetWork.CustomerTMServiceOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,new SuccessCallBack<TMServiceDetailBean>(){

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(TMServiceDetailBean response) {

                // The title is taken from the body field.
                tvTitleName.setText(response.getData().getBody());//标题
                //支付方式
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayType.setText(getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayType.setText(getString(R.string.alipay));
                }else {
                    tvPayType.setText("线下支付");
                }

                // Set exactly as returned, with no filtering of empty or literal "null" values.
                tvTradeMarkName.setText(response.getData().getExtendColumn1());//商标名称

                tvTradeMarkNumber.setText(response.getData().getExtendColumn2());//商标注册号

                tvOrderNumber.setText(response.getData().getOrderid());//订单号
                tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));//下单时间
                tvOrderStatus.setText(OrderDetailUtils.OrderStatus(response.getData().getStatus()));//订单状态

                //合同价格总额
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue()+"");
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTotalPrice.setVisibility(View.VISIBLE);
                }
                //合同余款金额
                int amount= new Double(Math.ceil(response.getData().getActualAmount())).intValue();
                tvPrice.setText(getString(R.string.rmb)+ StringUtils.toString(amount));
                // Appending "" turns the status into text for the string comparisons below.
                mSignedContract=response.getData().getContractStatus()+"";
                //合同是否签订
                if (mSignedContract.equals("0")){
                    if (response.getData().getPdfUrl()!=null){
                        tvSigned.setText("合同生成中");
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    }else {
                        tvSigned.setText(getString(R.string.not_signed));
                        tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                    }

                }else if (mSignedContract.equals("1")){
                    tvSigned.setText(getString(R.string.signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));
                }else if (mSignedContract.equals("2")){//线下合同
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
        switch (view.getId()){
            case R.id.rl_line_contract:
                // Opens the contract detail only for status "1". The null-safe comparison covers
                // taps made before the detail arrives.
                if ("1".equals(mSignedContract)){
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(this, CustomerContractDetailActivity.class);
                    startActivity(intent);
                }

                break;
        }

    }

    /**
     * 流程图
     */
    private List<OrderProcessBean.DataBean> mOrderProcess=new ArrayList<>();//流程图列表
    private OrderProcessAdapter mAdapter;
    private void getOrderProcess(){

        OrderNetWork.ConsumerOrderProcess(StringUtils.toString(PreferencesUtils.get("token", "")),mOrderNumber,"100","1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                // clear() empties the list held by any earlier adapter, and the field is then
                // replaced by the response data.
                mOrderProcess.clear();
                mOrderProcess= response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
    /**
     * 初始化列表
     */
    private void initList() {
        // Each call builds a fresh adapter with the application context over the current step
        // list.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The step's image URL is passed to the picture screen under "ImageUrl".
                intent.putExtra("ImageUrl",mOrderProcess.get(position).getImgUrl());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the signing screen's result code and REQUEST_CODE. The order number is then
        // replaced from the returned data.
        if (resultCode==SignElectronicContractActivity.RESULT_CODE){
            if (requestCode == REQUEST_CODE){
                mOrderNumber=data.getStringExtra("OrderNumber");
                // Only the steps reload. The detail labels stay as first loaded.
                getOrderProcess();
            }
        }

    }
}
