/*
 * Shows a list of countries or regions fetched through InternationalTMNetWork.TrademarkMadridPrice
 * and displayed by MadridCountryAdapter, then returns the chosen ones to the caller. The selection
 * state lives in static fields. This lets the static getCountry store the chosen list and refresh
 * the count label through the current instance's static tvSize and mContext. Confirm returns the
 * list with result code 1 under the key "Country".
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
import com.brasaro.yunhulu.cloudgourd.adapter.MadridCountryAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.TrademarkMadridPriceBean;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.InternationalTMNetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MadridCountryActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * These are static, so they outlive any one instance. initView resets the selection fields,
     * and onDestroy drops mContext and tvSize, which the static getCountry relies on.
     */
    private static Context mContext;
    private static TextView tvSize;
    private static String mCountryName = "";
    private static String mChildCountryName = "";
    private static String mCountryNameString = "";
    private static List<String> mCountryNameList = new ArrayList<>();
    private static List<String> mCountryPriceList = new ArrayList<>();
    private static List<CountryBean> mCountryList = new ArrayList<>();
    private static List<OrderTypeBean> mChildCountryList = new ArrayList<>();
    private MadridCountryAdapter mAdapter;
    private List<TrademarkMadridPriceBean.DataBean> mList = new ArrayList<>();
    private List<String> mChildList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madrid_country);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        getData();
        // mContext is set only after getData has started the request. It marks which instance owns
        // the shared static views.
        mContext = this;
    }

    private void initView() {
        setTitle("选择国家或地区");
        showBackBtn();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Without this reset, the static lists and strings would still hold the selection from an
        // earlier opening of this screen.
        mCountryList.clear();
        mCountryNameList.clear();
        mChildCountryList.clear();
        tvSize = findViewById(R.id.tv_size);
        mCountryNameString = "";
        mCountryName = "";
        mChildCountryName = "";
        // The label starts at a count of zero. The count substring is passed separately, with the
        // golden colour resource, for StringChangeColorUtils to style.
        String quantity = "0" + "个";
        String wholeStr = "已选" + quantity + "国家";
        StringChangeColorUtils spanString = new StringChangeColorUtils
                (getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);

        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutListManager);
        // 设置分割线等属性
        rvCountry.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        rvCountry.setNestedScrollingEnabled(false);
    }

    private void getData() {
        InternationalTMNetWork.TrademarkMadridPrice(new SuccessCallBack<TrademarkMadridPriceBean>() {
            @Override
            public void onSuccess(TrademarkMadridPriceBean response) {
                // The old list is cleared and then replaced by the response data. A new adapter is
                // built over it on each successful reply.
                mList.clear();
                mList = response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast("获取国家或地区失败");
            }
        });
    }

    private void initList() {
        mAdapter = new MadridCountryAdapter(getApplication(), mList);
        rvCountry.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that last set mContext clears the shared references. An older instance
        // destroyed after a newer one has opened therefore leaves the newer one's label in place.
        if (mContext == this) {
            mContext = null;
            tvSize = null;
        }
    }

    /**
     * Replaces the selection with the given list and writes its size into the label; for example,
     * a list of 3 gives a label whose highlighted part is "3". It needs a live instance, because
     * it uses mContext and tvSize.
     */
    public static void getCountry(List<CountryBean> list) {
        mCountryList = list;
        String quantity = mCountryList.size() + "";
        String wholeStr = "已选" + quantity + "个国家/地区";
        StringChangeColorUtils spanString = new StringChangeColorUtils
                (mContext, wholeStr, quantity, R.color.yellow_golden).fillColor();
        tvSize.setText(spanString.getResult());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirm is refused only when both the country list and the child list are empty.
                // The result carries only mCountryList, cast to Serializable for the bundle.
                if (mCountryList.size() == 0 && mChildCountryList.size() == 0) {
                    showToast("请选择国家或地区");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Country", (Serializable) mCountryList);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
