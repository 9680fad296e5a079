/*
 * Drives the screens for the orders of customers a user referred. Each test logs a seed user in
 * through openCustomerOrders, then follows taps from the customer order list into search, an SMS
 * intent, order details, the paged contract, a storage-permission save or a call. Screens are
 * built one at a time from the intents the app starts, using the helpers in PayOrderListTest, so
 * each check runs on the activity the previous tap actually launched. Server-side effects are
 * checked through the last recorded request on an API path and through the Store's seed rows,
 * which one test edits before the list loads.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PayOrderListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerContractDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerCopyrightOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvalidAnswerActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerSingleCountryOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchCustomerOrderActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchCustomerOrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/** My referred customers' orders (the list nothing starts yet), a customer's order and contract. */
@RunWith(RobolectricTestRunner.class)
public class PayCustomerOrderTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /**
     * Logs in as the referring seed user and builds the customer order list from an explicit
     * intent; setup() takes it through create, start and resume so it begins loading. It returns
     * only once rows() counts at least one order, excluding the two headers and two footers, so
     * callers can index rows at once.
     */
    private static CustomerOrderListActivity openCustomerOrders() {
        PayOrderListTest.loginAs("13800000001");
        CustomerOrderListActivity list = Robolectric.buildActivity(CustomerOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerOrderListActivity.class)).setup().get();
        assertTrue(Ui.waitUntil(() -> PayOrderListTest.rows(list) > 0, 5000));
        return list;
    }

    @Test
    public void customersOrdersAreOrderedAgainSearchedByPhoneAndOpened() {
        CustomerOrderListActivity list = openCustomerOrders();
        // ownRows counts only rows containing an order number starting with QF, so the total stays
        // 12 even when the shared orders table also holds YH-numbered orders.
        assertEquals(12, PayOrderListTest.ownRows(list)); // the orders of 李四 and 赵六, whom 张三 referred
        // 再次购买 of a customer's patent service order opens that service's form
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20261105007")).findViewById(R.id.tv_go_order)
                .performClick();
        assertTrue(Ui.waitUntil(() -> Ui.started().contains(InvalidAnswerActivity.class.getName()), 5000));
        list.findViewById(R.id.btn_right).performClick();
        // next() drains started intents until it finds this class, discarding the
        // InvalidAnswerActivity intent from the reorder tap before building the search screen.
        SearchCustomerOrderActivity search = PayOrderListTest.next(SearchCustomerOrderActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("13800000004");
        search.findViewById(R.id.tv_search).performClick();
        SearchCustomerOrderListActivity found = PayOrderListTest.next(SearchCustomerOrderListActivity.class);
        assertTrue(Ui.waitUntil(() -> PayOrderListTest.rows(found) == 1, 5000));
        // Row text is every view's text joined by single spaces, so this one substring fixes the
        // order number, price and customer phone in that order.
        assertTrue(PayOrderListTest.rowTexts(found, 0).contains("订单号：QF20261101006 ¥800 客户电话：13800000004"));

        PayOrderListTest.orderRow(found, 0).findViewById(R.id.tv_message).performClick();
        // next() has already consumed the search-list intent, so the next unread started intent
        // must be the one the message tap made.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:13800000004", sms.getDataString());
        PayOrderListTest.orderRow(found, 0).findViewById(R.id.rl_layout).performClick();
        CustomerTMServiceOrderDetailActivity detail = PayOrderListTest.next(CustomerTMServiceOrderDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> "待支付".equals(text(detail, R.id.tv_order_status)), 5000));
        // The detail screen must request the tapped row's order number as orderid; the last
        // recorded request on that path is compared.
        assertEquals("QF20261101006", StandInServer.lastRequest("order/getMyConsumerOrderDetail").param("orderid"));
    }

    @Test
    public void aCustomersSignedContractIsShownPageByPage() {
        CustomerOrderListActivity list = openCustomerOrders();
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20241020003")).findViewById(R.id.rl_layout).performClick();
        CustomerCopyrightOrderDetailActivity detail = PayOrderListTest.next(CustomerCopyrightOrderDetailActivity.class);
        // The signed label appearing shows the detail response, including the contract status, has
        // been bound.
        assertTrue(Ui.waitUntil(() -> detail.getString(R.string.signed).equals(text(detail, R.id.tv_signed)), 5000));
        detail.findViewById(R.id.rl_line_contract).performClick();
        CustomerContractDetailActivity contract = PayOrderListTest.next(CustomerContractDetailActivity.class);
        // A "1/2" page indicator means the contract has two pages and the first is showing.
        assertTrue(Ui.waitUntil(() -> Ui.texts(contract.getWindow().getDecorView()).contains("1/2"), 5000));
    }

    @Test
    public void aCustomersContractPageIsSavedOnceStorageIsAllowed() {
        CustomerOrderListActivity list = openCustomerOrders();
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20241020003")).findViewById(R.id.rl_layout).performClick();
        CustomerCopyrightOrderDetailActivity detail = PayOrderListTest.next(CustomerCopyrightOrderDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> detail.getString(R.string.signed).equals(text(detail, R.id.tv_signed)), 5000));
        detail.findViewById(R.id.rl_line_contract).performClick();
        // Built through a controller instead of next() so the test can pause and resume the same
        // screen around the permission prompt.
        ActivityController<CustomerContractDetailActivity> screen = Robolectric.buildActivity(CustomerContractDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        CustomerContractDetailActivity contract = screen.get();
        assertTrue(Ui.waitUntil(() -> Ui.texts(contract.getWindow().getDecorView()).contains("1/2"), 5000));

        // the download asks for storage; the system's prompt pauses the screen until the user allows it
        contract.findViewById(R.id.btn_right).performClick();
        // Reuses the request code and permissions the activity itself asked for, so the delivered
        // result matches its own request.
        ShadowActivity.PermissionsRequest asked = shadowOf(contract).getLastRequestedPermission();
        // Pausing models the system permission dialog covering the screen.
        screen.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Two grant results are passed, so this assumes the request named exactly two permissions.
        contract.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        screen.resume();
        // After resuming, the screen must still be open and must report the page saved to the
        // gallery.
        assertFalse(contract.isFinishing());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomersSignedSingleCountryContractOpensFromItsRow() {
        // Marks this single-country order's contract as signed and copies the two contract pages
        // of QF20241020003. This happens before openCustomerOrders so the list and detail load the
        // edited row.
        Store.get().rowsWhere("orders", "orderno", "QF20260903011").get(0).addProperty("contractStatus", 1);
        Store.get().rowsWhere("orders", "orderno", "QF20260903011").get(0).add("contractPages",
                Store.get().rowsWhere("orders", "orderno", "QF20241020003").get(0).get("contractPages"));
        CustomerOrderListActivity list = openCustomerOrders();
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20260903011")).findViewById(R.id.rl_layout).performClick();
        CustomerSingleCountryOrderDetailActivity detail = PayOrderListTest.next(CustomerSingleCountryOrderDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> detail.getString(R.string.signed).equals(text(detail, R.id.tv_signed)), 5000));
        detail.findViewById(R.id.rl_line_contract).performClick();
        // next() throws if the contract screen was never started, so this call is the assertion.
        PayOrderListTest.next(CustomerContractDetailActivity.class);
    }

    @Test
    public void aCallAllowedAfterTheListReloadedGoesToTheCustomerTapped() {
        CustomerOrderListActivity list = openCustomerOrders();
        // Keeps the current adapter, because the list installs a new adapter on reload and the
        // identity change at the wait below marks the reload as done.
        RecyclerView.Adapter<?> shown = ((RecyclerView) list.findViewById(R.id.irv_order)).getAdapter();
        // the user picks 已完成 and, before the list reloads, taps 赵六's phone; Android asks for the permission
        list.findViewById(R.id.rl_order_status).performClick();
        RecyclerView entries = PayOrderListTest.popup().getContentView().findViewById(R.id.rv_order_type);
        // Position 2 of the status popup is the 已完成 entry.
        PayOrderListTest.row(entries, 2).findViewById(R.id.rl_filter_layout).performClick();
        // The phone is tapped on the old data before the filtered reload, so the row found here
        // still belongs to the customer shown before filtering.
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20261101006")).findViewById(R.id.tv_phone).performClick();
        assertTrue(Ui.waitUntil(() -> ((RecyclerView) list.findViewById(R.id.irv_order)).getAdapter() != shown, 5000));
        Ui.started();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is delivered by hand with request code 1. The dialed number must
        // be the customer tapped before the reload, not whoever now fills that row.
        list.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13800000004", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
