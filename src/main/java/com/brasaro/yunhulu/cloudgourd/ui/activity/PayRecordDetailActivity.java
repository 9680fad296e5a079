/*
 * Shows one payment record that the launching intent passes in: its date, serial number, amounts
 * rounded up, a payment count, and a vertical list of the individual payments. onCreate binds the
 * views, then reads the record, and only then fills the text views and the list. Both of those
 * last steps read mBean, so getBundle has to run before them.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PayRecordDetailAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.PayRecordBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class PayRecordDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_agency_fee)
    TextView tvAgencyFee;
    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rv_pay_record)
    RecyclerView rvPayRecord;

    /**
     * getBundle replaces this default instance. If the intent has no "Bean" extra, mBean becomes
     * null and initView then throws.
     */
    private PayRecordBean.DataBean.RowsBean mBean = new PayRecordBean.DataBean.RowsBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        initList();
    }

    private void getBundle() {
        // The key "Bean" has to match the caller's key, and the extra must be a RowsBean, or the
        // cast throws.
        mBean = (PayRecordBean.DataBean.RowsBean) getIntent().getSerializableExtra("Bean");
    }

    private void initView() {
        setTitle("记录详情");
        showBackBtn();
        tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getCreateAt()));
        tvOrderNumber.setText(getString(R.string.order_number_colon) + mBean.getSerialNumber());
        // Amounts are rounded up to whole units before display. For example, 12.01 gives Math.ceil
        // 13.0 and prints as 13, while 12.0 stays 12.
        tvPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mBean.getAmount())).intValue());
        tvAgencyFee.setText(getString(R.string.rmb) + new Double(Math.ceil(mBean.getAgentAmount())).intValue());
        // Delivery cost and tax are each rounded up on their own, then joined with a "+". For
        // example, 10.5 and 2.1 show as 11(快递费)+3(3%税), each number after the currency prefix.
        tvInvoicePrice.setText(getString(R.string.rmb) + new Double(Math.ceil(mBean.getDeliveryCosts())).intValue() + "(快递费)+" + getString(R.string.rmb) + new Double(Math.ceil(mBean.getTaxAmount())).intValue() + "(3%税)");
        // The count is taken from the payment list's size, so getPaymentList must not return null
        // here or in initList.
        String number = StringUtils.toString(mBean.getPaymentList().size());
        String info = "共" + number + "件专利，总计：";
        // The helper gets the full text, the count string on its own, and a colour resource. Its
        // getResult output, not the plain info string, becomes tvSize's text.
        StringChangeColorUtils colorUtils = new StringChangeColorUtils(getApplication(), info, number, R.color.yellow_golden).fillColor();
        tvSize.setText(colorUtils.getResult());
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayRecord.setLayoutManager(manager);
        rvPayRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
        // The adapter receives the same list that the count above was taken from, so the header
        // count matches the number of rows.
        PayRecordDetailAdapter adapter = new PayRecordDetailAdapter(this, mBean.getPaymentList());
        rvPayRecord.setAdapter(adapter);
    }

    /**
     * This is left empty because this activity registers no click listeners.
     */
    @Override
    public void onClick(View v) {

    }
}
