/*
 * Lawyer search tab: a search box that opens SearchLawyerListActivity, with a list of recommended
 * lawyers below that opens LawyerDetailActivity. onCreateView binds the shared layout, configures
 * it in initView and then starts getRecommendLawyer. Its success callback rebuilds mList and calls
 * initList, which puts a new adapter on rvList. Item taps index mList by position, so mList and
 * the adapter's data must be the same list.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.RecommendLawyerListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.LawyerListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LawyerDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchLawyerListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查律师 Lawyer：搜索框（结果在 SearchLawyerListActivity 中），下方展示推荐律师
 */
public class SearchLawyerFragment extends GourdBaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private Unbinder unbinder;

    /**
     * The adapter is created with this list and the tap handler indexes it, so both must refer to
     * the same list; each successful response replaces it.
     */
    private List<LawyerListBean.DataBean.PageBean> mList = new ArrayList<>();
    /**
     * A new adapter is made for each response, and this field keeps only the latest.
     */
    private RecommendLawyerListAdapter mAdapter;

    public static SearchLawyerFragment getInstance() {
        SearchLawyerFragment fragment = new SearchLawyerFragment();
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        // The shared search layout is inflated in onCreateView.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The request starts after binding because its callback writes into rvList.
        getRecommendLawyer();
        return view;
    }

    private void initView() {
        tvSearch.setOnClickListener(this);
        tvSearchType.setText(getString(R.string.search_type_lawyer));
        etSearch.setHint(getString(R.string.search_hint_lawyer));
        // Here tvText and rvList stay visible as the recommendation caption and list, unlike the
        // company and law-firm tabs.
        tvText.setText(getString(R.string.recommend_lawyer));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // Draws a divider between rows in the gray_bg color.
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 5, getResources().getColor(R.color.gray_bg)));
    }

    /**
     * 推荐律师，与首页同一接口
     */
    private void getRecommendLawyer() {
        // Calls SearchNetWork.RecommendLawyerList; the callbacks arrive later, possibly after the
        // view is gone.
        SearchNetWork.RecommendLawyerList(new SuccessCallBack<LawyerListBean>() {
            @Override
            public void onSuccess(LawyerListBean response) {
                // A view torn down while the request ran has nothing left to fill.
                if (getActivity() == null || rvList == null) {
                    return;
                }
                // A fresh list per response replaces the old entries rather than appending to
                // them; a null response, data or page leaves it empty, so the list shows nothing.
                mList = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getPage() != null) {
                    mList.addAll(response.getData().getPage());
                }
                // Must come after mList is rebuilt, since the adapter is built around mList.
                initList();
            }

            // Nothing happens on failure, so rvList keeps whatever adapter it had, which is none
            // on the first load.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void initList() {
        // getActivity is non-null here because onSuccess would otherwise have returned early.
        mAdapter = new RecommendLawyerListAdapter(getActivity(), mList);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Same extra as the home page: the whole bean under "Bundle".
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole bean goes across, so PageBean has to be Serializable for this cast to
                // succeed.
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), LawyerDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            // Empty input shows a toast; whitespace-only text is still sent.
            if (TextUtils.isEmpty(etSearch.getText())) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.search_content_null), Toast.LENGTH_LONG).show();
            } else {
                // SearchLawyerListActivity reads the query from "Content".
                Intent intent = new Intent();
                intent.putExtra("Content", etSearch.getText().toString());
                intent.setClass(getActivity(), SearchLawyerListActivity.class);
                startActivity(intent);
                // Applies the slide transition to the launch just made.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvList to null, which the pending callback's guard checks so that it skips
        // filling a destroyed view.
        unbinder.unbind();
    }
}
