/*
 * Shows a trademark-agency search screen and a list of cooperating institutions. onCreateView
 * inflates the shared search layout, binds views, sets up the list and then requests institutions
 * for mCityId. When the response arrives, the list goes into a new adapter, and tapping a row
 * opens a detail activity with that row's name, phone and address. A popup picker sets mType and
 * its label, and the search button sends mType and the typed text to a list activity. Bindings are
 * released in onDestroyView, so the network callback checks rvList before touching views.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.brasaro.yunhulu.cloudgourd.adapter.CooperativeInstitutionAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativeInstitutionBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商标代理 TradeMarkAgency
 */

public class SearchTradeMarkAgencyFragment extends GourdBaseFragment{

    /**
     * ButterKnife fills these fields in onCreateView, and unbind in onDestroyView clears them, so
     * outside that span they are null.
     */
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

    private PopupWindow mPopupWindow;
    /**
     * Sent as the "type" extra: the organization-name choice sets "1" and the
     * geographical-location choice sets "2", and "1" pairs with the default label set in initView.
     */
    private String mType="1";
    private  String mCityId="105";
    /**
     * Shared by the adapter and the row click handler, which read it by the same position;
     * onSuccess replaces the reference with the response list.
     */
    private List<CooperativeInstitutionBean.DataBean> mCooperativeList=new ArrayList<>();
    private CooperativeInstitutionAdapter mCooperativeAdapter;
    private Unbinder mUnbinder;
    public static SearchTradeMarkAgencyFragment getInstance(){
        SearchTradeMarkAgencyFragment searchTradeMarkFragment=new SearchTradeMarkAgencyFragment();
        return searchTradeMarkFragment;
    }
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_search,container,false);
        // Binding must come before initView and the request, because both use the bound views.
        mUnbinder=ButterKnife.bind(this,view);
        initView();
        // The request returns at once; the data arrives later through the callback.
        initCooperativeInstitution(mCityId);
        return view;
    }

    private void initView(){
        // The fragment itself is the listener, and onClick dispatches on the view id.
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearchType.setText("机构名");
        tvText.setText("合作机构展示");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.HORIZONTAL,
                5,getResources().getColor(R.color.gray_bg)));
    }

    private void initCooperativeInstitution(String cityId){
        SearchNetWork.CooperativeInstitution(cityId, new SuccessCallBack<CooperativeInstitutionBean>() {
            @Override
            public void onSuccess(CooperativeInstitutionBean response) {
                // The response can arrive after onDestroyView has unbound the views, which leaves
                // rvList null, so the update is skipped.
                if (rvList==null){
                    return;
                }
                mCooperativeList.clear();
                // From here the field refers to the response's own list, which the adapter built
                // next receives.
                mCooperativeList = response.getData();
                initCooperativeList();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void initCooperativeList(){
        // Each successful response builds a fresh adapter instead of updating an earlier one.
        mCooperativeAdapter=new CooperativeInstitutionAdapter(getActivity(),mCooperativeList);
        rvList.setAdapter(mCooperativeAdapter);
        mCooperativeAdapter.notifyDataSetChanged();
        mCooperativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // position indexes mCooperativeList, the same list given to the adapter, so the
                // extras match the tapped row.
                bundle.putString("AgencyName",mCooperativeList.get(position).getFagent());
                bundle.putString("AgencyTel",mCooperativeList.get(position).getFtel());
                bundle.putString("AgencyAddress",mCooperativeList.get(position).getFaddress());
                intent.putExtras(bundle);
                intent.setClass(getActivity(), TradeMarkAgencyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search:
                // isEmpty is true for null or zero-length text; whitespace-only input still starts
                // a search.
                if (TextUtils.isEmpty(etSearch.getText())){
                    Toast.makeText(getActivity(),getActivity().getString(R.string.search_content_null),Toast.LENGTH_LONG).show();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("type",mType);
                    intent.putExtra("searchContent",etSearch.getText().toString());
                    intent.setClass(getActivity(), TradeMarkAgencyListActivity.class);
                    startActivity(intent);
                    // Called right after startActivity so the new screen slides in from the right.
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

                break;
        }
    }

    private void showPopupWindow(){
        View contentView=getPopupWindowContentView();
        // A focusable popup sized to its content; a new window is built each time the picker
        // opens.
        mPopupWindow=new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        // With UNSPECIFIED specs the content reports its natural size before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        int i=tvSearchType.getWidth()/2-contentView.getMeasuredWidth()/2;
        // Anchors the popup under the type label, shifted 30 left and 15 down.
        mPopupWindow.showAsDropDown(tvSearchType,-30,15);
    }

    private View getPopupWindowContentView(){
        // Inflated with no parent, because the popup window becomes its container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_search_agency_type_layout,null);
        contentView.findViewById(R.id.tv_organization_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType="1";
                tvSearchType.setText(getString(R.string.organization_name));
                // Both choices save the type and label first, then close the popup if it exists.
                if (mPopupWindow!=null){
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_geographical_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType="2";
                tvSearchType.setText(getString(R.string.geographical_location));
                if (mPopupWindow!=null){
                    mPopupWindow.dismiss();
                }
            }
        });
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference after unbind means a second call does nothing.
        if (mUnbinder!=null){
            mUnbinder.unbind();
            mUnbinder=null;
        }
    }
}
