/*
 * Turns an order's contract status into a label and color on a TextView, and into a status code.
 * In both, an unsigned order that already has a PDF URL is treated as in progress.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.base.BaseOrderInfo;

public class ContractHelper {

    /**
     * Leaves the view untouched for a null order, for CONTRACT_STATUS_COMPLETE and for any status
     * not matched below.
     */
    public static void dispatchContractStatus(Context context, TextView textView, BaseOrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.getContractStatus() == Constant.CONTRACT_STATUS_UNSIGNED) {
            if (!TextUtils.isEmpty(orderInfo.getPdfUrl())) {
                textView.setText(R.string.signing);
                textView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                textView.setText(R.string.not_signed);
                textView.setTextColor(context.getResources().getColor(R.color.red_text));
            }
        } else if (orderInfo.getContractStatus() == Constant.CONTRACT_STATUS_SIGNED) {
            textView.setText(R.string.signed);
            textView.setTextColor(context.getResources().getColor(R.color.gray));
        } else if (orderInfo.getContractStatus() == Constant.CONTRACT_STATUS_COMPLETE) {
        }
    }

    /**
     * orderInfo must be non-null. Example: status CONTRACT_STATUS_UNSIGNED with a non-empty PDF
     * URL returns CONTRACT_STATUS_GENERATING. With a null or empty URL, the raw status comes back
     * unchanged.
     */
    public static int getContractStatus(BaseOrderInfo orderInfo) {
        if (orderInfo.getContractStatus() == Constant.CONTRACT_STATUS_UNSIGNED) {
            if (!TextUtils.isEmpty(orderInfo.getPdfUrl())) {
                return Constant.CONTRACT_STATUS_GENERATING;
            }
        }
        return orderInfo.getContractStatus();
    }

}
