/*
 * Shows the user's orders in a list that supports pull-to-refresh and load-more, filtered by a
 * business type and an order status picked from two drop-down popups. onCreate fills both option
 * lists with fixed entries, binds the views, sets up the list and calls onRefresh. onRefresh goes
 * through getData, which fetches page 1 of up to 100 rows and rebuilds the adapter, while
 * onLoadMore appends later pages to the same list. The selected values mBusinessType and
 * mOrderStatus feed every list request. Each row action first checks for a stored token and opens
 * login when it is empty.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyOrderAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.MyOrderBean;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderCodeUtils;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the list's refresh and load-more listener, and it also handles clicks on the two
 * filter bars through onClick.
 */
public class MyOrderListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_business_type)
    ChoiceTypeText tvBusinessType;
    @BindView(R.id.rl_business_type)
    RelativeLayout rlBusinessType;
    @BindView(R.id.tv_order_status)
    ChoiceTypeText tvOrderStatus;
    @BindView(R.id.rl_order_status)
    RelativeLayout rlOrderStatus;
    @BindView(R.id.irv_order)
    IRecyclerView irvOrder;

    /**
     * These flags record whether each filter popup is marked open. onClick clears the other flag
     * before toggling, and each popup's dismiss listener resets its own flag, so at most one stays
     * true.
     */
    private boolean mBusinessCheck = false;
    private boolean mOrderStatusCheck = false;

    /**
     * A new popup is built every time a filter opens. It is kept in a field so that item clicks,
     * the tv_view tap and onClick can dismiss it.
     */
    private PopupWindow mBusinessTypePopup;
    private PopupWindow mOrderStatsPopup;

    private OrderTypeAdapter mBusinessTypeAdapter;
    private OrderTypeAdapter mOrderStatusAdapter;

    /**
     * The option lists are filled once in onCreate. The popup adapters are built over these same
     * lists, so the selected flags set on their items carry over between openings.
     */
    private List<OrderTypeBean> mBusinessTypeList = new ArrayList<>();
    private List<OrderTypeBean> mOrderStatusList = new ArrayList<>();

    //选中的业务类型值
    private String mBusinessType = "";
    //选中的订单状态值
    private String mOrderStatus = "";

    //订单列表数据
    private List<MyOrderBean.DataBean.RowsBean> mOrderList = new ArrayList<>();
    //加载更多
    private List<MyOrderBean.DataBean.RowsBean> mLoadMoreList = new ArrayList<>();

    /**
     * Reset to 1 by getData and raised by onLoadMore before each loadMore. A failed load steps it
     * back, so the same page is asked for again on the next attempt.
     */
    private int mPageNo = 1;

    /**
     * Replaced with a new adapter after every successful getData; onLoadMore reads its item count.
     */
    private MyOrderAdapter mAdapter;

    private LoadMoreFooterView mLoadMoreFooterView;

    /**
     * Holds the send-email popup; sendEmail replaces it each time it runs.
     */
    private PopupWindow mPopupWindow;

    /**
     * Refers to the current instance. It is assigned at the end of onCreate() and cleared in
     * onDestroy().
     */
    public static MyOrderListActivity mActivity=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBusinessType();
        getOrderStatus();
        // Binding must come after setContentView and before initView, which uses the bound views.
        ButterKnife.bind(this);
        getBundle();
        initView();
        // The loading view stays up until one of getData's callbacks hides it.
        showLoading();
        onRefresh();
        mActivity=this;
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only while it still points at this instance, so destroying an
        // older instance does not drop a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * An optional "Message" extra is shown as a long toast; when it is absent or empty, nothing is
     * shown.
     */
    private void getBundle() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Message"))) {
            Toast.makeText(getApplication(), getIntent().getStringExtra("Message"), Toast.LENGTH_LONG).show();
        }
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.my_order));
        // The search button opens login when no token is stored and the order search screen
        // otherwise.
        showRightImageBtn(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), SearchMyOrderActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvBusinessType.setChecked(false);
        tvOrderStatus.setChecked(false);

        rlBusinessType.setOnClickListener(this);
        rlOrderStatus.setOnClickListener(this);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is full width and 80 dp tall, converted to pixels for the layout
        // params.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        //下拉刷新加载更多
        irvOrder.setOnRefreshListener(this);
        irvOrder.setOnLoadMoreListener(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvOrder.setLayoutManager(layoutManager);
        irvOrder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvOrder.setRefreshHeaderView(classicRefreshHeaderView);
        // The footer is kept so that onLoadMore can check canLoadMore and loadMore can set its
        // status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvOrder.getLoadMoreFooterView();
    }

    private void getData() {
        mPageNo = 1;
        // The filters are captured when the request starts, so the response can be matched against
        // the filters that are current when it arrives.
        final String businessType = mBusinessType, orderStatus = mOrderStatus;
        OrderNetWork.MyOrderList(MyOrderListActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mPageNo), "100", businessType, orderStatus,
                new SuccessCallBack<MyOrderBean>() {

                    @Override
                    public void onSuccess(MyOrderBean response) {
                        // A response for filters that have since changed is dropped. For example,
                        // if status "6" is picked while a "3,5" request is running, the older
                        // reply returns here and the newer request fills the list and clears the
                        // loading state.
                        if (!TextUtils.equals(businessType, mBusinessType) || !TextUtils.equals(orderStatus, mOrderStatus)) {
                            return;
                        }
                        mOrderList.clear();
                        // The old list is emptied and the field then points at the response's
                        // rows, so initListData has to build a new adapter over the new list.
                        mOrderList = response.getData().getRows();
                        // An empty page shows the empty view, whose click does nothing; otherwise
                        // the empty view is hidden.
                        if (mOrderList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }else {
                            hideNull();
                        }
                        hideLoading();
                        initListData();
                        irvOrder.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean errorBean) {
                        hideLoading();
                        irvOrder.setRefreshing(false);
                        showToast(errorBean.getMsg());
                        showNull(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                });
    }

    /**
     * Builds a new adapter over the current mOrderList and registers all five row listeners again.
     * The listeners read mOrderList when clicked, so rows appended by loadMore are reachable by
     * position.
     */
    private void initListData() {
        mAdapter = new MyOrderAdapter(this, mOrderList);
        irvOrder.setIAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                        Log.e("OrderCode",mOrderList.get(position).getOrderCode());
                    // A row with status 3 opens payment with its actual amount; any other status
                    // opens order detail, tagged "mine".
                    if (mOrderList.get(position).getStatus()==3) {
                        OrderDetailUtils.IntentPay(MyOrderListActivity.this,mOrderList.get(position).getOrderCode(),
                                mOrderList.get(position).getOrderid(), mOrderList.get(position).getActualAmount());
                    } else {
                        OrderDetailUtils.IntentOrderDetail(MyOrderListActivity.this,mOrderList.get(position).getOrderCode(),
                                mOrderList.get(position).getOrderid(),mOrderList.get(position).getActualAmount(), "mine");
                    }
                }
            }
        });

        mAdapter.setIntentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // This row link has no token check; it passes the order code and id to
                // OrderCodeUtils.
                OrderCodeUtils.Code2Intent(MyOrderListActivity.this, mOrderList.get(position).getOrderCode(), mOrderList.get(position).getOrderid());
            }
        });

        //状态3跳转支付,状态5校验签名密码
        mAdapter.setPayClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // On the pay button, status 3 opens payment without an amount and status 5
                    // runs the signature password check. Other statuses do nothing.
                    if (mOrderList.get(position).getStatus() == 3) {
                        OrderDetailUtils.IntentPay(MyOrderListActivity.this,mOrderList.get(position).getOrderCode(),
                                mOrderList.get(position).getOrderid());
                    } else if (mOrderList.get(position).getStatus() == 5) {
                        checkPassword();
                    }
                }
            }
        });

        //状态3取消订单,状态5发送邮件
        mAdapter.setCancelClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // On the cancel button, status 3 cancels the order and status 5 opens the
                    // email popup for its order id. Other statuses do nothing.
                    if (mOrderList.get(position).getStatus() == 3) {
                        cancelOrder(mOrderList.get(position).getOrderid());
                    } else if (mOrderList.get(position).getStatus() == 5) {
                        sendEmail(mOrderList.get(position).getOrderid());
                    }
                }
            }
        });

        // The customer service button opens chat once a token is stored.
        mAdapter.setCustomerServiceListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void checkPassword() {
        // Only the stored token is sent; which screen opens depends solely on the response's
        // isSucc flag.
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // isSucc() true goes to signature management, otherwise to setting a signature
                // password. A failed request shows the request error.
                if (response.isSucc()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), SignatureManageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), SetSignaturePasswordActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(RespondBean errorBean) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * The parameter receives the row's order id from the cancel listener and hands it on to
     * sendDisclosure unchanged.
     */
    private void sendEmail(String orderNumber) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_send_email, null);
        mPopupWindow = new PopupWindow(contentView);
        // The popup is shown centred before its fields are filled, so a slow profile request fills
        // the field while the popup is already visible.
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        EditText etEmail = contentView.findViewById(R.id.et_email);
        // A stored "email" preference is used to prefill the field; without one, the profile
        // request fills it when it returns.
        if (!TextUtils.isEmpty((String) PreferencesUtils.get("email", ""))){
            etEmail.setText((String) PreferencesUtils.get("email", ""));
        }else {
            getMineInfo(etEmail);
        }
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty address keeps the popup open and shows a toast. Otherwise the popup
                // closes before the disclosure request is sent.
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    showToast("邮箱不能为空");
                } else {
                    mPopupWindow.dismiss();
                    sendDisclosure(orderNumber, etEmail.getText().toString());
                }
            }
        });
    }

    /**
     * Writes the profile's email into the given field when the request succeeds. A failure leaves
     * the field as it was, with no message, and the address is not saved to preferences here.
     */
    private void getMineInfo(EditText etEmail){
        ConsumerInfoNetWork.ConsumerInfo(StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<MineInfoBean>() {
                    @Override
                    public void onSuccess(MineInfoBean response) {
                        etEmail.setText(response.getData().getEmail());
                    }

                    @Override
                    public void onFailure(RespondBean errorBean) {

                    }
                });
    }

    private void sendDisclosure(String orderNumber, String email) {
        // The server's message is shown as a toast in both the success and the failure case.
        OrderNetWork.SendDisclosure(StringUtils.toString(PreferencesUtils.get("token", "")), orderNumber,
                email, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean errorBean) {
                        showToast(errorBean.getMsg());
                    }
                });
    }

    private void cancelOrder(String orderId) {
        OrderNetWork.CancelOrder(StringUtils.toString(PreferencesUtils.get("token", "")), orderId,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // After a successful cancel, page 1 is reloaded with the current filters
                        // so the row shows its new state. On failure the list is left unchanged.
                        showToast(getString(R.string.cancel_order_success));
                        getData();
                    }

                    @Override
                    public void onFailure(RespondBean errorBean) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMore(final String pageNo) {
        // The request uses the current filter fields with the same page size as getData, so later
        // pages follow on from page 1.
        OrderNetWork.MyOrderList(MyOrderListActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")),
                pageNo, "100", mBusinessType, mOrderStatus, new SuccessCallBack<MyOrderBean>() {
                    @Override
                    public void onSuccess(MyOrderBean response) {
                        // The previous page's holder is emptied, pointed at the new rows, and
                        // those rows are appended to mOrderList. An empty page adds nothing but
                        // still hides the footer.
                        mLoadMoreList.clear();
                        mLoadMoreList = response.getData().getRows();
                        mOrderList.addAll(mLoadMoreList);
                        irvOrder.setRefreshing(false);
                        // The attached adapter was given mOrderList, so it is notified of the
                        // appended rows.
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean errorBean) {
                        // On failure the page number is stepped back. For example, a failed
                        // request for page 3 sets mPageNo to 2, and the next onLoadMore asks for
                        // page 3 again.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //业务类型的点击事件
            case R.id.rl_business_type:
                // Opening the business filter first dismisses an open status popup and clears that
                // bar's checked state.
                if (mOrderStatusCheck){
                    mOrderStatsPopup.dismiss();
                }
                tvOrderStatus.setChecked(false);
                mOrderStatusCheck = false;
                // When this filter is already marked open, only its flag and checked state are
                // cleared. Otherwise a new popup is built, shown and marked open.
                if (mBusinessCheck) {
                    tvBusinessType.setChecked(false);
                    mBusinessCheck = false;
                } else {
                    showBusinessType();
                    tvBusinessType.setChecked(true);
                    mBusinessCheck = true;
                }
                break;
            //订单状态的点击事件
            case R.id.rl_order_status:
                // This mirrors the business case: an open business popup is dismissed before the
                // status filter toggles.
                if (mBusinessCheck){
                    mBusinessTypePopup.dismiss();
                }
                tvBusinessType.setChecked(false);
                mBusinessCheck = false;
                if (mOrderStatusCheck) {
                    tvOrderStatus.setChecked(false);
                    mOrderStatusCheck = false;
                } else {
                    showOrderStatus();
                    tvOrderStatus.setChecked(true);
                    mOrderStatusCheck = true;
                }
                break;

            default:

                break;
        }
    }

    private void showBusinessType() {
        mBusinessCheck = true;
            View contentView = getBusinessTypeContentView();
        // The popup spans the full width, wraps its height and takes focus. Its content background
        // is set to alpha 100 out of 255.
        mBusinessTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.getBackground().setAlpha(100);
        mBusinessTypePopup.showAsDropDown(tvBusinessType);
        // Resetting the checked state and flag on dismiss keeps them in step however the popup
        // closes, whether by an item pick, a tv_view tap or onClick.
        mBusinessTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvBusinessType.setChecked(false);
                mBusinessCheck = false;
            }
        });
    }

    /**
     * Inflates the shared popup layout and lists mBusinessTypeList, separated by gray dividers.
     */
    private View getBusinessTypeContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);
        RecyclerView rvBusinessType = contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBusinessType.setLayoutManager(layoutManager);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_bg)));
        mBusinessTypeAdapter = new OrderTypeAdapter(this, mBusinessTypeList);
        rvBusinessType.setAdapter(mBusinessTypeAdapter);
        mBusinessTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A pick closes the popup, stores the option's value and reloads page 1, then
                // updates the label and marks only the chosen item as selected. For example,
                // picking position 4 sets mBusinessType to "A2".
                mBusinessTypePopup.dismiss();
                mBusinessType = mBusinessTypeList.get(position).getValue();
                onRefresh();
                tvBusinessType.setText(mBusinessTypeList.get(position).getKey());
                for (int i = 0; i < mBusinessTypeList.size(); i++) {
                    if (i == position) {
                        mBusinessTypeList.get(i).setSelected(true);
                    } else {
                        mBusinessTypeList.get(i).setSelected(false);
                    }
                }
            }
        });
        // A tap on tv_view closes the popup and leaves the selection unchanged.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBusinessTypePopup.dismiss();
            }
        });
        return contentView;
    }


    /**
     * Built the same way as the business popup, but anchored under the status bar and resetting
     * the status flag when it closes.
     */
    private void showOrderStatus() {
        mOrderStatusCheck = true;
        View contentView = getOrderStatusContentView();
        mOrderStatsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.getBackground().setAlpha(100);
        mOrderStatsPopup.showAsDropDown(tvOrderStatus);
        mOrderStatsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvOrderStatus.setChecked(false);
                mOrderStatusCheck = false;
            }
        });
    }

    /**
     * Uses the same popup layout as the business filter, listing mOrderStatusList.
     */
    private View getOrderStatusContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);
        RecyclerView rvOrderStatus = contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderStatus.setLayoutManager(layoutManager);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_bg)));
        mOrderStatusAdapter = new OrderTypeAdapter(this, mOrderStatusList);
        rvOrderStatus.setAdapter(mOrderStatusAdapter);
        mOrderStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A pick stores the status value, reloads page 1 and marks only that option as
                // selected. For example, position 1 sets mOrderStatus to "3,5".
                mOrderStatsPopup.dismiss();
                mOrderStatus = mOrderStatusList.get(position).getValue();
                onRefresh();
                tvOrderStatus.setText(mOrderStatusList.get(position).getKey());
                Log.e("mOrderStatus", mOrderStatus);
                for (int i = 0; i < mOrderStatusList.size(); i++) {
                    if (i == position) {
                        mOrderStatusList.get(i).setSelected(true);
                    } else {
                        mOrderStatusList.get(i).setSelected(false);
                    }
                }
            }
        });
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderStatsPopup.dismiss();
            }
        });
        return contentView;
    }

    @Override
    public void onLoadMore() {
        // More pages are requested only when the footer allows loading and at least one order is
        // shown. The page number moves forward only when a request is made.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // The number is raised before the request, so the first load-more after a refresh asks
            // for page 2.
            mPageNo++;
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    /**
     * Pull-to-refresh, filter picks and onCreate all come through here, so each one restarts from
     * page 1.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * The business options are fixed. The first one carries an empty value and starts selected, so
     * the first load sends an empty business type. The other values are comma-separated code lists
     * that are passed to the request unchanged.
     */
    private void getBusinessType() {
        mBusinessTypeList.add(new OrderTypeBean("全部", "", true));
        mBusinessTypeList.add(new OrderTypeBean("商标注册", "A0,A4", false));
        mBusinessTypeList.add(new OrderTypeBean("专利申请", "B0,B2", false));
        mBusinessTypeList.add(new OrderTypeBean("企业服务", "C12,C11,C13", false));
        mBusinessTypeList.add(new OrderTypeBean("版权登记", "A2", false));
        mBusinessTypeList.add(new OrderTypeBean("国际专利", "B1,B3,B4,B5", false));
        mBusinessTypeList.add(new OrderTypeBean("国际商标", "A5,A8,A9", false));
    }

    /**
     * The status options are fixed: an empty value that starts selected, then "3,5" and "6".
     * Statuses 3 and 5 are the ones whose row buttons act.
     */
    private void getOrderStatus() {
        mOrderStatusList.add(new OrderTypeBean("全部", "", true));
        mOrderStatusList.add(new OrderTypeBean("未完成", "3,5", false));
        mOrderStatusList.add(new OrderTypeBean("已完成", "6", false));
    }
}
