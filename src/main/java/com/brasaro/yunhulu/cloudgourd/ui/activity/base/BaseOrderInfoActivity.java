/*
 * Shows one order's details. onCreate inflates a shared layout, splices in a section supplied by
 * the subclass, binds views and reads the order number and source from the intent. It then fires
 * two independent POST requests: the order detail, which goes to the subclass through
 * showOrderInfo, and the order's process steps, which fill a list. Whether the source is "mine"
 * decides each endpoint and the name of its id parameter. Subclasses pass the parsed detail to
 * dispatchCommonInfo, which stores the contract status that a later tap on the contract row reads.
 * An event with code 17 reruns both requests; EventBus registration made in onCreate is released
 * in onDestroy.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity.base;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderInfoPcsAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChildNormal;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessNormal;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessPre;
import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.ContractHelper;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContractInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderFlowPictureActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignElecContractActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOrderInfoActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.rl_line_contract)
    public RelativeLayout rlLineContract;
    @BindView(R.id.tv_signed)
    public TextView tvSigned;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ll_order_flow)
    public LinearLayout llOrderFlow;
    @BindView(R.id.rv_order_flow)
    public RecyclerView rvOrderFlow;
    @BindView(R.id.v_flow_div)
    public View vFlowDiv;

    private String mOrderNumber;
    private String orderSource;

    /**
     * Contract status written by dispatchCommonInfo and read by contractAction. Until the detail
     * response arrives it keeps the int default of 0.
     */
    protected int mSignedContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_order_info);
        // Must run before ButterKnife.bind so that views inside the inflated subclass section
        // exist when fields are bound. This is also why addView looks its container up with
        // findViewById.
        addView();
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // init has to come before initData because both requests read mOrderNumber and
        // orderSource.
        init();
        initView();
        initData();
    }



    /**
     * Returning -1 means no extra section is inserted.
     */
    protected abstract int getInfoLayoutResId();

    /**
     * Called only when the response and its data payload are both non-null.
     */
    protected abstract void showOrderInfo(DataResult data);

    private void init() {
        EventBusHelper.register(this);
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        orderSource = getIntent().getStringExtra("order_source");
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.order_detail));
    }

    private void addView() {
        LinearLayout ll_container = findViewById(R.id.ll_container);
        // The inflated section is inserted at index 2, so it becomes the third child of the
        // container. The base layout must already hold at least two children there, or
        // LinearLayout.addView throws. Inflating with a null root means the section root's own
        // layout attributes are not applied.
        if (getInfoLayoutResId() != -1) {
            View layout = LayoutInflater.from(this).inflate(getInfoLayoutResId(), null);
            ll_container.addView(layout, 2);
        }
    }

    private void initData() {
        orderInfoRequest();
        orderProcess();
    }


    private void orderInfoRequest() {
        // String.valueOf turns the stored preference into text; a missing token becomes an empty
        // string.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Own orders post to OrderDetail with key "id"; customer orders post to
        // CustomerOrderDetail with key "orderid".
        OkGo.<DataResult>post(isFromMine() ? Constant.OrderDetail : Constant.CustomerOrderDetail)
                .params("token",token)
                .params(isFromMine() ? "id" : "orderid",mOrderNumber)
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult data) {
                        if (data != null && data.getData() != null) {
                            showOrderInfo(data);
                        } else {
                            showToast(R.string.get_order_fail);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult data) {
                        super.onRequestError(data);
                        showToast(R.string.request_error);
                    }
                });
    }


    @OnClick({R.id.rl_line_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_line_contract:
                contractAction();
                break;
        }
    }

    private void contractAction() {
        // Unsigned opens the signing screen, signed opens the contract viewer, and generating
        // shows a toast. Any other status makes the tap do nothing.
        if (mSignedContract == Constant.CONTRACT_STATUS_UNSIGNED) {
            //签名合同页面
            Bundle bundle = new Bundle();
            bundle.putString("OrderNumber", mOrderNumber);
            // The signing screen gets 0 for own orders and 1 for customer orders.
            bundle.putInt("mine", isFromMine() ? 0 : 1);
            String orderCode = getIntent().getStringExtra("order_code");
            // The "type" extra is only set when the intent carried an order code. A code starting
            // with "B" selects TYPE_PATENT; any other code selects TYPE_TM.
            if (!TextUtils.isEmpty(orderCode)) {
                bundle.putInt("type", orderCode.startsWith("B") ? SignElecContractActivity.TYPE_PATENT : SignElecContractActivity.TYPE_TM);
            }
            ActivityUtils.launchActivity(BaseOrderInfoActivity.this,
                    SignElecContractActivity.class, true, bundle);
        } else if (mSignedContract == Constant.CONTRACT_STATUS_SIGNED) {
            //查看合同
            Bundle bundle = new Bundle();
            bundle.putString("OrderNumber", mOrderNumber);
            bundle.putInt("mine", isFromMine() ? ContractInfoActivity.TYPE_MINE_ORDER : ContractInfoActivity.TYPE_CUSTOMER_ORDER);
            ActivityUtils.launchActivity(BaseOrderInfoActivity.this,
                    ContractInfoActivity.class, true, bundle);
        } else if (mSignedContract == Constant.CONTRACT_STATUS_GENERATING) {
            showToast(R.string.contract_generating);
        }
    }

    private void orderProcess() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // Only the first page is requested, with 100 rows. The order id key is "orderno" for own
        // orders and "orderid" otherwise.
        OkGo.<DataResult>post(isFromMine()
                ? "https://api.shop.example/orderProcess/newList"
                : "https://api.shop.example/orderProcess/getNewMyConsumerOrderProcess")
                .params("token",token)
                .params(isFromMine() ? "orderno" : "orderid",mOrderNumber)
                .params("page", 1)
                .params("rows", 100)
                .execute(new JsonCallback<DataResult>() {
                    @Override
                    protected void onRequestSuccess(DataResult data) {
                        if (DataResultHelper.checkDataResultNotNull(data)) {
                            OrderProcessPre pre;
                            Gson gson = new Gson();
                            // The payload is serialised back to JSON and reparsed as
                            // OrderProcessPre only to read its type field. handleNormalOrder then
                            // parses the same payload again as its own shape.
                            String dataStr = gson.toJson(data.getData());
                            pre = gson.fromJson(dataStr, new TypeToken<OrderProcessPre>() {
                            }.getType());
                            if (pre == null) {
                                return;
                            }

                            // Type 1 is rendered here, and type 2 is handed to the subclass hook.
                            // Any other type leaves the process section untouched.
                            if (pre.getType() == 1) {
                                handleNormalOrder(data);
                            } else if (pre.getType() == 2) {
                                handleProcessByChild(data);
                            }
                        }
                    }
                });
    }

    private boolean isFromMine() {
        return "mine".equals(orderSource);
    }


    private void handleNormalOrder(DataResult data) {
        Gson gson = new Gson();
        // Same JSON round-trip, this time into the normal-process shape that carries the step
        // list.
        OrderProcessNormal pcsNormal = gson.fromJson(gson.toJson(data.getData()),
                new TypeToken<OrderProcessNormal>() {
                }.getType());
        if (pcsNormal != null) {
            dispatchOrderProcess(pcsNormal.getList());
        }
    }


    private void dispatchOrderProcess(List<OrderProChildNormal> infos) {
        // With no steps, the process section keeps whatever visibility the layout gives it.
        if (infos == null || infos.isEmpty()) {
            return;
        }
        // Each step is copied field by field into OrderProChild, the item type OrderInfoPcsAdapter
        // displays.
        List<OrderProChild> list = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            OrderProChild info = new OrderProChild();
            OrderProChildNormal child = infos.get(i);
            info.setId(child.getId());
            info.setCreate_at(child.getCreateAt());
            info.setDetail_id(child.getDetailId());
            info.setOrder_id(child.getOrderId());
            info.setStatus_name(child.getStatusName());
            info.setImg_url(child.getImgUrl());
            list.add(info);
        }
        llOrderFlow.setVisibility(View.VISIBLE);
        vFlowDiv.setVisibility(View.VISIBLE);

        // Holds full image URLs for only those steps that have an image, in step order, so its
        // indexes can differ from adapter positions. With steps A (no image), B (img1) and C
        // (img2), temp is [img1, img2], and tapping C at position 2 opens the viewer at index 1.
        final ArrayList<String> temp = new ArrayList<>();
        for (OrderProChild info : list) {
            if (!TextUtils.isEmpty(info.getImg_url())) {
                temp.add(Constant.IMAGE_URL + info.getImg_url());
            }
        }
        // A fresh layout manager and adapter are set on every call, so a reload replaces the
        // previous list.
        rvOrderFlow.setLayoutManager(new LinearLayoutManager(this));
        rvOrderFlow.setNestedScrollingEnabled(false);
        // Guards against stacking another divider when initData reruns after event 17.
        if (rvOrderFlow.getItemDecorationCount() == 0) {
            rvOrderFlow.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                    1, getResources().getColor(R.color.bg_color)));
        }
        OrderInfoPcsAdapter adapter = new OrderInfoPcsAdapter();
        adapter.setNewData(list);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.riv_img) {
                // Reads from the same local list given to the adapter, so adapter positions match
                // its indexes.
                OrderProChild info = list.get(position);
                if (info == null) {
                    return;
                }
                if (!TextUtils.isEmpty(info.getImg_url())) {
                    int cur = getCurrentPosition(temp, Constant.IMAGE_URL + info.getImg_url());
                    launchOrderFlowActivity(cur, temp);
                }
            }
        });
        rvOrderFlow.setAdapter(adapter);
    }


    /**
     * The picture screen receives the full URL list and the index to start at.
     */
    private void launchOrderFlowActivity(int cur, ArrayList<String> temp) {
        Bundle b = new Bundle();
        b.putInt("Position", cur);
        b.putStringArrayList("Image", temp);
        ActivityUtils.launchActivity(BaseOrderInfoActivity.this, OrderFlowPictureActivity.class,
                true, b);
    }

    /**
     * 子类按需处理 type 为 2 的订单流程
     */
    protected void handleProcessByChild(DataResult data) {
    }

    /**
     * Returns the index of the first matching URL, so duplicate images resolve to their first
     * occurrence. If nothing matches, it falls back to 0.
     */
    private int getCurrentPosition(List<String> temp, String currentImg) {
        for (int i = 0; i < temp.size(); i++) {
            if (currentImg.equals(temp.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Subclasses call this from showOrderInfo with the parsed detail. It fills the status, both
     * prices and the contract row, and sets mSignedContract.
     */
    @SuppressLint("SetTextI18n")
    protected void dispatchCommonInfo(BaseOrderInfo info) {
        // 处理订单状态文本
        tvOrderStatus.setText(TextUtils.isEmpty(info.getStatusName()) ? "-" : info.getStatusName());

        // 原价与实付不同时显示划线原价
        if (info.getActualAmount() != info.getAmount()) {
            // The original amount is rounded up to a whole number, so 99.2 shows as 100. The
            // strike-through flag is OR-ed onto the existing paint flags, keeping any others.
            tvTotalPrice.setText("" + Double.valueOf(Math.ceil(info.getAmount())).intValue());
            tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvTotalPrice.setVisibility(View.VISIBLE);
        }
        // The paid amount is also rounded up, so 199.01 shows as 200, prefixed with the currency
        // string.
        int actualAmount = Double.valueOf(Math.ceil(info.getActualAmount())).intValue();
        tvPrice.setText(getString(R.string.rmb) + StringUtils.toString(actualAmount));

        // Stored here so a later tap on the contract row uses the same status the row was drawn
        // from.
        mSignedContract = ContractHelper.getContractStatus(info);
        if (isFromMine()) {
            // For own orders, a complete contract hides the row. Every other status has
            // ContractHelper write the row's text.
            if (mSignedContract == Constant.CONTRACT_STATUS_COMPLETE) {
                rlLineContract.setVisibility(View.GONE);
            } else {
                // 根据合同订单状态及合同状态处理对应的合同文本显示
                ContractHelper.dispatchContractStatus(this,tvSigned, info);
            }
        } else {
            // On customer orders the contract row stays visible only when the contract is signed.
            if (mSignedContract != Constant.CONTRACT_STATUS_SIGNED) {
                rlLineContract.setVisibility(View.GONE);
            }
        }
    }

    protected String getPayChannel(BaseOrderInfo info) {
        String payChannel;
        // String.valueOf turns a null channel into "null", which matches neither key and so shows
        // the offline payment label. "wx" maps to the WeChat label and "alipay" to the Alipay
        // label.
        if (String.valueOf(info.getChannel()).equals("wx")) {
            payChannel = getString(R.string.wechat);
        } else if (String.valueOf(info.getChannel()).equals("alipay")) {
            payChannel = getString(R.string.alipay);
        } else {
            payChannel = getString(R.string.under_line_pay);
        }
        return payChannel;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Code 17 reloads both the detail and the process list on the main thread.
        if (event.getEventCode() == 17) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init so the destroyed activity stops receiving events.
        EventBusHelper.unRegister(this);
    }
}
