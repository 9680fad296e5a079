/*
 * Shows the customer orders that match a search term passed in the launching intent, in a
 * pull-to-refresh list that pages in further results as the user scrolls. onCreate fills the two
 * fixed filter option lists, binds the views, reads the search text, wires the list and then
 * triggers a refresh. getData always restarts at page 1 and rebuilds the adapter, while onLoadMore
 * raises mPageNo and loadMore appends rows to the same mOrderList the adapter shows. Row callbacks
 * open order screens, send an SMS or place a call; the call goes through a CALL_PHONE permission
 * check whose result comes back to onRequestPermissionsResult, which uses the saved mPosition. Two
 * drop-down popups each pick one option, and every pick re-runs the refresh.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SearchCustomerOrderListActivity extends GourdBaseActivity implements OnRefreshListener,OnLoadMoreListener {
    /**
     * Request code matched in onRequestPermissionsResult; a result arriving with any other code is
     * ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Assigned at the end of onCreate and cleared in onDestroy. Being static, it holds the most
     * recently created instance.
     */
    public static SearchCustomerOrderListActivity mActivity = null;

    /**
     * View fields filled by ButterKnife.bind in onCreate; they are null before that call and are
     * cleared again by the binding's unbind.
     */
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
    @BindView(R.id.sdv_loading)
    SimpleDraweeView sdvLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;
    @BindView(R.id.ll_type_layout)
    LinearLayout llTypeLayout;

    /**
     * True while the matching popup is open. onClick uses them to close one popup before opening
     * the other and to toggle a header, and each popup's dismiss listener resets its flag.
     */
    private boolean mBusinessCheck = false;
    private boolean mOrderStatusCheck = false;

    /**
     * Option lists filled once in onCreate. Adapters and popups are rebuilt on every show over
     * these same lists, so the selected flags stored on the beans carry over from one show to the
     * next.
     */
    private List<OrderTypeBean> mBusinessTypeList = new ArrayList<>();
    private List<OrderTypeBean> mOrderStatusList = new ArrayList<>();

    /**
     * Recreated every time the matching popup content view is built.
     */
    private OrderTypeAdapter mBusinessTypeAdapter;
    private OrderTypeAdapter mOrderStatusAdapter;

    /**
     * Replaced by a new PopupWindow on every show; onClick dismisses them only while the matching
     * check flag is set.
     */
    private PopupWindow mBusinessTypePopup;
    private PopupWindow mOrderStatsPopup;

    /**
     * Value of the option last picked in each popup, empty until a pick is made.
     */
    private String mBusinessType = "";
    private String mOrderStatus = "";

    /**
     * Rows the adapter shows. getData points this field at the response's rows and builds a new
     * adapter over it; loadMore appends to it in place, so that adapter sees the new rows. Click
     * handlers index into it by adapter position.
     */
    private List<CustomerOrderBean.DataBean.RowsBean> mOrderList = new ArrayList<>();
    /**
     * Holds only the most recently loaded page before it is appended to mOrderList.
     */
    private List<CustomerOrderBean.DataBean.RowsBean> mLoadMoreList = new ArrayList<>();
    private CustomerOrderAdapter mAdapter;

    /**
     * 1-based number of the last requested page. Pages are requested 100 rows at a time, so page 3
     * covers rows 201 to 300.
     */
    private int mPageNo = 1;

    private LoadMoreFooterView mLoadMoreFooterView;

    /**
     * Search term sent unchanged with every request; null if the intent carries no "searchContent"
     * extra.
     */
    private String mSearchContent = "";
    /**
     * Row index of the last phone tap, kept so the call can still be placed once the permission
     * result arrives.
     */
    private int mPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Option lists are filled before binding and before any popup can read them.
        getBusinessType();
        getOrderStatus();
        ButterKnife.bind(this);
        getBundle();
        initView();
        // The loading view is shown before the first request, and the response handlers hide it.
        showLoading();
        onRefresh();
        // Assigned only after setup has finished.
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so destroying an
        // older instance leaves a newer one's reference in place.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void getBundle() {
        mSearchContent = getIntent().getStringExtra("searchContent");
    }

    private void initView(){
        showBackBtn();
        setTitle("搜索结果");
        // Both headers start unchecked, and the filter bar that holds them starts hidden.
        tvBusinessType.setChecked(false);
        tvOrderStatus.setChecked(false);
        rlBusinessType.setOnClickListener(this);
        rlOrderStatus.setOnClickListener(this);
        llTypeLayout.setVisibility(View.GONE);

        final ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // Refresh header is full width and 80dp tall, converted to pixels.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this,80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        irvOrder.setOnRefreshListener(this);
        irvOrder.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvOrder.setLayoutManager(linearLayoutManager);
        irvOrder.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL,20,getResources().getColor(R.color.bg_color)));
        irvOrder.setRefreshHeaderView(classicRefreshHeaderView);
        // Footer fetched once here; onLoadMore and loadMore then drive its status.
        mLoadMoreFooterView = (LoadMoreFooterView) irvOrder.getLoadMoreFooterView();
    }

    private void getData(){
        // Resetting to page 1 makes a refresh start over even after several load-mores.
        mPageNo = 1;
        OrderNetWork.SearchCustomerOrderList(StringUtils.toString(PreferencesUtils.get("token","")), StringUtils.toString(mPageNo), "100", mSearchContent, new SuccessCallBack<CustomerOrderBean>() {
            @Override
            public void onSuccess(CustomerOrderBean response) {
                // The old list is emptied, then the field refers to the response's rows, so any
                // pages appended earlier are dropped.
                mOrderList.clear();
                mOrderList = response.getData().getRows();
                // With zero rows the empty-state view is shown with a click listener that does
                // nothing; the adapter is still built over the empty list below.
                if (mOrderList.size() == 0) {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                hideLoading();
                // A new adapter and a new set of row listeners are created on every successful
                // refresh.
                initListData();
                irvOrder.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the spinners stop, the server message is shown and the empty state
                // appears; mOrderList and the current adapter are left as they were.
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

    /**
     * Builds the adapter over mOrderList and attaches four row callbacks. Each callback reads
     * mOrderList when clicked, so rows appended later by loadMore can be reached too.
     */
    private void initListData(){
        mAdapter = new CustomerOrderAdapter(this,mOrderList);
        irvOrder.setIAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CustomerOrderDetailUtils.IntentOrderDetail(SearchCustomerOrderListActivity.this,mOrderList.get(position).getOrderCode(),mOrderList.get(position).getOrderid(),mOrderList.get(position).getActualAmount());
            }
        });

        mAdapter.setIntentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CustomerOrderCodeUtils.Code2Intent(SearchCustomerOrderListActivity.this,mOrderList.get(position).getOrderCode(),mOrderList.get(position).getOrderid());
            }
        });

        mAdapter.setPhoneClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Saved before the check because the permission result arrives later without the
                // position.
                mPosition = position;
                if (ContextCompat.checkSelfPermission(SearchCustomerOrderListActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE granted, the request is handed to CallPhoneUtils and the
                    // call waits for onRequestPermissionsResult; otherwise the call goes ahead at
                    // once.
                    CallPhoneUtils.callPhonePermission(SearchCustomerOrderListActivity.this);
                } else {
                    CallPhone(position);
                }
            }
        });

        mAdapter.setMessageClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A null or empty number shows a toast; otherwise ACTION_SENDTO with an smsto: URI
                // opens a messaging app addressed to that number.
                if (TextUtils.isEmpty(mOrderList.get(position).getCellphone())) {
                    showToast("号码为空");
                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mOrderList.get(position).getCellphone()));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * ACTION_CALL dials straight away, so it is only reached after CALL_PHONE has been found
     * granted; a null or empty number shows a toast instead.
     */
    private void CallPhone(int position) {
        if (TextUtils.isEmpty(mOrderList.get(position).getCellphone())) {
            showToast("号码为空");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mOrderList.get(position).getCellphone());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Fetches one further page and appends its rows. A failure steps the page back and hides the
     * footer.
     */
    private void loadMore(String pageNo) {
        // Same request as getData, but for the given page number.
        OrderNetWork.SearchCustomerOrderList(StringUtils.toString(PreferencesUtils.get("token","")), pageNo, "100", mSearchContent, new SuccessCallBack<CustomerOrderBean>() {
            @Override
            public void onSuccess(CustomerOrderBean response) {
                mLoadMoreList.clear();
                mLoadMoreList = response.getData().getRows();
                // The page's rows are appended to the list the adapter holds, and
                // notifyDataSetChanged then redraws it.
                mOrderList.addAll(mLoadMoreList);
                irvOrder.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again, for example 2 to 3 on request, back to 2 on failure, and 3 again on the
                // next load-more.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping either header first closes the other header's popup and clears its check. If the
        // tapped header's own flag is set, only its check and flag are cleared; otherwise its
        // popup opens and it is marked checked.
        switch (v.getId()) {
            case R.id.rl_business_type:
                if (mOrderStatusCheck) {
                    mOrderStatsPopup.dismiss();
                }
                tvOrderStatus.setChecked(false);
                mOrderStatusCheck = false;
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
                // Mirror of the business-type case, with the two popups and flags swapped.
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

            default:
                break;
        }
    }

    /**
     * Builds a fresh content view and a focusable, full-width popup anchored below the header. Its
     * dismiss listener resets the header and flag however the popup closes.
     */
    private void showBusinessType() {
        mBusinessCheck = true;
        View contentView = getBusinessTypeContentView();
        mBusinessTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Alpha 100 out of 255 leaves the popup background partly transparent.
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
        @LayoutRes int layoutId = R.layout.popup_order_type;
        // Inflated with no parent because the view becomes the popup's own content.
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        RecyclerView rvBusinessType = (RecyclerView) contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBusinessType.setLayoutManager(linearLayoutManager);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mBusinessTypeAdapter = new OrderTypeAdapter(this, mBusinessTypeList);
        rvBusinessType.setAdapter(mBusinessTypeAdapter);
        mBusinessTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The popup is dismissed first, which also resets the header through its dismiss
                // listener; the chosen value is then stored and a refresh starts. The loop then
                // marks only the tapped entry selected, for example position 2 stores "B0,B2" and
                // deselects all others.
                mBusinessTypePopup.dismiss();
                mBusinessType = mBusinessTypeList.get(position).getValue();
                onRefresh();
                Log.e("mBusinessType",mBusinessType);
                for (int i = 0; i < mBusinessTypeList.size(); i++) {
                    if (i == position) {
                        mBusinessTypeList.get(i).setSelected(true);
                    } else {
                        mBusinessTypeList.get(i).setSelected(false);
                    }
                }
            }
        });
        // A tap on tv_view only closes the popup and leaves the selection unchanged.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBusinessTypePopup.dismiss();
            }
        });
        return contentView;
    }

    /**
     * Same as showBusinessType, but for the order-status popup and its flag.
     */
    private void showOrderStatus() {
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

    /**
     * Same construction as getBusinessTypeContentView, over mOrderStatusList.
     */
    private View getOrderStatusContentView() {
        @LayoutRes int layoutId = R.layout.popup_order_type;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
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
                // Dismisses, stores the value, refreshes, then leaves only the tapped entry
                // selected.
                mOrderStatsPopup.dismiss();
                mOrderStatus = mOrderStatusList.get(position).getValue();
                onRefresh();
                Log.e("mOrderStatus",mOrderStatus);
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
        // mPageNo counts from the last refresh, so the first load-more asks for page 2.
        // A request goes out only if the footer allows loading and the list has rows. The footer
        // shows LOADING until the page arrives.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Each option holds a label, a value and a starting selected flag. The first one has an empty
     * value and starts selected, and the others carry comma-separated codes that are stored as
     * given.
     */
    private void getBusinessType() {
        mBusinessTypeList.add(new OrderTypeBean("全部", "", true));
        mBusinessTypeList.add(new OrderTypeBean("商标注册", "A0,A4", false));
        mBusinessTypeList.add(new OrderTypeBean("专利申请", "B0,B2", false));
        mBusinessTypeList.add(new OrderTypeBean("企业服务", "C12,C11,C13", false));
        mBusinessTypeList.add(new OrderTypeBean("版权登记", "A2", false));
        mBusinessTypeList.add(new OrderTypeBean("国际专利", "B1,B3,B4,B5", false));
        mBusinessTypeList.add(new OrderTypeBean("国际商标", "A5,A8,A9", false));
        mBusinessTypeList.add(new OrderTypeBean("年费代缴", "B9", false));
    }

    private void getOrderStatus() {
        // Three options, with the empty-valued first one selected at the start.
        mOrderStatusList.add(new OrderTypeBean("全部", "", true));
        mOrderStatusList.add(new OrderTypeBean("未完成", "3,5", false));
        mOrderStatusList.add(new OrderTypeBean("已完成", "6", false));
    }


    /**
     * 申请权限结果返回处理
     *
     * @param requestCode  申请码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, is treated as a denial. When
        // permission is granted, the call uses the mPosition saved when the phone button was
        // tapped.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CallPhone(mPosition);
            } else {
                showToast("授权失败");
            }
        }
    }
}
