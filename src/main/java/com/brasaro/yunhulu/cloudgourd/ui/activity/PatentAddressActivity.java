package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.bean.QueryCompanyInfo;

import java.io.Serializable;

/**
 * 单位更多信息：opened from the "更多" link of the unit card on CompanyInfoActivity and
 * PatentUnitActivity. Extras: "type" (the card type; 1 is an enterprise), "Address" (the card's
 * address) and "Bundle" (the unit bean the caller was opened with: QueryCompanyInfo from the
 * company search, AnnualFeeCompanyBean.DataBean.ListBean from the unit list). Shows the name,
 * for an enterprise its legal representative, registered capital and founding date, and the
 * address.
 */
public class PatentAddressActivity extends GourdBaseActivity {

    private static final int TYPE_ENTERPRISE = 1;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_legal_representative)
    TextView tvLegalRepresentative;
    @BindView(R.id.tv_registered_capital)
    TextView tvRegisteredCapital;
    @BindView(R.id.tv_founding_date)
    TextView tvFoundingDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_address);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.unit_more_info));

        int type = getIntent().getIntExtra("type", 0);
        Serializable addressExtra = getIntent().getSerializableExtra("Address");
        String address = addressExtra == null ? "" : StringUtils.toString(addressExtra);
        Serializable unit = getIntent().getSerializableExtra("Bundle");

        String name = "";
        String corporation = "";
        String registeredCapital = "";
        String establishDate = "";
        if (unit instanceof QueryCompanyInfo) {
            QueryCompanyInfo company = (QueryCompanyInfo) unit;
            name = company.getName();
            corporation = company.getCorporation();
            registeredCapital = company.getRegisteredCapital();
            establishDate = company.getEstablishDate();
        } else if (unit instanceof AnnualFeeCompanyBean.DataBean.ListBean) {
            AnnualFeeCompanyBean.DataBean.ListBean company = (AnnualFeeCompanyBean.DataBean.ListBean) unit;
            name = company.getName();
            corporation = company.getCorporation();
            registeredCapital = company.getRegisteredCapital();
            establishDate = company.getEstablishDate();
        }

        tvCompanyName.setText(name == null ? "" : name);
        // Only an enterprise card has these three rows, as on the card itself.
        if (type == TYPE_ENTERPRISE) {
            llInfo.setVisibility(View.VISIBLE);
            tvLegalRepresentative.setText(getString(R.string.legal_representative_colon) + orNone(corporation));
            tvRegisteredCapital.setText(getString(R.string.registered_capital_colon) + orNone(registeredCapital));
            tvFoundingDate.setText(getString(R.string.founding_date_colon) + orNone(establishDate));
        } else {
            llInfo.setVisibility(View.GONE);
        }
        tvAddress.setText(getString(R.string.address_colon) + orNone(address));
    }

    private String orNone(String value) {
        return TextUtils.isEmpty(value) ? getString(R.string.none) : value;
    }

    @Override
    public void onClick(View v) {

    }
}
