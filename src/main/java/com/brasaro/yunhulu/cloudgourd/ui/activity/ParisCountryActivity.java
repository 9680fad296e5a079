/*
 * Lets the user pick Paris Convention countries for one patent type and returns the picks to the
 * calling screen. The patent type id from the intent drives the country-list request, and its
 * result fills the adapter. The public static getCountry receives the current selection and
 * updates the "selected N" label, using static fields to reach the live instance. Confirming
 * returns the selection with result code 1 under the key "Country", which ParisApplicationActivity
 * reads in onActivityResult.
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
import com.brasaro.yunhulu.cloudgourd.adapter.ParisCountryAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.ParisCountryBean;
import com.brasaro.yunhulu.cloudgourd.network.InternationalPatentNetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParisCountryActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    /**
     * Static so the static getCountry can reach them; they point at whichever instance last ran
     * onCreate and are cleared when that instance is destroyed.
     */
    private static TextView tvSize;
    /**
     * Countries offered for the patent type, replaced by each successful response.
     */
    private List<ParisCountryBean.DataBean> mPCTCountryList = new ArrayList<>();
    /**
     * Current selection as last passed to getCountry. onCreate resets it to an empty list so picks
     * from an earlier visit do not carry over.
     */
    private static List<CountryBean> mCountryList = new ArrayList<>();
    private ParisCountryAdapter mAdapter;
    private static Context mContext;
    private String mPatentTypeId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_country);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // getBundle starts the country request here, and its success callback sets the adapter
        // through initList.
        getBundle();
        initView();

        // Set after initView so getCountry can build the label; the new list makes this visit
        // start with no countries selected.
        mContext = this;
        mCountryList = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the registered instance clears the statics, so destroying an older instance does
        // not clear a newer one's label.
        if (mContext == this) {
            mContext = null;
            tvSize = null;
        }
    }

    private void getBundle() {
        mPatentTypeId = getIntent().getStringExtra("PatentTypeId");
        getData();
    }

    private void initView() {
        setTitle("选择国家或地区");
        showBackBtn();

        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Stored in the static field so getCountry can update it.
        tvSize = (TextView) findViewById(R.id.tv_size);
        // The label starts at zero with the count highlighted in golden yellow.
        String count = "0";
        String wholeStr = "已选" + count + "个国家/地区";
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                wholeStr, count, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);
        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutListManager);
        rvCountry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        rvCountry.setNestedScrollingEnabled(false);
    }

    private void getData() {
        InternationalPatentNetWork.ParisCountryList(mPatentTypeId, new SuccessCallBack<ParisCountryBean>() {
            @Override
            public void onSuccess(ParisCountryBean response) {
                mPCTCountryList.clear();
                mPCTCountryList = response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast("获取国家列表失败");
            }
        });
    }

    private void initList(){
        mAdapter = new ParisCountryAdapter(getApplication(), mPCTCountryList);
        rvCountry.setAdapter(mAdapter);
    }

    /**
     * Replaces the selection with the given list reference and rewrites the label; for example,
     * three countries show a highlighted "3". It needs a live instance, because mContext and
     * tvSize are set in onCreate.
     */
    public static void getCountry(List<CountryBean> countryBean) {
        mCountryList = countryBean;
        String count = "" + mCountryList.size();
        String wholeStr = "已选" + count + "个国家/地区";
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext,
                wholeStr, count, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Only a null list is refused. An empty selection is still returned, and
                // ParisApplicationActivity then refuses to order with it.
                if (mCountryList == null) {
                    showToast("请选择国家或地区");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The cast requires the list object itself to be Serializable.
                    bundle.putSerializable("Country", (Serializable) mCountryList);
                    intent.putExtras(bundle);
                    // Result code 1 is what ParisApplicationActivity checks together with request
                    // code 1.
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }
}
