/*
 * Lets the user type a trade mark query, pick one of three search types from a popup, and open
 * SearchTradeMarkFilterActivity with the text and type. Past searches are kept in ACache under
 * "TradeMarkRecentSearch". The history is stored oldest first. initRecentSearch reloads and
 * reverses it on every onResume so the newest entry is shown first, while saveRecentSearch inserts
 * at the front and writes a reversed copy back, keeping both orders in step. mType starts at "1"
 * in onCreate and changes only through the popup rows; it goes into both the saved history entry
 * and the search intent.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.flowlayout.FlowLayoutManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.RecentSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchTradeMarkActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    /**
     * A new window is built on every tap of the type label; each row handler dismisses whichever
     * instance was built last.
     */
    private PopupWindow mPopupWindow;
    /**
     * Sent as the "type" extra and stored with each history entry; holds "1", "2" or "3", set by
     * onCreate and the popup rows.
     */
    private String mType;
    private String mToken;
    private RecentSearchAdapter mRecentSearchAdapter;
    /**
     * Newest-first copy of the cached history, and the same list the adapter draws, so click
     * positions index straight into it.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serarch_trade_mark);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        mType = "1";
        // Binding has to happen before initView, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Without a saved token the login screen is opened, but this screen is not finished and
        // still sets its listeners.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            mToken = (String) PreferencesUtils.get("token", "");
        }

        // All four views route to onClick below, which dispatches on view id.
        ivBack.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    /**
     * 显示PopupWindow
     */
    private void showPopupWindow() {
        // Content view and window are both recreated here, so the row listeners always close the
        // current mPopupWindow.
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(tvSearchType, mPopupWindow, this, contentView, -30, 15);
    }

    /**
     * 获取PopupWindowView
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_search_type_layout;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        // Each row sets mType and the label together, so the visible type always matches the value
        // sent with the search.
        contentView.findViewById(R.id.tv_trade_mark_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "1";
                tvSearchType.setText(getString(R.string.trade_mark_name));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_trade_mark_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "2";
                tvSearchType.setText(getString(R.string.trade_mark_number));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_proposer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "3";
                tvSearchType.setText(getString(R.string.proposer));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        return contentView;
    }

    private void initRecentSearch() {
        mRecentSearchList.clear();
        // The cache holds the list oldest first; it is null before anything has been saved, and
        // the list then stays empty.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("TradeMarkRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Puts the most recent search first. Example: stored [A, B] is shown as [B, A].
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        // A fresh adapter is created on each resume, so entries saved since the last visit appear.
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.putExtra("type", mRecentSearchList.get(position).getType());
                intent.setClass(getApplication(), SearchTradeMarkFilterActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                // Custom transition applied right after finish so it replaces the default exit
                // animation.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search:
                // Empty input only shows a toast; nothing is saved or launched.
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    boolean flag = true;
                    // An entry counts as a duplicate only when both text and type match. Example:
                    // with "abc"/"1" stored, searching "abc" as type "2" still adds a new entry.
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent())
                                && mType.equals(mRecentSearchList.get(i).getType())) {
                            flag = false;
                            break;
                        }
                    }

                    if (flag) {
                        saveRecentSearch();
                    }

                    // The search is opened whether or not the entry was already in the history.
                    Intent intent = new Intent();
                    intent.putExtra("type", mType);
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(this, SearchTradeMarkFilterActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.search_content_null));
                }
                break;
            case R.id.iv_delete:
                // Overwrites the cached history with an empty string, empties the list and
                // installs a new adapter over it.
                ACache.get(this).put("TradeMarkRecentSearch", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the current text and type first, then writes the whole list back, oldest first, under
     * "TradeMarkRecentSearch".
     */
    private void saveRecentSearch() {
        // Example: shown [B, A] plus C gives [C, B, A] in memory, stored as [A, B, C]. The adapter
        // is not notified here; the next onResume rebuilds it.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString(), mType));
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("TradeMarkRecentSearch", saved);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded each time the screen returns to the foreground, for example after
        // the filter screen.
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
