/*
 * Shows a list of cooperating patent agencies fetched for a fixed city id, and lets the user start
 * an agency search with a search type picked from a popup. onCreateView binds the views, sets up
 * the list and sends the request. The success callback stores the returned list and builds an
 * adapter whose item clicks open a detail screen with that item's code. The type label opens a
 * popup whose options set mType, and the search button sends mType and the typed text to a result
 * list activity. Views become null after onDestroyView unbinds them, so the callback checks for
 * null first.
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
import com.brasaro.yunhulu.cloudgourd.adapter.PatentAgencyAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativePatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyListActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchPatentAgencyFragment extends GourdBaseFragment {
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
     * Search type code sent with a search. "2" is what the organization-name option sets, so
     * before any choice the search uses that type. The popup options set "1", "2" or "3".
     */
    private String mType = "2";
    /**
     * Replaced by the response's list on success. The item click handler indexes this same field,
     * so positions match the rows the adapter was given.
     */
    private List<CooperativePatentAgencyBean.DataBean> mCooperativeList = new ArrayList<CooperativePatentAgencyBean.DataBean>();
    private PatentAgencyAdapter mCooperativeAdapter;
    /**
     * City id passed to the cooperative agency request made from onCreateView.
     */
    private String mCityId = "105";
    
    /**
     * Creates the fragment with no arguments; all list data comes from the request started in
     * onCreateView.
     */
    public static SearchPatentAgencyFragment getInstance() {
        SearchPatentAgencyFragment fragment = new SearchPatentAgencyFragment();
        return fragment;
    }
    
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Views must be bound before initView runs and before the request callback can reach
        // rvList; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initCooperativePatentAgent(mCityId);
        return view;
    }
    
    private void initView() {
        // The fragment itself is the listener for both views; onClick below tells them apart by
        // id.
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearchType.setText("机构名");
        tvText.setText("合作专利代理机构展示");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 5, getResources().getColor(R.color.gray_bg)));
    }
    
    private void initCooperativePatentAgent(String cityId) {
        SearchNetWork.CooperativePatentAgent(cityId, new SuccessCallBack<CooperativePatentAgencyBean>() {
            @Override
            public void onSuccess(CooperativePatentAgencyBean response) {
                // ButterKnife sets bound views to null on unbind, so a response that arrives after
                // onDestroyView stops here instead of touching a destroyed view.
                if (rvList == null) {
                    return;
                }
                mCooperativeList.clear();
                mCooperativeList = response.getData();
                initCooperativeList();
            }
            
            // Failures are ignored: the list keeps its previous rows, which on first load means
            // none.
            @Override
            public void onFailure(RespondBean response) {
            
            }
        });
    }
    
    private void initCooperativeList() {
        // A new adapter is built on each successful response and is handed the field's current
        // list.
        mCooperativeAdapter = new PatentAgencyAdapter(getActivity(), mCooperativeList);
        rvList.setAdapter(mCooperativeAdapter);
        mCooperativeAdapter.notifyDataSetChanged();
        mCooperativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The detail activity receives only the agency's code, under the "InstitutionCode"
                // key.
                intent.putExtra("InstitutionCode", mCooperativeList.get(position).getCode());
                intent.setClass(getActivity(), PatentAgencyDetailActivity.class);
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
                // isEmpty checks only for zero length, so text made of spaces still starts a
                // search.
                if(TextUtils.isEmpty(etSearch.getText())){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.search_content_null), Toast.LENGTH_LONG).show();
                }else{
                    Intent intent = new Intent();
                    // The result activity reads these two extras; type is the last option picked,
                    // or the default "2".
                    intent.putExtra("type",mType);
                    intent.putExtra("searchContent",etSearch.getText().toString());
                    intent.setClass(getActivity(),PatentAgencyListActivity.class);
                    startActivity(intent);
                    // Called right after startActivity so that the new screen slides in from the
                    // right.
                    getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
                break;
            default:
                break;
        }
    }
    
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new popup is built on each tap and stored in mPopupWindow, which the option listeners
        // read at click time to dismiss it. Passing true makes it focusable, and together with the
        // background drawable this lets outside taps and the back key close it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        // A 0 spec is MeasureSpec.UNSPECIFIED, so the content is measured at its natural size.
        contentView.measure(0, 0);
        int offsetX = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // Anchored below the type label, shifted 30 px left and 15 px down from its bottom-left
        // corner.
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);
    }
    
    /**
     * Each option sets mType to its code, shows its label on the type view and closes the popup.
     * Label and code must stay paired, because the user sees the label while the search sends the
     * code.
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_patent_agent_type_layout;
        // Inflated with no parent, so layout params on the popup layout's root are not applied.
        View contentView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_organization_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "2";
                tvSearchType.setText(getString(R.string.organization_name));
                if (mPopupWindow != null) {
                     mPopupWindow.dismiss();
                }
            }
        });
    
        contentView.findViewById(R.id.tv_geographical_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "3";
                tvSearchType.setText(getString(R.string.geographical_location));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
    
        contentView.findViewById(R.id.tv_institution_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "1";
                tvSearchType.setText(getString(R.string.institution_code));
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
     * Unbinding sets the bound views to null, which the success callback's null check relies on.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
