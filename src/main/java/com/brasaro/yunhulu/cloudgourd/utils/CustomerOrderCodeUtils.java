/*
 * Turns an order's type code into the screen that starts a new order of the same kind. Codes A0
 * and B0 open their form screens directly, with no extras. Codes A2, B2, A4, C11 and C13 first
 * fetch the existing order's detail over the network, using the saved token and the order number.
 * The success callback then hands the returned dictionary id to IntentUtils.intent. Because the
 * fetches are asynchronous, Code2Intent returns before any screen opens. Unknown codes start
 * nothing, and a failed fetch opens nothing because every onFailure body is empty.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.bean.CopyrightRegistrationBean;
import com.brasaro.yunhulu.cloudgourd.bean.InfringementBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProjectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServiceBean;
import com.brasaro.yunhulu.cloudgourd.network.CustomerOrderNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class CustomerOrderCodeUtils {
    /**
     * Compares with code.equals, so code must be non-null. The order number is used only by the
     * branches that fetch detail; the direct A0 and B0 branches ignore it.
     */
    public static void Code2Intent(Activity context, String code, String TextOrderNumber1) {
        if (code.equals("A0")) {
            Intent intent = new Intent();
            intent.setClass(context, TradeMarkRegisterActivity.class);
            context.startActivity(intent);
        } else if (code.equals("A2")) {
            copyRight(context, TextOrderNumber1);
        } else if (code.equals("B0")) {
            Intent intent = new Intent();
            intent.setClass(context, PatentApplicationActivity.class);
            context.startActivity(intent);
        } else if (code.equals("B2")) {
            patentDetail(context, TextOrderNumber1);
        } else if (code.equals("A4")) {
            tradeMarkService(context, TextOrderNumber1);
        } else if (code.equals("C11")) {
            projectApplication(context, TextOrderNumber1);
        } else if (code.equals("C13")) {
            Infringement(context, TextOrderNumber1);
        }
    }

    /**
     * Fetches trademark service detail for the order number. The token is read from preferences on
     * every call, defaulting to an empty string when none is saved, and converted with
     * StringUtils.toString before it is sent.
     */
    private static void tradeMarkService(final Activity context, String TextOrderNumber) {
        CustomerOrderNetWork.TradeMarkService(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<TradeMarkServiceBean>() {
            @Override
            public void onSuccess(TradeMarkServiceBean object) {
                // Trademark service detail carries its id as DictServiceId, unlike patent, project
                // and infringement detail, which use DictBuzId. A null data or detail object in
                // the response would throw a NullPointerException here, inside the callback.
                int id = object.getData().getDetail().getDictServiceId();
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }

    /**
     * Same token lookup and fetch pattern as above, but through PatentDetail for B2 orders.
     */
    private static void patentDetail(final Activity context, String TextOrderNumber) {
        CustomerOrderNetWork.PatentDetail(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<PatentDetailBean>() {
            @Override
            public void onSuccess(PatentDetailBean object) {
                Gson gson = new Gson();
                // Patent detail routes by DictBuzId.
                int id = object.getData().getDetail().getDictBuzId();
                IntentUtils.intent(context, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }

    private static void copyRight(final Activity context, String TextOrderNumber) {
        CustomerOrderNetWork.CopyRightDetail(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<CopyrightRegistrationBean>() {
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

    /**
     * Project application (C11) follows the same fetch-then-route pattern and reads DictBuzId.
     */
    private static void projectApplication(final Activity activity, String TextOrderNumber) {
        CustomerOrderNetWork.ProjectApplication(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<ProjectBean>() {
            @Override
            public void onSuccess(ProjectBean object) {
                int id = object.getData().getDetail().getDictBuzId();
                IntentUtils.intent(activity, id);
            }

            @Override
            public void onFailure(RespondBean msg) {

            }
        });
    }

    /**
     * Infringement (C13) also routes by DictBuzId once the detail arrives.
     */
    private static void Infringement(final Activity activity, String TextOrderNumber) {
        CustomerOrderNetWork.Infringement(StringUtils.toString(PreferencesUtils.get("token", "")), TextOrderNumber, new SuccessCallBack<InfringementBean>() {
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
