/*
 * Orders patent services and checks the price shown on screen, the order row Store receives and
 * the pay screen started next. The pick and order helpers open popups or service pages the way the
 * app's own callers do. They then confirm, and the newest row of "orders" is compared with the pay
 * activity's OrderNumber extra. The fee-reduction test sends the same help application twice to
 * check that the server refuses the second one.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PatentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.ui.activity.EvaluateReportActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ExamineReplyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvalidAnswerActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvalidDeclareActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OfficerReductionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAssignmentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentLicenseContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentReviewActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ProjectChangeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.RightRecoveryActivity;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;
import server.StandInRequest;
import server.Store;

/** Ordering a patent application, entrusting a fee reduction and ordering the patent services. */
@RunWith(RobolectricTestRunner.class)
public class PatentOrderTest {

    @Before
    public void setUp() {
        Ui.serve();
        logIn();
    }

    /** picks the row of a bottom type popup */
    private static void pick(Activity screen, int row, String item) {
        // The row opens a bottom popup, and its RecyclerView must be laid out before its rows
        // exist to be tapped.
        screen.findViewById(row).performClick();
        RecyclerView list = popup().findViewById(R.id.rv_type_select);
        layout(list);
        tap(list, item);
    }

    /**
     * Takes the newest order to be the last row of "orders"; with no orders yet, get(-1) throws.
     */
    private static JsonObject lastOrder() {
        List<JsonObject> orders = Store.get().rows("orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void domesticApplicationIsPricedByTypeMealAndReductionThenOrdered() {
        PatentApplicationActivity apply = start(PatentApplicationActivity.class, new Intent());
        // The default price is 6950.0. Choosing utility model (实用新型) drops it to 2300.0, and the
        // 85% fee reduction brings it to 1875.0.
        assertTrue(Ui.waitUntil(() -> "¥6950.0".equals(text(apply, R.id.tv_price)), 5000));
        pick(apply, R.id.rl_type_selected, "实用新型");
        assertTrue(Ui.waitUntil(() -> "¥2300.0".equals(text(apply, R.id.tv_price)), 5000));
        pick(apply, R.id.rl_officer_reduction, "85%费减");
        assertTrue(Ui.waitUntil(() -> "¥1875.0".equals(text(apply, R.id.tv_price)), 5000));

        // Ordering asks for confirmation in a popup, and only its confirm button sends
        // createOrder.
        apply.findViewById(R.id.tv_immediately_application).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("order/createOrder") != null, 5000));
        // The request being recorded does not yet mean the app has handled the reply; settling
        // lets the pay screen start.
        Ui.settle(200);
        Intent pay = started(PatentApplicationPayActivity.class);
        JsonObject order = lastOrder();
        // The pay screen must get the order number that Store assigned to the new row.
        assertEquals(Store.text(order, "orderno"), pay.getStringExtra("OrderNumber"));
        assertEquals("B0", Store.text(order, "ordertype"));
        // The stored amount is the reduced 1875, the price last shown, not the 2300 base.
        assertEquals(1875, Store.number(order, "amount"));
        assertEquals(0, Store.number(order, "status"));
        assertEquals("21", order.getAsJsonObject("params").get("dict_combo_id").getAsString());

        // The reduction button on the application page opens the fee reduction screen.
        apply.findViewById(R.id.tv_officer_reduction_button).performClick();
        assertNotNull(started(OfficerReductionActivity.class));
    }

    @Test
    public void feeReductionIsEntrustedOnceForTheChosenApplicantType() {
        OfficerReductionActivity reduce = start(OfficerReductionActivity.class, new Intent());
        // The first pass sends the application and the second repeats it unchanged, so the server
        // has to refuse the duplicate.
        for (int i = 0; i < 2; i++) {
            reduce.findViewById(R.id.tv_entrust_handle).performClick();
            View choose = popup();
            tap(choose, "公司企业");
            tap(choose, "确认委托");
            // A copy of the loop index is made final so the wait lambda can use it: one request
            // after the first pass, two after the second.
            final int sent = i + 1;
            assertTrue(Ui.waitUntil(() -> StandInServer.requests("bussinessApplication/addBussinessApplication").size() == sent, 5000));
            Ui.settle(200);
            // The status popup reads "请求已发送成功" (request sent) after the first send and "发送失败"
            // (send failed) after the repeat.
            assertEquals(i == 0 ? "请求已发送成功" : "发送失败", ((android.widget.TextView) popup().findViewById(R.id.tv_send_status)).getText().toString());
        }
        // The repeat's popup also explains the refusal: the application was already submitted.
        assertEquals("您已提交过该申请，请勿重复提交",
                ((android.widget.TextView) popup().findViewById(R.id.tv_send_remind)).getText().toString());
        StandInRequest req = StandInServer.lastRequest("bussinessApplication/addBussinessApplication");
        assertEquals("公司企业", req.param("type_name"));
        assertEquals("315", req.param("fieldId"));
    }

    /** opens the service page the way the service router does, picks the option and orders */
    private static void order(int serviceId, Class<? extends Activity> screen, Integer otherOption, int price) {
        // The service id is sent through IntentUtils as the app's service router does, and the
        // activity is then built from the intent it started.
        IntentUtils.intent(RuntimeEnvironment.getApplication(), serviceId);
        Activity page = start(screen, started(screen));
        // Some pages need a patent-type option ticked before they show the price under test; null
        // leaves the default type.
        if (otherOption != null) {
            page.findViewById(otherOption).performClick();
        }
        assertTrue(screen.getSimpleName(), Ui.waitUntil(() -> ("¥" + price).equals(text(page, R.id.tv_price)), 5000));
        // The row count is noted before ordering, so the new order is found by the count rising by
        // exactly one.
        int before = Store.get().rows("orders").size();
        page.findViewById(R.id.tv_immediately_order).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> Store.get().rows("orders").size() == before + 1, 5000));
        Ui.settle(200);
        JsonObject order = lastOrder();
        assertEquals(Store.text(order, "orderno"), started(PatentServicePayActivity.class).getStringExtra("OrderNumber"));
        // Service orders are stored with type B2, where the application order above is B0, and the
        // amount is the price that was shown.
        assertEquals("B2", Store.text(order, "ordertype"));
        assertEquals(price, Store.number(order, "amount"));
    }

    @Test
    public void prosecutionAndDisputeServicesAreOrderedForTheChosenPatentType() {
        order(20, PatentReviewActivity.class, null, 4500);
        // Ticking the practical/appearance option gives the examination reply its 1800 price.
        order(28, ExamineReplyActivity.class, R.id.cbt_practical_appearance, 1800);
        order(26, InvalidDeclareActivity.class, null, 8000);
        order(31, InvalidAnswerActivity.class, R.id.cbt_practical_appearance, 5000);
    }

    @Test
    public void rightAndRecordServicesAreOrdered() {
        order(22, RightRecoveryActivity.class, R.id.cbt_practical_appearance, 1000);
        order(24, ProjectChangeActivity.class, null, 800);
        order(30, PatentLicenseContractActivity.class, null, 1200);
        order(34, PatentAssignmentActivity.class, null, 1500);
    }

    @Test
    public void evaluationReportIsOrderedAndALoggedOutUserIsSentToLogIn() {
        order(33, EvaluateReportActivity.class, null, 2400);
        // Clearing the stored token logs the user out, so ordering sends them to the login screen
        // instead of creating an order.
        com.brasaro.yunhulu.framework.utils.PreferencesUtils.put("token", "");
        EvaluateReportActivity page = start(EvaluateReportActivity.class, new Intent());
        page.findViewById(R.id.tv_immediately_order).performClick();
        assertNotNull(started(com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity.class));
    }
}
