/*
 * Exercises the service pages that IntentUtils.intent starts for a service id, checking each order
 * or application against what StandInServer received and what Store holds. The static helpers
 * login, open, tapOrder, nextScreen and lastOrder are also called from the other test classes.
 * login must come before ordering, since tapping order while logged out starts LoginActivity
 * instead. ordersEach covers priced services that end on a pay screen, and appliesForEach covers
 * services answered with an application toast. The last test walks the logged-out, logged-in and
 * expired-login cases in that order.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CopyrightPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WaitPayActivity;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInRequest;
import server.StandInServer;
import server.Store;

/** The service pages that IntentUtils routes to, ordered or applied for as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * The home activity is rebuilt before each test and is the context every service page is
     * opened from.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Ui.serve();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in on the login screen as a user does. */
    static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("gourd123");
        ((CheckBox) login.findViewById(R.id.cb_choice)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Success is judged only by the token preference becoming non-empty, so a login that never
        // stores a token fails this assertion rather than a later step.
        assertTrue(Ui.waitUntil(() -> !"".equals(PreferencesUtils.get("token", "")), 5000));
        Ui.started();
    }

    /** Starts the screen that IntentUtils opens for this service id, with the intent it builds. */
    static Activity open(Activity from, int serviceId) {
        Ui.started();
        // IntentUtils.intent starts the screen instead of returning it, so the intent is taken
        // back from the application's started-activity queue. The screen is then built by
        // reflection from the intent's component class name. A service id with no route fails the
        // assertNotNull, which names the id.
        IntentUtils.intent(from, serviceId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen for service " + serviceId, intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Building the activity with the captured intent hands it the same extras IntentUtils
            // put in.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an AssertionError, so callers need no throws
            // clause and the test fails at this point.
            throw new AssertionError(e);
        }
    }

    /** Taps the page's order button and confirms the popup when it asks. */
    static void tapOrder(Activity page) {
        page.findViewById(R.id.tv_immediately_order).performClick();
        // The popup check lets this helper serve both pages that ask for confirmation and pages
        // that order at once.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        }
    }

    /** Waits for the next screen started and returns its intent. */
    static Intent nextScreen() {
        // A one-element array lets the lambda keep the intent it polls for, since a lambda cannot
        // assign a local variable. Each call to getNextStartedActivity takes an intent off the
        // queue, so the intent that satisfies the check must be kept.
        Intent[] next = new Intent[1];
        assertTrue(Ui.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        return next[0];
    }

    /** The orders the stand-in server holds, newest last. */
    static JsonObject lastOrder() {
        // The last row is taken as the newest order, which assumes the orders table is appended in
        // creation order. An empty table makes get throw.
        List<JsonObject> orders = Store.get().rows("orders");
        return orders.get(orders.size() - 1);
    }

    /**
     * Orders each service from its page: the page shows the price of the table, the order reaches the
     * server with the order type and the service's id, and the pay screen opens with its number.
     */
    private void ordersEach(String orderType, String idParam, Class<?> payScreen, int... ids) {
        login();
        for (int id : ids) {
            Activity page = open(main, id);
            // The expected price is the first prices row for this service id, shown as ¥ followed
            // by the integer amount. For example, an amount of 800 is expected as ¥800.
            JsonObject price = Store.get().rowsWhere("prices", "serviceId", id).get(0);
            String shown = "¥" + price.get("amount").getAsInt();
            TextView tvPrice = page.findViewById(R.id.tv_price);
            // For order types C11 and C13 the page's price is not checked. The stored order amount
            // is still compared with the price row below.
            if (!"C11".equals(orderType) && !"C13".equals(orderType)) {
                assertTrue(shown, Ui.waitUntil(() -> shown.equals(tvPrice.getText().toString()), 5000));
            }
            tapOrder(page);
            Intent pay = nextScreen();
            assertEquals(payScreen.getName(), pay.getComponent().getClassName());
            // The id parameter name differs by order type: the tests pass dict_service_id for A4,
            // dict_copyright_id for A2 and dict_buz_id for C11 and C13.
            StandInRequest sent = StandInServer.lastRequest("order/createOrder");
            assertEquals(orderType, sent.param("ordertype"));
            assertEquals(String.valueOf(id), sent.param(idParam));
            JsonObject order = lastOrder();
            // The pay screen must carry the order number the server stored. The stored amount must
            // match the price row within 0.001, with status 0.
            assertEquals(Store.text(order, "orderno"), pay.getStringExtra("OrderNumber"));
            assertEquals(price.get("amount").getAsDouble(), order.get("amount").getAsDouble(), 0.001);
            assertEquals(0, order.get("status").getAsInt());
        }
    }

    /** Applies for each service from its page: the application reaches the server and its message is shown. */
    private void appliesForEach(int[] serviceIds, int... fieldIds) {
        login();
        for (int i = 0; i < serviceIds.length; i++) {
            Activity page = open(main, serviceIds[i]);
            assertEquals("立即申请", ((TextView) page.findViewById(R.id.tv_immediately_order)).getText().toString());
            tapOrder(page);
            // fieldIds are paired with serviceIds by index, so the two arrays must have the same
            // length and order. In appliesForASystemCertification, for example, service 51 maps to
            // field 281 and 52 to 283.
            String field = String.valueOf(fieldIds[i]);
            // The toast text is checked for null first, because no toast may have been shown yet
            // when the condition is polled.
            assertTrue(Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().contains("申请已提交"), 5000));
            assertEquals(field, StandInServer.lastRequest("bussinessApplication/addBussinessApplication").param("fieldId"));
            // The field id is checked both in the request sent and in the newest
            // businessApplications row, so a request that was sent but not stored fails.
            assertEquals(field, Store.text(last("businessApplications"), "fieldId"));
            // Clearing the toast stops the next service's wait from passing on this one's message.
            ShadowToast.reset();
        }
    }

    private static JsonObject last(String table) {
        List<JsonObject> rows = Store.get().rows(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void ordersATrademarkRecordOrOwnershipService() {
        ordersEach("A4", "dict_service_id", TradeMarkServicePayActivity.class, 89, 90, 91, 92, 97);
    }

    @Test
    public void ordersATrademarkDisputeService() {
        ordersEach("A4", "dict_service_id", TradeMarkServicePayActivity.class, 98, 99, 100, 101, 102, 103);
    }

    @Test
    public void ordersAMarkRecognition() {
        ordersEach("A4", "dict_service_id", TradeMarkServicePayActivity.class, 116, 117, 118);
    }

    @Test
    public void ordersACopyrightRegistration() {
        ordersEach("A2", "dict_copyright_id", CopyrightPayActivity.class, 104, 105, 106, 107, 108, 109);
    }

    @Test
    public void declaresAProjectAndWaitsForItsPrice() {
        ordersEach("C11", "dict_buz_id", WaitPayActivity.class, 229, 230, 231, 232, 233);
    }

    @Test
    public void ordersALegalService() {
        ordersEach("C13", "dict_buz_id", WaitPayActivity.class, 240, 241, 242, 243);
    }

    @Test
    public void appliesForASystemCertification() {
        appliesForEach(new int[]{47, 48, 49, 50, 51, 52}, 278, 279, 280, 282, 281, 283);
        // Service 48 is opened again after applying, to check that its page title reads ISO14001.
        assertEquals("ISO14001", ((TextView) open(main, 48).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void appliesForAProductCertification() {
        appliesForEach(new int[]{53, 54, 55, 56, 57}, 286, 287, 288, 290, 289);
    }

    @Test
    public void appliesForFinanceServices() {
        appliesForEach(new int[]{58, 59}, 295, 296);
    }

    @Test
    public void appliesForCompanyRegistrationServices() {
        appliesForEach(new int[]{60, 61, 62}, 297, 298, 299);
    }

    @Test
    public void ordersAndChatNeedALoginAndAnExpiredLoginIsRefused() {
        // logged out: the order and contact buttons open the login screen and nothing is sent
        Activity page = open(main, 89);
        Ui.started();
        page.findViewById(R.id.tv_immediately_order).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        page.findViewById(R.id.tv_contact_custom_service).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        // No order request may reach the server while logged out.
        assertNull(StandInServer.lastRequest("order/createOrder"));

        // logged in: the contact button opens customer service
        login();
        page.findViewById(R.id.tv_contact_custom_service).performClick();
        assertEquals(ChatIntentActivity.class.getName(), nextScreen().getComponent().getClassName());

        // the server no longer knows the login: the application is refused and the login dropped
        StandInServer.reset();
        tapOrder(open(main, 47));
        assertTrue(Ui.waitUntil(() -> "账号已在其他设备登录，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", PreferencesUtils.get("token", ""));
        assertTrue(Store.get().rows("businessApplications").isEmpty());
    }
}
