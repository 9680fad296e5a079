/*
 * Shows one patent's details, taken from the launching Intent, and lets the user claim it, request
 * a purchase, or jump to the home or message screens. onCreate binds the views, reads the patent
 * and fills the header and description. It then requests the standard annual fee table, whose rows
 * fill the RecyclerView when the success callback arrives. All bound clicks go through the single
 * onClick. It toggles the description and fee list between collapsed and expanded, or opens popups
 * whose buttons start the claim request or navigate away. The stored login token is read for each
 * network call, and the unread message badge is refreshed from stored preferences on every resume.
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
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentStandFeeBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专利详情页
 */

public class PatentDetailActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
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
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_add_to_mine)
    TextView tvAddToMine;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_annual_fee_info)
    TextView tvAnnualFeeInfo;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;

    /**
     * Tracks whether the description is expanded; starts true because initView gives the text 100
     * max lines.
     */
    private boolean mTextOpen = true;
    /**
     * Tracks whether the fee list shows every row; starts true to match initList, which passes the
     * full list size as the row count.
     */
    private boolean mListOpen = true;
    /**
     * Shared by the add-to-mine confirmation and the message popup; each stores its new window
     * here, so the dismiss calls in their listeners close whichever one was created last.
     */
    private PopupWindow mPopupWindow;
    /**
     * Holds the purchase-result popup so its button can dismiss it.
     */
    private PopupWindow mSendPopup;
    /**
     * Replaced in getBundle by the bean from the Intent; every view and request in this class
     * reads its fields.
     */
    private AnnualFeePatentBean.DataBean.ListBean mBean = new AnnualFeePatentBean.DataBean.ListBean();
    private StandYearFeeAdapter mAdapter;
    private List<StandYearFeeBean.DataBean> mList = new ArrayList<>();
    private List<Map> mAnnualFeeList = new ArrayList<>();
    /**
     * Last purchase-request outcome, set from the response flag in EntrustedPurchase and passed to
     * entrust to choose the popup text.
     */
    private boolean mSuccess = true;
    private PatentStandFeeAdapter mFeeAdapter;
    /**
     * Fee rows from the standard-fee response; read both by initList and by the fold toggle in
     * onClick.
     */
    private List<PatentStandFeeBean.DataBean> mStandFeeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Views are bound before getBundle and initView because initView writes to the bound
        // fields. getBundle must precede initView, which reads mBean throughout. getStandYearFee
        // comes last so the RecyclerView already has its layout manager when the callback sets an
        // adapter.
        ButterKnife.bind(this);
        getBundle();
        initView();
        getStandYearFee();
    }

    private void getBundle() {
        // Precondition: the starting Intent carries a serialized ListBean under the key "Bean"; it
        // overwrites the empty default instance.
        mBean = (AnnualFeePatentBean.DataBean.ListBean) getIntent().getSerializableExtra("Bean");
    }

    private void initView() {
        // With no stored token the login screen is opened and this activity finishes; finish()
        // does not return from the method, so the setup below still runs on this instance.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        tvOpen.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvAddToMine.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        // 按专利类型设置图标
        if (mBean.getType().equals("A1")) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if (mBean.getType().equals("A2")) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if (mBean.getType().equals("A3")) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        tvInventionTitle.setText(FontUtils.DeleteFont(mBean.getInventionTitle()));
        tvApplicationNumber.setText("申请号：    " + mBean.getApplicationNum());
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
        tvInventor.setText("发明人：    " + FontUtils.DeleteFont(mBean.getInventor()));
        // 申请人高亮显示
        String quantity = FontUtils.DeleteFont(mBean.getApplicationName());
        String wholeStr = "申请人：    " + quantity;
        StringChangeColorUtils spanString = new StringChangeColorUtils(this.getApplication(), wholeStr, quantity, R.color.blue_bg).fillColor();
        tvProposer.setText(spanString.getResult());
        tvAnnouncementNumber.setText("公告号：    " + mBean.getPublicationNum());
        tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
        tvAgent.setText(mBean.getAgent());
        // Without a status name the badge is hidden, though the colour branches below still run.
        if (TextUtils.isEmpty(mBean.getStatusName()) || mBean.getStatusName() == null) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setText(mBean.getStatusName());
        }
        // 状态类型设置
        if (mBean.getStatus() == 1) {
            // Reached for status 1; status values outside 1 to 4 keep the layout's default colour
            // and background, and 3 and 4 share the red style.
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
        // The eight leading spaces indent the first line and count toward the length test below;
        // starting at 100 max lines shows the description expanded, matching mTextOpen.
        tvInfo.setText("        " + mBean.getParagraphs());
        tvInfo.setMaxLines(100);
        // The toggle is offered only for text of 60 characters or more, indent included; for
        // example 51 characters of paragraphs become 59 and the toggle is hidden, while 52 become
        // 60 and it is shown.
        if (tvInfo.length() < 60) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnualFee.setLayoutManager(linearLayoutManager);
        rvAnnualFee.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
        // Turning nested scrolling off keeps this list from taking part in nested scrolling with
        // its parent.
        rvAnnualFee.setNestedScrollingEnabled(false);
    }

    /**
     * 认领专利
     */
    private void ClaimPatent() {
        // The patent is identified by its id and type joined with an underscore, for example id
        // 123 of type A2 gives "123_A2"; the server's message is shown whether or not the claim
        // succeeded.
        PatentManageNetWork.ClaimPatent(StringUtils.toString(PreferencesUtils.get("token", "")), mBean.getId() + "_" + mBean.getType(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 获取标准年费
     */
    private void getStandYearFee() {
        // Sends the dates, document number, type and the jh, pay-year and reduce-year values, the
        // last three converted to strings; no rows are shown until the success callback builds the
        // adapter.
        AnnualFeeNetWork.PatentStandFee(mBean.getPublicationDate(), mBean.getDocNo(),
                mBean.getType(), StringUtils.toString(Float.valueOf(mBean.getJh())),
                mBean.getApplicationDate(), StringUtils.toString(Integer.valueOf(mBean.getPayYear())),
                StringUtils.toString(Integer.valueOf(mBean.getReduceYear())), new SuccessCallBack<PatentStandFeeBean>() {
                    @Override
                    public void onSuccess(PatentStandFeeBean response) {
                        // The old list is emptied and the field then points at the response's
                        // list, so initList and the fold toggle both read the new rows.
                        mStandFeeList.clear();
                        mStandFeeList = response.getData();
                        initList();
                    }

                    // On failure the list gets no adapter and the request error is shown.
                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 设置数据到列表中
     */
    private void initList() {
        // The third argument is the number of rows to show; passing the full size displays every
        // fee row, matching the expanded state in mListOpen.
        mFeeAdapter = new PatentStandFeeAdapter(this, mStandFeeList, mStandFeeList.size());
        rvAnnualFee.setAdapter(mFeeAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_open) {//打开关闭
            // Each tap flips mTextOpen: collapsing limits the description to two lines and labels
            // the button to expand, expanding restores 100 lines and labels it to collapse.
            if (mTextOpen) {
                mTextOpen = false;
                tvInfo.setMaxLines(2);
                tvOpen.setText("展开");
            } else {
                mTextOpen = true;
                tvInfo.setMaxLines(100);
                tvOpen.setText("收起");
            }
        } else if (id == R.id.iv_open) {//打开关闭
            // Folding rebuilds the adapter with a row count of 2 over the same list, and unfolding
            // rebuilds it with the full size; the icon and mListOpen change together so the next
            // tap does the opposite.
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
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_add_to_mine) {//加入我的专利
            confirm();
        } else if (id == R.id.tv_buy) {
            EntrustedPurchase();//申请收购
        } else if (id == R.id.rl_message) {
            showPopupWindow();
        }
    }

    /**
     * 确认加入我的专利
     */
    private void confirm() {
        // The confirmation popup is inflated fresh on each tap and stored in mPopupWindow; confirm
        // dismisses it before sending the claim request, while cancel only dismisses.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_add_to_mine, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvRemind = contentView.findViewById(R.id.tv_remind);
        tvTitle.setText("确认加入我的专利？");
        tvRemind.setText("可在  我的商城→我的专利  内查看");
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ClaimPatent();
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
     * 申请收购
     */
    private void EntrustedPurchase() {
        // The token, the patent id as a string and its type identify the request; isSucc true and
        // false both open the result popup, and only the text differs.
        MallNetWork.PatentEntrustedPurchase(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(Integer.valueOf(mBean.getId())), mBean.getType(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    mSuccess = true;
                    entrust(mSuccess, response.getMsg());
                } else {
                    mSuccess = false;
                    entrust(mSuccess, response.getMsg());
                }
            }

            // A failed request shows the request error instead of a popup.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 设置委托提示信息
     */
    private void entrust(boolean success, String message) {
        // A new popup is created per call. On success fixed text is shown and the server message
        // is not used; on failure the server message explains why and the button reads cancel.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_officer_reduction, null);
        mSendPopup = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mSendPopup, this);
        ImageView ivPicture = contentView.findViewById(R.id.iv_image);
        TextView tvStatus = contentView.findViewById(R.id.tv_send_status);
        TextView tvRemind = contentView.findViewById(R.id.tv_send_remind);
        TextView tvButton = contentView.findViewById(R.id.tv_reduce_button);
        if (success) {
            ivPicture.setImageResource(R.mipmap.sent);
            tvStatus.setText("请求已发送成功");
            tvRemind.setText("顾问稍后联系您");
            tvButton.setText("我知道了");
        } else {
            ivPicture.setImageResource(R.mipmap.unsuccessful);
            tvStatus.setText("发送失败");
            tvRemind.setText(message);
            tvButton.setText("取消");
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendPopup.dismiss();
            }
        });
    }


    /**
     * 展示消息弹窗
     */
    private void showPopupWindow() {
        // Anchored below the message icon with offsets -90 and 15 passed to the helper; it reuses
        // mPopupWindow, replacing any confirmation popup held there.
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    /**
     * 消息弹窗内容视图
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_message;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(PatentDetailActivity.this, MainActivity.class);
                // CLEAR_TOP closes the activities above an existing MainActivity in this task,
                // this one included, rather than stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(PatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same navigation as the home entry, plus the extra "Tag" set to 2, which the home
                // entry does not send.
                intent.putExtra("Tag", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the badge shows a count stored while another screen was in
        // front. The value is cast to int, so it must be stored as an integer. A count of 3 shows
        // "3", and zero hides the badge.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
