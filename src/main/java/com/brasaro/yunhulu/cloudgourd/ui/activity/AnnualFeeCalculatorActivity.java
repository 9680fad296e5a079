/*
 * Computes a patent annual fee on screen. Two requests fetch the same fee list: one is reduced to
 * one entry per type for the type picker, and the other keeps the full list, from which the year
 * picker is filtered by type. Four popups let the user pick a type, a payment year, a reduction
 * multiplier and a late-payment multiplier, and each pick stores a value in a field. The calculate
 * button multiplies the stored fee by the two multipliers and shows the rounded-up results. The
 * two option lists are built locally in onCreate before the views are set up, because initView
 * reads their first entries.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CalculatorTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.CalculatorZoneAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.ReduceProportionAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AlgorithmBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseAnnualFeeBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnualFeeCalculatorActivity extends GourdBaseActivity {
    @BindView(R.id.tv_patent_type_select)
    TextView tvPatentTypeSelect;
    @BindView(R.id.tv_year_zone)
    TextView tvYearZone;
    @BindView(R.id.tv_reduce_proportion)
    TextView tvReduceProportion;
    @BindView(R.id.tv_late_time)
    TextView tvLateTime;
    @BindView(R.id.tv_annual_fee)
    TextView tvAnnualFee;
    @BindView(R.id.tv_late_price)
    TextView tvLatePrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_calculate)
    TextView tvCalculate;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    /**
     * mAlgorithm holds the full fee list, mAlgorithmType one entry per type for the type picker,
     * and mAlgorithmZone the entries of the chosen type that the year picker shows.
     */
    private List<AlgorithmBean.DataBean> mAlgorithm = new ArrayList<>();
    private List<AlgorithmBean.DataBean> mAlgorithmType = new ArrayList<>();
    private List<AlgorithmBean.DataBean> mAlgorithmZone = new ArrayList<>();
    private List<BaseAnnualFeeBean> mReduceProportionList = new ArrayList<>();
    private List<BaseAnnualFeeBean> mLateTimeList = new ArrayList<>();
    private CalculatorTypeAdapter mTypeAdapter;
    private CalculatorZoneAdapter mZoneAdapter;
    private ReduceProportionAdapter mReduceAdapter;
    private PopupWindow mPopupWindow;
    private List<String> mStringList = new ArrayList<>();
    private Map mZoneMap = new HashMap();
    /**
     * Fee of the selected year; it stays 0 until a response arrives, so calculating earlier shows
     * 0 for every result.
     */
    private int mAnnualFee = 0;
    /**
     * Multiplier applied to the fee for the payable amount, taken from the chosen option's value
     * and 1 by default.
     */
    private double mReduceProportion;
    /**
     * Multiplier for the late charge, 0 by default so no late amount is added.
     */
    private double mLateTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_calculator);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Both option lists are filled before initView, which reads index 0 of each and would
        // throw on an empty list.
        getReduceProportion();
        getLateTime();
        initView();
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle("年费计算器");
        // Passing this works because the activity overrides onClick, which dispatches on the
        // clicked view's id.
        tvPatentTypeSelect.setOnClickListener(this);
        tvYearZone.setOnClickListener(this);
        tvReduceProportion.setOnClickListener(this);
        tvLateTime.setOnClickListener(this);
        tvCalculate.setOnClickListener(this);
        // The first options are the defaults: value 1 leaves the fee unchanged and value 0 adds no
        // late charge.
        tvReduceProportion.setText(mReduceProportionList.get(0).getKey());
        tvLateTime.setText(mLateTimeList.get(0).getKey());
        mReduceProportion = mReduceProportionList.get(0).getValue();
        mLateTime = mLateTimeList.get(0).getValue();
        String color = "*";
        String str = color + "年费计算器只提供国内专利年费计算";
        // The prefix string is passed as the part to colour, together with the red text colour
        // resource, and the result is shown as the notice.
        StringChangeColorUtils scc = new StringChangeColorUtils(
                getApplication(), str, color, R.color.red_text).fillColor();
        tvRemind.setText(scc.getResult());
    }

    private void getData() {
        AnnualFeeNetWork.GetAlgorithm(new SuccessCallBack<AlgorithmBean>() {
            @Override
            public void onSuccess(AlgorithmBean response) {
                // Clearing empties the previous list before its reference is replaced by the
                // response's list.
                mAlgorithmType.clear();
                mAlgorithmType = response.getData();
                // The labels and fee are read from index 0 before the duplicate removal runs, so
                // they come from the first entry as received.
                tvPatentTypeSelect.setText(mAlgorithmType.get(0).getDescription());
                tvYearZone.setText("第" + mAlgorithmType.get(0).getPayYear() + "年");
                mAnnualFee = mAlgorithmType.get(0).getAnnualFee();
                // Drop entries whose type appears again later, leaving one entry per type
                for (int i = 0; i < mAlgorithmType.size(); i++) {
                    for (int j = i + 1; j < mAlgorithmType.size(); j++) {
                        if (mAlgorithmType.get(i).getType().equals(mAlgorithmType.get(j).getType())) {
                            // Removing index i shifts later items left, so i is stepped back to
                            // recheck the same slot; for types A, A, B the first A is dropped,
                            // leaving the second A and B.
                            mAlgorithmType.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                Toast.makeText(AnnualFeeCalculatorActivity.this, "年费数据获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        // This fetches the full list and keeps the entries of its first type, the type that the
        // first request shows; it reads its own answer, as the two answers may arrive in either order.
        AnnualFeeNetWork.GetAlgorithm(new SuccessCallBack<AlgorithmBean>() {
            @Override
            public void onSuccess(AlgorithmBean response) {
                mAlgorithm.clear();
                mAlgorithm = response.getData();
                for (int i = 0; i < mAlgorithm.size(); i++) {
                    if (mAlgorithm.get(i).getType().equals(mAlgorithm.get(0).getType())) {
                        // Entries are appended to the existing list; it is cleared again only when
                        // a type is picked in showType.
                        mAlgorithmZone.add(mAlgorithm.get(i));
                    }
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_patent_type_select:
                showType();
                break;
            case R.id.tv_year_zone:
                showZone();
                break;
            case R.id.tv_reduce_proportion:
                showReduceProportion();
                break;
            case R.id.tv_late_time:
                showLateTime();
                break;
            case R.id.tv_calculate:
                // Each amount is the fee times a multiplier, rounded up to a whole number; for
                // example, fee 25 with 0.3 gives 7.5, shown as 8.
                tvAnnualFee.setText(StringUtils.toString(new Double(Math.ceil(mAnnualFee * mReduceProportion)).intValue()));
                // With late multiplier 0.05, the same fee gives 1.25, shown as 2.
                tvLatePrice.setText(StringUtils.toString(new Double(Math.ceil(mAnnualFee * mLateTime)).intValue()));
                // The total rounds the sum once, so with the values above it is ceil(8.75) = 9,
                // not 8 + 2 = 10.
                tvTotal.setText(StringUtils.toString(new Double(Math.ceil(mAnnualFee * mReduceProportion + mAnnualFee * mLateTime)).intValue()));
                break;

        }
    }

    private void showType() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_base_list, null);
        // Each opening makes a new popup and stores it in the shared field, which the item
        // listener dismisses.
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupDown(tvPatentTypeSelect, mPopupWindow, this, view, 0, 15);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvSetMealSelect = view.findViewById(R.id.rv_base);
        rvSetMealSelect.setLayoutManager(linearLayoutManager);
        rvSetMealSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // The adapter gets mAlgorithmType as it stands now, which is the de-duplicated list once
        // the first response has arrived.
        mTypeAdapter = new CalculatorTypeAdapter(this, mAlgorithmType);
        rvSetMealSelect.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tvPatentTypeSelect.setText(mAlgorithmType.get(position).getDescription());
                mPopupWindow.dismiss();
                // The zone list is rebuilt from the full list for the chosen type; this relies on
                // mAlgorithm holding at least one entry of that type, because index 0 is read
                // below.
                mAlgorithmZone.clear();
                for (int i = 0; i < mAlgorithm.size(); i++) {
                    if (mAlgorithm.get(i).getType().equals(mAlgorithmType.get(position).getType())) {
                        mAlgorithmZone.add(mAlgorithm.get(i));
                    }
                }
                // Picking a type resets the year to that type's first entry and takes that entry's
                // fee.
                tvYearZone.setText("第" + mAlgorithmZone.get(0).getPayYear() + "年");
                mAnnualFee = mAlgorithmZone.get(0).getAnnualFee();
            }
        });
    }

    private void showZone() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_base_list, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupDown(tvYearZone, mPopupWindow, this, view, 0, 15);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvSetMealSelect = view.findViewById(R.id.rv_base);
        rvSetMealSelect.setLayoutManager(linearLayoutManager);
        rvSetMealSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // The adapter shares the mAlgorithmZone instance, which showType refills in place rather
        // than replacing.
        mZoneAdapter = new CalculatorZoneAdapter(this, mAlgorithmZone);
        rvSetMealSelect.setAdapter(mZoneAdapter);
        mZoneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tvYearZone.setText("第" + mAlgorithmZone.get(position).getPayYear() + "年");
                mPopupWindow.dismiss();
                // Only the fee changes here; the two multipliers keep their earlier picks.
                mAnnualFee = mAlgorithmZone.get(position).getAnnualFee();
            }
        });
    }

    private void showReduceProportion() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_base_list, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupDown(tvReduceProportion, mPopupWindow, this, view, 0, 15);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvSetMealSelect = view.findViewById(R.id.rv_base);
        rvSetMealSelect.setLayoutManager(linearLayoutManager);
        rvSetMealSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        mReduceAdapter = new ReduceProportionAdapter(this, mReduceProportionList);
        rvSetMealSelect.setAdapter(mReduceAdapter);
        mReduceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tvReduceProportion.setText(mReduceProportionList.get(position).getKey() + "");
                mPopupWindow.dismiss();
                // The stored multiplier takes effect only when calculate is pressed, because the
                // result texts are not refreshed here.
                mReduceProportion = mReduceProportionList.get(position).getValue();
                String s = StringUtils.toString(mAnnualFee * mReduceProportionList.get(position).getValue());
                Log.e("S", s);
            }
        });
    }

    private void showLateTime() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_base_list, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupDown(tvLateTime, mPopupWindow, this, view, 0, 15);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvSetMealSelect = view.findViewById(R.id.rv_base);
        rvSetMealSelect.setLayoutManager(linearLayoutManager);
        rvSetMealSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // The same adapter class and field serve the late-time list, since both lists hold
        // BaseAnnualFeeBean label and value pairs.
        mReduceAdapter = new ReduceProportionAdapter(this, mLateTimeList);
        rvSetMealSelect.setAdapter(mReduceAdapter);
        mReduceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tvLateTime.setText(mLateTimeList.get(position).getKey() + "");
                mPopupWindow.dismiss();
                mLateTime = mLateTimeList.get(position).getValue();
                String s = StringUtils.toString(mAnnualFee * mLateTimeList.get(position).getValue());
                Log.e("S", s);
            }
        });
    }


    private void getReduceProportion() {
        // Each entry pairs a label with the multiplier applied to the annual fee; the third
        // argument is false for every entry.
        mReduceProportionList.add(new BaseAnnualFeeBean("不减缴", 1, false));
        mReduceProportionList.add(new BaseAnnualFeeBean("70%减缴", 0.3, false));
        mReduceProportionList.add(new BaseAnnualFeeBean("85%减缴", 0.15, false));

    }

    private void getLateTime() {
        // Values rise by 0.05 per entry, from 0 for the first to 0.25 for the sixth.
        mLateTimeList.add(new BaseAnnualFeeBean("滞纳第0月", 0, false));
        mLateTimeList.add(new BaseAnnualFeeBean("滞纳第1月", 0.05, false));
        mLateTimeList.add(new BaseAnnualFeeBean("滞纳第2月", 0.1, false));
        mLateTimeList.add(new BaseAnnualFeeBean("滞纳第3月", 0.15, false));
        mLateTimeList.add(new BaseAnnualFeeBean("滞纳第4月", 0.2, false));
        mLateTimeList.add(new BaseAnnualFeeBean("滞纳第5月", 0.25, false));

    }
}
