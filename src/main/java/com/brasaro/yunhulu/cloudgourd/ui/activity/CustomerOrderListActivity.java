/*
 * Shows the signed-in user's customer orders in a pull-to-refresh, load-more list that can be
 * filtered by business type and order status through two drop-down popups. A refresh (onRefresh,
 * then getData) goes back to page 1 and replaces the list with a new adapter. onLoadMore asks for
 * the next page of 100 rows and appends it. mListVersion is bumped on every refresh and captured
 * by each request, so replies that arrive after a newer refresh are dropped. Picking a filter
 * stores its value in mBusinessType or mOrderStatus and refreshes. The search button, row taps and
 * code taps send the user to LoginActivity when no token is stored.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.CallPhoneUtils;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CustomerOrderAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CustomerOrderBean;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.CustomerOrderCodeUtils;
import com.brasaro.yunhulu.cloudgourd.utils.CustomerOrderDetailUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives pull-to-refresh and load-more events from irvOrder, and also handles clicks on both
 * filter headers in onClick.
 */
public class CustomerOrderListActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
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
     * True while the business-type popup is open. onClick and the popup's dismiss listener keep it
     * in step with the checked state of tvBusinessType; mOrderStatusCheck does the same for the
     * status header.
     */
    private boolean mBusinessCheck = false;
    private boolean mOrderStatusCheck = false;

    private List<OrderTypeBean> mBusinessTypeList = new ArrayList<>();
    private List<OrderTypeBean> mOrderStatusList = new ArrayList<>();

    /**
     * Static handle to the live instance, set at the end of onCreate and cleared in onDestroy. The
     * row listeners pass it to the detail, code and permission helpers.
     */
    public static CustomerOrderListActivity mActivity = null;

    /**
     * Filter values sent with every list request. They start equal to the value of the first,
     * preselected entry in each filter list.
     */
    private String mBusinessType = "";
    private String mOrderStatus = "";
    private OrderTypeAdapter mBusinessTypeAdapter;
    private OrderTypeAdapter mOrderStatusAdapter;
    private PopupWindow mBusinessTypePopup;
    private PopupWindow mOrderStatsPopup;
    private CustomerOrderAdapter mAdapter;

    /**
     * The rows on screen. getData replaces this list with the first page and loadMore appends each
     * later page. Every row listener indexes into it by adapter position.
     */
    private List<CustomerOrderBean.DataBean.RowsBean> mOrderList = new ArrayList<>();
    /**
     * Holds only the most recent page from loadMore until it is appended to mOrderList.
     */
    private List<CustomerOrderBean.DataBean.RowsBean> mLoadMoreList = new ArrayList<>();

    /**
     * The page last requested. getData resets it to 1 and onLoadMore increments it before
     * requesting. A failed load-more of the current version steps it back, so the same page is
     * asked for again.
     */
    private int mPageNo = 1;
    private LoadMoreFooterView mLoadMoreFooterView;
    private int mPosition;
    private String mCallNumber;
    /**
     * Generation counter for the list. Each refresh increments it, and a reply whose captured
     * value differs was overtaken by a newer refresh and is ignored.
     */
    private int mListVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Fills the two filter lists once; the popups built later read them.
        getBusinessType();
        getOrderStatus();
        // Binding must come after setContentView and before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        showLoading();
        // First load; the loading view stays until getData's callback calls hideLoading.
        onRefresh();
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here, since a newer instance may
        // already have replaced it.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.customer_order));
        showRightImageBtn(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored token the search button goes to login instead of search.
                if ((TextUtils.isEmpty((String) PreferencesUtils.get("token", "")))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), SearchCustomerOrderActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvBusinessType.setChecked(false);
        tvOrderStatus.setChecked(false);

        // Both headers route to onClick, which tells them apart by view id.
        rlBusinessType.setOnClickListener(this);
        rlOrderStatus.setOnClickListener(this);

        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80dp tall, converted to pixels for this screen.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80f)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvOrder.setOnRefreshListener(this);

        irvOrder.setOnLoadMoreListener(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvOrder.setLayoutManager(linearLayoutManager);
        // A divider of size 20 in the background colour separates the order rows.
        irvOrder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));

        irvOrder.setRefreshHeaderView(classicRefreshHeaderView);
        // Kept so that onLoadMore and loadMore can check and set the footer's status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvOrder.getLoadMoreFooterView();
    }

    private void getData() {
        // A refresh always starts again from page 1, whatever page load-more had reached.
        mPageNo = 1;
        // Each refresh claims a new version. For example, if the user refreshes twice quickly, the
        // first reply sees version 1 against mListVersion 2 and is dropped, so only the result for
        // the latest filters is shown.
        final int version = ++mListVersion;
        // The page size is fixed at 100 rows; mBusinessType and mOrderStatus carry the current
        // filters.
        OrderNetWork.CustomerOrderList(this
                , StringUtils.toString(PreferencesUtils.get("token", ""))
                , StringUtils.toString(mPageNo)
                , "100"
                , mBusinessType
                , mOrderStatus
                , new SuccessCallBack<CustomerOrderBean>() {
                    @Override
                    public void onSuccess(CustomerOrderBean response) {
                        if (version != mListVersion) {
                            return;
                        }
                        // The old list is cleared and then replaced by the reply's rows;
                        // initListData hands the new list to a new adapter.
                        mOrderList.clear();
                        mOrderList = response.getData().getRows();
                        // An empty first page shows the empty-state view, but the adapter is still
                        // rebuilt, so old rows disappear.
                        if (mOrderList.size() == 0) {
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                        hideLoading();
                        initListData();
                        irvOrder.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the message is shown, the spinner and loading view stop, and
                        // the empty-state view appears. mOrderList and the adapter keep their old
                        // content.
                        showToast(response.getMsg());
                        irvOrder.setRefreshing(false);
                        hideLoading();
                        showNull(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                });
    }

    //订单列表
    private void initListData() {
        // A new adapter is made for each refresh, bound to the current mOrderList. All four
        // listeners below read rows from mOrderList by position.
        mAdapter = new CustomerOrderAdapter(this, mOrderList);
        irvOrder.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if ((TextUtils.isEmpty((String) PreferencesUtils.get("token", "")))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Passes the row's order code, order id and actual amount to
                    // CustomerOrderDetailUtils.
                    CustomerOrderDetailUtils.IntentOrderDetail(mActivity, mOrderList.get(position).getOrderCode()
                            , mOrderList.get(position).getOrderid(), mOrderList.get(position).getActualAmount()
                    );
                }
            }
        });

        mAdapter.setIntentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if ((TextUtils.isEmpty((String) PreferencesUtils.get("token", "")))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Passes the row's order code and order id to CustomerOrderCodeUtils.
                    CustomerOrderCodeUtils.Code2Intent(mActivity, mOrderList.get(position).getOrderCode()
                            , mOrderList.get(position).getOrderid());
                }
            }
        });

        mAdapter.setPhoneClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Remembers the row and its number so onRequestPermissionsResult can call the right
                // number after CALL_PHONE is granted.
                mPosition = position;
                mCallNumber = mOrderList.get(position).getCellphone();
                // ACTION_CALL needs CALL_PHONE at run time. Without it, CallPhoneUtils is asked to
                // obtain the permission; with it, the call starts at once.
                if (ContextCompat.checkSelfPermission(CustomerOrderListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhonePermission(mActivity);
                } else {
                    CallPhone(position);
                }
            }
        });

        mAdapter.setMessageClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // SMS needs no permission check, because SENDTO with an smsto: URI only hands the
                // number to a messaging app. An empty number only gives a toast.
                if (TextUtils.isEmpty(mOrderList.get(position).getCellphone())) {
                    showToast("号码为空");
                } else {
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + mOrderList.get(position).getCellphone()));
                    startActivity(intent);
                }
            }
        });
    }

    //打电话
    private void CallPhone(int position) {
        // An empty number gives a toast instead of starting a call.
        if (TextUtils.isEmpty(mOrderList.get(position).getCellphone())) {
            showToast("号码为空");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials at once rather than opening the dialer, which is why the phone
            // listener checks CALL_PHONE first.
            intent.setAction("android.intent.action.CALL");
            Uri data = Uri.parse("tel:" + mOrderList.get(position).getCellphone());
            intent.setData(data);
            startActivity(intent);
        }
    }

    private void loadMore(String pageNo) {
        // Unlike getData, this does not bump the version. It records the current one, so a refresh
        // started meanwhile makes this reply stale.
        final int version = mListVersion;
        OrderNetWork.CustomerOrderList(this
                , StringUtils.toString(PreferencesUtils.get("token", ""))
                , pageNo
                , "100"
                , mBusinessType
                , mOrderStatus
                , new SuccessCallBack<CustomerOrderBean>() {
                    @Override
                    public void onSuccess(CustomerOrderBean response) {
                        // A refresh started meanwhile has already reset the list and the page
                        // number, so this page is dropped. The footer is still hidden to end the
                        // loading state.
                        if (version != mListVersion) {
                            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                            return;
                        }
                        mLoadMoreList.clear();
                        mLoadMoreList = response.getData().getRows();
                        // The new page is added to the end of mOrderList, and the adapter is then
                        // told the data set changed.
                        mOrderList.addAll(mLoadMoreList);

                        irvOrder.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        // Rolls back the page number only when no refresh has happened since.
                        // Otherwise getData has already reset it to 1, and a decrement would make
                        // it 0. Example: page 3 fails, so mPageNo goes back to 2 and the next
                        // scroll asks for page 3 again.
                        if (version == mListVersion) {
                            mPageNo--;
                        }
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The two headers act as a pair: opening one closes the other's popup and unchecks its
        // header.
        switch (v.getId()) {
            case R.id.rl_business_type:
                // Closes the other popup first; the two lines after it force that header and its
                // flag off.
                if (mOrderStatusCheck) {
                    mOrderStatsPopup.dismiss();
                }
                tvOrderStatus.setChecked(false);
                mOrderStatusCheck = false;
                // A checked header is only unchecked here; an unchecked one gets a freshly built
                // popup.
                if (mBusinessCheck) {
                    tvBusinessType.setChecked(false);
                    mBusinessCheck = false;
                } else {
                    showBusinessType();
                    tvBusinessType.setChecked(true);
                    mBusinessCheck = true;
                }
                break;
            case R.id.rl_order_status:
                if (mBusinessCheck) {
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
        }
    }


    private void showBusinessType() {
        // Set before showing, so the flag is true while the popup is up; the dismiss listener
        // clears it.
        mBusinessCheck = true;
        View contentView = getBusinessTypeContentView();
        // The popup is rebuilt on each opening, at full width with wrapped height, and is
        // focusable.
        mBusinessTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Alpha 100 out of 255 makes the content view's background partly see-through.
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
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);
        RecyclerView rvBusinessType = (RecyclerView) contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBusinessType.setLayoutManager(linearLayoutManager);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        // A new adapter is made each time over the same mBusinessTypeList, so the selected flags
        // set by earlier picks show again.
        mBusinessTypeAdapter = new OrderTypeAdapter(this, mBusinessTypeList);
        rvBusinessType.setAdapter(mBusinessTypeAdapter);
        mBusinessTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mBusinessTypePopup.dismiss();
                // The entry's value, for example "A0,A4" for the second entry, becomes the filter
                // before onRefresh reloads page 1 with it. The key becomes the header text.
                mBusinessType = mBusinessTypeList.get(position).getValue();
                onRefresh();
                tvBusinessType.setText(mBusinessTypeList.get(position).getKey());
                Log.e("mBusinessType", mBusinessType);
                // Exactly one entry, the one picked, is marked selected, and the next popup's
                // adapter reads those flags.
                for (int i = 0; i < mBusinessTypeList.size(); i++) {
                    if (i == position) {
                        mBusinessTypeList.get(i).setSelected(true);
                    } else {
                        mBusinessTypeList.get(i).setSelected(false);
                    }
                }
            }
        });
        // Tapping tv_view in the popup closes it without changing the filter.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBusinessTypePopup.dismiss();
            }
        });
        return contentView;
    }

    private void showOrderStatus() {
        mOrderStatusCheck = true;
        View contentView = getOrderStatusContentView();
        // Follows the same pattern as the business-type popup, anchored under tvOrderStatus.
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
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);
        RecyclerView rvOrderStatus = (RecyclerView) contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderStatus.setLayoutManager(linearLayoutManager);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mOrderStatusAdapter = new OrderTypeAdapter(this, mOrderStatusList);
        rvOrderStatus.setAdapter(mOrderStatusAdapter);
        mOrderStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mOrderStatsPopup.dismiss();
                // The value, for example "3,5" for the second entry, is stored in mOrderStatus
                // before onRefresh reads it.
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
        // Nothing is loaded while the footer reports it cannot load or while the list is empty.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // Incremented before the request; loadMore's failure path undoes it.
            mPageNo++;
            // LOADING stays until loadMore answers and sets the footer to GONE.
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and both filter pickers all reload through here.
        getData();
    }

    //业务类型
    private void getBusinessType() {
        // Each entry pairs a shown label (key) with the value sent as the filter. The first entry
        // starts selected.
        mBusinessTypeList.add(new OrderTypeBean("全部", "", true));
        mBusinessTypeList.add(new OrderTypeBean("商标注册", "A0,A4", false));
        mBusinessTypeList.add(new OrderTypeBean("专利申请", "B0,B2", false));
        mBusinessTypeList.add(new OrderTypeBean("企业服务", "C12,C11,C13", false));
        mBusinessTypeList.add(new OrderTypeBean("版权登记", "A2", false));
        mBusinessTypeList.add(new OrderTypeBean("国际专利", "B1,B3,B4,B5", false));
        mBusinessTypeList.add(new OrderTypeBean("国际商标", "A5,A8,A9", false));
        mBusinessTypeList.add(new OrderTypeBean("年费代缴", "B9", false));
    }

    //订单状态
    private void getOrderStatus() {
        // Same shape as the business-type list, with three status entries.
        mOrderStatusList.add(new OrderTypeBean("全部", "", true));
        mOrderStatusList.add(new OrderTypeBean("未完成", "3,5", false));
        mOrderStatusList.add(new OrderTypeBean("已完成", "6", false));
    }


    /**
     * onRequestPermissionsResult handles only results that carry this request code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    //申请权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Uses the number saved at the last phone tap, so the call goes to that row's number.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    if (TextUtils.isEmpty(mCallNumber)) {
                        showToast("号码为空");
                    } else {
                        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + mCallNumber)));
                    }
                } else {
                    // permission denied
                    showToast("授权失败");
                }
                return;
        }
    }
}
