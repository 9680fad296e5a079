package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetail;
import com.brasaro.yunhulu.cloudgourd.bean.OrderInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderInfoActivity;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * Description: 商标设计
 */

public class AOrderInfoTMDesignActivity extends BaseOrderInfoActivity {
    @BindView(R.id.tv_set_meal_selected)
    TextView tvSelectedSetMeal;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_classify)
    TextView tvScene;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the inherited contract row for design orders, after the base class's own onCreate
        // has run.
        rlLineContract.setVisibility(View.GONE);
    }

    @Override
    protected int getInfoLayoutResId() {
        return R.layout.layout_a_order_info_tm_design;
    }

    @Override
    protected void showOrderInfo(DataResult result) {
        Gson gson = new Gson();
        String json = gson.toJson(result.getData());
        // Round-trips the data through JSON to get a typed OrderInfo, as the other order screens
        // do.
        OrderInfo order = gson.fromJson(json, new TypeToken<OrderInfo>() {}.getType());
        showInfo(order);
    }

    @SuppressLint("SetTextI18n")
    private void showInfo(OrderInfo order) {
        // Empty text values fall back to "-" throughout this method.
        tvTitleName.setText(TextUtils.isEmpty(order.getSubject()) ? "-" : order.getSubject());
        List<OrderDetail> detailList = order.getDetail();
        if (detailList != null && !detailList.isEmpty()) {
            // Only the first detail entry is shown; a null or empty list leaves these views
            // unfilled.
            OrderDetail detail = detailList.get(0);
            if (detail != null) {
                tvSelectedSetMeal.setText(TextUtils.isEmpty(detail.getDictBuzName()) ? "-" : detail.getDictBuzName());
                tvCopyright.setText(detail.getCopyrightApply() == 0 ? "不申请" : "要申请");
                tvStyle.setText(TextUtils.isEmpty(detail.getStyleName()) ? "-" : detail.getStyleName());
                tvRemark.setText(TextUtils.isEmpty(detail.getRemark()) ? "-" : detail.getRemark());
                tvName.setText(TextUtils.isEmpty(detail.getName()) ? "-" : detail.getName());
                tvIndustry.setText(TextUtils.isEmpty(detail.getIndustry()) ? "-" : detail.getIndustry());
                // tvScene is bound to tv_classify and shows the use scene.
                tvScene.setText(TextUtils.isEmpty(detail.getUseScene()) ? "-" : detail.getUseScene());
            }
        }
        tvOrderNumber.setText(!TextUtils.isEmpty(order.getOrderid()) ? order.getOrderid() : "-");
        tvOrderTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", order.getCreateAt()));
        tvPayType.setText(getPayChannel(order));
        dispatchCommonInfo(order);
    }
}
