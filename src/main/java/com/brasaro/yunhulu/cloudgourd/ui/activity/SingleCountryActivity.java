/*
 * Lets the user pick countries or regions from a list loaded over the network, shows the number
 * picked, and returns the selection to the caller. The static getCountry replaces the selection
 * and rewrites the count label through the static mContext and tvSize, so it only works while an
 * instance has finished onCreate and has not been destroyed. Confirming with a non-empty selection
 * finishes with result code 1 and the list under "Country"; an empty selection only shows a toast.
 * onDestroy clears the static view references only when they still belong to this instance.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SingleCountryAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryPriceBean;
import com.brasaro.yunhulu.cloudgourd.network.InternationalTMNetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家或地区
 */
public class SingleCountryActivity extends GourdBaseActivity {
    private SingleCountryAdapter mAdapter;
    private List<SingleCountryPriceBean.DataBean> mList = new ArrayList<>();
    /**
     * These fields are static so that the static getCountry can reach the current screen. They
     * hold the most recently created instance's context and label until it is destroyed.
     */
    private static List<CountryBean> mCountryList = new ArrayList<>();
    private static TextView tvSize;
    private static Context mContext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_country);
        butterknife.ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getData();
        // Set only after initView has set tvSize, and getCountry needs both to be non-null.
        mContext = this;
        // Each new screen starts with an empty selection, whatever an earlier instance left
        // behind.
        mCountryList = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance's references when an older one is destroyed later.
        if (mContext == this) {
            mContext = null;
            tvSize = null;
        }
    }

    private void initView() {
        setTitle("选择国家或地区");
        showBackBtn();
        // Clicks go to this activity's onClick, which handles only iv_back and tv_confirm; a
        // tv_search click reaches no branch.
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Looked up directly instead of through @BindView, since ButterKnife cannot bind static
        // fields.
        tvSize = (TextView) findViewById(R.id.tv_size);
        String num = "0";
        String size = "已选"+ num +"个国家/地区";
        // The text, the count text within it and a color resource are handed over together; the
        // label starts at 0 before anything is picked.
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), size, num, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);

        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutListManager);

        rvCountry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // With nested scrolling off, the list does not pass its scrolling on to a scrolling
        // parent.
        rvCountry.setNestedScrollingEnabled(false);
    }

    private void getData() {
        InternationalTMNetWork.SingleCountryList(new SuccessCallBack<SingleCountryPriceBean>() {
            @Override
            public void onSuccess(SingleCountryPriceBean response) {
                mList.clear();
                // Replaces the list with the server's rows, and initList then builds the adapter
                // over it.
                mList = response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the list stays empty and only a toast is shown.
                showToast("获取国家列表失败");
            }
        });
    }

    private void initList() {
        mAdapter = new SingleCountryAdapter(getApplication(), mList);
        rvCountry.setAdapter(mAdapter);
    }

    /**
     * The given list itself becomes the selection, not a copy. For 3 items the label reads
     * "已选3个国家/地区". A null list throws at size().
     */
    public static void getCountry(List<CountryBean> item) {
        mCountryList = item;
        String num = "" + mCountryList.size();
        String size = "已选"+ num +"个国家/地区";
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, size, num, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // Nothing is returned and the screen stays open until at least one item is picked.
            if (mCountryList == null || mCountryList.isEmpty()){
                showToast("请选择国家或地区");
            }else{
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast holds only if the list object is itself Serializable, as an ArrayList
                // is.
                bundle.putSerializable("Country", (Serializable) mCountryList);
                intent.putExtras(bundle);
                // The result code is 1, not RESULT_OK (-1), so the caller must check for 1.
                setResult(1, intent);
                finish();
            }
        }
    }
}
