/*
 * Shows the signed-in user's system messages in a pull-to-refresh list, ten per page, and lets the
 * user delete one message by tapping it or delete all loaded messages from the title-bar button.
 * Refresh reloads page 1 and replaces mList, then builds a new adapter over it; load-more requests
 * the next page and appends its rows to mList. Both delete paths write an id string into mIds and
 * then call deleteMsg, which sends it and refreshes on success. Every request passes the value
 * stored under "token" in preferences, or an empty string if none is stored.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SystemMessageAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.SystemMessageBean;
import com.brasaro.yunhulu.cloudgourd.network.MessageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Last page requested. getData resets it to 1, onLoadMore increments it before requesting, and
     * a failed load-more decrements it again.
     */
    private int mPageNo = 1;
    /**
     * Rows currently listed. getData replaces it with page 1's rows, loadMore appends to it, and
     * both delete paths read ids from it.
     */
    private List<SystemMessageBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Holds the rows of the latest load-more page before they are appended to mList.
     */
    private List<SystemMessageBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    private SystemMessageAdapter mAdapter;
    /**
     * Id string that deleteMsg sends: a single id after an item tap, or a comma-separated list
     * after the delete-all button.
     */
    private String mIds = "";
    /**
     * Scratch list used only to build the delete-all id string.
     */
    private List<String> mId = new ArrayList<>();

    @BindView(R.id.irv_system_message)
    IRecyclerView irvSystemMessage;

    /**
     * Footer taken from the list in initView; its status gates and shows load-more requests.
     */
    private LoadMoreFooterView mLoadMoreFooterView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // The loading view shown here is hidden in both callbacks of getData.
        showLoading();
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    private void initView() {
        showBackBtn();
        setTitle("系统消息");
        showRightImageBtn(R.mipmap.delet_all_massege, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded there is nothing to delete, so only a toast appears and no
                // request is made.
                if(mList == null ||mList.size() == 0 ){
                    showToast("暂无消息");
                }else{
                    mId.clear();
                    for(int i = 0;i < mList.size();i++){
                        mId.add(StringUtils.toString(mList.get(i).getId()));
                    }
                    // For ids 3 and 7, List.toString gives "[3, 7]"; stripping the brackets and
                    // spaces leaves "3,7", the form deleteMsg sends.
                    String ids = mId.toString().replace("[","").replace("]","").replaceAll(" ","");
                    mIds = ids;
                    deleteMsg();
                }
            }
        });
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvSystemMessage.setOnRefreshListener(this);
        irvSystemMessage.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvSystemMessage.setLayoutManager(linearLayoutManager);
        irvSystemMessage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        irvSystemMessage.setRefreshHeaderView(classicRefreshHeaderView);
        mLoadMoreFooterView = (LoadMoreFooterView) irvSystemMessage.getLoadMoreFooterView();
    }

    @Override
    public void onClick(View v) {
    }

    private void getData() {
        // Refresh always restarts paging, so the next load-more asks for page 2.
        mPageNo = 1;
        MessageNetWork.GetSystemMessage(StringUtils.toString(PreferencesUtils.get("token", "")),StringUtils.toString(mPageNo),"10", new SuccessCallBack<SystemMessageBean>() {
            @Override
            public void onSuccess(SystemMessageBean response) {
                mList.clear();
                mList = response.getData().getRows();
                // An empty first page switches to the empty-state view, whose click handler does
                // nothing; any rows hide it again.
                if (mList.size() == 0) {
                    showNull(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    hideNull();
                }
                hideLoading();
                // A new adapter is built on every successful refresh because mList now refers to
                // the list object from the response.
                initList();
                irvSystemMessage.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the rows and adapter already shown stay as they were; only the
                // refresh and loading indicators stop.
                irvSystemMessage.setRefreshing(false);
                hideLoading();
            }
        });
    }

    private void initList() {
        mAdapter = new SystemMessageAdapter(this, mList);
        irvSystemMessage.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping an item deletes only that message: its id replaces whatever mIds held
                // before.
                mIds = StringUtils.toString(mList.get(position).getId());
                deleteMsg();
            }
        });
    }

    private void deleteMsg() {
        MessageNetWork.DeleteSysMsg(StringUtils.toString(PreferencesUtils.get("token", "")),mIds, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // The server's message is shown, then the list reloads from page 1 so deleted rows
                // disappear.
                showToast(response.getMsg());
                onRefresh();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the list is not reloaded, so it still shows the rows the user tried
                // to delete.
                showToast(R.string.request_error);
            }
        });
    }

    private void loadMore(String s) {
        MessageNetWork.GetSystemMessage(StringUtils.toString(PreferencesUtils.get("token", "")), s,"10",new SuccessCallBack<SystemMessageBean>() {
            @Override
            public void onSuccess(SystemMessageBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                // Appends the page to mList and hides the footer. An empty page adds nothing and
                // leaves mPageNo advanced.
                mList.addAll(mLoadMore);
                irvSystemMessage.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page number again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });

    }


    @Override
    public void onLoadMore() {
        // Loads more only when the footer allows it and the list already has items, so an empty
        // list never triggers page 2.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh, the first load and each successful delete all go through getData.
        getData();
    }
}
