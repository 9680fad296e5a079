/*
 * Shows an enterprise's annual-fee screen: a scrolling header with the fee total and payment
 * shortcuts sits above a paged, filterable list of patents fetched through AnnualFeeNetWork.
 * onCreate reads the enterprise id, builds the header and the list, then calls onRefresh, which
 * loads page 1 and rebuilds the adapter. onLoadMore fetches later pages and appends them to that
 * same list. The filter popup and its search box set the shared filter type and patent name fields
 * and then refresh, so every later page request reuses them. A scroll listener compares the total
 * scroll with the header's measured height to show or hide a pinned copy of the filter bar.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AnnualFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.AnnualFeePatentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.FilterAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnualFeeManageActivity extends GourdBaseActivity implements OnRefreshListener,OnLoadMoreListener{

    /**
     * Rows currently shown. A refresh replaces this list outright and builds a new adapter around
     * it; each successful load-more then grows it in place.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mPatentList = new ArrayList<>();
    /**
     * Holds only the latest load-more page until it is appended to mPatentList.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mLoadPatentList = new ArrayList<>();
    private AnnualFeePatentListBean.DataBean.RowsBean mBean = new AnnualFeePatentListBean.DataBean.RowsBean();
    private AnnualFeePatentAdapter mPatentAdapter;
    private AnnualFeeAdapter mAnnualFeeAdapter;
    /**
     * Page number for the next request. A refresh resets it to 1, onLoadMore increments it before
     * requesting, and a failed load-more decrements it so the same page is requested again.
     */
    private int mPageNo = 1;
    /**
     * Measured height of the header's inner scroll view, written by a layout listener; it stays 0
     * until the first layout pass.
     */
    private int mTitleHeight = 0;
    /**
     * Running sum of vertical scroll deltas, compared with mTitleHeight to decide whether the
     * pinned filter bar shows.
     */
    private int mScrollHeight = 0;
    private PopupWindow mPopupWindow;
    private List<BaseFilterBean> mFilterBean = new ArrayList<>();
    private FilterAdapter mAdapter;
    /**
     * Filter label and patent count inside the list header. The bound tvTitleFilter and
     * tvTitleQuantity are their copies in the pinned bar, and each pair is updated together.
     */
    private TextView tvFilter;
    private TextView tvQuantity;
    @BindView(R.id.irv_patent)
    IRecyclerView irvPatent;
    @BindView(R.id.tv_quantity)
    TextView tvTitleQuantity;
    @BindView(R.id.tv_filter)
    TextView tvTitleFilter;
    @BindView(R.id.rl_title_filter)
    RelativeLayout rlTitleFilter;
    TextView tvAnnualFeeAmount;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Filter value sent with each list request; it is empty until an option is picked.
     */
    private String mFilterType = "";
    /**
     * Patent-name search term sent with each list request; it is cleared when the option with an
     * empty value is chosen.
     */
    private String mPatentName = "";
    private String mEnterpriseId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_manage);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        showLoading();
        // getBundle must run first because the fee request in initPatent and every list request
        // read mEnterpriseId. initPatent must come before onRefresh because the response handler
        // writes to tvQuantity and to the list set up there.
        getBundle();
        initView();
        // The options are filled before any popup can open, since each popup builds its adapter
        // over this list.
        getFilterList();
        initPatent();
        onRefresh();
    }

    private void getBundle() {
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.annual_fee_manage ));
        // The right-hand title button opens the payment record screen.
        showRightTextBtn(getString(R.string.payment_record), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getApplication(),AnnualFeeRecordActivity.class);
                startActivity(intent);
            }
        });
        // Handled by this activity's onClick, which opens the filter popup below the pinned bar's
        // label.
        tvTitleFilter.setOnClickListener(this);
    }

    /**
     * Sets up the list with pull-to-refresh and load-more callbacks, then inflates the header and
     * wires everything in it: the fee total request, the pay entries, the price labels, the height
     * measurement and the scroll listener. The views found here (tvFilter, tvQuantity,
     * tvAnnualFeeAmount) must exist before any response arrives.
     */
    private void initPatent(){
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this,80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvPatent.setOnRefreshListener(this);
        irvPatent.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatent.setLayoutManager(linearLayoutManager);
        irvPatent.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL,20,getResources().getColor(R.color.bg_color)));
        // The header container is passed only to supply layout params; the view is not attached
        // here because addHeaderView attaches it.
        final NestedScrollView nestedScrollView = (NestedScrollView)LayoutInflater.from(this).inflate(R.layout.layout_annual_fee_title,irvPatent.getHeaderContainer(),false);
        irvPatent.addHeaderView(nestedScrollView);
        irvPatent.setRefreshHeaderView(classicRefreshHeaderView);
        mLoadMoreFooterView = (LoadMoreFooterView) irvPatent.getLoadMoreFooterView();
        tvAnnualFeeAmount = (TextView)nestedScrollView.findViewById(R.id.tv_pay_bill_value);
        // The request starts here because tvAnnualFeeAmount, which the callback writes to, has
        // just been assigned.
        initAnnualFee();
        final NestedScrollView layout = (NestedScrollView)nestedScrollView.findViewById(R.id.nsv_layout);
        tvFilter = (TextView)nestedScrollView.findViewById(R.id.tv_filter);
        TextView tvPayBill = (TextView)nestedScrollView.findViewById(R.id.tv_pay_bill);
        tvPayBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Each pay entry opens ReadyPayBillActivity with the enterprise id and its own
                // Type value: "1" for this button and "2" to "4" for the three rows below.
                intent.putExtra("Type","1");
                intent.putExtra("EnterpriseId",mEnterpriseId);
                intent.setClass(getApplication(),ReadyPayBillActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout rlNormal = (RelativeLayout)nestedScrollView.findViewById(R.id.rl_normal_pay);
        RelativeLayout rlThree = (RelativeLayout)nestedScrollView.findViewById(R.id.rl_three_month_pay);
        RelativeLayout rlSix = (RelativeLayout)nestedScrollView.findViewById(R.id.rl_six_month_pay);
        rlNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("Type","2");
                intent.putExtra("EnterpriseId",mEnterpriseId);
                intent.setClass(getApplication(),ReadyPayBillActivity.class);
                startActivity(intent);
            }
        });
        rlThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("Type","3");
                intent.putExtra("EnterpriseId",mEnterpriseId);
                intent.setClass(getApplication(),ReadyPayBillActivity.class);
                startActivity(intent);
            }
        });
        rlSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("Type","4");
                intent.putExtra("EnterpriseId",mEnterpriseId);
                intent.setClass(getApplication(),ReadyPayBillActivity.class);
                startActivity(intent);
            }
        });
        TextView tvNewThree = (TextView)nestedScrollView.findViewById(R.id.tv_now_pay_three);
        TextView tvNewSix = (TextView)nestedScrollView.findViewById(R.id.tv_now_pay_six);
        TextView tvOldThree = (TextView)nestedScrollView.findViewById(R.id.tv_old_pay_three);
        TextView tvOldSix = (TextView)nestedScrollView.findViewById(R.id.tv_old_pay_six);
        String newThreePay = getString(R.string.rmb) + "40";
        String wholeThree =  "服务费" + newThreePay;
        // Colours only the price part of the combined text red, for example the "40" amount after
        // the label.
        StringChangeColorUtils spanString1 =new StringChangeColorUtils(getApplication(),wholeThree,newThreePay,R.color.red_text).fillColor();
        tvNewThree.setText(spanString1.getResult());
        String newSixPay = getString(R.string.rmb) + "30";
        String wholeSxi =  "服务费" + newSixPay;
        StringChangeColorUtils spanString2 =new StringChangeColorUtils(getApplication(),wholeSxi,newSixPay,R.color.red_text).fillColor();
        tvNewSix.setText(spanString2.getResult());
        tvOldThree.setText(getString(R.string.rmb) + "50");
        tvOldSix.setText(getString(R.string.rmb) + "50");
        // OR-ing keeps the paint's existing flags and adds strike-through, so the old 50 price
        // appears crossed out.
        tvOldThree.getPaint().setFlags(tvOldThree.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldSix.getPaint().setFlags(tvOldSix.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewTreeObserver vto = layout.getViewTreeObserver();
        // The listener stays registered, so mTitleHeight is refreshed on every layout pass, not
        // only the first.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleHeight = layout.getHeight();
            }
        });
        RecyclerView rvPay = (RecyclerView)nestedScrollView.findViewById(R.id.rv_pay);
        tvQuantity = (TextView) nestedScrollView.findViewById(R.id.tv_quantity);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilter(tvFilter);
            }
        });
        // Show the pinned filter bar once the header has been scrolled past
        irvPatent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollHeight = mScrollHeight + dy;
                // The 50-pixel margin makes the bar appear a little before the header is fully
                // scrolled past: with a 600-pixel header it shows once the summed scroll exceeds
                // 550. The animation is set only on the change from GONE to VISIBLE, so it does
                // not replay on every scroll event.
                if (mScrollHeight > (mTitleHeight - 50)){
                    if (rlTitleFilter.getVisibility() == View.GONE){
                        rlTitleFilter.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleFilter.setVisibility(View.VISIBLE);
                }else {
                    rlTitleFilter.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the enterprise's fee total with the stored token and shows it rounded up to a whole
     * number, so 123.2 becomes 124. The response data is cast to Double, so data of any other type
     * throws. A failure leaves the label unchanged.
     */
    private void initAnnualFee() {
        AnnualFeeNetWork.AnnualFeeAmount(StringUtils.toString(PreferencesUtils.get("token" ,"") ), "1", mEnterpriseId, new SuccessCallBack<BaseRequestBean>() {

            @Override
            public void onSuccess(BaseRequestBean response) {
                tvAnnualFeeAmount.setText(getString(R.string.rmb) + new Double(Math.ceil((Double) response.getData())).intValue());
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    /**
     * Each call builds a new popup and content view. The third constructor argument makes the
     * window focusable so that the search box can take input.
     */
    private void showFilter(View view){
        View contentView = getContentView();
        mPopupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // An alpha of 100 out of 255 makes the popup's background partly see-through.
        contentView.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(view);
    }

    /**
     * Builds the popup body: a list of filter options over the shared mFilterBean, a search box
     * and a dismiss area. Each call creates a new FilterAdapter over the same list, so the
     * selected flags set here carry over to the next opening.
     */
    private View getContentView(){
        int layoutId = R.layout.popup_annual_fee_filter;
        View contentView = LayoutInflater.from(this).inflate(layoutId,null);
        RecyclerView rvFilter = (RecyclerView)contentView.findViewById(R.id.rv_annual_fee_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL,1,getResources().getColor(R.color.gray_bg)));
        mAdapter = new FilterAdapter(this,mFilterBean);
        rvFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPopupWindow.dismiss();
                // Both label copies are updated so the header and the pinned bar show the same
                // filter.
                tvTitleFilter.setText(mFilterBean.get(position).getKey());
                tvFilter.setText(mFilterBean.get(position).getKey());
                mScrollHeight = 0;
                rlTitleFilter.setVisibility(View.GONE);
                mFilterType = mFilterBean.get(position).getValue();
                // Choosing the option with an empty value also clears any patent-name search, so
                // the list shows without a name filter.
                if (TextUtils.isEmpty(mFilterBean.get(position).getValue())){
                    mPatentName = "";
                }
                onRefresh();
                // Marks only the tapped option as selected and clears every other one.
                for (int i = 0;i<mFilterBean.size();i++){
                    if (i == position){
                        mFilterBean.get(i).setSelected(true);
                    }else {
                        mFilterBean.get(i).setSelected(false);
                    }
                }
            }
        });
        final EditText etPatentName = (EditText)contentView.findViewById(R.id.et_search);
        contentView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty search box only shows a toast; the popup stays open and no request is
                // sent.
                if (TextUtils.isEmpty(etPatentName.getText().toString())){
                    showToast("请输入专利名称");
                }else {
                    mPatentName = etPatentName.getText().toString();
                    mScrollHeight = 0;
                    rlTitleFilter.setVisibility(View.GONE);
                    onRefresh();
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        return contentView;
    }

    /**
     * Loads page 1 with the current name and filter at a page size of 10. It then replaces the
     * list and adapter, hides both loading indicators and updates both count labels. A full first
     * page of 10 rows enables load-more; fewer rows disable it.
     */
    private void getPatentData(){
        mPageNo = 1;
        AnnualFeeNetWork.PatentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                mEnterpriseId, StringUtils.toString(mPageNo), "10", mPatentName, mFilterType, "1,3", new SuccessCallBack<AnnualFeePatentListBean>() {

                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        mPatentList.clear();
                        // The response rows become the list object itself, so initPatentList must
                        // build a new adapter over it.
                        mPatentList = response.getData().getRows();
                        initPatentList();
                        irvPatent.setRefreshing(false);
                        // The loading indicator shown in onCreate is hidden here, or in onFailure
                        // when the first page's request fails.
                        hideLoading();
                        String quantity = StringUtils.toString(response.getData().getTotal());
                        String wholeStr = "共" + quantity + "件专利";
                        // Colours only the total inside the count sentence.
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
                        tvQuantity.setText(spanString.getResult());
                        tvTitleQuantity.setText(spanString.getResult());
                        if (mPatentList.size()<10){
                            irvPatent.setLoadMoreEnabled(false);
                        }else {
                            irvPatent.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        irvPatent.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    /**
     * A tapped row is passed as a Serializable under "Bean" to the detail screen.
     */
    private void initPatentList(){
        mPatentAdapter = new AnnualFeePatentAdapter(this,mPatentList);
        irvPatent.setIAdapter(mPatentAdapter);
        mPatentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mBean = mPatentList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Bean",mBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(),PatentAnnualFeeDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the given page with the same parameters as getPatentData, appends its rows to
     * mPatentList and notifies the existing adapter. With 23 patents, for example, pages 1 and 2
     * return 10 rows each and keep load-more on, while page 3 returns 3 rows and turns it off.
     */
    private void loadMore(String pageNo){
        AnnualFeeNetWork.PatentList(StringUtils.toString(PreferencesUtils.get("token", "")),
                mEnterpriseId, pageNo, "10", mPatentName, mFilterType, "1,3", new SuccessCallBack<AnnualFeePatentListBean>() {

                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        mLoadPatentList.clear();
                        mLoadPatentList = response.getData().getRows();
                        if (mLoadPatentList.size()<10){
                            irvPatent.setLoadMoreEnabled(false);
                        }else {
                            irvPatent.setLoadMoreEnabled(true);
                        }
                        mPatentList.addAll(mLoadPatentList);
                        irvPatent.setRefreshing(false);
                        mPatentAdapter.notifyDataSetChanged();
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment made in onLoadMore so the next attempt asks for the
                        // same page.
                        mPageNo--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_filter:
                showFilter(view);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // No request is sent unless the footer reports that it can load and the list already holds
        // at least one item.
        if (mLoadMoreFooterView.canLoadMore() && mPatentAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));

        }
    }

    @Override
    public void onRefresh() {
        getPatentData();
    }

    /**
     * Four fixed options. The first has an empty value and starts selected, which matches the
     * empty initial mFilterType.
     */
    private void getFilterList(){
        mFilterBean.add(new BaseFilterBean("全部","",true));
        mFilterBean.add(new BaseFilterBean("未缴","1",false));
        mFilterBean.add(new BaseFilterBean("已缴","2",false));
        mFilterBean.add(new BaseFilterBean("待权利恢复","3",false));
    }
}
