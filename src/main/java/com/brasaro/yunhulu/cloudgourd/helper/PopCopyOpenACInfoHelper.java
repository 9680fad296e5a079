/*
 * Shows a centered popup with an order's date, number and subject, and copies a longer payment
 * text for that order to the clipboard as soon as the data is set. The caller builds it with an
 * Activity, calls setData with the order, then calls showPop, and the popup closes through its
 * acknowledge button. The activity, popupWindow and contentView it uses come from BasePop.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;
import com.brasaro.yunhulu.cloudgourd.utils.NumberUtil;
import com.brasaro.yunhulu.framework.utils.DateUtils;

public class PopCopyOpenACInfoHelper extends BasePop {


    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;


    public PopCopyOpenACInfoHelper(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_copy;
    }

    @Override
    protected void initView(View contentView) {

    }

    /**
     * A null order only shows a toast and returns, so neither the views nor the clipboard change.
     * Otherwise the three views are filled, with an empty order id or subject shown as "-". The
     * clipboard is written on every call, even before showPop is called.
     */
    public void setData(BaseOrderInfo orderInfo) {
        if (orderInfo == null) {
            ToastUtil.shortToast("无订单信息");
            return;
        }
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", orderInfo.getCreateAt()));
        tvOrderNumber.setText(TextUtils.isEmpty(orderInfo.getOrderid()) ? "-" : orderInfo.getOrderid());
        tvOrderName.setText(TextUtils.isEmpty(orderInfo.getSubject()) ? "-" : orderInfo.getSubject());
        copy(orderInfo);
    }

    private void copy(BaseOrderInfo orderInfo) {
        // The copied text repeats the date, number and subject without the "-" substitution. It
        // adds the formatted actual amount with a currency suffix, the payee line, the bank and
        // account strings from resources, and a transfer reminder, one item per line.
        String account = "订单日期：" + DateUtils.formatPhpTime("yyyy年MM月dd日", orderInfo.getCreateAt())
                + "\n订单号：" + orderInfo.getOrderid()
                + "\n业务名称：" + orderInfo.getSubject()
                + "\n合计费用：" + NumberUtil.priceFormat(orderInfo.getActualAmount()) + "元"
                + "\n收款方：示例收款单位"
                + "\n开户行：" + activity.getString(R.string.zhonghe_bank)
                + "\n账号：" + activity.getString(R.string.zhonghe_bank_number)
                + "\n提醒：转账请备注订单编号后六位";
        ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", account);
        myClipboard.setPrimaryClip(myClip);
        ToastUtil.shortToast("已复制开户信息至剪切板");
    }

    @Override
    public void showPop() {
        // The window is shown only when it exists and is not already visible, so repeated calls
        // never show it twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
        }
    }

    @OnClick(R.id.tv_known)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_known) {
            dismissPop();
        }
    }
}
