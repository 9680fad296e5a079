/*
 * Shows one single-country order, picked by the "OrderNumber" intent extra, as text fields plus a
 * step list of its progress. onCreate binds the views, reads the order number and sets up the
 * list, then starts two requests that don't wait on each other: order detail and order flow. Both
 * send the "token" value from preferences. The detail callback fills the header fields, then
 * initList lists the countries and calls classify, which fetches the same detail again to build
 * the category text. The flow callback fills the step list; tapping a step that has an image opens
 * a picture viewer at the matching image.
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
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单国申请详情
 */

public class SingleCountryOrderDetailActivity extends GourdBaseActivity {

    /**
     * Row holding the contract state; hidden when the contract status is "2".
     */
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_first_fee)
    TextView tvFirstFee;
    @BindView(R.id.tv_add_fee)
    TextView tvAddFee;
    @BindView(R.id.tv_single_country_fee)
    TextView tvSingleCountryFee;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_line_contract)
    TextView tvLineContract;

    /**
     * Vertical list of order steps; nested scrolling is switched off in initView, so it scrolls
     * with its parent.
     */
    @BindView(R.id.rv_order_flow)
    RecyclerView rvOrderFlow;


    private OrderProcessAdapter mAdapter;

    /**
     * Contract status from the detail response, turned into a string so the checks can compare it
     * with "0", "1" and "2".
     */
    private String mSignedContract;

    //类型
    private String mOrderType = "";
    //订单编号
    private String mOrderNumber = "";

    /**
     * Detail entries of the order, replaced by the response list on each detail result. initList
     * then removes repeated countries from it.
     */
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();

    /**
     * Detail entries from the second detail request in classify, with repeated categories removed.
     */
    private List<SingleCountryOrderDetailBean.DataBean.DetailBean> mAllList = new ArrayList<>();

    /**
     * Order steps shown by mAdapter; the click handler reads image URLs from the same list.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_country_order_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The order number must be read before either request is sent, since both pass it to the
        // server.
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
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFlow.setLayoutManager(linearLayoutTypeManager);
        rvOrderFlow.setNestedScrollingEnabled(false);
    }

    private void getOrderDetail() {
        PayNetWork.SingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            @Override
            public void onSuccess(SingleCountryOrderDetailBean response) {
                mList.clear();
                mList = response.getData().getDetail();

                mOrderType = response.getData().getOrderCode();

                mOrderType = response.getData().getOrderCode();


                tvOrderNumber.setText("订单编号         " + response.getData().getOrderid());

                tvBusinessName.setText(response.getData().getBody());
                // All three fees are rounded up, so 12.1 shows 13. They are read from the first
                // detail entry, so the detail list must not be empty.
                tvFirstFee.setText("首类注册费     " + new Double(Math.ceil(mList.get(0).getFirstAmount())).intValue() + "元");
                tvAddFee.setText("增类注册费     " + new Double(Math.ceil(mList.get(0).getIncreaseAmount())).intValue() + "元");
                tvSingleCountryFee.setText("单国检索费     " + new Double(Math.ceil(mList.get(0).getSearchAmount())).intValue() + "元");

                tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));

                // When the paid amount differs from the listed amount, the listed amount is shown
                // rounded up and struck through next to the total.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {

                    tvPrice.setText(new Double(Math.ceil(response.getData().getAmount())).intValue() + "");
                    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setVisibility(View.VISIBLE);

                }


                tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());


                tvStatus.setText(response.getData().getStatusName());


                // The channel is compared after StringUtils.toString. Any value other than "wx" or
                // "alipay" is shown as offline payment.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText("支付方式         " + getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText("支付方式         " + getString(R.string.alipay));
                } else {
                    tvPayChannel.setText("支付方式         " + "线下支付");
                }

                mSignedContract = StringUtils.toString(response.getData().getContractStatus());

                // Status "0" shows "contract being generated" in gray when a PDF URL exists,
                // otherwise "not signed" in red. "1" shows signed. "2" hides the contract row. Any
                // other value leaves the row as laid out.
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

                // Called only after the fields above are set, because initList reads the mList
                // that was just replaced.
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Builds the selected-countries text from mList, then starts the category request.
     */
    private void initList() {

        // 去掉重复的国家
        for (int i = 0; i < mList.size(); i++) {
            for (int j = i + 1; j < mList.size(); j++) {
                if (mList.get(i).getCountryId() == mList.get(j).getCountryId()) {
                    mList.remove(i);
                    i--;
                    break;
                }
            }
        }

        String country = "";

        for (int i = 0; i < mList.size(); i++) {
            country += mList.get(i).getCountryName() + "、";
        }

        // Cuts off the trailing "、". This assumes at least one country is left, so for A, B the
        // text is "A、B".
        tvSelectedCountry.setText(country.substring(0, country.length() - 1));

        classify();
    }

    /**
     * Sends the same detail request a second time and builds the category text from its detail
     * list.
     */
    private void classify() {

        PayNetWork.SingleCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<SingleCountryOrderDetailBean>() {
            @Override
            public void onSuccess(SingleCountryOrderDetailBean response) {
                mAllList.clear();
                mAllList = response.getData().getDetail();

                // 去掉重复的类别
                for (int i = 0; i < mAllList.size(); i++) {
                    for (int j = i + 1; j < mAllList.size(); j++) {
                        if (mAllList.get(i).getCategoryName().equals(mAllList.get(j).getCategoryName())) {
                            mAllList.remove(i);
                            i--;
                            break;
                        }
                    }
                }

                String classify = "";

                for (int i = 0; i < mAllList.size(); i++) {
                    classify += mAllList.get(i).getCategoryName() + "\n";
                }

                // The industry name comes from the first remaining entry. The categories follow on
                // separate lines, with the last newline cut off, so at least one entry is needed.
                tvInternationalClassify.setText(mAllList.get(0).getIndustryName() + "-" + classify.substring(0, classify.length() - 1));

            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });

    }

    /**
     * Loads the order steps and shows them in rvOrderFlow. A failure only shows a toast and leaves
     * the list empty.
     */
    private void getOrderProcess() {

        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {

                mOrderProcess.clear();

                // The list from the response replaces the field, so the adapter built in
                // initFlowList shares that list.
                mOrderProcess = response.getData();

                initFlowList();

            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });


    }

    /**
     * Sets up the step list and its click handling. images holds only the steps that have an image
     * URL, each prefixed with Constant.IMAGE_URL, in step order.
     */
    private void initFlowList() {

        List<String> images = new ArrayList<>();


        for (int i = 0; i < mOrderProcess.size(); i++) {
            if (!TextUtils.isEmpty(mOrderProcess.get(i).getImgUrl())) {
                images.add(Constant.IMAGE_URL + mOrderProcess.get(i).getImgUrl());
            }
        }


        // A new adapter is made on each flow result instead of updating an existing one.
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener(){


            @Override
            public void onItemClick(View v, int position) {
                // Taps on steps without an image do nothing.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }

                // 换算成图片列表中的下标，跳过没有图片的条目
                for (int j = 0, end = position; j < end; j++) {

                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        position -= 1;
                    }
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", position);
                // The cast works because images was created as an ArrayList.
                bundle.putStringArrayList("Image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), OrderFlowPictureActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Empty handler for the base activity's onClick; nothing in this screen is routed through it.
     */
    @Override
    public void onClick(View v) {

    }
}
