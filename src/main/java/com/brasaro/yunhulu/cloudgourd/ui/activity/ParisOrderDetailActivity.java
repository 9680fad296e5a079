/*
 * Shows the details of one order. It reads the order number from the launching intent, then sends
 * two requests with the stored token: one for the order detail and one for the order flow. The
 * detail callback fills the labels for type, stage fees, prices, date, payment channel, contract
 * state and countries. The flow callback builds a RecyclerView adapter whose image steps open a
 * picture viewer at the matching index. The two callbacks share only the order number.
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
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.ParisOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巴黎公约详情页
 */
public class ParisOrderDetailActivity extends GourdBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. Reading any of these fields before that call finds
     * null.
     */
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
    /**
     * Listed amount. It is shown struck through only when it differs from the amount actually due.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;


    /**
     * Starts as an empty string, but getBundle replaces it with the intent extra, which is null if
     * the launcher put none.
     */
    private String mOrderNumber = "";//订单号
    /**
     * Per-country rows from the last detail response. The first row alone supplies the type and
     * the stage fees.
     */
    private List<ParisOrderDetailBean.DataBean.DetailBean> mList = new ArrayList<>();
    /**
     * Contract status as a string, compared against "0", "1" and "2" in the detail callback.
     */
    private String mSignedContract;//合同签署状态
    private OrderProcessAdapter mAdapter;
    /**
     * Replaced by each flow response. The item click listener reads it to map tapped positions to
     * images.
     */
    private List<OrderProcessBean.DataBean> mOrderProcess = new ArrayList<>();//订单流程

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_order_detail);
        // The layout must be set before binding, and binding must happen before any view is
        // touched.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must run before the two requests, because both of them send mOrderNumber.
        getBundle();
        initView();
        getOrderDetail();
        getOrderProcess();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    /**
     * 订单详情
     */
    private void getOrderDetail() {
        PayNetWork.ParisCountryOrderDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<ParisOrderDetailBean>() {
            @Override
            public void onSuccess(ParisOrderDetailBean response) {
                // clear() empties the previous list object, and then the field is pointed at the
                // response's own list.
                mList.clear();
                mList = response.getData().getDetail();
                tvBusinessName.setText(response.getData().getBody());
                // Reads only the first detail row, so a response with an empty detail list fails
                // at get(0).
                tvSelectedType.setText("\u7c7b\u578b\u5df2\u9009    " + mList.get(0).getDescription());  //商标类型
                tvCountryFee.setVisibility(View.GONE);//隐藏国外费用
                // Fees are rounded up to whole units. For example, Math.ceil(1299.2) is 1300.0,
                // and intValue() turns it into 1300.
                tvApplicationFee.setText("\u7533\u8bf7\u9636\u6bb5    " + new Double(Math.ceil(mList.get(0).getApplyPrice())).intValue() + "\u5143");//申请阶段费用
                tvAuthorizationFee.setText("\u6388\u6743\u9636\u6bb5    " + new Double(Math.ceil(mList.get(0).getAuthorizePrice())).intValue() + "\u5143");//授权阶段费用
                tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));//下单时间
                // When the listed amount differs from the amount due, the listed amount is shown
                // struck through. Otherwise tvPrice keeps the visibility set in its layout.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvPrice.setText("" + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    // OR-ing in the strike-through flag keeps the paint's existing flags.
                    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
                    tvPrice.setVisibility(View.VISIBLE);
                }
                tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());//应付总价

                tvOrderNumber.setText("\u8ba2\u5355\u7f16\u53f7    " + response.getData().getOrderid());//订单号
                tvStatus.setText(response.getData().getStatusName());
                // "wx" and "alipay" pick their named string resources. Any other channel value
                // falls through to the third, fixed label.
                if (StringUtils.toString(response.getData().getChannel()).equals("wx")) {
                    tvPayChannel.setText("\u652f\u4ed8\u65b9\u5f0f    " + getString(R.string.wechat));
                } else if (StringUtils.toString(response.getData().getChannel()).equals("alipay")) {
                    tvPayChannel.setText("\u652f\u4ed8\u65b9\u5f0f    " + getString(R.string.alipay));
                } else {
                    tvPayChannel.setText("\u652f\u4ed8\u65b9\u5f0f    \u7ebf\u4e0b\u652f\u4ed8");
                }
                // Status 0 splits on the PDF URL: a non-null URL gives a gray fixed label, and a
                // null one gives the red not-signed label. Status 1 shows signed in gray, and 2
                // hides the whole contract row. Any other value leaves the row as laid out.
                mSignedContract = StringUtils.toString(Integer.valueOf(response.getData().getContractStatus()));
                if (mSignedContract.equals("0")) {
                    if (response.getData().getPdfUrl() != null) {
                        tvSigned.setText("\u5408\u540c\u751f\u6210\u4e2d");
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
                List<String> country = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    country.add(mList.get(i).getCountryName());
                }//listToString
                // Joins the country names by stripping the list's brackets and every space. For
                // example, [France, Japan] becomes France,Japan. Spaces inside a single name are
                // removed too.
                String countryName = country.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                tvSelectedCountry.setText(countryName);//关联国家
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure all labels keep their layout defaults, and only a toast appears.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 订单流程
     */
    private void getOrderProcess() {
        // A failed request shows the request error; the flow list is never filled and no process
        // is shown.
        OrderNetWork.OrderFlow(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, "100", "1", new SuccessCallBack<OrderProcessBean>() {
            @Override
            public void onSuccess(OrderProcessBean response) {
                mOrderProcess.clear();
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
     * Builds the viewer's image list only from steps that have an image, each prefixed with
     * Constant.IMAGE_URL. Because steps without images are skipped, image indexes can fall behind
     * adapter positions.
     */
    private void initFlowList() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < mOrderProcess.size(); i++) {
            if (!TextUtils.isEmpty(mOrderProcess.get(i).getImgUrl())) {
                images.add(Constant.IMAGE_URL + mOrderProcess.get(i).getImgUrl());//流程图片 不为""才拼接
            }
        }
        mAdapter = new OrderProcessAdapter(getApplication(), mOrderProcess);
        rvOrderFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a step without an image does nothing.
                if (TextUtils.isEmpty(mOrderProcess.get(position).getImgUrl())) {
                    return;
                }
                // Turns the adapter position into an index in images by subtracting one for each
                // earlier step without an image. For steps [a.png, empty, b.png], tapping position
                // 2 gives index 1, which is b.png. end keeps the original position because
                // position changes inside the loop.
                for (int j = 0, end = position; j < end; j++) {
                    if (TextUtils.isEmpty(mOrderProcess.get(j).getImgUrl())) {
                        position--;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("Position", position);
                // The cast holds because images was created as an ArrayList.
                bundle.putStringArrayList("Image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), OrderFlowPictureActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Overrides the inherited click handler with a method that does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the back button and sets a fixed title.
     */
    private void initView() {
        showBackBtn();
        setTitle("\u8ba2\u5355\u8be6\u60c5");
    }
}
