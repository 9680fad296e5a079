/*
 * Shows a list of cooperating patent agents fetched with fixed request arguments, and lets the
 * user start an agent search with a search type picked from a popup. onCreateView binds the views,
 * sets up the list and sends the request. On success the returned list backs a new adapter whose
 * item clicks pass the whole selected record to a detail screen. The type label opens a two-option
 * popup that sets mType, and the search button hands mType and the typed text to a result list
 * activity. The callback returns early once onDestroyView has unbound the views.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.brasaro.yunhulu.cloudgourd.adapter.SearchAgentListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AgentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentAgentListActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchPatentAgentFragment extends GourdBaseFragment {
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_text)
    TextView tvText;
    private Unbinder unbinder;
    private PopupWindow mPopupWindow;
    /**
     * Search type code sent with a search. "2" is what the agent option sets and "1" is set by the
     * certification-number option; before any choice the default "2" is used.
     */
    private String mType = "2";
    /**
     * Replaced by the response's list on success. The click handler indexes this same field, so
     * positions match the adapter's rows.
     */
    private List<SearchAgentListBean.DataBean.ListBean> mAgentList = new ArrayList<SearchAgentListBean.DataBean.ListBean>();
    private SearchAgentListAdapter mAgentAdapter;
    /**
     * Overwritten with the clicked record before each send, so the initial empty instance is never
     * sent.
     */
    private SearchAgentListBean.DataBean.ListBean mListBean = new SearchAgentListBean.DataBean.ListBean();
    
    /**
     * Creates the fragment with no arguments; its list comes from the request in onCreateView.
     */
    public static SearchPatentAgentFragment getInstance() {
        SearchPatentAgentFragment fragment = new SearchPatentAgentFragment();
        return fragment;
    }
    
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must happen before initView and before the callback can reach rvList; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        getCooperativeAgent();
        return view;
    }
    
    private void initView() {
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearchType.setText("代理人");
        tvText.setText("合作代理人展示");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 5, getResources().getColor(R.color.gray_bg)));
    }
    
    private void getCooperativeAgent() {
        // Fixed arguments for the agent request. The rows shown come from the list inside the
        // response's data.
        SearchNetWork.AgentList("4","32266","","", new SuccessCallBack<SearchAgentListBean>() {
            @Override public void onSuccess(SearchAgentListBean response) {
                // Bound views are null after unbind, so a late response stops here rather than
                // touching a destroyed view.
                if (rvList == null) {
                    return;
                }
                mAgentList.clear();
                mAgentList = response.getData().getList();
                initCooperativeAgent();
            }
    
            // Failures are ignored and leave the current rows, which are none on first load.
            @Override public void onFailure(RespondBean response) {
        
            }
        });
    }
    
    private void initCooperativeAgent() {
        // A new adapter is built on each successful response and is given the field's current
        // list.
        mAgentAdapter = new SearchAgentListAdapter(getActivity(), mAgentList);
        rvList.setAdapter(mAgentAdapter);
        mAgentAdapter.notifyDataSetChanged();
        mAgentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mListBean = mAgentList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // putSerializable needs the record type to be Serializable. The detail activity
                // gets the whole record under "AgentDetail", not just an id.
                bundle.putSerializable("AgentDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), AgentDetailActivity.class);
                startActivity(intent);
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search:
                // Only zero-length text is rejected; text made of spaces still starts a search.
                if(TextUtils.isEmpty(etSearch.getText())){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.search_content_null), Toast.LENGTH_LONG).show();
                }else{
                    Intent intent = new Intent();
                    // The result activity reads these extras; type is the last option picked, or
                    // the default "2".
                    intent.putExtra("type",mType);
                    intent.putExtra("searchContent",etSearch.getText().toString());
                    intent.setClass(getActivity(), SearchPatentAgentListActivity.class);
                    startActivity(intent);
                    // Called right after startActivity so that the result screen slides in from
                    // the right.
                    getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
                break;
            default:
                break;
        }
    }
    
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A fresh popup replaces mPopupWindow on each tap, and the option listeners dismiss
        // whichever popup the field holds when they are clicked. Focusable plus a background
        // drawable lets outside taps and the back key close it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        // A 0 spec means unspecified, so the content is measured at its natural size.
        contentView.measure(0, 0);
        int offsetX = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // Shown below the type label, 30 px left and 15 px down from its bottom-left corner.
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);
    }
    
    /**
     * Both options set mType to their code, show their label on the type view and close the popup.
     * Keep each label paired with its code, since the search sends only the code.
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_search_agent_type_layout;
        View contentView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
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
    
    @Override protected int getFragmentLayout() {
        return 0;
    }
    
    /**
     * Unbinding sets the bound views to null, which is what the request callback checks for.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
