/*
 * Lists the user's annual fee payment records ten rows per page, and lets the user select records
 * and delete them. getData loads page 1 into mList and builds a new adapter. The footer "add more"
 * view calls loadMore, which appends the next page and hides the footer when a page comes back
 * with fewer than 10 rows. The title bar's right button switches between browse mode, where
 * tapping a row opens a detail screen, and edit mode, where taps select rows. Selected ids collect
 * in mStringList and are joined into mId, which deleteRecord sends.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.AnnualFeeRecordAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PayRecordBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnnualFeeRecordActivity extends GourdBaseActivity {
    /**
     * These are the only two values of mEditMode, and the current one is passed to the adapter
     * through setEditMode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    @BindView(R.id.irv_annual_fee_record)
    IRecyclerView irvAnnualFeeRecord;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    private AnnualFeeRecordAdapter mAdapter;
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * isSelectAll is true when every row is selected, and it decides whether selectAllMain selects
     * everything or clears everything.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * mStringList holds the ids of the selected rows as strings, in the order they were selected;
     * it is joined into mId.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * mIndex counts the selected rows. It is compared with the list size to decide when the
     * select-all box gets ticked.
     */
    private int mIndex = 0;
    /**
     * mList holds the rows on screen. Each adapter is built over this list object.
     */
    private List<PayRecordBean.DataBean.RowsBean> mList = new ArrayList<>();
    private List<PayRecordBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    /**
     * mId is the comma-separated id list without spaces. For example, ids 5 and 12 give "[5, 12]",
     * which becomes "5,12".
     */
    private String mId;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Last page loaded into the list. It starts at 1, which getData always fetches.
     */
    private int mPageNo = 1;
    private int mTitleHeight = 0;
    /**
     * mAddMore is the footer button; it is hidden when a page returns fewer than 10 rows, and
     * while in edit mode.
     */
    private TextView mAddMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_record);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // The loading indicator is hidden again in both getData callbacks.
        showLoading();
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle("年费缴纳记录");
        // The right button starts as "edit". updataEditMode swaps its text and listener on every
        // toggle.
        showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataEditMode();
            }
        });
        // These three clicks go to this activity's onClick.
        cbChoice.setOnClickListener(this);
        rlSelectedAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvAnnualFeeRecord.setLayoutManager(linearLayoutManager);

        irvAnnualFeeRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 30, getResources().getColor(R.color.gray_bg)));

        // The footer container is passed as parent only for layout params (attach is false);
        // addFooterView then attaches the view.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvAnnualFeeRecord.getFooterContainer(), false);
        irvAnnualFeeRecord.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is incremented before the request and is stepped back if the
                // request fails.
                mPageNo++;
                // For example, after the first load mPageNo is 1; a tap makes it 2 and requests
                // page "2".
                loadMore(StringUtils.toString(mPageNo));
            }
        });

    }

    private void getData() {
        String getToken = StringUtils.toString(PreferencesUtils.get("token", ""));
        // Always requests page "1" with a page size of "10"; the value of mPageNo is not used
        // here.
        AnnualFeeNetWork.PayRecordList(getToken, "1", "10", new SuccessCallBack<PayRecordBean>() {
            @Override
            public void onSuccess(PayRecordBean response) {
                // clear() empties the old list object, which the current adapter also holds,
                // before mList is replaced by the response rows; null rows become an empty list so
                // the size checks below work.
                mList.clear();
                mList = response.getData().getRows();
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                // Fewer than 10 rows means there is no further page, so the footer is hidden.
                if (mList.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                }
                if (mList == null || mList.size() == 0) {
                    // With no rows, the right button gets blank text and a listener that does
                    // nothing, so edit mode cannot be entered.
                    showRightTextBtn("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                iniList();
                hideLoading();
                if (mList.size() == 0) {
                    // Shows the empty state, with a click listener that does nothing.
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the loading indicator is hidden and the server message is shown;
                // mList and the adapter are left unchanged.
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    private void iniList() {
        // A new adapter is created on each call. This method sets only the row-click listener on
        // it, so the edit listener and edit mode given to an earlier adapter are not on the new
        // one.
        mAdapter = new AnnualFeeRecordAdapter(getApplication(), mList);
        irvAnnualFeeRecord.setIAdapter(mAdapter);
        if (mEditMode != MYLIVE_MODE_EDIT) {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The row is cast to Serializable to travel in the bundle; the cast throws at
                    // runtime if the bean class does not implement it.
                    bundle.putSerializable("Bean", (Serializable) mList.get(position));
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), PayRecordDetailActivity.class);
                    startActivity(intent);

                }
            });
        }
    }

    private void loadMore(String page) {
        String getToken = StringUtils.toString(PreferencesUtils.get("token", ""));
        AnnualFeeNetWork.PayRecordList(getToken, page, "10", new SuccessCallBack<PayRecordBean>() {
            @Override
            public void onSuccess(PayRecordBean response) {
                // Scrolls before the new rows are appended. For example, with 10 rows already
                // shown, it scrolls to position 7.
                irvAnnualFeeRecord.scrollToPosition(mList.size() - 3);
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                if (mLoadMore == null) {
                    mLoadMore = new ArrayList<>();
                }
                // The new page is appended to mList, then the adapter is rebuilt over the longer
                // list.
                mList.addAll(mLoadMore);
                iniList();
                mAdapter.notifyDataSetChanged();
                // A short page marks the end, so the footer is hidden.
                if (mLoadMore.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment made in the footer click, so the next tap asks for the same
                // page again.
                mPageNo--;
                showToast(response.getMsg());
            }
        });
    }


    private void updataEditMode() {
        // Before the first successful load there is no adapter, so the mode cannot change.
        if (mAdapter == null) {
            return;
        }
        if (mEditMode == MYLIVE_MODE_CHECK) {
            mEditMode = MYLIVE_MODE_EDIT;
        } else {
            mEditMode = MYLIVE_MODE_CHECK;
        }
        if (mEditMode == MYLIVE_MODE_EDIT) {
            llEditor.setVisibility(View.VISIBLE);
            // The footer is hidden while editing and shown again when edit mode is left.
            mAddMore.setVisibility(View.GONE);
            // "Complete" toggles back to browse mode and unticks the select-all box.
            showRightTextBtn(getString(R.string.complete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();
                    cbChoice.setChecked(false);
                }
            });
            editorStatus = true;
            // Entering edit mode clears every row's selected flag; mStringList, mId and mIndex
            // were already reset when edit mode was last left.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }

            mAdapter.setOnEditClickListener(new AnnualFeeRecordAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int pos, List<PayRecordBean.DataBean.RowsBean> list) {
                    // The box is unticked first and ticked again only when this tap selects the
                    // last unselected row.
                    cbChoice.setChecked(false);
                    PayRecordBean.DataBean.RowsBean bean = mList.get(pos);
                    if (!bean.isSelected()) {
                        mIndex++;
                        bean.setSelected(true);
                        // The count is compared with the size of the list the adapter passes in,
                        // not with mList.
                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }
                        // For example, selecting ids 3 then 7 gives "[3, 7]", which becomes "3,7"
                        // and "Delete(2)".
                        mStringList.add(mList.get(pos).getId() + "");
                        String getId = mStringList.toString().replace("[","");
                        String id = getId.replace("]", "");
                        String replace = id.replaceAll(" ", "");
                        mId = replace;
                        Log.e("AddPosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else {
                        bean.setSelected(false);
                        mIndex--;
                        isSelectAll = false;
                        // Removes by value, so the first string equal to this row's id is dropped.
                        mStringList.remove(mList.get(pos).getId() + "");
                        String getId = mStringList.toString().replace("[","");
                        String id = getId.replace("]", "");
                        String replace = id.replaceAll(" ", "");
                        mId = replace;
                        Log.e("RemovePosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Leaving edit mode resets all selection state, so the next edit session starts empty.
            mAddMore.setVisibility(View.VISIBLE);
            mStringList.clear();
            mId = "";
            mIndex = 0;
            llEditor.setVisibility(View.GONE);
            showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();
                }
            });
            editorStatus = false;
            tvDelete.setText(getString(R.string.delete));
        }
        mAdapter.setEditMode(mEditMode);
        // The select-all box and flag are cleared in both directions.
        clearAll();
    }

    private void clearAll() {
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the checkbox toggles its checked state on its own; selectAllMain then sets
            // it explicitly to match isSelectAll.
            case R.id.cb_choice:
            case R.id.rl_selected_all:
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Sends mId, which is empty when nothing is selected.
                deleteRecord();
                break;
        }
    }

    private void deleteRecord() {
        String getToken = StringUtils.toString(PreferencesUtils.get("token", ""));
        AnnualFeeNetWork.DeletePayRecord(getToken, mId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(response.getMsg());
                // mPageNo is reset to match the reload of page 1. updataEditMode then toggles the
                // mode; from edit mode this returns to browse mode.
                mPageNo = 1;
                getData();
                updataEditMode();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        // Selection flags are set on the adapter's data list, while the ids are taken from mList.
        if (!isSelectAll) {
            mStringList.clear();
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            // mIndex is set to the full count, so deselecting one row and selecting it again
            // brings it back to the list size.
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;
            for (int i = 0; i < mList.size(); i++) {
                mStringList.add(StringUtils.toString(mList.get(i).getId()));
            }
            String getId = mStringList.toString().replace("[","");
            String id = getId.replace("]", "");
            String replace = id.replaceAll(" ", "");
            mId = replace;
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
            // With mStringList empty, toString() gives "[]", so mId ends up as "".
            String getId = mStringList.toString().replace("[","");
            String id = getId.replace("]", "");
            String replace = id;
            mId = replace;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        }
        mAdapter.notifyDataSetChanged();

    }
}
