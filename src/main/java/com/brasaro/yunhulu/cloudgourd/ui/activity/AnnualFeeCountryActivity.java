/*
 * Lets the user pick a country or region and returns it to the caller. The incoming "Country"
 * extra goes into the search box and a label. The full list is then loaded by querying
 * AnnualFeeNetWork with an empty string, and the search button repeats the query with the typed
 * text. Each successful fetch replaces the list and rebuilds the adapter. Choosing a row, or
 * tapping the label to keep the current country, finishes with result code 2 and a "Country"
 * extra, which AnnualFeeContrastActivity reads.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CountryAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeContrastBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;

import java.util.ArrayList;
import java.util.List;

public class AnnualFeeCountryActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;

    private List<AnnualFeeContrastBean.DataBean> mList;
    private CountryAdapter mAdapter;
private String mCountry="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_country);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        mList = new ArrayList<>();
        // An empty query fetches the unfiltered list; later searches send the typed text instead.
        getData("");
    }

    private void getBundle() {
        // Must run before initView, which copies this value into etSearch and tvCountry.
        mCountry = getIntent().getStringExtra("Country");
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutManager);
        rvCountry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        etSearch.setText(mCountry);
        tvCountry.setText(mCountry);
        tvCountry.setOnClickListener(this);
    }

    private void getData(String country) {
        showLoading();
        AnnualFeeNetWork.GetAnnualFeeContrast(country, new SuccessCallBack<AnnualFeeContrastBean>() {
            @Override
            public void onSuccess(AnnualFeeContrastBean response) {
                mList.clear();
                // The list reference is replaced rather than refilled, so initList has to wrap
                // this new object in a new adapter. The clear above only empties the list the
                // previous adapter held.
                mList = response.getData();
                initList();
                hideLoading();
                // An empty result shows the empty-state view after the list is set; its click
                // listener does nothing, so that view offers no retry.
                if (mList.size() == 0)
                showNull(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }

            @Override
            public void onFailure(RespondBean response) {
                hideLoading();
                // On failure the previous list and adapter stay on screen unchanged.
                showToast("加载失败，请重试");
            }
        });
    }

    private void initList() {
        mAdapter = new CountryAdapter(this, mList);
        rvCountry.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();

                // mList is read at click time; each fetch builds the adapter around the same list
                // object, so the position matches the row shown.
                intent.putExtra("Country", mList.get(position).getCountryname());
                setResult(2, intent);
                finish();

            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            finish();
        } else if (id == R.id.tv_search) {
            // A blank box gets a toast instead of a query, so only the initial load ever sends an
            // empty string.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                showToast("请输入国家或地区");
            } else {
                getData(etSearch.getText().toString());
            }
        } else if (id == R.id.tv_country) {
            Intent intent = new Intent();

            // The label holds the country passed in, so this returns the current selection
            // unchanged.
            intent.putExtra("Country", tvCountry.getText().toString());
            setResult(2, intent);
            finish();
        }
    }

}
