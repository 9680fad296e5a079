/*
 * Lets the user pick one or more countries and a set of international classes, shows a fee
 * breakdown that updates with each pick, and submits a single-country order. Both picks come back
 * through onActivityResult, with request code 1 for countries and 2 for classes. Each is stored in
 * fields, and each branch recomputes the same fee sum from both stored values, so they can be
 * picked in either order. The apply button needs a country id string and a trademark id. It then
 * shows a confirm popup whose confirm button calls createOrder. A successful response opens
 * SingleCountryPayActivity with the returned order number.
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
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SingleCountryRegisterAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.InternationalTMNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleCountryRegisterActivity extends GourdBaseActivity {
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.rl_international_classify)
    RelativeLayout rlInternationalClassify;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_application)
    TextView tvApplication;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_first_fee)
    TextView tvFirstFee;
    @BindView(R.id.tv_add_fee)
    TextView tvAddFee;
    @BindView(R.id.tv_single_country_fee)
    TextView tvSingleCountryFee;

    /**
     * Fee parts in currency units. They are rebuilt from zero on every pick result, and the
     * display rounds each one up to a whole number.
     */
    private double mFirstFee = 0.0;
    private double mAddFee = 0.0;
    private double mSingleCountryFee = 0.0;
    private double mAgencyFee = 0.0;
    private double mTotalPrice = 0.0;

    /**
     * mClassifySize is the number of chosen classes and mCountrySize the number of chosen
     * countries; both feed every fee loop. mCountrySize stays 0 until a country result arrives, so
     * every fee stays 0 until then.
     */
    private int mClassifySize = 0;
    private int mCountrySize = 0;
    private String mTypeId = "";
    /**
     * Comma-joined ids of the chosen countries, e.g. "3,7". An empty string means no country is
     * chosen and blocks the order.
     */
    private String mCountryId = "";
    /**
     * Empty until a class result arrives. Its emptiness is the second check before ordering, and
     * its spaces are removed when it is sent.
     */
    private String mTradeMarkId = "";

    private List<CountryBean> mCountryList = new ArrayList<>();
    private List<String> mCountryIdList = new ArrayList<>();
    private SingleCountryRegisterAdapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Set from the class result together with mTradeMarkId and passed unchanged to the order
     * request. It is null before then.
     */
    private String mFiledId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_country_register);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // initView relies on the fields that ButterKnife.bind filled just above.
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle("单国注册");
        // The activity is the click listener for these views; onClick dispatches on the view ID.
        rlCountry.setOnClickListener(this);
        rvCountry.setOnClickListener(this);
        rlInternationalClassify.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvApplication.setOnClickListener(this);

        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);


        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutListManager);
        rvCountry.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.bg_color)));
        rvCountry.setNestedScrollingEnabled(false);

        // Starting state: each fee shows 0 and the total shows the currency symbol plus 0,
        // matching the zeroed fee fields.
        tvFirstFee.setText("首类注册费：  0" + "元");
        tvAddFee.setText("增类注册费：  0" + "元");
        tvSingleCountryFee.setText("单国检索费：  0" + "元");
        String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
        String wholeStr = "合计：" + price;
        // StringChangeColorUtils receives the whole line, the price substring and a red color
        // resource. Its result, not wholeStr, is what the view displays.
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
        tvTotalPrice.setText(spanString.getResult());
    }

    @Override
    public void onClick(View v) {
        // Request codes 1 and 2 used here must match the branches in onActivityResult.
        switch (v.getId()) {
            case R.id.rl_country:
            case R.id.rv_country:
                Intent intent = new Intent();
                intent.setClass(getApplication(), SingleCountryActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_international_classify:
                Intent classifyIntent = new Intent();
                classifyIntent.setClass(SingleCountryRegisterActivity.this, TradeMarkTypeActivity.class);
                startActivityForResult(classifyIntent, 2);
                break;
            case R.id.tv_custom_service:
                // An empty or missing token in preferences counts as logged out, so the user goes
                // to login instead of the chat screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent serviceIntent = new Intent();
                    serviceIntent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(serviceIntent);
                }
                break;
            case R.id.tv_application:
                // The country is checked before the classes, so with neither chosen only the
                // country prompt appears.
                if (TextUtils.isEmpty(mCountryId)) {
                    showToast("请选择国家或地区");
                } else if (TextUtils.isEmpty(mTradeMarkId)) {
                    showToast("请选择国际分类");
                } else {
                    confirm();
                }
                break;
        }
    }

    /**
     * Inflates a new popup view on each call and replaces mPopupWindow. Both buttons dismiss it,
     * and only confirm goes on to place the order.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the request means the popup is gone however the request ends.
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void createOrder() {
        // Sends the stored token, the fixed literal "A9", the comma-joined country ids, mFiledId,
        // and the trademark id with all spaces removed, e.g. "25, 35" becomes "25,35".
        InternationalTMNetWork.SingleCreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "A9",
                mCountryId, mFiledId, mTradeMarkId.replaceAll(" ", ""), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // The server message is shown even on success. Then the response data,
                        // converted to a string, is passed to the pay screen as the OrderNumber
                        // extra.
                        showToast(response.getMsg());
                        Intent intent = new Intent();
                        intent.putExtra("OrderNumber", StringUtils.toString(response.getData()));
                        intent.setClass(getApplication(), SingleCountryPayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }


    // 根据国家列表显示国家并获取选择国家的id用","链接
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country branch runs only for result code 1; any other result code leaves the earlier
        // selection in place.
        if (requestCode == 1 && resultCode == 1) {
            // Cleared first so that ids from an earlier selection do not carry over.
            mCountryIdList.clear();
            mCountryList = (List<CountryBean>) data.getSerializableExtra("Country");
            // A new adapter is built over the returned list on every country pick.
            mAdapter = new SingleCountryRegisterAdapter(getApplication(), mCountryList);
            rvCountry.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            mCountrySize = mCountryList.size();

            for (int i = 0; i < mCountryList.size(); i++) {
                mCountryIdList.add(mCountryList.get(i).getId() + "");
            }
            // List.toString gives "[3, 7]"; removing the brackets and spaces yields "3,7". An
            // empty list gives an empty string, which then fails the country check in onClick.
            String countryId = mCountryIdList.toString().replace("[", "")
                    .replace("]", "").replaceAll(" ", "");
            mCountryId = countryId;

            // Every total is reset first, because the loop below adds into them.
            mFirstFee = 0.0;
            mAddFee = 0.0;
            mSingleCountryFee = 0.0;
            mAgencyFee = 0.0;
            mTotalPrice = 0.0;
            for (int i = 0; i < mCountrySize; i++) {
                // Extra classes per country are the chosen classes minus the country's first
                // count, floored at 0. When the increase count is positive they are also capped at
                // it; an increase count of 0 means no cap. E.g. 5 classes with first count 1 and
                // increase count 3 gives 5-1=4, capped to 3. With increase count 0 it stays 4.
                int manySortSize = mClassifySize - mCountryList.get(i).getFirstCount();
                manySortSize = manySortSize > 0 ? manySortSize : 0;
                if (mCountryList.get(i).getIncreaseCount() > 0) {
                    manySortSize = manySortSize > mCountryList.get(i).getIncreaseCount() ? mCountryList.get(i).getIncreaseCount() : manySortSize;
                }
                // The first price is charged once per country. The search price is charged per
                // chosen class per country, e.g. 2 classes at 300 across 2 countries adds 1200.
                mFirstFee += mCountryList.get(i).getFirstPrice();
                mAddFee += manySortSize * mCountryList.get(i).getIncreasePrice();
                mSingleCountryFee += mClassifySize * mCountryList.get(i).getSearchPrice();
            }
            // The total is summed from the unrounded parts and rounded up once. It can therefore
            // differ from the sum of the rounded parts shown: parts of 0.4 and 0.4 display as 1
            // and 1, but the total shows as 1.
            mTotalPrice = mFirstFee + mAddFee + mSingleCountryFee;

            // Math.ceil followed by intValue rounds each amount up to whole units, e.g. 120.2
            // shows as 121.
            tvFirstFee.setText("首类注册费：  " + new Double(Math.ceil(mFirstFee)).intValue() + "元");
            tvAddFee.setText("增类注册费：  " + new Double(Math.ceil(mAddFee)).intValue() + "元");
            tvSingleCountryFee.setText("单国检索费：  " + new Double(Math.ceil(mSingleCountryFee)).intValue() + "元");
            String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
            String wholeStr = "合计：" + price;
            StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
            tvTotalPrice.setText(spanString.getResult());

        } else if (requestCode == 2 && data != null) {
            String classify = data.getStringExtra("TradeMarkClassify");
            tvInternationalClassify.setText(classify);
            mTradeMarkId = data.getStringExtra("TradeMarkId");
            mFiledId = data.getStringExtra("FiledId");
            mClassifySize = data.getIntExtra("Size", 1);
            Log.e("mFiledId", mFiledId);
            Log.e("mTradeMarkId", mTradeMarkId);
            Log.e("mClassifySize", mClassifySize + "");
            // Same fee computation as the country branch, now using the new class count and the
            // country list stored earlier. If no country has been picked yet, the loop is skipped
            // and every fee shows 0.
            mFirstFee = 0.0;
            mAddFee = 0.0;
            mSingleCountryFee = 0.0;
            mAgencyFee = 0.0;
            mTotalPrice = 0.0;
            for (int i = 0; i < mCountrySize; i++) {
                int manySortSize = mClassifySize - mCountryList.get(i).getFirstCount();
                manySortSize = manySortSize > 0 ? manySortSize : 0;
                if (mCountryList.get(i).getIncreaseCount() > 0) {
                    manySortSize = manySortSize > mCountryList.get(i).getIncreaseCount() ? mCountryList.get(i).getIncreaseCount() : manySortSize;
                }
                mFirstFee += mCountryList.get(i).getFirstPrice();
                mAddFee += manySortSize * mCountryList.get(i).getIncreasePrice();
                mSingleCountryFee += mClassifySize * mCountryList.get(i).getSearchPrice();
            }
            mTotalPrice = mFirstFee + mAddFee + mSingleCountryFee;

            tvFirstFee.setText("首类注册费：  " + new Double(Math.ceil(mFirstFee)).intValue() + "元");
            tvAddFee.setText("增类注册费：  " + new Double(Math.ceil(mAddFee)).intValue() + "元");
            tvSingleCountryFee.setText("单国检索费：  " + new Double(Math.ceil(mSingleCountryFee)).intValue() + "元");
            String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
            String wholeStr = "合计：" + price;
            StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, price, R.color.red_text).fillColor();
            tvTotalPrice.setText(spanString.getResult());

        }
    }
}
