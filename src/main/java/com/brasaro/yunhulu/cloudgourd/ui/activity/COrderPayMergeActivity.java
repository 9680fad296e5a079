/*
 * Shows the details of one order and lets the user edit and save a remark on it. onCreate reads
 * the order type from the intent extra "order_code" and hides layout sections for "C3" and "C4".
 * showOrderInfo, an override, receives a DataResult, re-parses its payload into a COrder and hands
 * it to showInfo, which fills the views. The save button and the close icon both end in
 * updateExtend, which posts the remark with the stored token and, when the inherited orderInfo is
 * set, its id.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brasaro.yunhulu.cloudgourd.bean.COrder;
import com.brasaro.yunhulu.cloudgourd.bean.COrderDetail;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Description:C3 C4订单详情
 */
public class COrderPayMergeActivity extends BaseOrderPayActivity {

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.ll_set_meal)
    LinearLayout llSetMeal;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.tv_international_classify)
    TextView tvInternationalClassify;
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSetMealSelected;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_trade_mark_name)
    TextView tvTradeMarkName;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.rl_applicant)
    RelativeLayout rlApplicant;
    @BindView(R.id.tv_save_1)
    TextView tvSave1;
    @BindView(R.id.iv_close_1)
    ImageView ivClose1;
    @BindView(R.id.et_applicant)
    EditText etApplicant;

    /**
     * The default "C5" is replaced in onCreate by the intent extra; only "C3", "C4" and "C5" get
     * their own handling in onCreate and showInfo.
     */
    private String orderCode = "C5";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从 intent 读取订单类型，保存到字段 orderCode
        orderCode = getIntent().getStringExtra("order_code");
        // Any code other than "C3" or "C4", including "C5", leaves every section visible. C3 hides
        // the set meal, message and applicant rows and replaces the classify header text; C4 also
        // hides the classify row but keeps its header text.
        switch (orderCode) {
            case "C3":
                llSetMeal.setVisibility(View.GONE);
                llMsg.setVisibility(View.GONE);
                rlApplicant.setVisibility(View.GONE);
                tvInternationalClassify.setText("条码类型");
                break;
            case "C4":
                llSetMeal.setVisibility(View.GONE);
                llClassify.setVisibility(View.GONE);
                llMsg.setVisibility(View.GONE);
                rlApplicant.setVisibility(View.GONE);
                break;
        }

        findViewById(R.id.tv_save_1).setOnClickListener(v -> {
            //保存备注
            saveExtend();
        });
        // The field is cleared first, so updateExtend sends an empty remark and the close icon
        // also removes the saved remark on the server, not only the text on screen.
        findViewById(R.id.iv_close_1).setOnClickListener(v -> {
            etApplicant.setText("");
            updateExtend(etApplicant.getText().toString());
        });
    }

    /**
     * 保存备注
     */
    private void saveExtend() {
        String txt = etApplicant.getText().toString();
        updateExtend(txt);
    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_c_order_pay_merge;
    }

    @Override
    protected void showOrderInfo(DataResult dataResult) {
        // The payload is turned back into JSON and parsed as a COrder, so this round trip converts
        // whatever object getData() holds into the bean; the JSON field names must match COrder's.
        Gson gson = new Gson();
        String dataJson = gson.toJson(dataResult.getData());
        COrder c = gson.fromJson(dataJson, new TypeToken<COrder>() {
        }.getType());
        showInfo(c);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(COrder orderInfo) {
        if (orderInfo == null) return;
        // The common header info is taken from the inherited orderInfo field, while the rest of
        // this method reads the parsed parameter.
        dispatchCommonInfo(this.orderInfo);

        // Only C5 does extra work here: it prefills the remark editor with the saved remark, so
        // the user edits the existing text instead of starting empty.
        switch (orderCode) {
            case "C3":
                break;
            case "C4":
                break;
            case "C5":
                tvSetMealSelected.setText(TextUtils.isEmpty(orderInfo.getBody()) ?
                        "-" : orderInfo.getBody());
                if (!TextUtils.isEmpty(orderInfo.getRemark())){
                    etApplicant.setText(orderInfo.getRemark());
                }
                break;
        }
        tvBusinessName.setText(TextUtils.isEmpty(orderInfo.getSubject()) ? "-" : orderInfo.getSubject());
        // This runs for every code, so the set meal text is set whatever the switch did, with "-"
        // for an empty body.
        tvSetMealSelected.setText(TextUtils.isEmpty(orderInfo.getBody()) ? "-" : orderInfo.getBody());
        COrderDetail detail = orderInfo.getDetail();
        if (detail == null || TextUtils.isEmpty(detail.getDictBuzDescription())) {
            tvClassify.setText("-");
        } else {
            // Comma-separated descriptions are shown one per line, e.g. "A,B" shows as "A" and "B"
            // on two lines.
            String str = detail.getDictBuzDescription().replaceAll(",", "\n");
            tvClassify.setText(str);
        }

        // The trade mark name row shows the remark, or "-" when it is empty.
        tvTradeMarkName.setText(TextUtils.isEmpty(orderInfo.getRemark()) ? "-" : orderInfo.getRemark());
        // Only the date part of createAt is shown, in the yyyy-MM-dd pattern.
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", orderInfo.getCreateAt()));

    }

    @Override
    protected int getEditLayoutResId() {
        return R.layout.layout_c_order_eidt;
    }


    /**
     * 修改订单扩展信息
     */
    private void updateExtend(String txt) {
        // The token is read from preferences with "" as the default, and String.valueOf turns the
        // returned value into a string.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        PostRequest<DataResult> request = OkGo.<DataResult>post(Constant.UpDateExtend).params("token", token);
        // With no loaded order the request carries no id; the token and remark are still sent.
        if (orderInfo != null) {
            request.params("id", orderInfo.getId());
        }
        request.params("remark", txt);
        request.execute(new DialogCallback<DataResult>(this) {
            @Override
            protected void onRequestSuccess(DataResult mDataResult) {
                // The failure text stays unless isSucc() is true; on success an Event built with 9
                // is also posted through EventBusHelper. Either way the toast text comes from
                // getErrorMsg with this message and the result.
                String msg = "修改失败";
                if (mDataResult.isSucc()) {
                    EventBusHelper.post(new Event(9));
                    msg = "修改成功";
                }
                ToastUtil.shortToast(COrderPayMergeActivity.this.getErrorMsg(msg, mDataResult));
            }

            @Override
            protected void onRequestError(DataResult dataResult) {
                // The base error handling runs first, then a failure toast is built the same way
                // as in the success path.
                super.onRequestError(dataResult);
                ToastUtil.shortToast(COrderPayMergeActivity.this.getErrorMsg("修改失败", dataResult));
            }
        });
    }

}
