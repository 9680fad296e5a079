/*
 * Shows a paged, searchable list of trademarks for the enterprise id passed in the launching
 * intent, with an edit mode for selecting rows and deleting them after a confirmation popup.
 * getData fetches page 1 with 10 rows and builds a new adapter on it. The footer button advances
 * mPageNo, and loadMore appends that page to mList and rebuilds the adapter again. updataEditMode
 * switches between viewing and editing; while editing, each row tap or the select-all control
 * updates the selected-id list mStringList, the counter mIndex and the comma-joined mId that
 * deleteTradeMark sends. A successful delete reloads page 1 and toggles the edit mode.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyTradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商标列表Activity
 */

public class TradeMarkListActivity extends GourdBaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.irv_patent)
    IRecyclerView irvPatent;

    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;
    @BindView(R.id.iv_null)
    ImageView ivNull;

    //底部编辑布局
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;//底部菜单栏
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;//全选区域
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;//全选复选框
    @BindView(R.id.tv_delete)
    TextView tvDelete;//删除

    /**
     * Recreated by initListData after every successful load, so it is null until the first
     * response arrives; updataEditMode and selectAllMain return early while it is null.
     */
    private MyTradeMarkAdapter mAdapter;
    /**
     * Set to the newest instance at the end of onCreate; onDestroy clears it only while it still
     * refers to the instance being destroyed, so an older instance's teardown cannot unset a newer
     * one.
     */
    public static TradeMarkListActivity mActivity;
    /**
     * Rows shown by the adapter: replaced by page 1 in getData and extended by loadMore; click and
     * edit callbacks look rows up in it by adapter position.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Last page returned by loadMore; its size alone decides whether the footer stays visible.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();

    private TextView mAddMore;
    /**
     * 1-based number of the last page requested; getData resets it to 1, the footer click
     * increments it and a failed loadMore decrements it.
     */
    private int mPageNo = 1;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;
    private boolean isSelectAll = false;

    private boolean editorStatus = false;
    /**
     * Selected ids as strings in selection order, joined without spaces into mId; for example ids
     * 12 and 7 give "[12, 7]", then "12,7".
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Number of selected rows, compared with the list size to decide whether the select-all
     * checkbox is checked.
     */
    private int mIndex = 0;
    /**
     * Comma-separated ids sent by deleteTradeMark; reset to an empty string when edit mode ends.
     */
    private String mId;
    private String mEnterpriseId;
    /**
     * Keyword sent with every page request, including loadMore; an empty string requests the
     * unfiltered list.
     */
    private String mKeywords = "";
    private String mTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tm_list);
        // Views must be bound before initView and getData touch them.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Intent extras are read before initView so the title is available to setTitle.
        getBundle();
        initView();
        getData();
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void getBundle() {
        // getStringExtra returns null for a missing extra; the value is passed on to the requests
        // unchanged.
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
        mTitle = getIntent().getStringExtra("Title");
    }

    private void initView() {
        showBackBtn();
        setTitle(mTitle);
        tvEdit.setOnClickListener(this);
        cbChoice.setOnClickListener(this);
        rlSelectedAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        //搜索按钮
        tvSearch.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatent.setLayoutManager(linearLayoutManager);
        irvPatent.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.HORIZONTAL,
                20,
                getResources().getColor(R.color.bg_color)));
        // The footer is inflated against the footer container for layout params but not attached,
        // because addFooterView attaches it.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvPatent.getFooterContainer(), false);
        irvPatent.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page number advances before the request; loadMore's failure callback rolls
                // it back so the next tap asks for the same page.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
        tvEdit.setVisibility(View.GONE);

    }

    /**
     * 获取我的商标列表数据
     */
    private void getData() {
        // Resetting the page means the next footer tap after a reload or search requests page 2.
        mPageNo = 1;
        // Arguments are the stored token, the enterprise id, the page, a page size of "10", the
        // keyword and six further empty strings.
        MallNetWork.MyTradeMarkMall(TradeMarkListActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mEnterpriseId,
                StringUtils.toString(mPageNo),
                "10",
                mKeywords,
                "",
                "",
                "",
                "",
                "",
                "",
                new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                // The old list is emptied and then replaced by the response's page list, on which
                // initListData builds a new adapter.
                mList.clear();
                mList = response.getData().getPage();
                //判断是否有数据
                if (mList.size() == 0) {
                    rlNullLayout.setVisibility(View.VISIBLE);
                } else {
                    rlNullLayout.setVisibility(View.GONE);
                }
                //判断是否显示加载更多
                if (mList.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                } else {
                    mAddMore.setVisibility(View.VISIBLE);
                }
                initListData();
                irvPatent.setRefreshing(false);

                String quantity = StringUtils.toString(response.getData().getTotalRecord());

                String wholsStr = "已为您找到" + quantity + "个结果";

                // The total count is colored within the sentence; a total of 25 gives "已为您找到25个结果"
                // with only "25" highlighted.
                StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholsStr, quantity, R.color.yellow_golden).fillColor();

                tvSearchQuantity.setText(spanString.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the list, empty view and footer keep their previous state.
                showToast(response.getMsg());
            }
        });
    }

    /*
    * 初始化我的商标列表数据
    * */
    private void initListData() {
        // Because each load creates a new adapter, both click listeners are registered again here;
        // the edit-click listener is set separately in updataEditMode.
        mAdapter = new MyTradeMarkAdapter(TradeMarkListActivity.this, mList);
        irvPatent.setIAdapter(mAdapter);
        mAdapter.setOnSaleClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The id is read from mList when the row is tapped, so the position must index the
                // same list the adapter was built on.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                // The extra tag value 1 is sent only on this sale path, not to the detail screen.
                intent.putExtra("tag", 1);
                intent.setClass(getApplication(), TMSaleExamineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), MyTradeMarkDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(String pageNo) {
        MallNetWork.MyTradeMarkMall(TradeMarkListActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mEnterpriseId,
                pageNo,
                "10",
                mKeywords,
                "",
                "",
                "",
                "",
                "",
                "",
                new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                // Scrolls before appending so the rows just above the footer stay in view. The
                // footer only shows with at least 10 rows, so the position is never negative; with
                // 10 rows it is 7.
                irvPatent.scrollToPosition(mList.size() - 3);
                mLoadMore.clear();
                // mLoadMore is replaced by the new page rather than filled, and the page is then
                // appended to mList before the adapter is rebuilt over the longer list.
                mLoadMore = response.getData().getPage();
                mList.addAll(mLoadMore);
                initListData();
                mAdapter.notifyDataSetChanged();

                // Only the newest page counts: a page 3 with 4 rows hides the footer whatever the
                // total.
                if (mLoadMore.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                } else {
                    mAddMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment from the footer click so the failed page is requested
                // again.
                mPageNo--;
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the checkbox or its surrounding row toggles select-all in the same way.
            case R.id.cb_choice:
            case R.id.rl_selected_all:
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                //删除
                deleteTM();
                break;
            case R.id.tv_edit:
                updataEditMode();
                break;
            case R.id.tv_search:
                // An empty keyword is rejected only when no keyword is active; otherwise it clears
                // the keyword and reloads the full list.
                String keywords = etSearch.getText().toString();
                if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(mKeywords)) {
                    showToast("搜索内容不能为空");
                } else {
                    mKeywords = keywords;
                    // Leaving edit mode first clears the selection state, since the reload will
                    // replace the rows the ids refer to.
                    if (mEditMode == MYLIVE_MODE_EDIT) {
                        updataEditMode();
                    }
                    // These resets are repeated here because updataEditMode does nothing when no
                    // adapter exists yet.
                    tvEdit.setText("编辑");
                    llEditor.setVisibility(View.GONE);
                    getData();
                }
                break;
            default:
                break;
        }
    }

    /*
    * 删除商标
    * */
    private void deleteTradeMark() {
        // mId holds every selected id, comma-joined, so one request deletes all of them.
        PatentManageNetWork.DeleteMyTradeMark(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                mId,
                new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    showToast(response.getMsg());
                    // getData only starts the request, so updataEditMode toggles the mode on the
                    // current adapter before the reloaded list arrives.
                    getData();
                    updataEditMode();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void updataEditMode() {
        if (mAdapter == null) {
            return;
        }
        // Each call flips between the two modes, so callers that need a particular mode check
        // mEditMode first, as the search handler does.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            llEditor.setVisibility(View.VISIBLE);
            // The footer is hidden while editing so no new page can be appended during a
            // selection.
            mAddMore.setVisibility(View.GONE);
            tvEdit.setText("完成");
            editorStatus = true;

            // Editing starts with every row unselected; mStringList and mIndex were already
            // cleared when edit mode last ended.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }

            mAdapter.setOnEditClickListener(
                    new MyTradeMarkAdapter.OnEditClickListener() {

                        @Override
                        public void setOnEditClickListener(int pos, List<TradeMarkMallBean.DataBean.PageBean> TradeMarkList) {

                            // Any row tap first unchecks select-all; it is checked again only when
                            // the count reaches the list size.
                            cbChoice.setChecked(false);

                            TradeMarkMallBean.DataBean.PageBean imageBean = mList.get(pos);

                            if (!imageBean.isSelected()) {
                                mIndex++;
                                imageBean.setSelected(true);
                                // With 10 rows, the tenth selection makes mIndex 10 and checks
                                // select-all.
                                if (mIndex == TradeMarkList.size()) {
                                    isSelectAll = true;
                                    cbChoice.setChecked(true);

                                }
                                mStringList.add(mList.get(pos).getId() + "");
                                String withoutOpen = mStringList.toString().replace("[", "");
                                String withoutClose = withoutOpen.replace("]", "");
                                String ids = withoutClose.replaceAll(" ", "");
                                mId = ids;
                                Log.e("AddPosition", mId);
                                tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                            } else {//点击一次改变是否选中状态
                                imageBean.setSelected(false);
                                mIndex--;
                                isSelectAll = false;
                                // Removal by equal string drops the first matching id, keeping the
                                // rest in selection order.
                                mStringList.remove(mList.get(pos).getId() + "");
                                String withoutOpen = mStringList.toString().replace("[", "");
                                String withoutClose = withoutOpen.replace("]", "");
                                String ids = withoutClose.replaceAll(" ", "");
                                mId = ids;
                                Log.e("RemovePosition", mId);
                                tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                            }
                            mAdapter.notifyDataSetChanged();

                        }
                    });
        } else {
            // When leaving edit mode, the footer shows only if every loaded page was full.
            if (mList.size() < 10 * mPageNo) {
                mAddMore.setVisibility(View.GONE);
            } else {
                mAddMore.setVisibility(View.VISIBLE);
            }
            mStringList.clear();
            mIndex = 0;
            mId = "";
            llEditor.setVisibility(View.GONE);
            tvEdit.setText("编辑");
            editorStatus = false;
            tvDelete.setText(getString(R.string.delete));

        }
        // The adapter is told the new mode in both directions, and clearAll then unchecks
        // select-all in both.
        mAdapter.setEditMode(mEditMode);

        clearAll();
    }

    private void clearAll() {
        // Resets only the select-all flag and checkbox; row selection and the id list are left as
        // they are.
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    /**
     * Toggles between selecting every row and clearing the selection, chosen by isSelectAll. Rows
     * are marked through the adapter's data list, while ids are collected from mList.
     */
    private void selectAllMain() {

        if (mAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            mStringList.clear();
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }


            // Setting the counter to the full size lets a later single deselect count down from
            // it.
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;

            for (int i = 0; i < mList.size(); i++) {
                mStringList.add(StringUtils.toString(mList.get(i).getId()));
            }
            // Three rows with ids 4, 9 and 15 give "4,9,15".
            String withoutOpen = mStringList.toString().replace("[", "");
            String withoutClose = withoutOpen.replace("]", "");
            String ids = withoutClose.replaceAll(" ", "");
            mId = ids;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        } else {
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(false);
            }
            mStringList.clear();
            mIndex = 0;

            cbChoice.setChecked(false);

            isSelectAll = false;
            String withoutOpen = mStringList.toString().replace("[", "");
            String withoutClose = withoutOpen.replace("]", "");
            // The list is empty here, so the result is the empty string and no spaces need
            // stripping.
            mId = withoutClose;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Held in a field so the button listeners can dismiss it; each deleteTM call replaces it with
     * a new window.
     */
    private PopupWindow mPopupWindow;

    /**
     * 删除商标确认弹窗
     */
    private void deleteTM() {
        // Inflated without a parent because the view becomes the popup's content.
        View contentView = LayoutInflater.from(TradeMarkListActivity.this).inflate(R.layout.popup_delete_tm, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, TradeMarkListActivity.this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the request, and the delete uses mId as it stands at the
                // moment of confirming.
                mPopupWindow.dismiss();
                deleteTradeMark();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }
}
