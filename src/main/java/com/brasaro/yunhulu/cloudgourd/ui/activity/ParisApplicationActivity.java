/*
 * Shows the Paris Convention application screen. It loads patent types into tabs, lets the user
 * pick countries in ParisCountryActivity, adds up each chosen country's stage fees into a
 * displayed total, and places an order. Startup runs initView and then getDictValue, whose
 * callback fills mTitle and builds the tabs; switching tabs resets the country list and all
 * prices. The chosen countries come back through onActivityResult, which recomputes the per-stage
 * amounts and the comma-joined id string that createOrder later sends. Displayed prices are
 * rounded up to whole units, and changeColor renders the total with the amount highlighted.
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

public class ParisApplicationActivity extends GourdBaseActivity {
    @BindView(R.id.tv_application_price)
    TextView tvApplicationPrice;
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
     * Set in onCreate, so it refers to the most recently created instance until it is destroyed.
     */
    public static ParisApplicationActivity mActivity;
    /**
     * Tab titles, one per patent-type entry, in the order the dictionary response lists them.
     */
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<DictValueBean.DataBean> mDictValue = new ArrayList<>();
    /**
     * Id of the selected patent type, sent both to the country picker and to the order request; it
     * stays empty until the dictionary loads.
     */
    private String mPatentTypeId = "";
    /**
     * Countries chosen in the picker. onActivityResult replaces the whole list and a tab switch
     * empties it; an empty list blocks ordering.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();
    private PCTCountryApplicationAdapter mAdapter;
    /**
     * Each *Amount field holds the sum for the current country selection, and the matching *Price
     * field holds what currently counts toward the total. A price is therefore zero while its
     * stage is not counted.
     */
    private double mInternationalPrice = 0.0;
    private double mApplicationPrice = 0.0;
    private double mAuthorizationPrice = 0.0;
    private double mTotalPrice = 0.0;
    private double mInternationalAmount = 0.0;
    private double mApplicationAmount = 0.0;
    private double mAuthorizationAmount = 0.0;
    private boolean mInternational = true;
    private boolean mApplication = false;
    private boolean mAuthorization = false;
    /**
     * Selected country ids joined by commas without spaces, built in onActivityResult.
     */
    private String mCountryId = "";
    private List<String> mCountryIdList = new ArrayList<>();
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paris_application);
        mActivity = this;
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        initView();
        // Starts the asynchronous patent-type request; the tabs appear only after it succeeds.
        getDictValue();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if this instance is still the registered one, so destroying an
        // older instance leaves a newer instance's reference in place.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        showBackBtn();
        setTitle("巴黎公约途径申请");

        rlCountry.setOnClickListener(this);
        rvCountry.setOnClickListener(this);
        cbAuthorizationChoice.setOnClickListener(this);
        tvApplication.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);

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
        InternationalPatentNetWork.DictValue("028", new SuccessCallBack<DictValueBean>() {
            @Override
            public void onSuccess(DictValueBean response) {
                mDictValue.clear();

                // The response list replaces the field, so the clear above only empties the
                // previous list object.
                mDictValue = response.getData();
                for (int i = 0; i < mDictValue.size(); i++) {
                    mTitle.add(mDictValue.get(i).getDescription());
                }
                // Defaults to the first entry's id, the same index as the first tab.
                mPatentTypeId = StringUtils.toString(mDictValue.get(0).getId());
                initTabLayout();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initTabLayout() {
        for (int i = 0; i < mTitle.size(); i++) {
            // Tab position i maps to mDictValue index i, and onTabSelect relies on that.
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        ctlTabLayout.setTabData(mTabEntities);

        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position indexes mDictValue directly because the tabs were built in the same
                // order.
                mPatentTypeId = StringUtils.toString(mDictValue.get(position).getId());

                // A different patent type needs a fresh country choice, so the list, stage prices,
                // checkbox and labels all go back to zero.
                mCountryList.clear();
                mAdapter = new PCTCountryApplicationAdapter(getApplication(), mCountryList);
                rvCountry.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                tvApplicationPrice.setText("申请阶段：0元");
                tvAuthorizationPrice.setText("授权阶段：0元");
                cbAuthorizationChoice.setChecked(false);
                mApplicationPrice = 0.0;
                mAuthorizationPrice = 0.0;
                mApplicationAmount = 0.0;
                mAuthorizationAmount = 0.0;

                mTotalPrice = 0.0;
                // With no countries chosen, the total reduces to mInternationalAmount plus two
                // zero stage prices.
                mInternationalPrice = mInternationalAmount;
                mTotalPrice = mInternationalPrice + mApplicationPrice + mAuthorizationPrice;
                // Math.ceil rounds up before intValue truncates, so 1234.2 displays as 1235 after
                // the R.string.rmb prefix.
                String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                changeColor(price);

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
        String price;
        switch (v.getId()) {
            // Both the row and the list open the picker for the current patent type; request code
            // 1 is matched in onActivityResult.
            case R.id.rl_country:
            case R.id.rv_country:
                Intent intent = new Intent();
                intent.putExtra("PatentTypeId", mPatentTypeId);
                intent.setClass(getApplication(), ParisCountryActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.cb_authorization_choice:
                // Checking counts both stage amounts, while unchecking removes only the
                // authorization price and leaves the application price as it was. For example,
                // with international 0, application 3000 and authorization 1500, the total is 4500
                // when checked and 3000 when unchecked.
                if (cbAuthorizationChoice.isChecked()) {
                    mAuthorizationPrice = mAuthorizationAmount;
                    mApplicationPrice = mApplicationAmount;
                    mApplication = true;
                    mAuthorization = true;
                } else {
                    mAuthorizationPrice = 0.0;
                    mAuthorization = false;
                }
                mTotalPrice = mInternationalPrice + mApplicationPrice + mAuthorizationPrice;
                price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
                changeColor(price);
                break;
            case R.id.tv_application:
                // Ordering needs at least one country; otherwise a toast asks the user to pick
                // one.
                if (mCountryList == null || mCountryList.size() == 0) {
                    showToast("请选择国家或地区");
                } else {
                    confirm();
                }
                break;
            case R.id.tv_custom_service:
                // An empty stored token sends the user to the login screen instead of the chat
                // screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token",""))){
                    intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shows a centered confirmation popup. Only its confirm button goes on to createOrder, and
     * both buttons dismiss the popup.
     */
    private void confirm() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_create_order, null);
        // Kept in a field so the button listeners can dismiss it.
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
        // Sends the stored token, the literal "B5", the comma-joined country ids, the patent type,
        // an application flag fixed to "true" and whether authorization is included. The server
        // message is toasted in either case, and on success the returned order number is passed to
        // ParisCountryPayActivity.
        InternationalPatentNetWork.ParisCreateOrder(StringUtils.toString(PreferencesUtils.get("token","")),
                "B5", mCountryId, mPatentTypeId, "true",
                StringUtils.toString(mAuthorization), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            Intent intent = new Intent();
                            intent.putExtra("OrderNumber", StringUtils.toString(response.getData()));
                            intent.setClass(getApplication(), ParisCountryPayActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker confirmation (request 1, result 1) is handled; other results, such as a
        // back press, leave the previous selection unchanged.
        if (requestCode == 1 && resultCode == 1) {
            // The list arrives as the Serializable extra that ParisCountryActivity writes under
            // the key "Country".
            mCountryList = (List<CountryBean>) data.getSerializableExtra("Country");
            mAdapter = new PCTCountryApplicationAdapter(getApplication(), mCountryList);
            rvCountry.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            mApplicationAmount = 0.0;
            mAuthorizationAmount = 0.0;
            mCountryIdList.clear();
            // Sums each country's first and increase prices and collects its id. For example, two
            // countries with first prices 2000 and 1500 give an mApplicationAmount of 3500.
            for (int i = 0; i < mCountryList.size(); i++) {
                mApplicationAmount += mCountryList.get(i).getFirstPrice();
                mAuthorizationAmount += mCountryList.get(i).getIncreasePrice();
                mCountryIdList.add(mCountryList.get(i).getId() + "");
            }
            // List.toString gives "[3, 7]" for ids 3 and 7, and removing the brackets and spaces
            // leaves "3,7".
            mCountryId = mCountryIdList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
            mApplicationPrice = mApplicationAmount;
            mAuthorizationPrice = mAuthorizationAmount;

            tvApplicationPrice.setText("申请阶段：" + new Double(Math.ceil(mApplicationAmount)).intValue() + "元");
            tvAuthorizationPrice.setText("授权阶段：" + new Double(Math.ceil(mAuthorizationAmount)).intValue() + "元");

            // The checkbox starts unchecked, so the total shown is the application amount alone;
            // for example, 3500 shows as the rmb prefix followed by 3500.
            cbAuthorizationChoice.setChecked(false);
            mTotalPrice = mApplicationAmount;
            String price = getString(R.string.rmb) + new Double(Math.ceil(mTotalPrice)).intValue();
            changeColor(price);

            mInternational = true;
            mApplication = false;
            mAuthorization = false;

        }
    }

    /**
     * Adds the total label in front of the price and colors only the price part red with
     * StringChangeColorUtils.
     */
    private void changeColor(String price) {
        String wholeStr = "合计：" + price;
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(),
                wholeStr, price, R.color.red_text).fillColor();
        tvTotalPrice.setText(spanString.getResult());
    }
}
