/*
 * Shows a paged list of the trademarks returned for the stored token, with keyword search and a
 * multi-select edit mode for deleting entries. onCreate binds the views, reads the enterprise id
 * extra, wires the listeners and fetches page 1. Afterwards the footer button appends further
 * pages to the same list. updataEditMode switches between browse and edit mode. In edit mode, row
 * taps and select-all record the chosen ids in mStringList, mIndex and a comma-joined mId. The
 * confirm popup sends mId to the delete endpoint, and success reloads page 1. Row taps outside
 * editing open the detail or sale screen for that row's id.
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
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyTradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the click listener for the search, edit, select-all and delete views;
 * initView registers it and onClick dispatches on the view id.
 */
public class MyTradeMarkListActivity extends GourdBaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.irv_patent)
    IRecyclerView irvPatent;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;

    /**
     * Every loaded row in display order; the adapter is built from this list, and adapter
     * positions index directly into it.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * Only the rows of the most recently fetched extra page, appended to mList on success.
     */
    private List<TradeMarkMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private MyTradeMarkAdapter mAdapter;
    /**
     * Set at the end of onCreate, after the views are built and the first load has started. It
     * refers to the most recently created instance until that instance is destroyed.
     */
    public static MyTradeMarkListActivity mActivity;
    private LoadMoreFooterView mLoadMoreFooterView;
    private TextView mAddMore;
    private String mType = "";
    private String mStatus = "";
    private boolean mTypeCheck = false;//初始化筛选状态
    private boolean mStatusCheck = false;
    private List<OrderTypeBean> mTypeList = new ArrayList<>();
    private List<OrderTypeBean> mStatusList = new ArrayList<>();
    private OrderTypeAdapter mTypeAdapter;
    private OrderTypeAdapter mStatusAdapter;
    private PopupWindow mTypePopup;
    private PopupWindow mStatsPopup;
    private PopupWindow mPopupWindow;
    /**
     * The last page requested; getData resets it to 1, the footer click raises it and a failed
     * load lowers it again.
     */
    private int mPageNo = 1;
    //共有两种模式
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    /**
     * Holds one of the two mode constants; starts in browse mode, and updataEditMode switches it.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    private boolean isSelectAll = false;//判断当前是否为全选
    private String mId;
    /**
     * Set true on entering edit mode and false on leaving it, alongside mEditMode.
     */
    private boolean editorStatus = false;//编辑状态
    private String mEnterpriseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tm_list);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        getData();
        // The static reference is published only after the first request has been started.
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance, so destroying an
        // older instance cannot wipe out a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void getBundle() {
        // Null when the starting intent carries no "EnterpriseId" extra.
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
    }

    private void initView() {
        showBackBtn();
        setTitle("我的商标列表");
        tvEdit.setOnClickListener(this);
        cbChoice.setOnClickListener(this);
        rlSelectedAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatent.setLayoutManager(linearLayoutManager);
        // Adds a divider between rows in the bg_color resource.
        irvPatent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL,
                20, getResources().getColor(R.color.bg_color)));
        // Inflated with the footer container as parent but not attached, so it gets that
        // container's layout params; it is then added explicitly as the footer.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvPatent.getFooterContainer(), false);
        irvPatent.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is rolled back when loadMore fails, so the next click asks for the
                // same page again.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });

    }

    /**
     * The active search keyword, sent with every page request, so later pages stay filtered the
     * same way as page 1.
     */
    private String mKeywords = "";

    //获取我的商标列表数据
    private void getData() {
        // Every full reload starts paging over from page 1, including after a search or a delete.
        mPageNo = 1;
        // Requests 10 rows per page with the stored token and keyword, passing empty strings for
        // the remaining parameters.
        MallNetWork.MyTradeMarkMall(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mPageNo), "10", mKeywords, "", "", "", "", "", "",
                new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {
                        mList.clear();
                        // mList is replaced by the response's list, so the new adapter and the
                        // click handlers read only this page.
                        mList = response.getData().getPage();
                        if (mList.size() == 0) {
                            rlNullLayout.setVisibility(View.VISIBLE);
                        } else {
                            rlNullLayout.setVisibility(View.GONE);
                        }
                        // A page shorter than the requested 10 hides the load-more footer. For
                        // example, 7 rows hide it and 10 rows show it.
                        if (mList.size() < 10) {
                            mAddMore.setVisibility(View.GONE);
                        } else {
                            mAddMore.setVisibility(View.VISIBLE);
                        }
                        initListData();
                        irvPatent.setRefreshing(false);
                        // The total count is placed in a sentence; the whole text, the count
                        // substring and the yellow_golden colour go to StringChangeColorUtils,
                        // whose result is shown. For example, a total of 25 gives "已为您找到25个结果".
                        String quantity = StringUtils.toString(response.getData().getTotalRecord());
                        String WholeStr = "已为您找到" + quantity + "个结果";
                        StringChangeColorUtils StringColor = new StringChangeColorUtils(getApplication(),
                                WholeStr, quantity, R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(StringColor.getResult());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    private void initListData() {
        // A new adapter is created on every load, so listeners set on an earlier adapter are not
        // carried over.
        mAdapter = new MyTradeMarkAdapter(this, mList);
        irvPatent.setIAdapter(mAdapter);
        mAdapter.setOnSaleClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The row's id is passed as a string with tag 1 to the sale screen; position is
                // used directly as an index into mList.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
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

    private void loadMore(String pageNo) {
        MallNetWork.MyTradeMarkMall(this, StringUtils.toString(PreferencesUtils.get("token", "")), pageNo,
                "10", mKeywords, "", "", "", "", "", "",
                new SuccessCallBack<TradeMarkMallBean>() {
                    @Override
                    public void onSuccess(TradeMarkMallBean response) {
                        // Scrolls to three rows before the old end before appending. For example,
                        // with 10 rows loaded it scrolls to position 7.
                        irvPatent.scrollToPosition(mList.size() - 3);
                        mLoadMore.clear();
                        mLoadMore = response.getData().getPage();
                        // New rows are appended, so mList grows across pages while mPageNo counts
                        // how many pages were requested.
                        mList.addAll(mLoadMore);
                        initListData();
                        mAdapter.notifyDataSetChanged();
                        // Only the size of the new page decides the footer. For example, a second
                        // page of 4 rows hides it for good.
                        if (mLoadMore.size() < 10) {
                            mAddMore.setVisibility(View.GONE);
                        } else {
                            mAddMore.setVisibility(View.VISIBLE);
                        }
                    }

                    // Failures are reported and the page counter is rolled back. The footer keeps
                    // its current visibility.
                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                        mPageNo--;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit://编辑按钮
                updataEditMode();//点击编辑
                break;
            case R.id.cb_choice://全选
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_selected_all:
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete://移除
                deleteTM();// 点击移除
                break;
            case R.id.tv_search:
                // mKeywords is stored only after the empty check. An empty entry shows the toast
                // only when no keyword is active; otherwise it clears the keywords and reloads the
                // full list.
                String keywords = etSearch.getText().toString();
                if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(mKeywords)) {
                    showToast("搜索内容不能为空");
                } else {
                    mKeywords = keywords;
                    // Any open edit mode is left first, so the selection is cleared before the
                    // list is replaced.
                    if (mEditMode == MYLIVE_MODE_EDIT) {
                        updataEditMode();
                    }
                    tvEdit.setText("编辑");
                    llEditor.setVisibility(View.GONE);
                    getData();
                }
                break;
            default:
                break;
        }
    }

    private void deleteTradeMark() {
        // Sends mId, the comma-joined selected ids, with the stored token.
        PatentManageNetWork.DeleteMyTradeMark(StringUtils.toString(PreferencesUtils.get("token", "")),
                mId, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // A response without isSucc shows nothing and leaves the list and mode
                        // unchanged.
                        if (response.isSucc()) {
                            showToast(response.getMsg());
                            getData();
                            // Reloads page 1 and switches the mode again, which resets the
                            // selection state.
                            updataEditMode();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * 更新编辑状态
     */
    private void updataEditMode() {
        // Returns before the first successful load has built an adapter, so the mode cannot change
        // while no list exists.
        if (mAdapter == null) {
            return;
        }
        // Toggles between the two modes; each call flips browse to edit or edit to browse.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            llEditor.setVisibility(View.VISIBLE);
            mAddMore.setVisibility(View.GONE);
            tvEdit.setText("完成");
            editorStatus = true;
            //清除选择状态
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
            //设置监听
            mAdapter.setOnEditClickListener(new MyTradeMarkAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int pos, List<TradeMarkMallBean.DataBean.PageBean> MData) {
                    // The select-all box is unchecked on every tap and rechecked only when this
                    // tap completes the selection.
                    cbChoice.setChecked(false);
                    TradeMarkMallBean.DataBean.PageBean model = mList.get(pos);
                    if (model.isSelected() == false) {
                        mIndex++;
                        model.setSelected(true);
                        // mIndex counts selected rows, and MData is the adapter's list. For
                        // example, with 10 rows, selecting the tenth makes mIndex 10 and turns
                        // select-all on.
                        if (mIndex == MData.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }
                        // The id is recorded as a string, then the list's text form is stripped of
                        // brackets and spaces. For example, [12, 34] becomes "12,34" in mId.
                        mStringList.add("" + mList.get(pos).getId());
                        String ReplaceOne = mStringList.toString().replace("[", "");
                        String ReplaceTwo = ReplaceOne.replace("]", "");
                        String substitute = ReplaceTwo.replaceAll(" ", "");
                        mId = substitute;
                        Log.e("AddPosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else {
                        model.setSelected(false);
                        mIndex--;
                        isSelectAll = false;
                        // Removal goes by string equality, so the first entry with this row's id
                        // is dropped and mId is rebuilt from what remains.
                        mStringList.remove("" + mList.get(pos).getId());
                        String ReplaceOne = mStringList.toString().replace("[", "");
                        String ReplaceTwo = ReplaceOne.replace("]", "");
                        String substitute = ReplaceTwo.replaceAll(" ", "");
                        mId = substitute;
                        Log.e("RemovePosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // When leaving edit mode the footer returns only if every loaded page was full.
            if (mList.size() < 10 * mPageNo) {
                mAddMore.setVisibility(View.GONE);
            } else {
                mAddMore.setVisibility(View.VISIBLE);
            }
            // Leaving edit mode drops the recorded ids and resets the delete label to its plain
            // text without a count.
            mStringList.clear();
            mId = "";
            llEditor.setVisibility(View.GONE);
            tvEdit.setText("编辑");
            editorStatus = false;
            tvDelete.setText(getString(R.string.delete));
        }
        mAdapter.setEditMode(mEditMode);
        //清除临时变量
        clearAll();
    }

    //定义选中商标临时变量
    List<String> mStringList = new ArrayList<>();
    /**
     * Number of rows currently selected, compared against the adapter's list size to detect
     * select-all.
     */
    private int mIndex = 0;

    /**
     * Resets only the counter and the checkbox state; row selected flags and mStringList are left
     * as they are.
     */
    private void clearAll() {
        mIndex = 0;
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        // Acts as a toggle driven by isSelectAll: the first call selects every row, the next
        // clears them all.
        if (!isSelectAll) {
            mStringList.clear();
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            // Setting the counter to the full size means a single later deselect drops it one
            // below the total and turns select-all off.
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;
            // The ids are rebuilt from mList in list order, replacing any ids chosen one by one.
            for (int i = 0; i < mList.size(); i++) {
                mStringList.add(StringUtils.toString(mList.get(i).getId()));
            }
            String ReplaceOne = mStringList.toString().replace("[", "");
            String ReplaceTwo = ReplaceOne.replace("]", "");
            String substitute = ReplaceTwo.replaceAll(" ", "");
            mId = substitute;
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
            // With the list just cleared, its text "[]" loses both brackets, so mId ends up empty
            // and the label shows a count of 0.
            String ReplaceOne = mStringList.toString().replace("[", "");
            String ReplaceTwo = ReplaceOne.replace("]", "");
            mId = ReplaceTwo;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        }
        mAdapter.notifyDataSetChanged();
    }

    private void deleteTM() {
        // Each call inflates a new popup and replaces mPopupWindow; nothing is sent until confirm
        // is tapped.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_delete_tm, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The popup is dismissed before the request starts; the delete uses whatever mId
                // holds at the moment of the tap.
                deleteTradeMark();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }
}
