/*
 * Turns an order's type code into the screen that starts a new order of that kind. It follows the
 * customer variant's routing, but goes through OrderNetWork and handles more codes. A0 and B0 open
 * their form screens with no extras. A8, B5, B4 and A9 open their screens with the order number
 * under "OrderNumber". A2, B2, A4, C11 and C13 fetch the order's detail asynchronously with the
 * saved token and pass the returned dictionary id to IntentUtils.intent. C12 and unknown codes
 * start nothing, and a failed fetch opens nothing because every onFailure body is empty.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.bean.CopyrightRegistrationBean;
import com.brasaro.yunhulu.cloudgourd.bean.InfringementBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProjectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServiceBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class OrderCodeUtils {
    /**
     * code must be non-null because it is compared with code.equals. Each code matches at most one
     * branch, so the order of the tests does not change the result.
     */
    public static void Code2Intent(Activity context, String code, String TextOrderNumber1) {
        if (code.equals("A0")) {
            Intent intent = new Intent();
            intent.setClass(context, TradeMarkRegisterActivity.class);
            context.startActivity(intent);
        } else if (code.equals("A4")) {
            tradeMarkService(context, TextOrderNumber1);
        } else if (code.equals("A2")) {
            copyRight(context, TextOrderNumber1);
        } else if (code.equals("B0")) {
            Intent intent = new Intent();
            intent.setClass(context, PatentApplicationActivity.class);
            context.startActivity(intent);
        } else if (code.equals("B2")) {
            patentDetail(context, TextOrderNumber1);
        } else if (code.equals("A8")) {
            // Unlike A0 and B0, the A8, B5, B4 and A9 branches forward the order number as an
            // extra so the target screen receives it.
            Intent intent = new Intent();
            intent.putExtra("OrderNumber",TextOrderNumber1);
            intent.setClass(context, MadridTMRegisterActivity.class);
            context.startActivity(intent);
        } else if (code.equals("B5")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber",TextOrderNumber1);
            intent.setClass(context, ParisActivity.class);
            context.startActivity(intent);
        }else if (code.equals("B4")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber",TextOrderNumber1);
            intent.setClass(context, PCTActivity.class);
            context.startActivity(intent);
        }else if (code.equals("A9")) {
            Intent intent = new Intent();
            intent.putExtra("OrderNumber",TextOrderNumber1);
            intent.setClass(context, TMSingleCountryActivity.class);
            context.startActivity(intent);
        }else if (code.equals("C11")) {
            projectApplication(context, TextOrderNumber1);
        } else if (code.equals("C12")) {
            // C12 orders have no target screen
        } else if (code.equals("C13")) {
            Infringement(context, TextOrderNumber1);
        }
    }

    private static void tradeMarkService(final Activity context, String TextOrderNumber) {
        // The token is read from preferences on every call, defaulting to an empty string when
        // absent, then sent with the order number to OrderNetWork.
        OrderNetWork.TradeMarkService(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<TradeMarkServiceBean>() {
            @Override
            public void onSuccess(TradeMarkServiceBean object) {
                // Serializes the whole response to JSON and logs it under the tag "GsonS" before
                // the id is extracted.
                Gson gson = new Gson();
                Log.e("GsonS",gson.toJson(object));
                // Trademark service detail uses DictServiceId. A null data or detail object would
                // throw a NullPointerException inside the callback.
                int id = object.getData().getDetail().getDictServiceId();
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }

    private static void patentDetail(final Activity context, String TextOrderNumber) {
        OrderNetWork.PatentDetail(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<PatentDetailBean>() {
            @Override
            public void onSuccess(PatentDetailBean object) {
                // Logs the patent's DictBuzId under the tag "Id", then reads the same value again
                // to route.
                Log.e("Id",""+object.getData().getDetail().getDictBuzId());
                int id = object.getData().getDetail().getDictBuzId();
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }

    private static void copyRight(final Activity context, String TextOrderNumber) {
        OrderNetWork.CopyRightDetail(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<CopyrightRegistrationBean>() {
            @Override
            public void onSuccess(CopyrightRegistrationBean object) {
                int id = object.getData().getDetail().getDictCopyrightId();
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }

    private static void projectApplication(final Activity activity, String TextOrderNumber) {
        OrderNetWork.ProjectApplication(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<ProjectBean>() {
            @Override
            public void onSuccess(ProjectBean object) {
                // Project application (C11) routes by DictBuzId, as does infringement (C13) below.
                int id = object.getData().getDetail().getDictBuzId();
                IntentUtils.intent(activity, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }

    private static void Infringement(final Activity activity, String TextOrderNumber) {
        OrderNetWork.Infringement(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<InfringementBean>() {
            @Override
            public void onSuccess(InfringementBean object) {
                int id = object.getData().getDetail().getDictBuzId();
                IntentUtils.intent(activity, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }


}
