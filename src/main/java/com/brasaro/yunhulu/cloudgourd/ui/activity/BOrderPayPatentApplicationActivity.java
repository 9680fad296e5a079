/*
 * Shows a patent application order on a payment screen and lets the user edit two values, a name
 * in etTmName and an applier in etApplicant, which are saved to the server. showOrderInfo converts
 * the DataResult payload into a BOrderPatentApplicationInfo, and showInfo seeds both fields from
 * the extend columns or the order's own name and applier. Save buttons and clear icons all go
 * through updateExtend, which posts both current values with the stored token and the inherited
 * orderInfo's id. getEditApplier and getEditName expose the same two fields to the base class.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPatentApplicationDetail;
import com.brasaro.yunhulu.cloudgourd.bean.BOrderPatentApplicationInfo;
import com.brasaro.yunhulu.cloudgourd.bean.Contract;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class BOrderPayPatentApplicationActivity extends BaseOrderPayActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_patent_type)
    TextView tvPatentType;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_reduction_type)
    TextView tvReductionType;
    @BindView(R.id.tv_officer_price)
    TextView tvOfficerPrice;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_patent_name)
    TextView tvPatentName;
    @BindView(R.id.tv_patent_number)
    TextView tvPatentNumber;

    @BindView(R.id.et_applicant)
    EditText etApplicant;
    @BindView(R.id.et_tm_name)
    EditText etTmName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both save ids run the same save, which sends the current text of both fields together.
        findViewById(R.id.tv_save_1).setOnClickListener(v -> saveExtend());
        findViewById(R.id.tv_save_2).setOnClickListener(v -> saveExtend());

        // Clearing one field still sends both values. For example, clearing the applicant sends
        // the current name unchanged together with an empty applier.
        findViewById(R.id.iv_close_1).setOnClickListener(v -> {
            etApplicant.setText("");
            updateExtend(etTmName.getText().toString(), etApplicant.getText().toString());
        });
        findViewById(R.id.iv_close_2).setOnClickListener(v -> {
            etTmName.setText("");
            updateExtend(etTmName.getText().toString(), etApplicant.getText().toString());
        });
    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_b_order_pay_patent_application;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        // The JSON round-trip re-reads the payload as a typed bean. A null payload parses back to
        // null and showInfo returns early.
        String string = gson.toJson(result.getData());
        BOrderPatentApplicationInfo data = gson.fromJson(string, new TypeToken<BOrderPatentApplicationInfo>() {
        }.getType());
        showInfo(data);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(BOrderPatentApplicationInfo order) {
        if (order == null) {
            return;
        }
        dispatchCommonInfo(orderInfo);

        tvBusinessName.setText(TextUtils.isEmpty(order.getSubject()) ? "-" : order.getSubject());
        tvPatentType.setText(TextUtils.isEmpty(order.getBody()) ? "-" : order.getBody());

        // A non-null extend column wins even when it is empty, so a saved empty value shows as
        // blank. Only null falls back to the order's name, and then to "-" if that is empty. The
        // placeholder lands in the editable field, so saving without editing sends "-".
        if (order.getExtendColumn1() != null) {
            etTmName.setText(order.getExtendColumn1());
        } else {
            etTmName.setText(TextUtils.isEmpty(order.getName()) ? "-" : order.getName());
        }
        if (order.getExtendColumn2() != null) {
            etApplicant.setText(order.getExtendColumn2());
        } else {
            etApplicant.setText(TextUtils.isEmpty(order.getApplier()) ? "-" : order.getApplier());
        }

        BOrderPatentApplicationDetail detail = order.getDetail();
        if (detail != null) {
            tvPatentName.setText(TextUtils.isEmpty(detail.getPatentName()) ? "-" : detail.getPatentName());
            tvPatentNumber.setText(TextUtils.isEmpty(detail.getPatentNo()) ? "-" : detail.getPatentNo());
        }

        Contract contractData = order.getContractData();
        if (contractData != null) {
            tvSetMealSelected.setText(TextUtils.isEmpty(contractData.getColumn02()) ? "-" : contractData.getColumn02());
            tvReductionType.setText(TextUtils.isEmpty(contractData.getColumn03()) ? "-" : contractData.getColumn03());
            // The unit string is appended even to the placeholder. For example, column08 "800"
            // shows "800" plus the unit, and an empty value shows "-" plus the unit.
            tvOfficerPrice.setText((TextUtils.isEmpty(contractData.getColumn08()) ? "-" : contractData.getColumn08()) + getString(R.string.yuan));
        }
        // Only the yyyy-MM-dd output pattern is chosen here; reading createAt is left to
        // DateUtils.formatPhpTime.
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
    }

    private void saveExtend() {
        String tmName = etTmName.getText().toString();
        String applicant = etApplicant.getText().toString();
        updateExtend(tmName, applicant);
    }

    @Override
    protected int getEditLayoutResId() {
        return R.layout.layout_a_order_edit_patent_application;
    }

    /**
     * Returns the live field text, so the base class sees unsaved edits as well.
     */
    @Override
    protected String getEditApplier() {
        return etApplicant.getText().toString();
    }

    @Override
    protected String getEditName() {
        return etTmName.getText().toString();
    }

    private void updateExtend(String name, String applier) {
        // The token is read with an empty-string default, and String.valueOf turns it into the
        // text sent as the token parameter.
        Object token = PreferencesUtils.get("token", "");

        PostRequest<DataResult> post = OkGo.<DataResult>post(Constant.UpDateExtend).params("token", String.valueOf(token));
        // Without orderInfo the request goes out with no id parameter at all.
        if (orderInfo != null) {
            post.params("id", orderInfo.getId());
        }
        post.params("extend_column1", name).params("extend_column2", applier);

        post.execute(new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult result) {
                // Starts from the first message and switches to the second only when isSucc is
                // true. A result that reaches this callback but is not succ therefore keeps the
                // first message.
                String message = "\u4fee\u6539\u5931\u8d25";
                if (result.isSucc()) {
                    // Only a successful update posts Event(9) to the event bus.
                    EventBusHelper.post(new Event(9));
                    message = "\u4fee\u6539\u6210\u529f";
                }
                // getErrorMsg receives both the chosen text and the result, and it decides what is
                // finally shown.
                ToastUtil.shortToast(BOrderPayPatentApplicationActivity.this.getErrorMsg(message, result));
            }

            @Override
            protected void onRequestError(DataResult result) {
                // The parent's error handling runs first, then the same default text as an
                // unsuccessful result is shown.
                super.onRequestError(result);
                String message = "\u4fee\u6539\u5931\u8d25";
                ToastUtil.shortToast(BOrderPayPatentApplicationActivity.this.getErrorMsg(message, result));
            }

        });
    }


}
