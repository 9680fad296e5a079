/*
 * Shows the detail page of one patent listed in the mall. It needs a stored login token, fetches
 * the patent's details by the id in the launching intent, and fills the bound views once the
 * response arrives. All clicks go through one onClick that routes by view id; collecting, customer
 * service and buying each first check for a token and open the login screen if it is empty. Buying
 * opens a bottom popup where the user picks a purpose and a month count from 1 to 6, kept in
 * mPurposeType and mMonth, which buyPatent sends with the typed budget. onResume refreshes the
 * unread-message badge from preferences.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.warkiz.widget.IndicatorSeekBar;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBgText;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceText;
import com.brasaro.yunhulu.business.widget.choiceLayout.SingleChoiceText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.MallPatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class MallPatentDetailActivity extends GourdBaseActivity {

    /**
     * ButterKnife fills these fields in ButterKnife.bind, called in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sdv_trade_mark_image)
    SimpleDraweeView sdvTradeMarkImage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_assignment_type)
    TextView tvAssignmentType;
    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    @BindView(R.id.tv_industry_name)
    TextView tvIndustryName;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_patent_price)
    TextView tvPatentPrice;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_announcement_date)
    TextView tvAnnouncementDate;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_law_status)
    TextView tvLawStatus;
    @BindView(R.id.tv_add_collection)
    TextView tvAddCollection;
    @BindView(R.id.tv_custom_service)
    TextView tvCustomService;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * True while the description shows up to 100 lines, false while it is cut to 4; tv_open flips
     * it.
     */
    private boolean mTextOpen = false;
    /**
     * Holds whichever popup was built last, since both the message menu and the buy sheet assign
     * it; each popup's own listeners dismiss through this field.
     */
    private PopupWindow mPopupWindow;

    /**
     * The listing item passed under the "Bundle" extra; only its id is read, to request the
     * details.
     */
    private PatentMallBean.DataBean.PageBean mBundleBean = new PatentMallBean.DataBean.PageBean();
    /**
     * The default empty instance is replaced in the detail request's onSuccess before initView
     * reads it; addCollection and buyPatent send this object's id.
     */
    private MallPatentDetailBean.DataBean mBean = new MallPatentDetailBean.DataBean();
    /**
     * Month count sent with the buy request as a string "1" to "6"; showBottomPopupWindow resets
     * it to "1" on every opening.
     */
    private String mMonth = "1";
    /**
     * Purpose label sent with the buy request, one of the three labels set by the buy popup's
     * choice views.
     */
    private String mPurposeType = "申请高企";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_patent_detail);
        // 设置状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // Binding has to happen here, before getBundle starts the request whose callback fills
        // these views in initView.
        ButterKnife.bind(this);
        getBundle();
    }

    private void getBundle() {
        // PreferencesUtils returns the default "" when no token is stored, so a logged-out user
        // goes to LoginActivity and this page closes.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // finish() only schedules the close, so the return above keeps a logged-out user from
        // sending the detail request with an empty token.
        Intent intent = getIntent();
        // The caller must put a serializable PageBean under "Bundle"; getData reads its id right
        // away.
        mBundleBean = (PatentMallBean.DataBean.PageBean) intent.getSerializableExtra("Bundle");

        getData();
    }

    /**
     * Requests the detail with the stored token and the listing id. Click listeners are attached
     * only in initView, so they take effect after a successful response; on failure only a toast
     * is shown.
     */
    private void getData() {
        MallNetWork.MallPatentDetail(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBundleBean.getId()), new SuccessCallBack<MallPatentDetailBean>() {
                    @Override
                    public void onSuccess(MallPatentDetailBean response) {
                        mBean = response.getData();
                        initView();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    private void initView() {
        // Passing this works because the activity, through GourdBaseActivity, acts as the click
        // listener; every click lands in onClick below.
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        tvCustomService.setOnClickListener(this);
        tvAddCollection.setOnClickListener(this);
        tvBuy.setOnClickListener(this);

        sdvTradeMarkImage.setImageURI(Constant.IMAGE_URL + mBean.getCertificatePic());
        tvPatentName.setText(mBean.getPatentName());
        // The price is rounded up to a whole number: 12.3 becomes Math.ceil 13.0, then intValue
        // 13, shown after the currency string.
        tvPatentPrice.setText(getResources().getString(R.string.rmb) +
                (new Double(Math.ceil(mBean.getPrice())).intValue()));
        tvViews.setText(StringUtils.toString(mBean.getPviews()));
        // The eight leading spaces act as a first-line indent and also count toward the length
        // check below.
        tvInfo.setText("        " + mBean.getParagraphs());
        tvInfo.setMaxLines(4);
        // length() counts the whole text, spaces included: a 100-character paragraph gives 108,
        // under 120, so the expand toggle is hidden.
        if (tvInfo.length() < 120) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }

        tvIndustryName.setText("行业类型：" + mBean.getIndustryName());

        // Only status codes 1 to 4 have labels (valid, invalid, awaiting restoration, under
        // examination); any other value leaves the layout's text.
        if (mBean.getStatus() == 1) {
            tvLawStatus.setText("法律状态：有效");
        } else if (mBean.getStatus() == 2) {
            tvLawStatus.setText("法律状态：无效专利");
        } else if (mBean.getStatus() == 3) {
            tvLawStatus.setText("法律状态：待权利恢复");
        } else if (mBean.getStatus() == 4) {
            tvLawStatus.setText("法律状态：审中");
        }

        // Dates are formatted only when present; an empty value keeps the layout's text rather
        // than showing a bare label.
        if (!TextUtils.isEmpty(mBean.getApplicationDate())) {
            tvApplicationDate.setText("申请日：" + DateUtils.toDate(mBean.getApplicationDate()));
        }
        tvApplicationNumber.setText("申请号：" + mBean.getApplicationNum());

        if (!TextUtils.isEmpty(mBean.getPublicationDate())) {
            tvAnnouncementDate.setText("公告日：" + DateUtils.toDate(mBean.getPublicationDate()));
        }
        tvAnnouncementNumber.setText("公告号：" + mBean.getPublicationNum());
        tvInventor.setText("发明人：" + mBean.getInventor());
        tvProposer.setText("申请人：" + mBean.getApplicantName());

        if (mBean.isCollection()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.collected);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddCollection.setCompoundDrawables(null, drawable, null, null);
        }

        // Type codes map to labels: A1 design, A2 utility, A3 invention; any other code leaves the
        // layout's text.
        if (mBean.getTypeName().equals("A1")) {
            tvStatusName.setText("外观");
        } else if (mBean.getTypeName().equals("A2")) {
            tvStatusName.setText("实用");
        } else if (mBean.getTypeName().equals("A3")) {
            tvStatusName.setText("发明");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Routes by view id; rl_message needs no login, while collecting, customer service and
        // buying each check the token first.
        if (id == R.id.iv_back) {
            finish();
            // Called after finish so the closing uses the slide-back animation.
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        } else if (id == R.id.tv_open) {
            // Toggles between 4 and 100 visible lines and swaps the button label between expand
            // and collapse.
            if (mTextOpen) {
                mTextOpen = false;
                tvInfo.setMaxLines(4);
                tvOpen.setText("展开");
            } else {
                mTextOpen = true;
                tvInfo.setMaxLines(100);
                tvOpen.setText("收起");
            }
        } else if (id == R.id.tv_add_collection) {
            // Unlike getBundle, a missing token here opens the login screen without closing this
            // page.
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else {
                addCollection();
            }
        } else if (id == R.id.tv_custom_service) {
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getApplication(), ChatIntentActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.tv_buy) {
            if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else {
                showBottomPopupWindow(v);
            }
        } else if (id == R.id.rl_message) {
            showPopupWindow();
        }
    }

    /**
     * A new popup is built on each tap and stored in mPopupWindow, then PopupWindowUtils places it
     * below rlMessage with the given offsets.
     */
    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        // 一个自定义的布局，作为显示的内容
        int layoutId = R.layout.popup_message;
        // Inflated with no parent, since the popup, not a view group, hosts this view.
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallPatentDetailActivity.this, MainActivity.class);
                // With CLEAR_TOP, when MainActivity is already in the task, the activities above
                // it, this one included, are closed and it comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Dismissed before leaving so the popup does not outlive the jump.
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallPatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This entry differs from the home entry only in this extra, which MainActivity
                // receives along with the intent.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        return contentView;
    }

    /**
     * Sends the detail's id, not the listing id, with the token. The icon turns to the collected
     * state only when the server reports success; its message is shown as a toast either way.
     */
    private void addCollection() {
        MallNetWork.PatentCollection(this, StringUtils.toString(PreferencesUtils.get("token", "")), 
                StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.collected);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvAddCollection.setCompoundDrawables(null, drawable, null, null);
                        }
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // A failed request also shows the server's message, unlike getData and
                        // buyPatent, which show a fixed error string.
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Builds a fresh buy sheet on every call, shows it at the bottom of the screen and wires its
     * controls to mPurposeType, mMonth and the submit action.
     */
    public void showBottomPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_buy_patent, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        
        contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // 默认申请高企
        mPurposeType = "申请高企";
        // Both defaults are reset so a reopened sheet matches the checked states set just below.
        mMonth = "1";
        
        SingleChoiceText tvSqgq = contentView.findViewById(R.id.tv_sqgq);
        SingleChoiceText tvPzc = contentView.findViewById(R.id.tv_pzc);
        SingleChoiceText tvOther = contentView.findViewById(R.id.tv_other);

        // The three choice views act as one radio group by hand: each click checks itself,
        // unchecks the other two and sets the matching purpose.
        tvSqgq.setChecked(true);
        tvPzc.setChecked(false);
        tvOther.setChecked(false);
        
        tvSqgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSqgq.setChecked(true);
                tvPzc.setChecked(false);
                tvOther.setChecked(false);
                mPurposeType = "申请高企";
            }
        });

        tvPzc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPzc.setChecked(true);
                tvSqgq.setChecked(false);
                tvOther.setChecked(false);
                mPurposeType = "评职称";
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOther.setChecked(true);
                tvPzc.setChecked(false);
                tvSqgq.setChecked(false);
                mPurposeType = "其他";
            }
        });
        
        // Declared final so the submit listener can read the typed budget when it is clicked.
        final EditText etFund = contentView.findViewById(R.id.et_budget_fund);

        final ChoiceText tv1 = contentView.findViewById(R.id.tv_month_1);
        final ChoiceText tv2 = contentView.findViewById(R.id.tv_month_2);
        final ChoiceText tv3 = contentView.findViewById(R.id.tv_month_3);
        final ChoiceText tv4 = contentView.findViewById(R.id.tv_month_4);
        final ChoiceText tv5 = contentView.findViewById(R.id.tv_month_5);
        final ChoiceText tv6 = contentView.findViewById(R.id.tv_month_6);

        final ChoiceBgText line1 = contentView.findViewById(R.id.tv_line_1);
        final ChoiceBgText line2 = contentView.findViewById(R.id.tv_line_2);
        final ChoiceBgText line3 = contentView.findViewById(R.id.tv_line_3);
        final ChoiceBgText line4 = contentView.findViewById(R.id.tv_line_4);
        final ChoiceBgText line5 = contentView.findViewById(R.id.tv_line_5);
        final ChoiceBgText line6 = contentView.findViewById(R.id.tv_line_6);
        
        // The first month and its line start checked, matching mMonth "1".
        tv1.setChecked(true);
        line1.setChecked(true);
        
        contentView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; any other text is passed to buyPatent unchanged.
                if (TextUtils.isEmpty(etFund.getText().toString())) {
                    showToast("预算资金不能为空");
                } else {
                    buyPatent(etFund.getText().toString());
                }
            }
        });

        // Only section changes matter, so the other three callbacks stay empty.
        IndicatorSeekBar indicatorSeekBar = contentView.findViewById(R.id.isb_month);
        IndicatorSeekBar.OnSeekBarChangeListener seekChangeListener = new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {
                // Ticks 0 to 5 map to months 1 to 6; for tick 3, tv4 and line4 are checked, all
                // others unchecked, and mMonth becomes "4". Any other tick position leaves the
                // state as it was.
                if (thumbPosOnTick == 0) {
                    tv1.setChecked(true); tv2.setChecked(false);  tv3.setChecked(false);
                    tv4.setChecked(false); tv5.setChecked(false); tv6.setChecked(false);

                    line1.setChecked(true); line2.setChecked(false); line3.setChecked(false);
                    line4.setChecked(false); line5.setChecked(false); line6.setChecked(false);
                    mMonth = "1";
                } else if (thumbPosOnTick == 1) {
                    tv1.setChecked(false); tv2.setChecked(true);  tv3.setChecked(false);
                    tv4.setChecked(false); tv5.setChecked(false); tv6.setChecked(false);

                    line1.setChecked(false); line2.setChecked(true); line3.setChecked(false);
                    line4.setChecked(false); line5.setChecked(false); line6.setChecked(false);
                    mMonth = "2";
                } else if (thumbPosOnTick == 2) {
                    tv1.setChecked(false); tv2.setChecked(false);  tv3.setChecked(true);
                    tv4.setChecked(false); tv5.setChecked(false); tv6.setChecked(false);

                    line1.setChecked(false); line2.setChecked(false); line3.setChecked(true);
                    line4.setChecked(false); line5.setChecked(false); line6.setChecked(false);
                    mMonth = "3";
                } else if (thumbPosOnTick == 3) {
                    tv1.setChecked(false); tv2.setChecked(false);  tv3.setChecked(false);
                    tv4.setChecked(true); tv5.setChecked(false); tv6.setChecked(false);

                    line1.setChecked(false); line2.setChecked(false); line3.setChecked(false);
                    line4.setChecked(true); line5.setChecked(false); line6.setChecked(false);
                    mMonth = "4";
                } else if (thumbPosOnTick == 4) {
                    tv1.setChecked(false); tv2.setChecked(false);  tv3.setChecked(false);
                    tv4.setChecked(false); tv5.setChecked(true); tv6.setChecked(false);

                    line1.setChecked(false); line2.setChecked(false); line3.setChecked(false);
                    line4.setChecked(false); line5.setChecked(true); line6.setChecked(false);
                    mMonth = "5";
                } else if (thumbPosOnTick == 5) {
                    tv1.setChecked(false); tv2.setChecked(false);  tv3.setChecked(false);
                    tv4.setChecked(false); tv5.setChecked(false); tv6.setChecked(true);

                    line1.setChecked(false); line2.setChecked(false); line3.setChecked(false);
                    line4.setChecked(false); line5.setChecked(false); line6.setChecked(true);
                    mMonth = "6";
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        };
        
        // Registered after the defaults above, so the first section change replaces those initial
        // checks.
        indicatorSeekBar.setOnSeekChangeListener(seekChangeListener);
        
    }

    /**
     * Sends the token, the detail's id, the chosen month count, the budget text and the purpose.
     * On success it closes the sheet and this page, then opens BuyMallSuccessActivity with "tag"
     * 2; the server message is shown in every success case.
     */
    private void buyPatent(String budgetFund) {
        MallNetWork.BuyPatent(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), mMonth, budgetFund, mPurposeType,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            mPopupWindow.dismiss();
                            // finish only schedules the close, so the success page still starts
                            // from this activity and uses its animation.
                            finish();
                            
                            Intent intent = new Intent();
                            intent.putExtra("tag", 2);
                            intent.setClass(getApplication(), BuyMallSuccessActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }

                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge count is stored as an int under "message_count" with default 0. Zero hides the
        // badge, and 5 shows "5". Since this runs on every return to the page, the badge follows
        // changes made elsewhere.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
