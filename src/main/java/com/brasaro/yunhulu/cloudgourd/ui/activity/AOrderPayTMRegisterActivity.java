/*
 * Shows a trademark-registration order on the base order-payment screen and lets the user edit the
 * trademark name and the applicant. The base class hands the server result to showOrderInfo, which
 * converts it through Gson into an OrderInfo that showInfo renders. The base class reads the
 * edited values back through getEditName and getEditApplier. The save buttons and the clear icons
 * all end in updateExtend, which posts both edit fields as extend columns and, on success,
 * broadcasts a refresh event.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetail;
import com.brasaro.yunhulu.cloudgourd.bean.OrderInfo;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.List;

public class AOrderPayTMRegisterActivity extends BaseOrderPayActivity {
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_trade_mark_number)
    TextView tvTradeMarkNumber;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    /**
     * Trademark name and number rows, hidden as soon as the activity is created.
     */
    @BindView(R.id.ll_tm_name)
    LinearLayout llTMName;
    @BindView(R.id.ll_tm_number)
    LinearLayout llTMNumber;
    /**
     * Applicant box, sent as extend_column2 and filled from extendColumn2 or, failing that, the
     * applier.
     */
    @BindView(R.id.et_applicant)
    EditText etApplicant;
    /**
     * Trademark name box, sent as extend_column1 and filled from extendColumn1 or, failing that,
     * the order name.
     */
    @BindView(R.id.et_tm_name)
    EditText etTmName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llTMNumber.setVisibility(View.GONE);
        llTMName.setVisibility(View.GONE);

        // Both save buttons send the current text of both boxes.
        findViewById(R.id.tv_save_1).setOnClickListener(v -> {
            saveExtend();
        });
        findViewById(R.id.tv_save_2).setOnClickListener(v -> {
            saveExtend();
        });
        // Clearing a box is saved at once: the box is emptied first, so the request carries an
        // empty value for it alongside the other box's current text.
        findViewById(R.id.iv_close_1).setOnClickListener(v -> {
            etApplicant.setText("");
            updateExtend(etTmName.getText().toString(), etApplicant.getText().toString());
        });
        findViewById(R.id.iv_close_2).setOnClickListener(v -> {
            etTmName.setText("");
            updateExtend(etTmName.getText().toString(), etApplicant.getText().toString());
        });
    }

    private void saveExtend() {
        String column1 = etTmName.getText().toString();
        String column2 = etApplicant.getText().toString();
        updateExtend(column1, column2);
    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_pay_tm_register;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        // Round-trips the untyped data through JSON to get a typed OrderInfo; null data comes back
        // as null, which showInfo ignores.
        OrderInfo orderInfo = gson.fromJson(gson.toJson(result.getData()),
                new TypeToken<OrderInfo>() {
                }.getType());
        showInfo(orderInfo);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        dispatchCommonInfo(this.orderInfo);

        tvBusinessName.setText(TextUtils.isEmpty(orderInfo.getSubject()) ? "-" : orderInfo.getSubject());
        tvSetMealSelected.setText(TextUtils.isEmpty(orderInfo.getBody()) ? "-" : orderInfo.getBody());
        // Only null falls back to the original field, so a stored empty extend column shows an
        // empty box. For example, extendColumn1 "" shows nothing, while a null extendColumn1 with
        // an empty name shows "-".
        if (orderInfo.getExtendColumn1() != null) {
            etTmName.setText(orderInfo.getExtendColumn1());
        } else {
            etTmName.setText(TextUtils.isEmpty(orderInfo.getName()) ? "-" : orderInfo.getName());
        }
        if (orderInfo.getExtendColumn2() != null) {
            etApplicant.setText(orderInfo.getExtendColumn2());
        } else {
            etApplicant.setText(TextUtils.isEmpty(orderInfo.getApplier()) ? "-" : orderInfo.getApplier());
        }
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", orderInfo.getCreateAt()));
        List<OrderDetail> details = orderInfo.getDetail();
        if (details == null || details.isEmpty()) {
            return;
        }
        // Builds the field name, a dash, then the type names joined by full-width commas. For
        // example, fieldName "A" with types "x" and "y" gives categories "x，y，", and the substring
        // drops the last comma to give "A-x，y". The empty check above guarantees there is a comma
        // to drop.
        String classify = details.get(0).getFieldName() + "-";
        String categories = "";
        for (int i = 0; i < details.size(); i++) {
            categories = categories + details.get(i).getTypeName() + "，";
        }
        classify = classify + categories.substring(0, categories.length() - 1);
        tvClassify.setText(classify);
    }

    @Override
    protected int getEditLayoutResId() {
        return R.layout.layout_a_order_edit_tm_register;
    }

    /**
     * Supplies the current box text to the base class.
     */
    @Override
    protected String getEditApplier() {
        return etApplicant.getText().toString();
    }

    @Override
    protected String getEditName() {
        return etTmName.getText().toString();
    }

    /**
     * 更改extend
     *
     * @param column1
     * @param column2
     */
    private void updateExtend(String column1, String column2) {
        // The stored login token, or an empty string when none is saved.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest<DataResult> request = OkGo.<DataResult>post(Constant.UpDateExtend).params("token", token);
        // With no loaded order the request goes out without an id.
        if (orderInfo != null) {
            request.params("id", orderInfo.getId());
        }
        request.params("extend_column1", column1);
        request.params("extend_column2", column2);
        request.execute(new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult response) {
                String msg = "修改失败";
                // Either way, the toast text comes from getErrorMsg, given the default success or
                // failure message and the response.
                if (response.isSucc()) {
                    msg = "修改成功";

                    //通知刷新
                    EventBusHelper.post(new Event(9));
                }
                ToastUtil.shortToast(AOrderPayTMRegisterActivity.this.getErrorMsg(msg, response));
            }

            @Override
            protected void onRequestError(DataResult response) {
                // Runs the base error handling before showing the failure toast.
                super.onRequestError(response);
                ToastUtil.shortToast(AOrderPayTMRegisterActivity.this.getErrorMsg("修改失败", response));
            }
        });
    }
}
