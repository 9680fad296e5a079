/*
 * Shows the pending annual-fee patent rows for the enterprise and type passed in the launching
 * intent, lets the user pick rows one by one or all at once with a running total, and hands the
 * picks to AnnualFeePayActivity. getData loads page 1 and builds the adapter. Each tap on the list
 * footer calls loadMore, which appends the next page and rebuilds the adapter. Selection lives in
 * several fields that every handler updates together: each row's selected flag, mIndex,
 * mStringList, mId, mTotalPrice and mAddList.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ReadyPayBillAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description：待缴费用
 */

public class ReadyPayBillActivity extends GourdBaseActivity {
    /**
     * The five view fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.irv_ready_pay)
    IRecyclerView irvReadyPay;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * A new adapter is created by initPatentList after every successful page load, and
     * selectAllMain does nothing while this is still null.
     */
    private ReadyPayBillAdapter mAdapter;
    /**
     * Set to the first page's row list; later pages are appended to that same list.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mPatentList = new ArrayList<>();
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    /**
     * Selected rows in the order they were picked, sent to the payment screen.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mAddList = new ArrayList<>();
    private int mPageNo = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * When true, the next select-all tap clears the selection instead of selecting every row.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    /**
     * Ids of the selected rows as strings, in pick order; mId is built from this list.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Count of selected rows, compared with the row count to tick cbChoice.
     */
    private int mIndex = 0;
    private int mTotalPrice = 0;
    private TextView mAddMore;
    /**
     * Selected ids joined by commas with no spaces, e.g. "12,34"; an empty value means nothing is
     * selected.
     */
    private String mId = "";
    private String mType = "";
    private String mEnterpriseId = "";
    /**
     * Static reference to the most recently created instance, assigned at the end of onCreate.
     */
    public static ReadyPayBillActivity mActivity = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_pay_bill);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must run before getData, because every request sends mType and mEnterpriseId.
        getBundle();
        initView();
        showLoading();
        getData();
        mActivity =this;
    }

    private void getBundle() {
        // getStringExtra returns null when an extra is absent; the value is then passed unchanged
        // into every request.
        mType = getIntent().getStringExtra("Type");
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.ready_pay_bill));
        rlSelectedAll.setOnClickListener(this);
        cbChoice.setOnClickListener(this);
        tvSettlement.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvReadyPay.setLayoutManager(linearLayoutManager);
        irvReadyPay.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        // The footer is inflated without being attached, then added as the list footer; each tap
        // requests the next page.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvReadyPay.getFooterContainer(), false);
        irvReadyPay.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number goes up before the request, and loadMore's failure path takes it
                // back down.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
    }

    private void getData() {
        // Resetting to 1 makes the next footer tap ask for page 2.
        mPageNo = 1;
        // Every page, the first included, asks for up to 100 rows.
        AnnualFeeNetWork.ReadyPayBill(StringUtils.toString(PreferencesUtils.get("token", "")), mEnterpriseId, StringUtils.toString(mPageNo), "100", mType, new SuccessCallBack<AnnualFeePatentListBean>() {
            @Override
            public void onSuccess(AnnualFeePatentListBean response) {
                mPatentList.clear();
                mPatentList = response.getData().getRows();
                // An empty result shows the empty-state view with a click handler that does
                // nothing.
                if (mPatentList.size() == 0) {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                // A page with fewer than 10 rows counts as the last one, so the footer is hidden
                // and this code never shows it again.
                if (mPatentList.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                }

                if (mPatentList.size() == 0 || mPatentList == null) {
                    rlSelectedAll.setVisibility(View.GONE);
                } else {
                    rlSelectedAll.setVisibility(View.VISIBLE);
                }
                // The adapter is rebuilt even for an empty result, so the list is redrawn with no
                // rows.
                initPatentList();
                hideLoading();
            }

            @Override
            public void onFailure(RespondBean response) {
                hideLoading();
            }
        });
    }

    /**
     * Builds a new adapter over mPatentList and sets a row-click handler that toggles one row and
     * updates every selection field.
     */
    private void initPatentList() {
        mAdapter = new ReadyPayBillAdapter(this, mPatentList, false);
        irvReadyPay.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ReadyPayBillAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<AnnualFeePatentListBean.DataBean.RowsBean> list) {
                // The selected flag is read from the adapter's list, but ids and fees are read
                // from mPatentList at the same position.
                AnnualFeePatentListBean.DataBean.RowsBean item = list.get(pos);
                if (!item.isSelected()) {
                    mIndex++;
                    item.setSelected(true);
                    // With 3 rows, the third pick raises mIndex to 3 and ticks the select-all box.
                    if (mIndex == list.size()) {
                        isSelectAll = true;
                        cbChoice.setChecked(true);
                    }
                    //添加位置
                    mStringList.add("" + mPatentList.get(pos).getId());
                    // The list string "[12, 34]" loses its brackets, then its spaces, giving
                    // "12,34".
                    String AddPosition = mStringList.toString().replace("[", "");
                    String position = AddPosition.replace("]", "");
                    String position1 = position.replaceAll(" ", "");
                    mId = position1;
                    Log.e("AddPosition", mId);
                    // Annual and late fees are cast to int, so their fractions are dropped. For
                    // example, 900.5 + 0 + officer 100 + service 50 adds 1050.
                    mTotalPrice = mTotalPrice + (int) mPatentList.get(pos).getAnnualFee() + (int) mPatentList.get(pos).getLateFee()
                            + mPatentList.get(pos).getOfficerFee() + mPatentList.get(pos).getServiceFee();
                    tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
                    mAddList.add(mPatentList.get(pos));

                } else {
                    item.setSelected(false);
                    mIndex--;
                    // Deselecting any row always clears the select-all state.
                    isSelectAll = false;
                    cbChoice.setChecked(false);
                    //去除位置
                    mStringList.remove("" + mPatentList.get(pos).getId());
                    String RemovePosition = mStringList.toString().replace("[", "");
                    String position = RemovePosition.replace("]", "");
                    String position1 = position.replaceAll(" ", "");
                    mId = position1;
                    Log.e("RemovePosition", position);
                    mTotalPrice = mTotalPrice - (int) mPatentList.get(pos).getAnnualFee() - (int) mPatentList.get(pos).getLateFee()
                            - mPatentList.get(pos).getOfficerFee() - mPatentList.get(pos).getServiceFee();
                    tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
                    mAddList.remove(mPatentList.get(pos));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadMore(String page) {
        AnnualFeeNetWork.ReadyPayBill(StringUtils.toString(PreferencesUtils.get("token", "")), mEnterpriseId, page, "100", mType, new SuccessCallBack<AnnualFeePatentListBean>() {
            @Override
            public void onSuccess(AnnualFeePatentListBean response) {
                // The scroll target is the old row count, which becomes the index of the first
                // appended row.
                irvReadyPay.scrollToPosition(mPatentList.size());
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                mPatentList.addAll(mLoadMore);
                // A non-empty page adds rows, so the select-all tick is cleared.
                if (!mLoadMore.isEmpty()) {
                    isSelectAll = false;
                    cbChoice.setChecked(false);
                }
                if (mLoadMore.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                }
                // The adapter is rebuilt over the longer list; earlier rows keep the selected
                // flags stored on their row objects.
                initPatentList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
                // Rolling the page number back makes the next footer tap retry the same page.
                mPageNo--;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_selected_all:
            case R.id.cb_choice:
                selectAllMain();
                break;
            case R.id.tv_settlement:
                // An empty mId means no row is picked, so a toast is shown and no navigation
                // happens.
                if (TextUtils.isEmpty(mId)) {
                    showToast("请选择要代缴的年费");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtra("Type", mType);
                    // The selected rows go as the "List" extra and their ids as "Id"; the type and
                    // enterprise id are forwarded as received.
                    bundle.putSerializable("List", (Serializable) mAddList);
                    intent.putExtra("EnterpriseId", mEnterpriseId);
                    bundle.putString("Id", mId);
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), AnnualFeePayActivity.class);
                    startActivity(intent);
                }

                break;


        }
    }

    /**
     * @description 全选、取消全选
     */
    private void selectAllMain() {
        // Before the first page arrives there is no adapter, so the tap is ignored.
        if (mAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            // The selection is rebuilt from scratch so that ids, rows and total are not counted
            // twice.
            mStringList.clear();
            mAddList.clear();
            mTotalPrice = 0;
            for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            // Setting the count to the full row count means a later single deselect counts down
            // from full.
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;
            //将ID添加进mStringList
            for (int i = 0; i < mPatentList.size(); i++) {
                mStringList.add(StringUtils.toString(mPatentList.get(i).getId()));
                mTotalPrice = mTotalPrice + (int) mPatentList.get(i).getAnnualFee() + (int) mPatentList.get(i).getLateFee()
                        + mPatentList.get(i).getOfficerFee() + mPatentList.get(i).getServiceFee();
            }
            String AddPosition = mStringList.toString().replace("[", "");
            String position = AddPosition.replace("]", "");
            String position1 = position.replaceAll(" ", "");
            mId = position1;
            Log.e("SelectAll", position);
            tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
            mAddList.addAll(mPatentList);
        } else {
            for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(false);
            }
            //将mStringList中的数据清空
            mStringList.clear();
            mIndex = 0;
            cbChoice.setChecked(false);
            isSelectAll = false;
            // The empty list string "[]" becomes "", so mId is empty and settlement is blocked.
            String AddPosition = mStringList.toString().replace("[", "");
            String position = AddPosition.replace("]", "");
            mId = position;
            Log.e("SelectAll", position);
            mTotalPrice = 0;
            tvTotalPrice.setText(getString(R.string.rmb) + mTotalPrice);
            mAddList.clear();
        }

        mAdapter.notifyDataSetChanged();
    }
}
