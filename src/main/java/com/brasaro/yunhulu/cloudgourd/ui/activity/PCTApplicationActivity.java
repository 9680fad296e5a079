/*
 * Screen for ordering a PCT-route patent application: it loads patent-type tabs and the
 * international-stage fee, has the user pick countries on a separate screen, and totals three
 * selectable fee stages. Each stage keeps two fields. The *Amount field holds the stage's full
 * fee. The *Price field holds what counts toward the total, which is the amount when the stage is
 * checked and zero otherwise. Every checkbox click, tab change or new country list recomputes
 * mTotalPrice as the sum of the three prices and redraws it through changeColor. An order goes
 * through a confirm popup and then createOrder, which opens the payment screen with the returned
 * order number.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PCTCountryApplicationAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.InternationalPatentNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as click listener for the country row, list, checkboxes and buttons, so every
 * click is routed through the single onClick switch below.
 */
public class PCTApplicationActivity extends GourdBaseActivity {

    @BindView(R.id.tv_international_price)
    TextView tvInternationalPrice;
    @BindView(R.id.cb_international_choice)
    CheckBox cbInternationalChoice;
    @BindView(R.id.tv_application_price)
    TextView tvApplicationPrice;
    @BindView(R.id.cb_application_choice)
    CheckBox cbApplicationChoice;
    @BindView(R.id.tv_authorization_price)
    TextView tvAuthorizationPrice;
    @BindView(R.id.cb_authorization_choice)
    CheckBox cbAuthorizationChoice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_fee_explain)
    TextView tvFeeExplain;
    @BindView(R.id.tv_application)
    TextView tvApplication;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    /**
     * Tab titles in the same order as mDictValue, so a tab position is also an index into
     * mDictValue.
     */
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<DictValueBean.DataBean> mDictValue = new ArrayList<>();
    /**
     * Id of the selected tab's dictionary entry; passed to the country picker and sent with the
     * order.
     */
    private String mPatentTypeId = "";
    /**
     * Countries returned by the picker; while empty, the application button only shows a toast.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();
    private PCTCountryApplicationAdapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Amounts are full stage fees; prices are the checked share of them. For example, with an
     * international amount of 3000 and only that box checked, mInternationalPrice is 3000 and the
     * other two prices are 0.
     */
    private double mInternationalPrice = 0, mApplicationPrice = 0, mAuthorizationPrice = 0, mTotalPrice = 0,
            mInternationalAmount = 0, mApplicationAmount = 0, mAuthorizationAmount = 0;
    /**
     * Mirror the three checkbox states and are sent with the order as strings.
     */
    private boolean mInternational = true, mApplication = false, mAuthorization = false;
    /**
     * Comma-joined ids of the chosen countries, rebuilt in onActivityResult.
     */
    private String mCountryId = "";
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static PCTApplicationActivity mActivity;
    private List<String> mCountryIdList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the bound ids resolve; initView runs before the
        // requests because their callbacks write into the views.
        setContentView(R.layout.activity_pct_application);
        mActivity = this;
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(com.brasaro.yunhulu.cloudgourd.R.color.blue_bg));
        initView();
        getDictValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points at this instance, so a newer instance
        // is not wiped when an older one is destroyed.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    private void initView() {
        showBackBtn();
        setTitle("PCT途径申请");
        rlCountry.setOnClickListener(this);
        rvCountry.setOnClickListener(this);
        // Starts checked to match mInternational = true.
        cbInternationalChoice.setChecked(true);
        cbInternationalChoice.setOnClickListener(this);
        cbApplicationChoice.setOnClickListener(this);
        cbAuthorizationChoice.setOnClickListener(this);
        tvApplication.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        // Stage fees read zero until countries are chosen.
        tvApplicationPrice.setText("申请阶段：0元");
        tvAuthorizationPrice.setText("授权阶段：0元");
        tvFeeExplain.setText("进入指定国家申请阶段的费用\n不包含审查意见答复和驳回复审等答辩内容，\n若实际过程中产生此类情况，实报实销");
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutTypeManager);
        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutListManager);
        rvCountry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        rvCountry.setNestedScrollingEnabled(false);
    }

    private void getDictValue() {
        // Starts two independent requests whose callbacks may arrive in either order.
        InternationalPatentNetWork.DictValue("027", new SuccessCallBack<DictValueBean>() {
            @Override
            public void onSuccess(DictValueBean bean) {
                mDictValue.clear();
                // The response list replaces the field, and titles are appended in the same order,
                // so tab i maps to entry i.
                mDictValue = bean.getData();
                for (int i = 0; i < mDictValue.size(); i++) {
                    mTitle.add(mDictValue.get(i).getDescription());
                }
                // The first entry becomes the initial patent type, matching tab position 0.
                mPatentTypeId = StringUtils.toString(mDictValue.get(0).getId());
                initTabLayout();
            }

            @Override
            public void onFailure(RespondBean bean) {
                showToast(R.string.request_error);
            }
        });
        InternationalPatentNetWork.PCTInternationalPrice("pctInternationalAmount", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean bean) {
                // Response data is parsed as a number; a non-numeric value makes parseDouble throw
                // NumberFormatException.
                mInternationalAmount = Double.parseDouble(StringUtils.toString(bean.getData()));
                // Follows the current checkbox state in case the user unchecked it before the
                // response arrived.
                mInternationalPrice = cbInternationalChoice.isChecked() ? mInternationalAmount : 0;
                // Rounds up before display, so 1234.2 shows as 1235元.
                tvInternationalPrice.setText(new Double(Math.ceil(mInternationalAmount)).intValue() + "元");
                mTotalPrice = mInternationalPrice + mApplicationPrice + mAuthorizationPrice;
                String total = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                changeColor(total);
            }

            @Override
            public void onFailure(RespondBean bean) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Builds one tab per title, then installs a listener that resets the screen when a tab is
     * selected.
     */
    private void initTabLayout() {
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position indexes mDictValue, relying on the title order built in getDictValue.
                mPatentTypeId = StringUtils.toString(mDictValue.get(position).getId());
                // Country choices are tied to a patent type, so the list is emptied and shown
                // through a fresh adapter.
                mCountryList.clear();
                mAdapter = new PCTCountryApplicationAdapter(getApplication(), mCountryList);
                rvCountry.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                tvApplicationPrice.setText("申请阶段：0元");
                tvAuthorizationPrice.setText("授权阶段：0元");
                cbInternationalChoice.setChecked(true);
                cbApplicationChoice.setChecked(false);
                cbAuthorizationChoice.setChecked(false);
                mApplicationPrice = 0;
                mAuthorizationPrice = 0;
                mApplicationAmount = 0;
                mAuthorizationAmount = 0;
                mTotalPrice = 0;
                // Only the international stage stays selected, so the total equals the
                // international amount; with 3000 it shows ¥3000 if the rmb string is that sign.
                mInternationalPrice = mInternationalAmount;
                mTotalPrice = mInternationalPrice + mApplicationPrice + mAuthorizationPrice;
                // Re-enables the application box, which a checked authorization box may have
                // locked.
                cbApplicationChoice.setClickable(true);
                String total = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                changeColor(total);
                mInternational = true;
                mApplication = false;
                mAuthorization = false;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Shared by the three checkbox cases, which each rebuild the total text.
        String total;
        switch (v.getId()) {
            case R.id.rl_country:
            // Both views open the picker with request code 1, which onActivityResult checks for.
            case R.id.rv_country:
                Intent intent = new Intent();
                intent.putExtra("PatentTypeId", mPatentTypeId);
                intent.setClass(getApplication(), PCTCountryActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.cb_international_choice:
                // A CheckBox toggles before its click listener runs, so isChecked already gives
                // the new state.
                if (cbInternationalChoice.isChecked()) {
                    mInternationalPrice = mInternationalAmount;
                    mInternational = true;
                } else {
                    mInternationalPrice = 0;
                    mInternational = false;
                }
                mTotalPrice = mInternationalPrice + mApplicationPrice + mAuthorizationPrice;
                total = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                changeColor(total);
                break;
            case R.id.cb_application_choice:
                if (cbApplicationChoice.isChecked()) {
                    mApplicationPrice = mApplicationAmount;
                    // Keeps the authorization share at zero while its box is unchecked.
                    if (!cbAuthorizationChoice.isChecked()) {
                        mAuthorizationPrice = 0;
                    }
                    mApplication = true;
                } else {
                    mApplicationPrice = 0;
                    mApplication = false;
                }
                mTotalPrice = mInternationalPrice + mApplicationPrice + mAuthorizationPrice;
                total = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                changeColor(total);
                break;
            case R.id.cb_authorization_choice:
                if (cbAuthorizationChoice.isChecked()) {
                    mAuthorizationPrice = mAuthorizationAmount;
                    // Authorization implies application: checking it forces the application box on
                    // and locks it. Example: international 3000, application 5000, authorization
                    // 2000 gives a total of 10000.
                    cbApplicationChoice.setChecked(true);
                    cbApplicationChoice.setClickable(false);
                    mApplicationPrice = mApplicationAmount;
                    mApplication = true;
                    mAuthorization = true;
                } else {
                    mAuthorizationPrice = 0;
                    // Unchecking authorization unlocks the application box but leaves it checked
                    // and still counted.
                    cbApplicationChoice.setClickable(true);
                    mAuthorization = false;
                }
                mTotalPrice = mInternationalPrice + mApplicationPrice + mAuthorizationPrice;
                total = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                changeColor(total);
                break;
            case R.id.tv_custom_service:
                // An empty stored token sends the user to login instead of the chat screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent mKeFuIntent = new Intent();
                    mKeFuIntent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(mKeFuIntent);
                }
                break;
            case R.id.tv_application:
                // Countries must be chosen first; after that, at least one stage must be checked.
                if (mCountryList == null || mCountryList.size() == 0) {
                    showToast("请选择国家或地区");
                } else if (cbAuthorizationChoice.isChecked() || cbApplicationChoice.isChecked() || cbInternationalChoice.isChecked()) {
                    confirm();
                } else {
                    showToast("请至少勾选一项");
                }
                break;
        }
    }

    private void confirm() {
        // Shows a centered popup; confirm dismisses it before creating the order, and cancel only
        // dismisses it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

    }

    private void createOrder() {
        // Sends the token, the fixed codes, the comma-joined country ids, the patent type and the
        // three selection flags as strings.
        InternationalPatentNetWork.PCTCreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "B4", mCountryId, mPatentTypeId, "pctInternationalAmount", StringUtils.toString(mInternational), StringUtils.toString(mApplication), StringUtils.toString(mAuthorization), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean bean) {
                // The server message is shown for every response; only a successful one opens
                // payment with the data as the order number.
                showToast(bean.getMsg());
                if (bean.isSucc()) {
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", StringUtils.toString(bean.getData()));
                    intent.setClass(getApplication(), PCTCountryPayActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(RespondBean bean) {
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the picker's result, where both the request code and the result code are 1.
        if (requestCode == 1 && resultCode == 1) {
            mCountryList = (List<CountryBean>) data.getSerializableExtra("Country");
            mAdapter = new PCTCountryApplicationAdapter(getApplication(), mCountryList);
            rvCountry.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mApplicationAmount = 0;
            mAuthorizationAmount = 0;
            mCountryIdList.clear();
            // Sums each country's first price into the application amount and its increase price
            // into the authorization amount. For example, first prices of 1000 and 1500 give 2500.
            for (int i = 0; i < mCountryList.size(); i++) {
                mApplicationAmount += mCountryList.get(i).getFirstPrice();
                mAuthorizationAmount += mCountryList.get(i).getIncreasePrice();
                mCountryIdList.add("" + mCountryList.get(i).getId());
            }
            // List.toString gives "[12, 15]"; stripping the brackets and spaces leaves "12,15".
            String id = mCountryIdList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
            mCountryId = id;
            // Only the international stage stays selected after a new country choice
            mInternationalPrice = mInternationalAmount;
            mApplicationPrice = 0;
            mAuthorizationPrice = 0;
            tvApplicationPrice.setText("申请阶段：" + new Double(Math.ceil(mApplicationAmount)).intValue() + "元");
            tvAuthorizationPrice.setText("授权阶段：" + new Double(Math.ceil(mAuthorizationAmount)).intValue() + "元");
            cbApplicationChoice.setChecked(false);
            cbAuthorizationChoice.setChecked(false);
            cbInternationalChoice.setChecked(true);
            cbApplicationChoice.setClickable(true);
            // Only the international stage is selected here, so the total is its amount alone.
            mTotalPrice = mInternationalAmount;
            String total = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
            changeColor(total);
            mInternational = true;
            mApplication = false;
            mAuthorization = false;
        }
    }

    /**
     * Prefixes the total with the label and colors only the total part red before setting it on
     * the view.
     */
    private void changeColor(String totalPrice) {
        String wholeStr = "合计：" + totalPrice;
        StringChangeColorUtils spanString = new StringChangeColorUtils(this.getApplication(), wholeStr, totalPrice, R.color.red_text).fillColor();
        tvTotalPrice.setText(spanString.getResult());
    }

}
