/*
 * Covers my order list: listing, type and status filters, cancelling, mailing disclosure
 * documents, ordering again and searching. It also holds the static helpers the other order tests
 * import. loginAs stores a token and phone in preferences; openOrders then goes from
 * MainActivity's Mine tab to the order list, and next() turns an intent the app started into a
 * built activity. The row helpers lay a RecyclerView out at a fixed large size so view holders
 * exist, then shift positions past the list's two header rows. filter() compares the number of
 * recorded orderList requests before and after a tap, so assertions run only after the list has
 * been requested again.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPayTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentReviewActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchMyOrderActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchMyOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/**
 * Browse and filter my orders, search them, order again, cancel, e-mail the disclosure documents.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderListTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /** logs the seed user with this phone in, as a finished login leaves it: a live token */
    static void loginAs(String phone) {
        Store store = Store.get();
        // The token is issued by the Store for the seed user with this phone, so server requests
        // from the app are authenticated as that user.
        PreferencesUtils.put("token", store.issueToken(store.userByPhone(phone)));
        PreferencesUtils.put("user_phone", phone);
    }

    /** the next started activity of this class, built from the intent the app made */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        // Pops started intents in order and discards any for other classes, so a later call cannot
        // find them. An AssertionError is raised once the queue runs empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents such as tel: or smsto: carry no component and are skipped here.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Mine tab › 我的订单, with the order list loaded */
    static MyOrderListActivity openOrders(String phone) {
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(3).performClick();
        Ui.settle(300);
        main.findViewById(R.id.rl_my_order).performClick();
        MyOrderListActivity list = next(MyOrderListActivity.class);
        assertTrue(Ui.waitUntil(() -> rows(list) > 0, 5000));
        return list;
    }

    static String text(Activity a, int id) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.irv_order);
        // The adapter count includes two header and two footer items, so 9 items give 5 orders.
        // Before an adapter is set this returns 0, which lets callers check rows() > 0 while the
        // list is still loading.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 4; // less the two headers and two footers
    }

    /** the laid-out row view at this adapter position of the list */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View orderRow(Activity a, int i) {
        // Order index i sits at adapter position i + 2, after the two headers.
        return row(a.findViewById(R.id.irv_order), i + 2);
    }

    /** the position of the order with this number in the activity's list */
    static int rowOf(Activity a, String orderNumber) {
        // The search has no upper bound: if the number is missing, it ends in an exception once it
        // asks for a position with no view holder.
        int row = 0;
        while (!rowTexts(a, row).contains(orderNumber)) {
            row++;
        }
        return row;
    }

    /** the rows of this part's seed orders (numbers QF…); the table also holds other parts' orders (YH…) */
    static int ownRows(Activity a) {
        int own = 0;
        for (int i = 0; i < rows(a); i++) {
            // Matching the "订单号：QF" label skips rows of other parts' YH orders.
            own += rowTexts(a, i).contains("订单号：QF") ? 1 : 0;
        }
        return own;
    }

    static String rowTexts(Activity a, int i) {
        // Joining with single spaces lets tests match neighbouring labels as one substring, such
        // as "去付款 取消订单".
        return String.join(" ", Ui.texts(orderRow(a, i)));
    }

    static PopupWindow popup() {
        // The latest popup window is the one opened by the most recent tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** picks an entry of the filter popup that the header opens */
    private static void filter(MyOrderListActivity list, int header, int entry) {
        // The count is taken before the tap so the wait can tell that a new orderList request was
        // actually sent.
        int before = StandInServer.requests("order/orderList").size();
        list.findViewById(header).performClick();
        RecyclerView entries = popup().getContentView().findViewById(R.id.rv_order_type);
        row(entries, entry).findViewById(R.id.rl_filter_layout).performClick();
        assertTrue(Ui.waitUntil(() -> StandInServer.requests("order/orderList").size() > before, 5000));
        Ui.settle(300);
    }

    @Test
    public void myOrdersAreListedAndFilteredByTypeAndStatus() {
        MyOrderListActivity list = openOrders("13800000001");
        assertEquals(5, ownRows(list));
        // The list must show every order of consumer 1001 in the Store, not only the QF ones.
        assertEquals(Store.get().rowsWhere("orders", "consumerId", 1001).size(), rows(list)); // and the rest are 张三's too
        int madrid = rowOf(list, "QF20261210005");
        assertTrue(rowTexts(list, madrid).contains("马德里商标注册 待支付 订单号：QF20261210005"));
        assertTrue(rowTexts(list, madrid).contains("去付款 取消订单"));
        assertTrue(rowTexts(list, rowOf(list, "QF20241115002")).contains("发送电子版"));

        // Entry 6, international trademark, sends three order-type codes joined by commas.
        filter(list, R.id.rl_business_type, 6); // 国际商标
        assertEquals("A5,A8,A9", StandInServer.lastRequest("order/orderList").param("ordertype"));
        assertEquals(1, rows(list));
        filter(list, R.id.rl_business_type, 1); // 商标注册
        filter(list, R.id.rl_order_status, 2); // 已完成
        // The 已完成 status filter is sent as status "6".
        assertEquals("6", StandInServer.lastRequest("order/orderList").param("status"));
        assertEquals(1, rows(list));
        assertTrue(rowTexts(list, 0).contains("订单号：QF20241201001"));

        // a finished order opens its detail, an unpaid one its payment
        orderRow(list, 0).findViewById(R.id.rl_layout).performClick();
        assertTrue(Ui.started().contains(AOrderInfoTMRegisterActivity.class.getName()));
        filter(list, R.id.rl_order_status, 1); // 未完成
        // After the 未完成 filter, row 0 is unpaid, and its pay button opens the trademark payment
        // screen.
        orderRow(list, 0).findViewById(R.id.tv_pay).performClick();
        assertTrue(Ui.started().contains(AOrderPayTMRegisterActivity.class.getName()));
    }

    @Test
    public void anUnpaidOrderIsCancelledAndShownVoid() {
        MyOrderListActivity list = openOrders("13800000001");
        int row = rowOf(list, "QF20261210005");
        orderRow(list, row).findViewById(R.id.tv_cancel).performClick();
        // The cancelled order keeps its position, switches to 订单作废 and offers 再次购买 instead.
        assertTrue(Ui.waitUntil(() -> rowTexts(list, row).contains("订单作废"), 5000));
        assertEquals(list.getString(R.string.cancel_order_success), ShadowToast.getTextOfLatestToast());
        assertEquals("QF20261210005", StandInServer.lastRequest("order/cancelOrder").param("orderid"));
        assertTrue(rowTexts(list, row).contains("再次购买"));
    }

    @Test
    public void aPaidOrdersDocumentsAreMailedToTheProfileAddress() {
        MyOrderListActivity list = openOrders("13800000001");
        // On a paid order, the tv_cancel view is the 发送电子版 button, and tapping it opens the e-mail
        // popup.
        orderRow(list, rowOf(list, "QF20241115002")).findViewById(R.id.tv_cancel).performClick();
        View popup = popup().getContentView();
        EditText email = popup.findViewById(R.id.et_email);
        // The popup's address field is filled from the user's profile after it opens.
        assertTrue(Ui.waitUntil(() -> "zhangsan@example.com".equals(email.getText().toString()), 5000));
        popup.findViewById(R.id.tv_send).performClick();
        assertTrue(Ui.waitUntil(() -> "公示文件已发送至zhangsan@example.com".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The documents are requested by order number, sent as orderno.
        assertEquals("QF20241115002", StandInServer.lastRequest("order/sendDisclosure").param("orderno"));
    }

    @Test
    public void anEmptyOrMalformedAddressIsRefused() {
        MyOrderListActivity list = openOrders("13800000001");
        orderRow(list, rowOf(list, "QF20241115002")).findViewById(R.id.tv_cancel).performClick();
        View popup = popup().getContentView();
        EditText email = popup.findViewById(R.id.et_email);
        // The prefill must arrive before the field is cleared, or it could refill the emptied
        // field.
        Ui.waitUntil(() -> email.getText().length() > 0, 5000);
        email.setText("");
        popup.findViewById(R.id.tv_send).performClick();
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        email.setText("zhangsan-at-example");
        popup.findViewById(R.id.tv_send).performClick();
        assertTrue(Ui.waitUntil(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aFinishedTradeMarkOrderIsOrderedAgainFromMyOrders() {
        MyOrderListActivity list = openOrders("13800000001");
        // 再次购买 on a finished trademark order opens the trademark registration form.
        orderRow(list, rowOf(list, "QF20241201001")).findViewById(R.id.tv_go_order).performClick();
        assertTrue(Ui.started().contains(TradeMarkRegisterActivity.class.getName()));
    }

    @Test
    public void myOrdersAreSearchedAndAServiceOrderedAgain() {
        MyOrderListActivity list = openOrders("13800000001");
        list.findViewById(R.id.btn_right).performClick();
        SearchMyOrderActivity search = next(SearchMyOrderActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        // Searching with no text shows the empty-content toast and starts no result screen.
        assertEquals(search.getString(R.string.search_content_null), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("专利");
        search.findViewById(R.id.tv_search).performClick();
        SearchMyOrderListActivity found = next(SearchMyOrderListActivity.class);
        // Only the two QF orders whose text contains 专利 are counted; the keyword is sent as
        // keywords.
        assertTrue(Ui.waitUntil(() -> ownRows(found) == 2, 5000));
        assertEquals("专利", StandInServer.lastRequest("order/orderList").param("keywords"));
        int service = rowOf(found, "QF20250601008");
        assertTrue(rowTexts(found, service).contains("国内专利服务 订单完成 订单号：QF20250601008"));

        // 再次购买 of a patent service order reads its service id and opens that service's form
        orderRow(found, service).findViewById(R.id.tv_go_order).performClick();
        assertTrue(Ui.waitUntil(() -> Ui.started().contains(PatentReviewActivity.class.getName()), 5000));
        // Ordering again first fetches the order's detail, passing its order number as id, to read
        // the service id.
        assertEquals("QF20250601008", StandInServer.lastRequest("order/orderDetail").param("id"));
    }
}
