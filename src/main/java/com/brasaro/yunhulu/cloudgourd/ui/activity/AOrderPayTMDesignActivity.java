/*
 * Shows a trademark-design order inside the shared order-pay screen and lets the user edit four
 * free-text fields on it. onCreate hides the base screen's contract row. It wires each delete icon
 * to clear one EditText and each save button to updateExtent. showOrderInfo parses the response
 * into OrderInfo, and showInfo fills the labels and EditTexts from the first detail. updateExtent
 * posts all four current texts with the stored token and the inherited order id, then reports the
 * outcome and notifies event-bus subscribers on success.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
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

/**
 * 商标设计
 */

public class AOrderPayTMDesignActivity extends BaseOrderPayActivity {
    @BindView(R.id.tv_business_name) TextView tvBusinessName;
    @BindView(R.id.tv_classify) TextView tvParameter;
    @BindView(R.id.tv_order_date) TextView tvOrderTime;
    @BindView(R.id.tv_set_meal_selected) TextView tvSelectedSetMeal;
    @BindView(R.id.tv_style) TextView tvStyle;

    @BindView(R.id.iv_delete_name) ImageView ivDeleteName;
    @BindView(R.id.tv_save_name) TextView tvSaveName;
    @BindView(R.id.iv_delete_explain) ImageView ivDeleteExplain;
    @BindView(R.id.tv_save_explain) TextView tvSaveExplain;
    @BindView(R.id.iv_delete_industry) ImageView ivDeleteIndustry;
    @BindView(R.id.tv_save_industry) TextView tvSaveIndustry;
    @BindView(R.id.iv_delete_sense) ImageView ivDeleteSense;
    @BindView(R.id.tv_save_sense) TextView tvSaveSense;

    @BindView(R.id.et_trade_mark_name) EditText etTradeMarkName;
    @BindView(R.id.et_trade_mark_explain) EditText etTradeMarkExplain;
    @BindView(R.id.et_trade_mark_industry) EditText etTradeMarkIndustry;
    @BindView(R.id.et_trade_mark_environ) EditText etTradeMarkEnviron;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view used in onCreate is touched only after super.onCreate, so the view binding
        // must be in place by the time the base setup returns.
        rlLineContract.setVisibility(View.GONE);

        ivDeleteExplain.setOnClickListener(v -> etTradeMarkExplain.setText(""));
        ivDeleteIndustry.setOnClickListener(v -> etTradeMarkIndustry.setText(""));
        ivDeleteName.setOnClickListener(v -> etTradeMarkName.setText(""));
        ivDeleteSense.setOnClickListener(v -> etTradeMarkEnviron.setText(""));

        // All four save buttons share one request, so saving any one field also submits whatever
        // is currently typed in the other three.
        tvSaveExplain.setOnClickListener(v -> updateExtent());
        tvSaveIndustry.setOnClickListener(v -> updateExtent());
        tvSaveName.setOnClickListener(v -> updateExtent());
        tvSaveSense.setOnClickListener(v -> updateExtent());

    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_pay_tm_degisn;
    }

    @Override
    protected void showOrderInfo(DataResult dataResult) {
        Gson gson = new Gson();
        // Like the single-country screen, this round-trips the untyped payload through JSON so
        // Gson can bind it to OrderInfo.
        OrderInfo orderInfo = gson.fromJson(gson.toJson(dataResult.getData()), new TypeToken<OrderInfo>() {
        }.getType());
        showInfo(orderInfo);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(OrderInfo order) {
        if (order == null) return;

        dispatchCommonInfo(orderInfo);


        tvBusinessName.setText(TextUtils.isEmpty(order.getSubject()) ? "-" : order.getSubject());
        List<OrderDetail> details = order.getDetail();
        if (details != null && !details.isEmpty()) {
            // Only the first detail entry is shown; any further entries are ignored.
            OrderDetail detail = order.getDetail().get(0);
            if (detail != null) {
                tvSelectedSetMeal.setText(TextUtils.isEmpty(detail.getDictBuzName()) ? "-" : detail.getDictBuzName());
                tvParameter.setText(detail.getCopyrightApply() == 0 ? "不申请" : "要申请");
                tvStyle.setText(!TextUtils.isEmpty(detail.getStyleName()) ? detail.getStyleName() : "-");
                // Empty values become an empty string rather than "-", so the editable fields
                // start blank and no placeholder text is posted back on save.
                etTradeMarkName.setText(TextUtils.isEmpty(detail.getName()) ? "" : detail.getName());
                etTradeMarkEnviron.setText(TextUtils.isEmpty(detail.getUseScene()) ? "" : detail.getUseScene());
                etTradeMarkExplain.setText(TextUtils.isEmpty(detail.getRemark()) ? "" : detail.getRemark());
                etTradeMarkIndustry.setText(!TextUtils.isEmpty(detail.getIndustry()) ? detail.getIndustry() : "");
            }
        }

        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
    }


    @Override
    protected int getEditLayoutResId() {
        return R.layout.layout_a_order_edit_tm_design;
    }


    private void updateExtent() {
        String remark = etTradeMarkExplain.getText().toString();
        String industry = etTradeMarkIndustry.getText().toString();
        String name = etTradeMarkName.getText().toString();
        String sense = etTradeMarkEnviron.getText().toString();
        // The token is read from preferences on each save and falls back to an empty string when
        // none is stored.
        String token = String.valueOf(PreferencesUtils.get("token", ""));

        // The trademark name is sent as extend_column1 and the scene text as use_scene. The order
        // id is taken from the inherited orderInfo field.
        OkGo.<DataResult>post(Constant.UpDateExtend)
                .params("remark", remark)
                .params("industry", industry)
                .params("extend_column1", name)
                .params("use_scene", sense)
                .params("token", token)
                .params("id", orderInfo.getId())
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        // A null result or one that is not successful is routed through
                        // onRequestError, so both paths end in the failure message.
                        if (dataResult != null && dataResult.isSucc()) {
                            showResultMsg("修改成功", dataResult);
                            // Subscribers on the event bus are notified only after a successful
                            // save.
                            EventBusHelper.post(new Event(9));
                        } else {
                            onRequestError(dataResult);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult dataResult) {
                        // The base callback's error handling runs before the failure message is
                        // shown.
                        super.onRequestError(dataResult);
                        showResultMsg("修改失败", dataResult);
                    }
                });
    }

}
