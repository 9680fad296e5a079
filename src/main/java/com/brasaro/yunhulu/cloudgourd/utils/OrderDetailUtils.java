/*
 * Routes an order to the screen that shows it or pays for it, chosen by its order-type code, and
 * turns order status numbers and type codes into Chinese display labels. Both routing methods
 * switch on the code to pick an activity class, fill a Bundle with the order number and code, and
 * hand both to ActivityUtils.launchActivity. The shorter overloads only fill in a zero price and,
 * for details, the source "mine". For the codes C11, C13, A5 and B3 the price chooses between a
 * price-generation screen and a priced unit-service screen, so callers that omit the price always
 * reach the price-generation screen for those codes. The two label methods are separate lookups
 * that need no call order and fall back for unknown input.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoCopyrightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoMadridActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoSingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoTMDesignActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoTMServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoUnitServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPayCopyrightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPayMadridActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPaySingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPayTMDesignActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPayTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPayTMServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderInfoPCTActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderInfoPatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderInfoPatentServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderPayPatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderPayPatentServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderPayPctActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.COrderInfoMergeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.COrderPayMergeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.GeneratingPriceDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderInfoCommonActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderPayCommonActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UnitServicePayActivity;

public class OrderDetailUtils {

    /**
     * Opens the detail screen with a price of 0 and an order source of "mine", so codes C11, C13,
     * A5 and B3 land on the price-generation screen.
     */
    public static void IntentOrderDetail(Activity mActivity, String orderCode,String OrderNumber){
        IntentOrderDetail(mActivity,orderCode,OrderNumber,0,"mine");
    }

    /**
     * Same as the overload above, but the caller sets the order source that is passed on to the
     * detail screen; the price is still 0.
     */
    public static void IntentOrderDetail(Activity mActivity, String orderCode,String OrderNumber,String order_source){
        IntentOrderDetail(mActivity,orderCode,OrderNumber,0,order_source);

    }
    //跳转订单详情页
    public static void IntentOrderDetail(Activity mActivity, String orderCode,String OrderNumber,double orderPrice,String order_source){
        // A null code returns without opening any screen, since a switch on a null String would
        // throw NullPointerException.
        if(orderCode==null){
            return;
        }
        Class<?> goClass = null;
        Bundle bundle = new Bundle();

        switch (orderCode) {
            case "A0":
                // 跳转到国内商标注册订单详情
                goClass = AOrderInfoTMRegisterActivity.class;
                break;
            case "A2":
            case "C12":
                // 跳转到版权登记订单详情
                goClass = AOrderInfoCopyrightActivity.class;
                break;
            case "A4":
                // 跳转到商标服务订单详情
                goClass = AOrderInfoTMServiceActivity.class;
                break;
            case "A6":
                // 跳转到商标设计订单详情
                goClass = AOrderInfoTMDesignActivity.class;
                break;
            case "A8":
                // 跳转到马德里商标注册订单详情
                goClass = AOrderInfoMadridActivity.class;
                break;
            case "A9":
                // 跳转到单国商标注册订单详情
                goClass = AOrderInfoSingleCountryActivity.class;
                break;
            case "B0":
                // 跳转到国内专利申请订单详情
                goClass = BOrderInfoPatentApplicationActivity.class;
                break;
            case "B2":
                // 跳转到国内专利服务订单详情
                goClass = BOrderInfoPatentServiceActivity.class;
                break;
            case "B4":
            case "B5":
                // 跳转到PCT订单详情
                goClass = BOrderInfoPCTActivity.class;
                break;
            case "C3":
            case "C4":
            case "C5":
                // 跳转到企业服务套餐
                goClass = COrderInfoMergeActivity.class;
                break;
            case "C11":
            case "C13":
            case "A5":
            // These four codes depend on the price, rounded up before the int test. For example 0
            // or -0.5 ceil to zero and go to price generation, while 0.4 ceils to 1 and 12.5 to
            // 13, and both open the unit-service detail screen.
            case "B3":
                // 跳转到生成按价格跳转正式订单
                if (Double.valueOf(Math.ceil(orderPrice)).intValue() == 0 || TextUtils.isEmpty(StringUtils.toString(orderPrice))){
                    // The break here leaves the switch before the unit-service assignment below
                    // can overwrite the chosen class.
                    goClass= GeneratingPriceDetailActivity.class;
                    break;
                }
                //有价格 跳单项服务订单详情
                goClass = AOrderInfoUnitServiceActivity.class;
                break;

            default:
                // 跳转到通用订单详情页
                goClass = OrderInfoCommonActivity.class;
                break;
        }

        // The detail screen receives three string extras under these keys; IntentPay sends the
        // first two but no order_source.
        bundle.putString("OrderNumber",OrderNumber);
        bundle.putString("order_code",orderCode);
        bundle.putString("order_source",order_source);
        ActivityUtils.launchActivity(mActivity, goClass, true, bundle);
    }

    /**
     * Opens the payment screen with a price of 0, which for C11, C13, A5 and B3 means the
     * price-generation screen rather than a payment page.
     */
    public static void IntentPay(Activity mActivity, String orderCode, String OrderNumber){
        IntentPay(mActivity,orderCode,OrderNumber,0);
    }
    //跳转支付页
    public static void IntentPay(Activity mActivity, String orderCode,String OrderNumber,double orderPrice){
        // A null code opens nothing, as in the detail routing, because the switch below cannot
        // take null.
        if(orderCode==null){
            return;
        }
        Class<?> goClass = null;
        Bundle bundle = new Bundle();

        // Uses the same code groups as the detail routing, mapped to payment screens instead.
        // Unknown codes fall back to the common payment page.
        switch (orderCode) {
            case "A0":
                // 跳转到国内商标注册支付页
                goClass = AOrderPayTMRegisterActivity.class;
                break;
            case "A2":
            case "C12":
                // 跳转到版权登记支付页
                goClass = AOrderPayCopyrightActivity.class;
                break;
            case "A4":
                // 跳转到商标服务支付页
                goClass = AOrderPayTMServiceActivity.class;
                break;
            case "A6":
                // 跳转到商标设计支付页
                goClass = AOrderPayTMDesignActivity.class;
                break;
            case "A8":
                // 跳转到马德里商标注册支付页
                goClass = AOrderPayMadridActivity.class;
                break;
            case "A9":
                // 跳转到单国商标注册支付页
                goClass = AOrderPaySingleCountryActivity.class;
                break;
            case "B0":
                // 跳转到国内专利申请支付页
                goClass = BOrderPayPatentApplicationActivity.class;
                break;
            case "B2":
                // 跳转到国内专利服务支付页
                goClass = BOrderPayPatentServiceActivity.class;
                break;
            case "B4":
            case "B5":
                // 跳转到PCT支付页
                goClass = BOrderPayPctActivity.class;
                break;
            case "C3":
            case "C4":
            case "C5":
                // 跳转到企业服务套餐
                goClass = COrderPayMergeActivity.class;
                break;
            case "C11":
            case "C13":
            case "A5":
            case "B3":
                // 跳转到生成按价格跳转正式订单
                if (TextUtils.isEmpty(StringUtils.toString(orderPrice)) || Double.valueOf(Math.ceil(orderPrice)).intValue() == 0){
                    // The string check runs before the rounding check here, the reverse of the
                    // detail routing. Both must be false to reach UnitServicePayActivity, so any
                    // given price picks the same kind of screen in both methods.
                    goClass= GeneratingPriceDetailActivity.class;
                    break;
                }
                // 跳转到单项订单通用支付页
                goClass= UnitServicePayActivity.class;
                break;

            default:
                // 跳转到通用支付页
                goClass = OrderPayCommonActivity.class;
                break;
        }

        // Only the order number and code travel to the payment screen. A screen that reads
        // order_source finds nothing under that key.
        bundle.putString("OrderNumber",OrderNumber);
        bundle.putString("order_code",orderCode);
        ActivityUtils.launchActivity(mActivity, goClass, true, bundle);
    }

    /**
     * Maps an order status number to its Chinese label by exact match. Status 2, negative numbers
     * and any other value not listed return null, so callers must allow for a null label.
     */
    public static String OrderStatus(int order_status){
        String statusStr=null;
        if (order_status == 0) {
            // 订单生成
            statusStr = "订单生成";
        } else if (order_status == 1) {
            // 签订合同
            statusStr = "签订合同";
        } else if (order_status == 3) {
            // 能支付
            statusStr = "待支付";
        } else if (order_status == 4) {
            // 支付失败
            statusStr = "支付失败";
        } else if (order_status == 5) {
            // 已支付
            statusStr = "已支付";
        } else if (order_status == 6) {
            // 订单完成
            statusStr = "订单完成";
        } else if (order_status == 7) {
            // 支付取消
            statusStr = "支付取消";
        } else if (order_status == 9999) {
            // 订单废除
            statusStr = "订单作废";
        }
        return statusStr;
    }

    /**
     * Returns the Chinese label for an order type code. A null or unknown code yields the
     * placeholder string, and so do C3, C4, C5, A5 and B3, which the routing methods handle but
     * this lookup does not list.
     */
    public static String getOrderTypeName(String code){
        if("A0".equals(code)){// A0国内商标注册
            return "国内商标申请";
        }else if("A2".equals(code)){// A2版权登记
            return "版权登记";
        }else if("A4".equals(code)){// A4国内商标注册服务
            return "国内商标服务";
        }else if("A6".equals(code)){// A6商标设计
            return "商标设计";
        }
        else if("A8".equals(code)){// A8马德里商标注册
            return "马德里商标注册";
        }
        else if("A9".equals(code)){// A9单国商标注册
            return "单国商标注册";
        }
        else if("B0".equals(code)){// B0国内专利申请
            return "国内专利申请";
        }else if("B2".equals(code)){// B2国内专利申请服务
            return "国内专利服务";
        }else if("B4".equals(code)){// B4PCT
            return "PCT";
        }
        else if("B5".equals(code)){// B5巴黎公约
            return "巴黎公约";
        }
        else if("C11".equals(code)||"C12".equals(code)||"C13".equals(code)){// C号企业服务
            return "企业服务";
        }
        return "暂无";
    }
}
