/*
 * Shows the full record of one trademark the user has listed for sale, fetched by the id passed in
 * the "Id" extra. onCreate reads the id and sends users without a saved login token to the login
 * screen. It then requests the detail. On success initData fills the views from mBean, and only
 * after that getTradeMarkProcedure asks for the application steps, using the group type and
 * trademark number from that same bean. The returned steps feed the list adapter and status(),
 * which derives the status label.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.TradeMarkTypeUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ApplicationProcedureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.MallTradeMarkDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SellManageTMDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sdv_trade_mark_image)
    SimpleDraweeView sdvTradeMarkImage;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_registration_number)
    TextView tvRegistrationNumber;
    @BindView(R.id.tv_trade_mark_price)
    TextView tvTradeMarkPrice;
    @BindView(R.id.tv_product_service)
    TextView tvProductService;
    @BindView(R.id.tv_trade_mark_classify)
    TextView tvTradeMarkClassify;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_registration_date)
    TextView tvRegistrationDate;
    @BindView(R.id.tv_first_trial_announcement_date)
    TextView tvFirstTrialAnnouncementDate;
    @BindView(R.id.tv_register_announcement_date)
    TextView tvRegisterAnnouncementDate;
    @BindView(R.id.tv_effective_age)
    TextView tvEffectiveAge;
    @BindView(R.id.tv_trade_mark_type)
    TextView tvTradeMarkType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_organization_name)
    TextView tvOrganizationName;
    @BindView(R.id.rv_application_procedure)
    RecyclerView rvApplicationProcedure;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_view_certificate)
    TextView tvViewCertificate;
    @BindView(R.id.tv_trade_mark_extension)
    TextView tvTradeMarkExtension;
    @BindView(R.id.tv_sale_status)
    TextView tvSaleStatus;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_bought_detail)
    TextView tvBoughtDetail;

    private String mId = "";

    /**
     * Starts as an empty bean so clicks before the detail arrives have an object to read; it is
     * replaced wholesale by the response data.
     */
    private MallTradeMarkDetailBean.DataBean mBean = new MallTradeMarkDetailBean.DataBean();

    private ApplicationProcedureAdapter mAdapter;

    /**
     * Reassigned to the list from the procedure response, so it may become null; status() checks
     * for that.
     */
    private List<TradeMarkProcedure.DataBean.ListBean> mProcedureList = new ArrayList<>();

    private String mStatusName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_manage_tm_detail);
        ButterKnife.bind(this);
        // 修改状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        getData();
    }

    private void getBundle() {
        // This is null when the extra is absent, and it is passed as-is to the detail request.
        mId = getIntent().getStringExtra("Id");
    }

    private void initView() {
        // The token is read from preferences with "" as the default, so a token that was never
        // saved also takes this branch.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(SellManageTMDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        tvTitle.setOnClickListener(this);
        tvViewCertificate.setOnClickListener(this);
        tvTradeMarkExtension.setOnClickListener(this);
    }

    private void getData() {
        MallNetWork.TradeMarkDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mId, new SuccessCallBack<MallTradeMarkDetailBean>() {
            @Override
            public void onSuccess(MallTradeMarkDetailBean response) {
                // initData must run before getTradeMarkProcedure because the procedure request
                // reads the group type and trademark number from mBean.
                mBean = response.getData();
                initData();
                // 获取申请流程
                getTradeMarkProcedure();
            }

            // On failure an error message is shown and the screen closes, since there is no
            // detail to act on.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
                finish();
            }
        });
    }

    private void initData() {
        sdvTradeMarkImage.setImageURI(Constant.TRADE_MARK_URL + mBean.getPicUrl());
        tvTradeMarkName.setText(mBean.getFtmchin());
        // The price is rounded up to a whole number, so 1299.2 becomes 1300 and is shown after the
        // currency prefix.
        tvTradeMarkPrice.setText(getResources().getString(R.string.rmb) + new Double(Math.ceil(mBean.getPrice())).intValue());
        tvRegistrationNumber.setText("注册号：" + mBean.getTrademarkNo());
        tvViewCertificate.setOnClickListener(this);

        // saleStatus decides which counters show. 0 hides the status label and shows views and
        // buys, 1 hides both counters, 2 shows only views, and 3 shows both. Any other value
        // leaves these views as the layout has them.
        if (mBean.getSaleStatus() == 0) {
            tvSaleStatus.setVisibility(View.GONE);
            tvViews.setText(StringUtils.toString(mBean.getPviews()));
            tvBoughtDetail.setText(StringUtils.toString(mBean.getBuyNum()));
        } else if (mBean.getSaleStatus() == 1) {
            tvSaleStatus.setText("审核中");
            tvViews.setVisibility(View.GONE);
            tvBoughtDetail.setVisibility(View.GONE);
        } else if (mBean.getSaleStatus() == 2) {
            tvSaleStatus.setText("已上架");
            tvViews.setText(StringUtils.toString(mBean.getPviews()));
            tvBoughtDetail.setVisibility(View.GONE);
        } else if (mBean.getSaleStatus() == 3) {
            tvSaleStatus.setText("交易中");
            tvViews.setText(StringUtils.toString(mBean.getPviews()));
            tvBoughtDetail.setText(StringUtils.toString(mBean.getBuyNum()));
        }

        String service = "";
        // Each sub-class entry goes on its own line, which leaves a trailing newline after the
        // last one; an empty list gives empty text.
        for (int i = 0; i < mBean.getSmallClass().size(); i++) {
            service += (mBean.getSmallClass().get(i)) + "\n";
        }
        tvProductService.setText(service);
        // The classification shows group type and name joined by a dash. The date fields that
        // follow are read as yyyyMMdd text and cut into year, month and day, so "20150312" shows
        // as 2015-03-12. Each date is skipped when empty, and the register-announcement line
        // reuses the registration date.
        tvTradeMarkClassify.setText("商标分类：" + mBean.getGroupType() + "-" + mBean.getGroupName());

        /*** 申请日期 ***/
        if (!TextUtils.isEmpty(mBean.getFsqdate()))
            tvApplicationDate.setText("申请日期：" + mBean.getFsqdate().substring(0, 4) + "-" + mBean.getFsqdate().substring(4, 6) + "-" + mBean.getFsqdate().substring(6, 8));
        /*** 注册日期 ***/
        if (!TextUtils.isEmpty(mBean.getFzcdate()))
            tvRegistrationDate.setText("注册日期：" + mBean.getFzcdate().substring(0, 4) + "-" + mBean.getFzcdate().substring(4, 6) + "-" + mBean.getFzcdate().substring(6, 8));
        /*** 初审公告日期 ***/
        if (!TextUtils.isEmpty(mBean.getFcsdate()))
            tvFirstTrialAnnouncementDate.setText("初审公告日期：" + mBean.getFcsdate().substring(0, 4) + "-" + mBean.getFcsdate().substring(4, 6) + "-" + mBean.getFcsdate().substring(6, 8));
        /*** 注册公告日期 ***/
        if (!TextUtils.isEmpty(mBean.getFzcdate()))
            tvRegisterAnnouncementDate.setText("注册公告日期：" + mBean.getFzcdate().substring(0, 4) + "-" + mBean.getFzcdate().substring(4, 6) + "-" + mBean.getFzcdate().substring(6, 8));
        /*** 专用期限，如果注册日期和截至日期都不为空则显示，否则展示为空 ***/
        if (!TextUtils.isEmpty(mBean.getFzcdate()) && !TextUtils.isEmpty(mBean.getFjzdate()))
            tvEffectiveAge.setText(getString(R.string.effective_age_colon) + mBean.getFjzdate().substring(0, 4) + "-" + mBean.getFjzdate().substring(4, 6) + "-" + mBean.getFjzdate().substring(6, 8));
        else tvEffectiveAge.setText(getString(R.string.effective_age_colon));

        // The type code goes through TradeMarkTypeUtils to get the text shown after the label.
        tvTradeMarkType.setText(getString(R.string.trade_mark_type) + TradeMarkTypeUtils.getTradeMarkType(mBean.getFsblx()));
        /*** 申请人 ***/
        tvProposer.setText("申请人：" + mBean.getSqr());
        /*** 申请人地址 ***/
        tvAddress.setText("地址：" + mBean.getFaddr());
        /*** 代理组织 ***/
        tvOrganizationName.setText("机构：" + mBean.getFdlzz());
    }

    private void getTradeMarkProcedure() {
        // Looks up the application steps by group type and trademark number, both taken from the
        // detail already loaded.
        SearchNetWork.TradeMarkProcedure(mBean.getGroupType(), mBean.getTrademarkNo(), new SuccessCallBack<TradeMarkProcedure>() {
            @Override
            public void onSuccess(TradeMarkProcedure response) {
                // clear() empties the previous list before the reference is swapped for the
                // response's list.
                mProcedureList.clear();
                mProcedureList = response.getData().getList();
                initTradeMarkProcedure();
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failed step lookup only shows the server message; the detail already shown
                // stays on screen.
                showToast(response.getMsg());
            }
        });
    }

    private void initTradeMarkProcedure() {
        // Each response rebuilds the layout manager and the adapter over the current
        // mProcedureList, then derives the status label from it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApplicationProcedure.setLayoutManager(linearLayoutManager);
        mAdapter = new ApplicationProcedureAdapter(this, mProcedureList);
        rvApplicationProcedure.setAdapter(mAdapter);

        status();
    }

    private void status() {
        // A non-empty registration date means the mark is registered: a first step whose rqzt is
        // "0" gives 商标无效, and anything else gives 注册完成. Without a registration date, an empty rqzt
        // on the first step gives 已驳回; otherwise an application date gives 受理中 and none gives
        // 等待受理. No steps in either case gives 其他.
        if (!TextUtils.isEmpty(mBean.getFzcdate())) {
            if (mProcedureList != null && mProcedureList.size() > 0) {
                if (mProcedureList.get(0).getRqzt().equals("0")) mStatusName = "商标无效";
                else mStatusName = "注册完成";
            } else {
                mStatusName = "其他";
            }
        } else {
            if (mProcedureList != null && mProcedureList.size() > 0) {
                if (TextUtils.isEmpty(mProcedureList.get(0).getRqzt())) {
                    mStatusName = "已驳回";
                } else if (!TextUtils.isEmpty(mBean.getFsqdate())) {
                    mStatusName = "受理中";
                } else {
                    mStatusName = "等待受理";
                }
            } else {
                mStatusName = "其他";
            }
        }
        tvStatusName.setText(mStatusName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                // Closes with the in-left, out-right transition.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_view_certificate:
                // The certificate image address goes to PictureDetailActivity under "ImageUrl".
                Intent intent = new Intent();
                intent.putExtra("ImageUrl", mBean.getCertificatePic());
                intent.setClass(getApplication(), PictureDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }
}
