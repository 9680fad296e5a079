/*
 * Shows the signed-in user's orders that match a search term passed in the launching intent, in a
 * pull-to-refresh list that asks for 100 rows per page. onCreate fills two filter option lists,
 * reads the search term and starts a refresh. getData reloads page 1 and rebuilds the adapter,
 * while onLoadMore and loadMore append later pages; all three share mPageNo. Row buttons branch on
 * each order's status to payment, order detail, cancellation, the e-mail popup or the signature
 * password check. Two drop-down popups, toggled from onClick, store a business-type or
 * order-status value and trigger a refresh.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.brasaro.yunhulu.cloudgourd.bean.MyOrderBean;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.OrderCodeUtils;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMyOrderListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These ButterKnife-bound views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_business_type)
    ChoiceTypeText tvBusinessType;
    @BindView(R.id.tv_order_status)
    ChoiceTypeText tvOrderStatus;
    @BindView(R.id.rl_business_type)
    RelativeLayout rlBusinessType;
    @BindView(R.id.rl_order_status)
    RelativeLayout rlOrderStatus;
    @BindView(R.id.irv_order)
    IRecyclerView irvOrder;
    @BindView(R.id.ll_type_layout)
    LinearLayout llTypeLayout;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.sdv_loading)
    SimpleDraweeView sdvLoading;

    /**
     * Popup, adapter and open flag for the business-type drop-down. The popup and adapter are
     * recreated on each opening; the flag is set on show and cleared by the popup's dismiss
     * listener or by onClick.
     */
    private PopupWindow mBusinessTypePopup;
    private OrderTypeAdapter mBusinessTypeAdapter;
    private boolean mBusinessCheck = false;

    /**
     * Same trio for the order-status drop-down, managed by showOrderStatus and
     * getOrderStatusContentView.
     */
    private PopupWindow mOrderStatsPopup;
    private OrderTypeAdapter mOrderStatusAdapter;
    private boolean mOrderStatusCheck = false;

    /**
     * Option lists filled once in onCreate. Each popup opening builds a new adapter over these
     * same lists, so the beans' selected flags carry over between openings.
     */
    private List<OrderTypeBean> mBusinessTypeList = new ArrayList<>();
    private List<OrderTypeBean> mOrderStatusList = new ArrayList<>();

    /**
     * Current filter values, empty by default to match the first option of each list. The search
     * term is replaced from the intent in getBundle.
     */
    private String mBusinessType = "";
    private String mOrderStatus = "";
    private String mSearchContent = "";

    private MyOrderAdapter mAdapter;
    /**
     * Rows currently shown. getData replaces the reference with the response's row list and
     * loadMore appends to it, so the click handlers index into every page loaded so far.
     */
    private List<MyOrderBean.DataBean.RowsBean> mOrderList = new ArrayList<>();
    /**
     * Holds the rows of the last page fetched by loadMore until they are appended.
     */
    private List<MyOrderBean.DataBean.RowsBean> mLoadMoreList = new ArrayList<>();

    private PopupWindow mPopupWindow;
    private String mRecentSearch = "";

    private Handler mHandler = new Handler();
    /**
     * Taken from irvOrder in initView. Its status gates onLoadMore and is reset to GONE after each
     * page request.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Last page number requested. getData resets it to 1, onLoadMore increments it before
     * requesting, and a failed loadMore decrements it again.
     */
    private int mPageNo = 1;

    /**
     * Assigned at the end of onCreate and cleared in onDestroy.
     */
    public static SearchMyOrderListActivity mActivity = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // The option lists only need to exist before a popup opens, so they can be filled before
        // the views are bound.
        getBusinessType();
        getOrderStatus();

        // Binding must come before initView and the refresh, because both touch the bound views.
        ButterKnife.bind(this);
        // The search term must be read before onRefresh, because getData sends it with the
        // request.
        getBundle();
        initView();
        // The loading view stays visible until one of getData's callbacks hides it.
        showLoading();
        onRefresh();

        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so destroying
        // an older instance does not wipe a newer one's reference.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void getBundle() {
        // getStringExtra returns null when the extra is absent, and that null then replaces the
        // empty default.
        mSearchContent = getIntent().getStringExtra("searchContent");
        mRecentSearch = mSearchContent;
    }

    private void initView() {
        showBackBtn();
        setTitle("搜索结果");
        // Both filter labels start unchecked, matching the false open flags, and the filter bar
        // starts hidden.
        tvBusinessType.setChecked(false);
        tvOrderStatus.setChecked(false);
        rlBusinessType.setOnClickListener(this);
        rlOrderStatus.setOnClickListener(this);
        llTypeLayout.setVisibility(View.GONE);

        // Pull-to-refresh header 80 dp tall, converted to pixels for its layout params.
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // This activity handles both pull-to-refresh through onRefresh and scroll-to-end through
        // onLoadMore.
        irvOrder.setOnRefreshListener(this);
        irvOrder.setOnLoadMoreListener(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvOrder.setLayoutManager(linearLayoutManager);
        irvOrder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvOrder.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so onLoadMore can test canLoadMore and the page callbacks can set its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvOrder.getLoadMoreFooterView();
    }

    private void getData() {
        // Always restarts at page 1 with a page size of 100, sending the stored token and the
        // search term.
        mPageNo = 1;
        OrderNetWork.SearchMyOrderList(SearchMyOrderListActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mPageNo), "100", mSearchContent, new SuccessCallBack<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean response) {
                // Clearing empties the previous list, which the old adapter was built over, before
                // the reference is replaced by the new rows.
                mOrderList.clear();
                mOrderList = response.getData().getRows();
                // An empty result shows the empty-state view with a click listener that does
                // nothing; any rows hide it.
                if(mOrderList.size() == 0) {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    hideNull();
                }
                hideLoading();
                // A new adapter and new listeners are created on every successful refresh instead
                // of notifying the old adapter.
                initListData();
                irvOrder.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the server message is shown as a toast and the empty-state view
                // replaces the list.
                irvOrder.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());
                showNull(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    private void initListData() {
        // Every listener below reads mOrderList when it fires, so after a load-more append,
        // positions refer to the combined list.
        mAdapter = new MyOrderAdapter(this, mOrderList);
        irvOrder.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A row tap with status 3 goes to payment, passing the actual amount. Any other
                // status opens the order detail with the "mine" argument.
                if(mOrderList.get(position).getStatus() == 3) {
                    OrderDetailUtils.IntentPay(SearchMyOrderListActivity.this, mOrderList.get(position).getOrderCode(), mOrderList.get(position).getOrderid(), mOrderList.get(position).getActualAmount());
                } else {
                    OrderDetailUtils.IntentOrderDetail(SearchMyOrderListActivity.this, mOrderList.get(position).getOrderCode(), mOrderList.get(position).getOrderid(), mOrderList.get(position).getActualAmount(), "mine");
                }
            }
        });
        mAdapter.setIntentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                OrderCodeUtils.Code2Intent(SearchMyOrderListActivity.this, mOrderList.get(position).getOrderCode(), mOrderList.get(position).getOrderid());
            }
        });
        mAdapter.setPayClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Unlike the row tap, this payment call passes no amount. Statuses other than 3
                // and 5 do nothing here.
                if(mOrderList.get(position).getStatus() == 3) {//去付款
                    OrderDetailUtils.IntentPay(SearchMyOrderListActivity.this, mOrderList.get(position).getOrderCode(), mOrderList.get(position).getOrderid());
                } else if(mOrderList.get(position).getStatus() == 5) {//电子证书签章
                    checkPassword();
                }
            }
        });
        mAdapter.setCancelClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Statuses other than 3 and 5 ignore the cancel button.
                if(mOrderList.get(position).getStatus() == 3) {//取消订单
                    cancelOrder(mOrderList.get(position).getOrderid());
                } else if(mOrderList.get(position).getStatus() == 5) {//发送电子版
                    sendEmail(mOrderList.get(position).getOrderid());
                }
            }
        });
    }

    private void checkPassword() {
        // Asks the server, using only the stored token, whether a signature password is set; no
        // row data is sent.
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // isSucc true means a signature password exists, so signature management opens.
                // Otherwise the password setup screen opens. A failed request shows the request
                // error.
                if(response.isSucc()) {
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
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void sendEmail(String orderNumber) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Builds a new popup on each call and stores it in mPopupWindow, which the two buttons
        // below dismiss.
        View contentView = layoutInflater.inflate(R.layout.popup_send_email, null);
        mPopupWindow = new PopupWindow(contentView);

        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        EditText etEmail = contentView.findViewById(R.id.et_email);
        // Prefills the address saved under the "email" preference, if one is stored.
        if(!TextUtils.isEmpty((String)PreferencesUtils.get("email", ""))) {
            etEmail.setText((String)PreferencesUtils.get("email", ""));
        }

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the popup open and shows a toast; otherwise the popup
                // closes before the request starts.
                if(TextUtils.isEmpty(etEmail.getText().toString())) {
                    showToast("邮箱不能为空");
                } else {
                    mPopupWindow.dismiss();
                    sendDisclosure(orderNumber, etEmail.getText().toString());
                }
            }
        });
    }

    private void sendDisclosure(String orderNumber, String email) {
        // Sends the token, order id and address. The server's message is shown whether the request
        // succeeds or fails.
        OrderNetWork.SendDisclosure(StringUtils.toString(PreferencesUtils.get("token", "")),orderNumber, email, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void cancelOrder(String orderId) {
        OrderNetWork.CancelOrder(StringUtils.toString(PreferencesUtils.get("token", "")), orderId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // A successful cancel reloads from page 1 so the row's new status is fetched; a
                // failure only shows a toast.
                showToast(getString(R.string.cancel_order_success));
                getData();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void loadMore(String pageNo) {
        // Requests the given page with the same page size and search term as getData.
        OrderNetWork.SearchMyOrderList(SearchMyOrderListActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")), pageNo, "100", mSearchContent, new SuccessCallBack<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean response) {
                // The previous page's rows were already copied into mOrderList by addAll, so
                // emptying that list here leaves the shown rows intact.
                mLoadMoreList.clear();
                mLoadMoreList = response.getData().getRows();
                // New rows are appended and the whole adapter is refreshed, then the footer goes
                // back to GONE.
                mOrderList.addAll(mLoadMoreList);

                irvOrder.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment from onLoadMore. For example, a failed request for page 3
                // leaves mPageNo at 2, so the next scroll asks for page 3 again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two filter headers act as exclusive toggles: tapping one first dismisses the other's
        // popup if its flag is set, then clears that popup's check mark and flag.
        switch (v.getId()) {
            case R.id.rl_business_type:
                if(mOrderStatusCheck) {
                    mOrderStatsPopup.dismiss();
                }
                tvOrderStatus.setChecked(false);
                mOrderStatusCheck = false;
                // If this drop-down's flag is set, only its check mark and flag are cleared here.
                // Otherwise the popup is built and shown and the label is checked.
                if(mBusinessCheck) {
                    tvBusinessType.setChecked(false);
                    mBusinessCheck = false;
                } else {
                    showBusinessType();
                    tvBusinessType.setChecked(true);
                    mBusinessCheck = true;
                }
                break;
            case R.id.rl_order_status:
                if(mBusinessCheck) {
                    mBusinessTypePopup.dismiss();
                }
                tvBusinessType.setChecked(false);
                mBusinessCheck = false;
                // Same toggle as above, with the roles of the two drop-downs swapped.
                if(mOrderStatusCheck) {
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
        // The flag is set here as well as in onClick. The dismiss listener below clears it and the
        // label's check mark however the popup closes.
        mBusinessCheck = true;
        View contentView = getBusinessTypeContentView();
        // Full width, content height and focusable, shown directly beneath the business-type
        // label; the background drawable's alpha is set to 100 out of 255.
        mBusinessTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.getBackground().setAlpha(100);
        mBusinessTypePopup.showAsDropDown(tvBusinessType);
        mBusinessTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvBusinessType.setChecked(false);
                mBusinessCheck = false;
            }
        });
    }

    private View getBusinessTypeContentView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflates a fresh popup_order_type layout with its own adapter over mBusinessTypeList
        // every time the popup opens.
        View contentView = layoutInflater.inflate(R.layout.popup_order_type, null);
        RecyclerView rvBusinessType = contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBusinessType.setLayoutManager(linearLayoutManager);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mBusinessTypeAdapter = new OrderTypeAdapter(this, mBusinessTypeList);
        rvBusinessType.setAdapter(mBusinessTypeAdapter);

        mBusinessTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Dismissing first triggers the dismiss listener, which resets the label and flag.
                // The chosen value is then stored and the list is reloaded through onRefresh.
                mBusinessTypePopup.dismiss();
                mBusinessType = mBusinessTypeList.get(position).getValue();
                onRefresh();
                Log.e("mBusinessType", mBusinessType);

                // Marks only the tapped option as selected. The adapter is not notified, because
                // the popup has already closed and the next opening builds a new adapter over this
                // list.
                for(int i = 0; i < mBusinessTypeList.size(); i++) {
                    if(i == position) {
                        mBusinessTypeList.get(i).setSelected(true);
                    } else {
                        mBusinessTypeList.get(i).setSelected(false);
                    }
                }
            }
        });

        // The tv_view area of the popup closes it without changing the selection.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBusinessTypePopup.dismiss();
            }
        });
        return contentView;
    }

    private void showOrderStatus() {
        // Mirrors showBusinessType for the order-status drop-down, anchored beneath the
        // order-status label.
        mOrderStatusCheck = true;
        View contentView = getOrderStatusContentView();
        mOrderStatsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

    private View getOrderStatusContentView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Same layout as the business-type popup, but the adapter and clicks work on
        // mOrderStatusList and mOrderStatus.
        View contentView = layoutInflater.inflate(R.layout.popup_order_type, null);
        RecyclerView rvOrderStatus = contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderStatus.setLayoutManager(linearLayoutManager);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mOrderStatusAdapter = new OrderTypeAdapter(this, mOrderStatusList);
        rvOrderStatus.setAdapter(mOrderStatusAdapter);

        mOrderStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Dismiss, store the value and refresh in the same order as the business-type
                // handler, then move the selected flag to the tapped option.
                mOrderStatsPopup.dismiss();
                mOrderStatus = mOrderStatusList.get(position).getValue();
                onRefresh();
                Log.e("mOrderStatus", mOrderStatus);

                for(int i = 0; i < mOrderStatusList.size(); i++) {
                    if(i == position) {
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
        // Pages further only when the footer allows it and the adapter reports at least one item,
        // so an empty first load does not trigger a request for page 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and filter selections land here and reload from page 1.
        getData();
    }

    private void getBusinessType() {
        // The first entry is selected by default and carries an empty value, matching the empty
        // mBusinessType default; the others carry comma-separated value lists.
        mBusinessTypeList.add(new OrderTypeBean("全部", "", true));
        mBusinessTypeList.add(new OrderTypeBean("商标注册", "A0,A4", false));
        mBusinessTypeList.add(new OrderTypeBean("专利申请", "B0,B2", false));
        mBusinessTypeList.add(new OrderTypeBean("企业服务", "C12,C11,C13", false));
        mBusinessTypeList.add(new OrderTypeBean("版权登记", "A2", false));
        mBusinessTypeList.add(new OrderTypeBean("国际专利", "B1,B3,B4,B5", false));
        mBusinessTypeList.add(new OrderTypeBean("国际商标", "A5,A8,A9", false));
    }

    private void getOrderStatus() {
        // Same shape as the business-type list: a default-selected entry with an empty value,
        // followed by the status values.
        mOrderStatusList.add(new OrderTypeBean("全部", "", true));
        mOrderStatusList.add(new OrderTypeBean("未完成", "3,5", false));
        mOrderStatusList.add(new OrderTypeBean("已完成", "6", false));
    }
}
