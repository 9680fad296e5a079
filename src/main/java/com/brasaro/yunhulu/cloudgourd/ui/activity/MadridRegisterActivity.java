/*
 * Shows a fee calculator for a Madrid international trademark application and turns the user's
 * choices into an order. On creation it loads the drawing types, then chains three config
 * requests: exchange rate, base agency fee and per-unit incremental agency fee. Each success
 * starts the next, so the first total is drawn only after all rates are in. The country and
 * classification pickers return through onActivityResult, which updates the shared fee fields and
 * redraws the supplement, agency and total labels; the two drawing-type toggles redraw the total
 * the same way. The apply button checks the picks, asks for confirmation in a popup, then creates
 * the order and opens the payment screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MadridCountryRegisterAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ConfigInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.DrawingTypeBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.InternationalTMNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 马德里国际注册
 */
public class MadridRegisterActivity extends GourdBaseActivity {
    /**
     * Views are bound by ButterKnife.bind in onCreate and are null before that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.rl_international_classify)
    RelativeLayout rlInternationalClassify;
    @BindView(R.id.cbt_type1)
    ChoiceBackgroundText cbtType1;
    @BindView(R.id.tv_basic_register)
    TextView tvBasicRegister;
    @BindView(R.id.cbt_type2)
    ChoiceBackgroundText cbtType2;
    @BindView(R.id.tv_supplement_register)
    TextView tvSupplementRegister;
    @BindView(R.id.tv_agency_fee)
    TextView tvAgencyFee;
    @BindView(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_application)
    TextView tvApplication;
    /**
     * Rebuilt from the returned country list each time the country picker succeeds; null until
     * then.
     */
    private MadridCountryRegisterAdapter mAdapter;
    private double mBasicRegister = 0.00;//基础注册费
    private double mSupplementRegister = 0.00;//补充注册费
    private double mExchangeRate = 0.00;//汇率
    private double mAgencyFee = 0.00;//代理费
    private double mClassifySize = 0;//商品分类数量
    private double mTotalPrice = 0.00;//合计
    /**
     * Fee added once per classification unit and once per country past the fifth; it is loaded
     * last in the startup chain.
     */
    private double mIncrementalAgencyFee = 0.00;//递增代理费
    /**
     * Incremental fee times the classification count. Both picker branches of onActivityResult
     * recompute it, so it follows the latest count and rate.
     */
    private double mTotalIncrementalAgencyFee = 0.00;//总共递增的费用
    private int mCountrySize = 0;//选择国家数量
    private String mTypeId = "";//图纸类型id
    private List<CountryBean> mCountryList = new ArrayList<>();//选择国家数据
    private List<DrawingTypeBean.DataBean> mDrawingTypeList = new ArrayList<>();//图纸类型数据
    private String mTradeMarkId = "";//商标类型id
    /**
     * String forms of the picked country ids; cleared and refilled on each country result before
     * being joined into mCountryId.
     */
    private List<String> mCountryIdList = new ArrayList<>();
    private String mCountryId = "";//国家id
    /**
     * Holds the confirmation popup so its button handlers can dismiss it; replaced each time
     * confirm runs.
     */
    private PopupWindow mPopupWindow;
    /**
     * Extra returned by the classification picker and passed unchanged to order creation; null
     * until that picker returns.
     */
    private String mFiledId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madrid_register);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // initView must run after binding because it sets listeners and texts on the bound views;
        // the network chain then starts.
        initView();
        getDrawingType();//图纸类型
    }

    /**
     * 初始化View
     */
    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.madrid_register));
        // The right-hand title button opens the fee explanation screen.
        showRightTextBtn("计费说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplication(), MadridFeeIllustrateActivity.class);
                startActivity(intent);
            }
        });
        // The activity itself is the click listener for these views, so every tap routes to
        // onClick below, switched on the view id.
        rlCountry.setOnClickListener(this);
        rvCountry.setOnClickListener(this);
        rlInternationalClassify.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvApplication.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(RecyclerView.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);
        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(RecyclerView.VERTICAL);
        // The second manager replaces the first on the same list, so the list ends up with a
        // vertical linear layout.
        rvCountry.setLayoutManager(linearLayoutListManager);
        rvCountry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        rvCountry.setNestedScrollingEnabled(false);
        cbtType1.setOnClickListener(this);
        cbtType2.setOnClickListener(this);
        // The first drawing type starts selected, matching getDrawingType, which takes its id and
        // price from list entry 0.
        cbtType1.setChecked(true);
        cbtType2.setChecked(false);
        // Placeholder shown until a country list comes back; with no countries there is no
        // supplement fee.
        tvSupplementRegister.setText("补充注册费：0CHF");
        tvRemind.setText("国际商标申请费用以国内商标证书或受理通知书为准\n" +
                "默认一个证书对应一个商标类型\n" +
                "若您的证书对应多个商标类别，请联系客服修改价格");
    }

    /**
     * 图纸类型
     */
    private void getDrawingType() {
        // Starts the startup chain. The exchange rate and both agency fees are requested only
        // after this succeeds with a non-empty list; otherwise every rate stays 0.
        InternationalTMNetWork.DrawingType("030",
                new SuccessCallBack<DrawingTypeBean>() {
                    @Override
                    public void onSuccess(DrawingTypeBean response) {
                        mDrawingTypeList.clear();
                        mDrawingTypeList = response.getData();
                        if (mDrawingTypeList != null && !mDrawingTypeList.isEmpty()) {
                            // Both toggle labels need two entries. With only one, the toggles keep
                            // their existing text, but entry 0 still sets the id and base fee.
                            if (mDrawingTypeList.size() >= 2) {
                                cbtType1.setText(mDrawingTypeList.get(0).getDescription() + mDrawingTypeList.get(0).getDictValue() + "CHF");
                                cbtType2.setText(mDrawingTypeList.get(1).getDescription() + mDrawingTypeList.get(1).getDictValue() + "CHF");
                            }
                            mTypeId = StringUtils.toString(mDrawingTypeList.get(0).getId());
                            tvBasicRegister.setText("基础注册费：" + mDrawingTypeList.get(0).getDictValue() + "CHF");
                            // Parses the price as a double; a non-numeric value throws
                            // NumberFormatException here.
                            mBasicRegister = Double.valueOf(mDrawingTypeList.get(0).getDictValue());
                            // Next step of the chain; it runs only once the base fee is known.
                            initExchangeRate();//汇率
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                }
        );
    }

    /**
     * 汇率
     */
    private void initExchangeRate() {
        InternationalTMNetWork.ConfigInfo("sys_sf_exchange_rate",
                new SuccessCallBack<ConfigInfoBean>() {
                    @Override
                    public void onSuccess(ConfigInfoBean response) {
                        // The rate is yuan per CHF, so CHF amounts are multiplied by it to get
                        // yuan: a rate of 7.5 turns 100 CHF into 750 yuan.
                        mExchangeRate = Double.valueOf(response.getData().getFieldValue());
                        tvExchangeRate.setText("汇率：1CHF=" + response.getData().getFieldValue() + "元");
                        initAgencyFee();//代理费
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the chain stops here, so the agency fees stay 0 and no total
                        // is computed.
                        showToast(R.string.request_error);
                    }
                }
        );
    }

    /**
     * 代理费
     */
    private void initAgencyFee() {
        InternationalTMNetWork.ConfigInfo("sys_basic_agency_fee",
                new SuccessCallBack<ConfigInfoBean>() {
                    @Override
                    public void onSuccess(ConfigInfoBean response) {
                        mAgencyFee = Double.valueOf(response.getData().getFieldValue());
                        tvAgencyFee.setText("代理费：" + response.getData().getFieldValue() + "元");
                        // The chain continues only on success.
                        initIncrementalAgencyFee();//递增代理费
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                }
        );
    }

    /**
     * 递增代理费
     */
    private void initIncrementalAgencyFee() {
        InternationalTMNetWork.ConfigInfo("sys_incremental_agency_fee",
                new SuccessCallBack<ConfigInfoBean>() {
                    @Override
                    public void onSuccess(ConfigInfoBean response) {
                        mIncrementalAgencyFee = Double.valueOf(response.getData().getFieldValue());
                        // At startup no country or classification has been picked, so the
                        // supplement fee, class count and country count are all 0 and the general
                        // formula reduces to this. For example, base 653 CHF at rate 7.5 plus 1000
                        // yuan gives 5897.5.
                        mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee;
                        String rmb = getString(R.string.rmb);
                        // Rounds up to a whole yuan before display, so 5897.5 shows as 5898.
                        Double price = new Double(Math.ceil(mTotalPrice));
                        String totalPrice = "合计：" + rmb + price.intValue();
                        // Colours only the currency sign and amount part of the label red.
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                                totalPrice, rmb + price.intValue(), R.color.red_text).fillColor();
                        tvTotalPrice.setText(spanString.getResult());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                }
        );
    }

    /**
     * Single click handler for every view registered in initView, dispatched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header or the list opens the country picker with request code 1, handled
            // in onActivityResult.
            case R.id.rl_country://选择国家或地区
            case R.id.rv_country:
                Intent intent = new Intent();
                intent.setClass(getApplication(), MadridCountryActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Switches to drawing type 0. It updates the id sent with the order and the base fee
            // label and value, then recomputes the total from the current counts and fees.
            case R.id.cbt_type1:
                if (mDrawingTypeList != null && mDrawingTypeList.size() >= 2) {
                    cbtType1.setChecked(true);
                    cbtType2.setChecked(false);
                    mTypeId = StringUtils.toString(mDrawingTypeList.get(0).getId());
                    tvBasicRegister.setText("基础注册费：" + mDrawingTypeList.get(0).getDictValue() + "CHF");
                    mBasicRegister = Double.valueOf(mDrawingTypeList.get(0).getDictValue());
                    // Four cases, split by class count (zero or not) and country count (below 6 or
                    // not). A nonzero class count multiplies the summed per-country supplement
                    // fee; six or more countries adds one incremental fee per country past the
                    // fifth.
                    if (mClassifySize == 0 && mCountrySize < 6) {//商品分类是0 & 国家数量小于6
                        mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
                    } else if (mClassifySize != 0 && mCountrySize >= 6) {//商品分类不是0 & 国家数量大于等于6
                        // Worked example: base 653, supplement sum 200, 2 classes, rate 7, agency
                        // 1000, incremental 100, 7 countries. (653+400)*7 = 7371, plus 1000, plus
                        // 200 for the classes, plus 200 for the two extra countries, gives 8771.
                        mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                                + (mIncrementalAgencyFee * (mCountrySize - 5));
                    } else if (mClassifySize == 0 && mCountrySize >= 6) {//商品分类是0 & 国家数量大于等于6
                        mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                                + (mIncrementalAgencyFee * (mCountrySize - 5));
                    } else {
                        mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
                    }
                    //合计处理
                    String rmb = getString(R.string.rmb);
                    Double price = new Double(Math.ceil(mTotalPrice));
                    String totalPrice = "合计：" + rmb + price.intValue();
                    StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                            totalPrice, rmb + price.intValue(), R.color.red_text).fillColor();
                    tvTotalPrice.setText(spanString.getResult());
                }
                break;
            // Same as the first toggle, but it takes entry 1 of the drawing type list.
            case R.id.cbt_type2:
                if (mDrawingTypeList != null && mDrawingTypeList.size() >= 2) {
                    cbtType2.setChecked(true);
                    cbtType1.setChecked(false);
                    mTypeId = StringUtils.toString(mDrawingTypeList.get(1).getId());
                    tvBasicRegister.setText("基础注册费：" + mDrawingTypeList.get(1).getDictValue() + "CHF");
                    mBasicRegister = Double.valueOf(mDrawingTypeList.get(1).getDictValue());
                    if (mClassifySize == 0 && mCountrySize < 6) {//商品分类是0 & 国家数量小于6
                        mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
                    } else if (mClassifySize != 0 && mCountrySize >= 6) {//商品分类不是0 & 国家数量大于等于6
                        mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                                + (mIncrementalAgencyFee * (mCountrySize - 5));
                    } else if (mClassifySize == 0 && mCountrySize >= 6) {//商品分类是0 & 国家数量大于等于6
                        mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                                + (mIncrementalAgencyFee * (mCountrySize - 5));
                    } else {
                        mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
                    }
                    //合计处理
                    String rmb = getString(R.string.rmb);
                    Double price = new Double(Math.ceil(mTotalPrice));
                    String totalPrice = "合计：" + rmb + price.intValue();
                    StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                            totalPrice, rmb + price.intValue(), R.color.red_text).fillColor();
                    tvTotalPrice.setText(spanString.getResult());
                }
                break;
            // Opens the classification picker with request code 2; its result sets the trademark
            // id, field id and class count.
            case R.id.rl_international_classify://国际分类
                intent = new Intent();
                intent.setClass(this, TradeMarkTypeActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_custom_service:
                // An empty stored token counts as logged out and sends the user to login instead
                // of the chat screen.
                String token = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token)) {
                    intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            // Checks the country before the classification and reports the first one missing. The
            // confirmation popup appears only when both ids are non-empty.
            case R.id.tv_application:
                if (TextUtils.isEmpty(mCountryId))
                    showToast("请选择国家或地区");
                else if (TextUtils.isEmpty(mTradeMarkId))
                    showToast("请选择国际分类");
                else
                    confirm();
                break;
        }
    }

    //确定
    private void confirm() {
        // A new popup is built on each call. Confirm dismisses it before creating the order;
        // cancel only dismisses it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                createOrder();//生成订单
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Sends the stored token, the order kind marker, the selected drawing type, the
        // comma-joined country ids, the field id and the trademark id with spaces stripped.
        InternationalTMNetWork.MadridCreateOrder(StringUtils.toString(PreferencesUtils.get("token", ""))
                , "A8"//马德里
                , mTypeId//图纸类型
                , mCountryId//国家id
                , mFiledId
                , mTradeMarkId.replaceAll(" ", "")//商标类型id
                , new SuccessCallBack<BaseRequestBean>() {
                    // The response data is taken as the order number and handed to the payment
                    // screen under the key OrderNumber.
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        Intent intent = new Intent();
                        intent.putExtra("OrderNumber", StringUtils.toString(response.getData()));
                        intent.setClass(getApplication(), MadridPayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * Request 1 carries the country picker's list and request 2 the classification picker's data.
     * Both redraw the agency fee label, supplement label and total from the shared fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is accepted for countries. Data is read without a null check, so the
        // picker must return an intent with the Country extra.
        if (requestCode == 1 && resultCode == 1) {//选择的国家
            mCountryIdList.clear();
            mCountryList = (List<CountryBean>) data.getSerializableExtra("Country");
            mCountrySize = mCountryList.size();
            mCountrySize = mCountryList.size();
            for (int i = 0; i < mCountryList.size(); i++) {
                mCountryIdList.add(mCountryList.get(i).getId() + "");
            }
            // Joins the ids through List.toString, then drops brackets and spaces, so [12, 34]
            // becomes 12,34, the format sent with the order.
            mCountryId = mCountryIdList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
            Log.e("countryId", mCountryId);
            // A fresh adapter is set on each result, so the list shows exactly the returned
            // countries.
            mAdapter = new MadridCountryRegisterAdapter(getApplication(), mCountryList);
            rvCountry.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Reset before summing each country's first price, so a new pick replaces the previous
            // sum instead of adding to it.
            mSupplementRegister = 0.00;
            for (int i = 0; i < mCountryList.size(); i++) {
                mSupplementRegister += Double.valueOf(mCountryList.get(i).getFirstPrice());
            }

            //补充注册费
            if (mClassifySize != 0) {
                // With classes picked, the displayed supplement fee is the per-country sum times
                // the class count, rounded up: 200 CHF over 3 classes shows 600.
                double v = (mSupplementRegister) * mClassifySize;
                tvSupplementRegister.setText("补充注册费：" + new Double(Math.ceil(v)).intValue() + "CHF");
            } else {
                tvSupplementRegister.setText("补充注册费：" + new Double(Math.ceil(mSupplementRegister)).intValue() + "CHF");
            }

            //递增代理费
            mTotalIncrementalAgencyFee = 0.00;//总共递增的费用
            // Per-class incremental fee times the current class count; it is 0 while no
            // classification has been picked.
            mTotalIncrementalAgencyFee = mIncrementalAgencyFee * mClassifySize;
            //代理费
            if (mCountrySize >= 6) {
                // Agency label is the base fee plus the per-class increments plus, from six
                // countries on, one increment per country past the fifth. With base 1000,
                // increment 100, 2 classes and 8 countries it shows 1000+200+300 = 1500.
                double v = mAgencyFee + mTotalIncrementalAgencyFee + (mIncrementalAgencyFee * (mCountrySize - 5));
                double ceil = Math.ceil(v);
                tvAgencyFee.setText("代理费：" + (new Double(ceil)).intValue() + "元");
            } else {
                double v = mAgencyFee + mTotalIncrementalAgencyFee;
                double ceil = Math.ceil(v);
                tvAgencyFee.setText("代理费：" + (new Double(ceil)).intValue() + "元");
            }

            // Same four-case total as the drawing-type toggles, now with the new country count and
            // supplement sum.
            if (mClassifySize == 0 && mCountrySize < 6) {//商品分类是0 & 国家数量小于6
                mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
            } else if (mClassifySize != 0 && mCountrySize >= 6) {//商品分类不是0 & 国家数量大于等于6
                mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                        + (mIncrementalAgencyFee * (mCountrySize - 5));
            } else if (mClassifySize == 0 && mCountrySize >= 6) {//商品分类是0 & 国家数量大于等于6
                mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                        + (mIncrementalAgencyFee * (mCountrySize - 5));
            } else {
                mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
            }
            //合计处理
            String rmb = getString(R.string.rmb);
            // The total is rounded up to a whole yuan and coloured as in the startup chain.
            Double price = new Double(Math.ceil(mTotalPrice));
            String totalPrice = "合计：" + rmb + price.intValue();
            StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                    totalPrice, rmb + price.intValue(), R.color.red_text).fillColor();
            tvTotalPrice.setText(spanString.getResult());
        } else if (requestCode == 2 && requestCode == 2) {
            // A result without data changes nothing, so the earlier classification and fees stay
            // in place.
            if (data != null) {
                String tradeMarkClassify = data.getStringExtra("TradeMarkClassify");
                tvInternationalClassify.setText(tradeMarkClassify);
                mTradeMarkId = data.getStringExtra("TradeMarkId");
                mFiledId = data.getStringExtra("FiledId");
                mClassifySize = 1;
                // The Size extra is the class count and defaults to 1 when absent.
                mClassifySize = data.getIntExtra("Size", 1);
                //递增代理费
                mTotalIncrementalAgencyFee = 0.00;//总共递增的费用
                // The incremental fee follows the new class count before the agency label and
                // total are redrawn.
                mTotalIncrementalAgencyFee = mIncrementalAgencyFee * mClassifySize;
                //代理费
                if (mCountrySize >= 6) {
                    double v = mAgencyFee + mTotalIncrementalAgencyFee + (mIncrementalAgencyFee * (mCountrySize - 5));
                    double ceil = Math.ceil(v);
                    tvAgencyFee.setText("代理费：" + (new Double(ceil)).intValue() + "元");
                } else {
                    double v = mAgencyFee + mTotalIncrementalAgencyFee;
                    double ceil = Math.ceil(v);
                    tvAgencyFee.setText("代理费：" + (new Double(ceil)).intValue() + "元");
                }
                //合计
                if (mClassifySize == 0 && mCountrySize < 6) {//商品分类是0 & 国家数量小于6
                    // The total uses the new class count together with the country count and
                    // supplement sum kept from the last country pick.
                    mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
                } else if (mClassifySize != 0 && mCountrySize >= 6) {//商品分类不是0 & 国家数量大于等于6
                    mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                            + (mIncrementalAgencyFee * (mCountrySize - 5));
                } else if (mClassifySize == 0 && mCountrySize >= 6) {//商品分类是0 & 国家数量大于等于6
                    mTotalPrice = ((mBasicRegister + mSupplementRegister) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee
                            + (mIncrementalAgencyFee * (mCountrySize - 5));
                } else {
                    mTotalPrice = ((mBasicRegister + (mSupplementRegister * mClassifySize)) * mExchangeRate) + mAgencyFee + mTotalIncrementalAgencyFee;
                }
                //补充注册费处理
                double v = (mSupplementRegister) * mClassifySize;
                // Unlike the country branch, this label always multiplies the supplement sum by
                // the class count: a 200 CHF sum with 2 classes shows 400.
                tvSupplementRegister.setText("补充注册费：" + new Double(Math.ceil(v)).intValue() + "CHF");
                //合计处理
                String rmb = getString(R.string.rmb);
                // Same rounding and red colouring as the other total redraws, so every path shows
                // the total the same way.
                Double price = new Double(Math.ceil(mTotalPrice));
                String totalPrice = "合计：" + rmb + price.intValue();
                StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                        totalPrice, rmb + price.intValue(), R.color.red_text).fillColor();
                tvTotalPrice.setText(spanString.getResult());
            }
        }
    }
}
