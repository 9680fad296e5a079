/*
 * Lets the user pick countries or regions for a PCT patent type and hands the choice back to the
 * screen that opened it. onCreate reads the PatentTypeId extra and requests the country list from
 * InternationalPatentNetWork; each successful response gets a new PCTCountryAdapter in the
 * RecyclerView. A selection enters only through the static getCountry, which stores the list and
 * rewrites the "已选N个国家/地区" label with N in golden yellow. The static mContext and tvSize are
 * shared state that getCountry needs, and they are valid only while a live instance has passed
 * onCreate. Confirm returns the stored list as the Serializable extra "Country" with result code
 * 1.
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
import com.brasaro.yunhulu.cloudgourd.adapter.PCTCountryAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.PCTCountryBean;
import com.brasaro.yunhulu.cloudgourd.network.InternationalPatentNetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PCTCountryActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;  //返回键
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Replaced by the response's own list in getData rather than filled, so the adapter always
     * wraps exactly what the server sent.
     */
    private List<PCTCountryBean.DataBean> mPCTCountryList = new ArrayList<>();
    private PCTCountryAdapter mAdapter;
    /**
     * getBundle overwrites this default with the PatentTypeId extra, which is null when the caller
     * did not put one.
     */
    private String mPatentTypeId = "";  //PCT专利方式Id
    /**
     * Static so getCountry can update the label; onDestroy nulls it only when the current instance
     * goes away.
     */
    private static TextView tvSize;  //已选大小
    /**
     * Static so that the static getCountry can reach it. onCreate resets it, so each opening of
     * this screen starts with no country selected.
     */
    private static List<CountryBean> mCountryList = new ArrayList<>();  //被选的国家
    /**
     * Set in onCreate after initView; getCountry uses it to build the coloured span.
     */
    private static Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pct_country);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle starts the request before initView, so initList in the callback relies on
        // rvCountry's layout manager having been set by then.
        getBundle();
        initView();
        mContext = this;
        mCountryList = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a newer instance has already replaced mContext, a late onDestroy of an older one
        // leaves the newer screen's statics alone.
        if (mContext == this) {
            mContext = null;
            tvSize = null;
        }
    }

    private void getBundle() {
        //获取bundle信息
        mPatentTypeId = getIntent().getStringExtra("PatentTypeId");
        //获取数据并显示列表
        getData();
    }

    private void initView() {
        setTitle("选择国家或地区");
        showBackBtn();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Looked up by hand because the field is static and ButterKnife binds instance fields
        // only.
        tvSize = (TextView) findViewById(R.id.tv_size);
        //设置字体颜色
        String quantity = "0";
        String wholeStr = "已选" + quantity + "个国家/地区";
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);
        //list列表初始化
        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutListManager);
        rvCountry.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.bg_color)));
        // Keeps the list out of nested scrolling with any scrolling parent in the layout.
        rvCountry.setNestedScrollingEnabled(false);
    }

    private void getData() {
        // On failure only a toast is shown; no adapter is set, so the list stays blank.
        InternationalPatentNetWork.PCTCountryList(mPatentTypeId, new SuccessCallBack<PCTCountryBean>() {
            @Override
            public void onSuccess(PCTCountryBean response) {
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

    private void initList() {
        mAdapter = new PCTCountryAdapter(getApplication(), mPCTCountryList);
        rvCountry.setAdapter(mAdapter);
    }

    //获取被选国家，更新已选大小
    public static void getCountry(List<CountryBean> CountryList) {
        mCountryList = CountryList;
        String quantity = mCountryList.size() + "";
        String wholeStr = "已选" + quantity + "个国家/地区";
        StringChangeColorUtils spanString = new StringChangeColorUtils(mContext, wholeStr, quantity, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // After onCreate the list is a fresh empty one, so an empty selection passes this
            // check and returns an empty list; only a null passed to getCountry is caught.
            if (mCountryList == null) {
                showToast("请选择国家或地区");
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast succeeds for ArrayList but throws ClassCastException if getCountry was
                // given a List type that is not Serializable.
                bundle.putSerializable("Country", (Serializable) mCountryList);
                intent.putExtras(bundle);
                // The caller receives 1 here, not RESULT_OK (-1).
                setResult(1, intent);
                finish();
            }
        }
    }
}
