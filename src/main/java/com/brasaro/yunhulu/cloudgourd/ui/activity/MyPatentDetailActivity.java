/*
 * Shows one patent's details from a RowsBean passed in the launching Intent, sends the user to
 * LoginActivity when no token is stored, and handles taps on the screen's controls. onCreate sets
 * the layout, binds views through ButterKnife, reads the bean in getBundle and only then fills the
 * views in initView, which depends on both steps. onClick toggles the abstract between two lines
 * and full height, swaps the fee list between a two-row and a full adapter, goes back, opens the
 * sale screen or shows a navigation popup. onResume refreshes the message badge from preferences,
 * and a public static field exposes the live instance until onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentStandFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.StandYearFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentStandFeeBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity passes itself to setOnClickListener, so GourdBaseActivity supplies the
 * View.OnClickListener contract that onClick fulfils.
 */
public class MyPatentDetailActivity extends GourdBaseActivity {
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
    @BindView(R.id.tv_add_to_sale)
    TextView tvAddToSale;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_annual_fee_info)
    TextView tvAnnualFeeInfo;

    /**
     * Public and static, so code outside this class can reach the live screen; set at the end of
     * onCreate and cleared in onDestroy only while it still refers to this instance.
     */
    public static MyPatentDetailActivity mActivity;
    /**
     * True while the abstract is expanded to the 100-line cap that initView sets; the tv_open case
     * of onClick flips it.
     */
    private boolean mTextOpen = true;
    /**
     * True while the fee adapter shows every row, false while it is capped at two rows.
     */
    private boolean mListOpen = true;
    /**
     * Placeholder that getBundle replaces with the Intent's "Bean" extra; initView reads it
     * without a null check, so the launching Intent must carry that extra.
     */
    private AnnualFeePatentListBean.DataBean.RowsBean mBean = new AnnualFeePatentListBean.DataBean.RowsBean();
    /**
     * Holds the popup most recently built by showPopupWindow; the popup's item listeners dismiss
     * through this field.
     */
    private PopupWindow mPopupWindow;
    private List<StandYearFeeBean.DataBean> mList = new ArrayList<>();
    private List<Map> mAnnualFeeList = new ArrayList<>();
    private StandYearFeeAdapter mAdapter;
    /**
     * Every PatentStandFeeAdapter built here shares this one list; only the row count passed
     * alongside it differs.
     */
    private List<PatentStandFeeBean.DataBean> mStandFeeList = new ArrayList<>();
    private PatentStandFeeAdapter mFeeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, whose binding looks views up in the
        // window's decor view.
        setContentView(R.layout.activity_my_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // getBundle has to run before initView, which reads mBean.
        getBundle();
        initView();
        // Assigned last, so the static reference appears only after the views are filled.
        mActivity = this;
    }

    private void getBundle() {
        Intent intent = getIntent();
        mBean = (AnnualFeePatentListBean.DataBean.RowsBean) intent.getSerializableExtra("Bean");
    }

    private void initView() {
        //判断是否登录
        String mToken = (String) PreferencesUtils.get("token", "");
        // An empty or absent token counts as logged out, since the "" default comes back when
        // nothing is stored.
        if (TextUtils.isEmpty(mToken)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        // These clicks all go to onClick, which dispatches on the view id.
        tvOpen.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvAddToSale.setOnClickListener(this);
        tvSale.setVisibility(View.GONE);
        rlMessage.setOnClickListener(this);
        // Only the type codes A1, A2 and A3 pick an icon; any other code keeps the layout's
        // default image.
        if (mBean.getTypeName().equals("A1")) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if (mBean.getTypeName().equals("A2")) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if (mBean.getTypeName().equals("A3")) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        tvInventionTitle.setText(FontUtils.DeleteFont(mBean.getPatentName()));
        tvApplicationNumber.setText("申请号：    " + mBean.getApplicationNum());
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
        tvInventor.setText("发明人：    " + FontUtils.DeleteFont(mBean.getInventor()));
        // The cleaned applicant name is kept apart from the full label so StringChangeColorUtils
        // receives it as the portion to colour with blue_bg; getResult() supplies the styled text.
        String quantity = FontUtils.DeleteFont(mBean.getApplicantName());
        String wholeStr = "申请人：    " + quantity;
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.blue_bg)
                .fillColor();
        tvProposer.setText(spanString.getResult());
        tvAnnouncementNumber.setText("公告号：    " + mBean.getPublicationNum());
        tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
        tvAgent.setText(mBean.getApplicantName());
        // The badge is hidden when there is no status name, which is also its text.
        if (TextUtils.isEmpty(mBean.getStatusName()) || mBean.getStatusName() == null) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setText(mBean.getStatusName());
        }
        // Status 1 is blue, 2 gray, 3 and 4 red; any other value keeps the layout's default
        // colours. This styling runs even when the badge was hidden above.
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
        // Eight leading spaces indent the abstract's first line, and the 100-line cap starts it
        // expanded to match mTextOpen being true.
        tvInfo.setText("        " + mBean.getParagraphs());
        tvInfo.setMaxLines(100);
        //判断文字是否太少
        if (tvInfo.length() < 60) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }
        //更改列表下方信息
        if (mBean.getStatus() == 2) {
            tvAddToSale.setVisibility(View.GONE);
        }
        //设置 LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnualFee.setLayoutManager(linearLayoutManager);
        rvAnnualFee.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // Turns off the list's own nested scrolling, leaving scrolling to its parent.
        rvAnnualFee.setNestedScrollingEnabled(false);
    }

    /**
     * Builds an adapter showing every row of mStandFeeList, the same state as the expanded branch
     * of the iv_open toggle.
     */
    private void initList() {
        mFeeAdapter = new PatentStandFeeAdapter(this, mStandFeeList, mStandFeeList.size());
        rvAnnualFee.setAdapter(mFeeAdapter);
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall to default and are ignored.
        switch (view.getId()) {
            //展示
            case R.id.tv_open:
                // Collapsing caps the text at two lines and relabels the toggle to offer
                // expansion; expanding restores the 100-line cap and the collapse label.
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
            //展开
            case R.id.iv_open:
                // Instead of changing the row count in place, each branch builds a fresh adapter
                // over the same list with a count of 2 or the full size and sets it on the
                // RecyclerView, which then rebinds its rows.
                if (mListOpen) {
                    ivOpen.setImageResource(R.mipmap.patentlist_unfold);
                    mFeeAdapter = new PatentStandFeeAdapter(this, mStandFeeList, 2);
                    mFeeAdapter.notifyDataSetChanged();
                    rvAnnualFee.setAdapter(mFeeAdapter);
                    mListOpen = false;
                } else {
                    ivOpen.setImageResource(R.mipmap.patentlist_fold);
                    mFeeAdapter = new PatentStandFeeAdapter(this, mStandFeeList, mStandFeeList.size());
                    mFeeAdapter.notifyDataSetChanged();
                    rvAnnualFee.setAdapter(mFeeAdapter);
                    mListOpen = true;
                }
                break;
            case R.id.iv_back:
                finish();
                // Overridden right after finish() so leaving uses the in_left/out_right
                // animations.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_add_to_sale:
                Intent intent = new Intent();
                // The id goes as a string under "Id", together with tag 2, for
                // PatentSaleExamineActivity to read.
                intent.putExtra("Id", StringUtils.toString(mBean.getId()));
                intent.putExtra("tag", 2);
                intent.setClass(getApplication(), PatentSaleExamineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Each tap inflates a new content view and PopupWindow and stores it in mPopupWindow before
     * PopupWindowUtils shows it below rlMessage at the given offsets.
     */
    private void showPopupWindow() {
        //获取View
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        // Inflated with a null parent, so layout params on the XML root are not applied.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            //跳转首页
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyPatentDetailActivity.this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP finishes every activity above
                // it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Dismissed before the next screen starts so the popup is not left on this
                // activity's window.
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            //跳转消息
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyPatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same route as the home item, plus Tag 2 for MainActivity to read.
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
        //设置数据
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference, and clearing it here
        // would lose the live screen.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
}
