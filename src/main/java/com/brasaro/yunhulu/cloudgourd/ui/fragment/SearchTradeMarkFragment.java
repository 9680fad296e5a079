/*
 * Shows a trademark search screen with a selectable search type and a text field. onCreateView
 * inflates the shared search layout, binds views and sets the default type label. A popup picker
 * chooses among three types by setting mType and the label. The search button requires non-empty
 * text, then opens a filter activity with the type and text as extras.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkFilterActivity;

/**
 * 查商标 TradeMark
 */

public class SearchTradeMarkFragment extends GourdBaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;

    private PopupWindow mPopupWindow;
    /**
     * Sent as the "type" extra: trademark name sets "1", trademark number "2" and proposer "3";
     * "1" pairs with the default label.
     */
    private String mType="1";

    public static SearchTradeMarkFragment getInstance(){
        SearchTradeMarkFragment searchTradeMarkFragment=new SearchTradeMarkFragment();
        return searchTradeMarkFragment;
    }
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_search,container,false);
        // Binding must come before initView, which sets listeners on the bound views.
        unbinder=ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView(){
        // The fragment itself is the listener, and onClick tells the two views apart by id.
        tvSearch.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearchType.setText("商标名");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search:
                // isEmpty is true for null or zero-length text, so whitespace-only input still
                // passes.
                if (TextUtils.isEmpty(etSearch.getText())){
                    Toast.makeText(getActivity(),getActivity().getString(R.string.search_content_null),Toast.LENGTH_LONG).show();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("type",mType);
                    intent.putExtra("searchContent",etSearch.getText().toString());
                    // The extras carry the current mType and the raw typed text.
                    intent.setClass(getActivity(), SearchTradeMarkFilterActivity.class);
                    startActivity(intent);
                    // Applies the slide-in-from-right transition to the activity just started.
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                 }

                break;
        }
    }

    private void showPopupWindow(){
        View contentView=getPopupWindowContentView();
        // Only the content view is given here; PopupWindowUtils.showPopupDown handles showing it
        // under the type label with offsets -30 and 15.
        mPopupWindow=new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(tvSearchType,mPopupWindow,getActivity(),contentView,-30,15);
    }

    private View getPopupWindowContentView(){
        // A fresh content view is inflated with no parent each time the picker opens.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_search_type_layout,null);
        contentView.findViewById(R.id.tv_trade_mark_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice sets the type and label first, then dismisses the popup if it
                // exists.
                mType="1";
                tvSearchType.setText(getString(R.string.trade_mark_name));
                if (mPopupWindow!=null){
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_trade_mark_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType="2";
                tvSearchType.setText(getString(R.string.trade_mark_number));
                if (mPopupWindow!=null){
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_proposer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType="3";
                tvSearchType.setText(getString(R.string.proposer));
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
        // After unbind, the bound view fields are cleared until the next onCreateView.
        unbinder.unbind();
    }
}
