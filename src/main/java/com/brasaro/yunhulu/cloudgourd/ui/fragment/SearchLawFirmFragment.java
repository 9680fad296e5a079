/*
 * Law-firm search tab: the shared search layout with its list hidden, whose button opens
 * SearchLawOfficeListActivity with the typed text. Views are bound in onCreateView before initView
 * sets the labels and the click listener, and they are unbound in onDestroyView. Unlike the
 * company tab, it sends no type, only the query.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchLawOfficeListActivity;

/**
 * 查律师事务所 LawFirm：搜索框，按律所名称查询，结果在 SearchLawOfficeListActivity 中分页展示
 */
public class SearchLawFirmFragment extends GourdBaseFragment {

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
    /**
     * Holds the binding made in onCreateView until onDestroyView releases it; each binding allows
     * one unbind.
     */
    private Unbinder unbinder;

    public static SearchLawFirmFragment getInstance() {
        SearchLawFirmFragment fragment = new SearchLawFirmFragment();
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
        // Bound before initView, which uses the fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Routes the search button to this fragment's onClick.
        tvSearch.setOnClickListener(this);
        tvSearchType.setText(getString(R.string.search_type_law_firm));
        etSearch.setHint(getString(R.string.search_hint_law_firm));
        // This tab shows no list under the search box.
        tvText.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Other views are ignored; only the search button is wired to this listener.
        if (v.getId() == R.id.tv_search) {
            // Zero-length input shows a toast and starts nothing; whitespace-only text is still
            // accepted.
            if (TextUtils.isEmpty(etSearch.getText())) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.search_content_null), Toast.LENGTH_LONG).show();
            } else {
                // SearchLawOfficeListActivity reads the query from "Content".
                Intent intent = new Intent();
                intent.putExtra("Content", etSearch.getText().toString());
                intent.setClass(getActivity(), SearchLawOfficeListActivity.class);
                startActivity(intent);
                // Applies the slide animation to the activity just started.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields stay null until the next onCreateView binds again.
        unbinder.unbind();
    }
}
