package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentStandFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.StandYearFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentSearchIndexBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentStandFeeBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen for one patent passed in through the intent: header fields, a collapsible abstract, a fee
 * list and a message popup.
 */
public class PatentEntrustedDetailActivity extends GourdBaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_invention_title)
    TextView tvInventionTitle;
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_announcement_date)
    TextView tvAnnouncementDate;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_annual_fee_info)
    TextView tvAnnualFeeInfo;
    private PopupWindow mPopupWindow;
    private PopupWindow mSendPopup;
    private boolean mTextOpen = true;
    private boolean mListOpen = true;
    private PatentMallBean.DataBean.PageBean mBean = new PatentMallBean.DataBean.PageBean();
    private StandYearFeeAdapter mAdapter;
    private List<StandYearFeeBean.DataBean> mList = new ArrayList<>();
    private List<Map> mAnnualFeeList = new ArrayList<>();
    private boolean mSuccess = true;
    private List<PatentStandFeeBean.DataBean> mStandFeeList = new ArrayList<>();
    private PatentStandFeeAdapter mFeeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrusted_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        getStandYearFee();
    }

    private void getBundle() {
        // This replaces the default bean. If the launching intent has no "Bean" extra, this is
        // null and initView fails on its first getter.
        mBean = (PatentMallBean.DataBean.PageBean) getIntent().getSerializableExtra("Bean");
    }

    private void initView() {
        String token = (String) PreferencesUtils.get("token", "");
        // finish() only marks the activity to close; this method keeps running, so the views below
        // are still filled from mBean.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        tvOpen.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        // Type names other than A1, A2 and A3 keep the layout's own icon.
        if ("A1".equals(mBean.getTypeName())) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if ("A2".equals(mBean.getTypeName())) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if ("A3".equals(mBean.getTypeName())) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        tvInventionTitle.setText(mBean.getPatentName());
        tvApplicationNumber.setText("申请号：    " + mBean.getApplicationNum());
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
        String inventor = FontUtils.DeleteFont(mBean.getInventor());
        tvInventor.setText("发明人：    " + inventor);
        String applicant = FontUtils.DeleteFont(mBean.getApplicantName());
        String fullString = "申请人：    " + applicant;
        StringChangeColorUtils stringChangeColorUtils = new StringChangeColorUtils(getApplication(), fullString, applicant, R.color.blue_bg).fillColor();
        tvProposer.setText(stringChangeColorUtils.getResult());
        tvAnnouncementNumber.setText("公告号：    " + mBean.getPublicationNum());
        tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
        tvAgent.setText(mBean.getAgent());
        if (TextUtils.isEmpty(mBean.getStatusName()) || mBean.getStatusName() == null) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setText(mBean.getStatusName());
        }
        // Statuses 3 and 4 share the red style; any other value keeps the layout default.
        if (mBean.getStatus() == 1) {
            tvStatus.setTextColor(getResources().getColor(R.color.blue_bg));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else if (mBean.getStatus() == 2) {
            tvStatus.setTextColor(getResources().getColor(R.color.gray));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
        } else if (mBean.getStatus() == 3) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_text));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        } else if (mBean.getStatus() == 4) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_text));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }
        tvInfo.setText("        " + mBean.getParagraphs());
        tvInfo.setMaxLines(100);
        // The length includes the eight spaces prepended above, so a 52-character paragraph
        // already reaches 60 and shows the toggle. Anything shorter hides it.
        if (tvInfo.length() < 60) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnualFee.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(
                this,
                DividerItemDecoration.HORIZONTAL,
                1,
                getResources().getColor(R.color.bg_color));
        rvAnnualFee.addItemDecoration(divider);
        rvAnnualFee.setNestedScrollingEnabled(false);
    }

    /*申请专利委托*/
    private void ClaimPatent() {
        String token = StringUtils.toString(PreferencesUtils.get("token", ""));
        // The claim key joins id and type name with an underscore, e.g. id 12 and type "A1" give
        // "12_A1".
        PatentManageNetWork.ClaimPatent(token, mBean.getId() + "_" + mBean.getTypeName(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /*获取年度费列表*/
    private void getStandYearFee() {
        AnnualFeeNetWork.PatentSearchIndex("1", mBean.getPatentNo(), "1", "1", new SuccessCallBack<PatentSearchIndexBean>() {
            @Override
            public void onSuccess(PatentSearchIndexBean response) {
                // Missing or empty data returns without touching any view. The query sends "1" for
                // three arguments along with the patent number.
                if (response.getData() == null || response.getData().getList() == null
                        || response.getData().getList().isEmpty()) {
                    return;
                }
                response.getData().getList().get(0).getJh();
                response.getData().getList().get(0).getPayYear();
                response.getData().getList().get(0).getReduceYear();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                // mTextOpen starts true to match the 100-line limit set in initView; two lines is
                // the collapsed state.
                if (mTextOpen) {
                    mTextOpen = false;
                    tvInfo.setMaxLines(2);
                    tvOpen.setText("展开");
                } else {
                    mTextOpen = true;
                    tvInfo.setMaxLines(100);
                    tvOpen.setText("收起");
                }
                break;
            case R.id.iv_open:
                // No adapter is attached until the first tap here. Because mListOpen starts true,
                // the first tap builds the list with 2 as the third argument, and the next tap
                // uses the full list size.
                if (mListOpen) {
                    ivOpen.setImageResource(R.mipmap.patentlist_unfold);
                    mAdapter = new StandYearFeeAdapter(getApplication(), mAnnualFeeList, 2, mBean.getJh());
                    mAdapter.notifyDataSetChanged();
                    rvAnnualFee.setAdapter(mAdapter);
                    mListOpen = false;
                } else {
                    ivOpen.setImageResource(R.mipmap.patentlist_fold);
                    mAdapter = new StandYearFeeAdapter(getApplication(), mAnnualFeeList, mAnnualFeeList.size(), mBean.getJh());
                    mAdapter.notifyDataSetChanged();
                    rvAnnualFee.setAdapter(mAdapter);
                    mListOpen = true;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
            default:
                break;
        }

    }

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new content view and popup are built on each tap; mPopupWindow holds only the latest
        // one.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_message;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentEntrustedDetailActivity.this, MainActivity.class);
                // CLEAR_TOP closes every activity above an existing MainActivity in the task, this
                // one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentEntrustedDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same as the home entry, plus the "Tag" extra set to 2.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored count is cast to int, so it must be saved as an Integer; zero hides the
        // badge. It is read on every resume so a count changed elsewhere shows on return.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
