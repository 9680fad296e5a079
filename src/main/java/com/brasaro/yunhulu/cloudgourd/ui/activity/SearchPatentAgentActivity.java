/*
 * Searches patent agents by text under one of two kinds chosen from a popup, keeps a history of
 * past searches, and lists cooperative agents loaded from the network. onCreate binds the views
 * and prepares the agent list. Each onResume rebuilds the history from the disk cache under
 * "AgentRecentSearch" and requests the agent list again. The current kind lives in mType: the
 * popup sets it, and both the search and the saved history read it. Searches and history taps open
 * SearchPatentAgentListActivity, agent taps open AgentDetailActivity, and the activity finishes
 * itself whenever it pauses.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.flowlayout.FlowLayoutManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.RecentSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchAgentListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchPatentAgentActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_cooperative_agent)
    RecyclerView rvCooperativeAgent;

    /**
     * Rebuilt on each tap of the type label, since showPopupWindow assigns a new instance every
     * time.
     */
    private PopupWindow mPopupWindow;
    private RecentSearchAdapter mRecentSearchAdapter;


    /**
     * Search kind sent with each search and saved in the history. The popup sets it to "2" for the
     * agent option and "1" for the certification-number option.
     */
    private String mType = "2";

    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private List<SearchAgentListBean.DataBean.ListBean> mAgentList = new ArrayList<>();
    private SearchAgentListAdapter mAgentAdapter;
    private SearchAgentListBean.DataBean.ListBean mListBean = new SearchAgentListBean.DataBean.ListBean();
    private String mToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_patent_agent);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        /**
         * 判断是否登录
         */
        String token = (String) PreferencesUtils.get("token", "");
        // Without a token this only starts login; the screen stays, and its views are still set up
        // below. mToken is filled only when a token exists.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            mToken = (String) PreferencesUtils.get("token", "");
        }
        ivBack.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCooperativeAgent.setLayoutManager(linearLayoutManager);
        // Added only here, in onCreate, because each addItemDecoration call adds another divider.
        rvCooperativeAgent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                1, getResources().getColor(R.color.gray_bg)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    boolean isSave = true;
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        // An entry counts as a duplicate only if both text and kind match. So "x"
                        // searched as an agent and as a certification number is stored as two
                        // entries.
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent()) && mType.equals(mRecentSearchList.get(i).getType())) {
                            isSave = false;
                            break;
                        }
                    }
                    if (isSave) {
                        saveRecentSearch();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("type", mType);
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(this, SearchPatentAgentListActivity.class);
                    startActivity(intent);
                    // Slides the list screen in from the right. Since onPause finishes this
                    // activity, leaving here also closes the search screen.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    showToast(getString(R.string.search_content_null));
                }

                break;
            case R.id.iv_delete:
                // Overwrites the cached history and binds a fresh adapter over the emptied list so
                // the chips disappear at once.
                ACache.get(this).put("AgentRecentSearch", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 展示popup
     */
    private void showPopupWindow() {
        final View contentView = getPopupWindowContentView();

        // The final true makes the popup focusable, so it takes touches and the back key. With a
        // background drawable set, a tap outside dismisses it.
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置popWindow的背景
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        //获得控件的宽和高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetX = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // Shows the popup under the type label, shifted by fixed pixel offsets of 30 left and 15
        // down.
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);
    }

    /**
     * 获取popupwindow布局
     */
    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_search_agent_type_layout, null);
        // Each option sets the kind, shows its label on tvSearchType, then closes the popup.
        // mPopupWindow is assigned right after this view is built, before any tap can happen.
        contentView.findViewById(R.id.tv_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "2";
                tvSearchType.setText(getString(R.string.agent));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_certification_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "1";
                tvSearchType.setText(getString(R.string.certification_number));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        return contentView;
    }

    private void initRecentSearch() {
        mRecentSearchList.clear();
        List<RecentSearchBean> list = (ArrayList) ACache.get(this).getAsObject("AgentRecentSearch");
        if (list != null) {
            mRecentSearchList.addAll(list);
        }
        // The cache keeps entries oldest first, and reversing shows the newest first. For example,
        // searching "a" then "b" caches [a, b] and shows [b, a].
        Collections.reverse(mRecentSearchList);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                // Uses the saved kind of the tapped entry, not the kind currently chosen in the
                // popup.
                intent.putExtra("type", mRecentSearchList.get(position).getType());
                intent.setClass(getApplication(), SearchPatentAgentListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 储存搜索记录
     */
    private void saveRecentSearch() {
        // Puts the search first in the in-memory list and writes the whole list back, oldest
        // first, under "AgentRecentSearch".
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString(), mType));
        // Copies before reversing so memory stays newest first while the cache gets oldest first,
        // matching the reverse in initRecentSearch.
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("AgentRecentSearch", saved);
    }

    /**
     * 获取合作代理机构
     */
    private void getCooperativeAgent() {
        // Fetches the cooperative agent list with fixed arguments. The result arrives through the
        // callback, which rebuilds the list on success.
        SearchNetWork.AgentList("4", "32266", "", "",
                new SuccessCallBack<SearchAgentListBean>() {
                    @Override
                    public void onSuccess(SearchAgentListBean response) {
                        mAgentList.clear();
                        // Replaces the list reference with the response's list rather than filling
                        // the old one. This is why initCooperativeAgent builds a new adapter over
                        // it.
                        mAgentList = response.getData().getList();
                        initCooperativeAgent();
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }

    /**
     * 初始化合作代理机构
     */
    private void initCooperativeAgent() {
        // Builds a new adapter because onSuccess points mAgentList at a new list object each time.
        mAgentAdapter = new SearchAgentListAdapter(this, mAgentList);

        rvCooperativeAgent.setAdapter(mAgentAdapter);
        mAgentAdapter.notifyDataSetChanged();
        mAgentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Keeps the tapped agent and passes it, serialized under "AgentDetail", to the
                // detail screen.
                mListBean = mAgentList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("AgentDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), AgentDetailActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        initRecentSearch();
        // Both the history and the agent list are reloaded on every resume, so the agent request
        // repeats each time.
        getCooperativeAgent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means that opening another screen, or leaving the app, closes
        // this one. Returning goes to whatever screen was below it.
        finish();
    }
}
