/*
 * Runs a search screen with a type picker, a search box and a list of recent searches kept in an
 * ACache entry under "PatentManage". onCreate binds views and calls initView, which sends users
 * with an empty stored token to login and schedules a one-time introduction popup. onResume
 * reloads the recent list from the cache each time the screen comes back. Searching, or tapping a
 * recent item, opens a company, patent or trademark result screen chosen by a type code, and new
 * searches are saved to the cache before navigation.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 专利工具-专利管理
 */

public class PatentManageActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;

    /**
     * Recreated by initRecentSearch and on delete; it wraps mRecentSearchList directly, so the
     * list and adapter share the same entries.
     */
    private RecentSearchAdapter mRecentSearchAdapter;
    /**
     * Newest first in memory, the reverse of the cached order; cleared and refilled on each
     * resume.
     */
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    /**
     * Holds the type picker; the introduction popup is kept in its own local variable.
     */
    private PopupWindow mPopupWindow;
    /**
     * Search type code: empty for trademark, "1" for company, "2" for patent. The empty default
     * means trademark until the picker changes it.
     */
    private String mType = "";
    /**
     * Created only when the introduction is scheduled, so it stays null otherwise, which onDestroy
     * checks for.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_manage);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        // An empty stored token counts as logged out and the activity finishes, but the listener
        // setup below still runs on both branches.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            boolean isFirst = (boolean) PreferencesUtils.get("isFirst", true);
            if (isFirst) {
                // The flag is written before the delayed popup runs, so the introduction is shown
                // at most once even if the activity closes within the delay.
                PreferencesUtils.put("isFirst", false);

                handler = new Handler();
                // The popup is shown 1000 ms later rather than during onCreate; onDestroy removes
                // the pending callback.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // 弹出弹框
                        showSealPop();
                    }
                }, 1000);
            }
        }

        ivBack.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();

        // Focusable popup sized to its content; it is kept in the field so the option handlers can
        // dismiss it.
        mPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 点击空白区域PopupWindow消失
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        // Measuring with unspecified specs gives the content's wrap-content size before it is
        // shown.
        contentView.measure(0, 0);

        // 设置PopupWindow显示在控件的下方
        int position = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // Offsets are in pixels: 30 to the left of and 15 below the type label.
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);
    }

    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_patent_manage_type_layout;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        contentView.findViewById(R.id.tv_search_trade_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets both the type code and the label so they stay in step; the next
                // search uses this code.
                mType = "";
                tvSearchType.setText(getString(R.string.search_trademark));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tv_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "1";
                tvSearchType.setText(getString(R.string.search_company));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tv_patent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "2";
                tvSearchType.setText(getString(R.string.search_patent));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        return contentView;
    }

    // 最近搜索
    private void initRecentSearch() {
        mRecentSearchList.clear();
        // Reads the cached list as stored, oldest first; a null result leaves the list empty.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("PatentManage");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // The list is shown in the reverse of its stored order. New searches go first in this
        // reversed list, which is saved reversed back.
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        // The listener reads from mRecentSearchList, so positions index the newest-first order the
        // adapter shows.
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.putExtra("type", mRecentSearchList.get(position).getType());
                // Routes by the stored type code, with the same mapping the search button uses;
                // any other code, including the empty trademark code, goes to the trademark
                // screen.
                if (mRecentSearchList.get(position).getType().equals("1")) {
                    intent.setClass(getApplication(), SearchCompanyListActivity.class);
                    startActivity(intent);
                } else if (mRecentSearchList.get(position).getType().equals("2")) {
                    intent.setClass(getApplication(), AnnualFeePatentListActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("type", "1");//管理搜索
                    intent.setClass(getApplication(), SearchTradeMarkFilter1Activity.class);
                    startActivity(intent);
                }
            }
        });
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
                // With an empty box only a toast is shown; nothing is saved or opened.
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    boolean equals = true;
                    // A search matching an existing entry in both text and type is not saved
                    // again; the same text under another type still makes a new entry.
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent()) && mType.equals(mRecentSearchList.get(i).getType())) {
                            equals = false;
                            break;
                        }
                    }
                    if (equals) {
                        saveRecentSearch();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    // Only the company screen gets the type extra here; the patent and trademark
                    // screens receive the search text alone.
                    if (mType.equals("1")) { // 企业
                        intent.putExtra("type", mType);
                        intent.setClass(this, SearchCompanyListActivity.class);
                        startActivity(intent);
                    } else if (mType.equals("2")) { // 专利
                        intent.setClass(this, AnnualFeePatentListActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, SearchTradeMarkFilter1Activity.class);
                        startActivity(intent);
                    }

                } else {
                    showToast(getString(R.string.search_content_null));
                }
                break;
            case R.id.iv_delete:
                // 删除最近搜索记录
                ACache.get(this).put("PatentManage", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void saveRecentSearch() {
        // Saves the whole in-memory list, oldest first, under the "PatentManage" key, replacing
        // the previous cached value.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString(), mType));
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("PatentManage", saved);
    }

    private void showSealPop() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_patent_manage_introduce, null);
        // A local is enough here because the tv_known listener captures this variable to dismiss
        // the popup.
        final PopupWindow sealPopupWindow = new PopupWindow(contentView);

        PopupWindowUtils.showPopupWindowCenter(contentView, sealPopupWindow, this);

        TextView tvIntroduce = (TextView) contentView.findViewById(R.id.tv_introduce);
        tvIntroduce.setText("个人用户：\n搜索专利名称>认领管理\n\n企业及事业单位：\n搜索单位名称>查看详情>认领管理");

        TextView tvKnown = (TextView) contentView.findViewById(R.id.tv_known);
        tvKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sealPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up an entry saved just before a result screen was opened, once the
        // user returns to this screen.
        initRecentSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback, including the delayed introduction
            // popup.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
