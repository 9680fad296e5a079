/*
 * Runs the trademark checkout screens end to end: paying a pending order, checking out one just
 * created, the result and waiting pages, and quick payment. Screens are reached either through
 * PayOrderListTest's order list helpers or built with the OrderNumber extra their callers pass. A
 * test taps a pay channel and confirms. It then checks the params of the pay/create,
 * orderUnderLinePayment/add or pay/otherPay request StandInServer recorded. Store rows show the
 * outcome: status on the order, paid on the payment. Some tests change a Store row first to set up
 * a red packet, a status or a different user.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PayOrderListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderPayTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PaySuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QuickPaymentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkDesignPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WaitPayActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInRequest;
import server.StandInServer;
import server.Store;

/** Pay a pending order, check out a just-created one, the result pages, quick payment. */
@RunWith(RobolectricTestRunner.class)
public class PayCheckoutTest {

    /**
     * Only serving is set up here; each test chooses its user, through openPay or
     * PayOrderListTest.loginAs.
     */
    @Before
    public void setUp() {
        Ui.serve();
    }

    /** a tap, then the main looper runs (ButterKnife takes one tap a frame) */
    static void tap(Activity a, int id) {
        // Idling the main looper after each click lets the next tap register. Without it, two
        // quick taps in one test could collapse into one.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 我的订单 › the unpaid trademark order (QF20261201004) › its pay screen, loaded */
    private static AOrderPayTMRegisterActivity openPay() {
        // Goes through the user's own order list, so the pay screen gets whatever extras the list
        // row sends.
        MyOrderListActivity list = PayOrderListTest.openOrders("13800000001");
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20261201004")).findViewById(R.id.rl_layout).performClick();
        AOrderPayTMRegisterActivity pay = PayOrderListTest.next(AOrderPayTMRegisterActivity.class);
        // The red packet label "可抵用50元" (can offset 50 yuan) marks the pay screen as loaded.
        assertTrue(Ui.waitUntil(() -> "可抵用50元".equals(text(pay, R.id.tv_red_package)), 5000));
        return pay;
    }

    /** the unpaid trademark order as the server holds it */
    private static JsonObject order() {
        // Reads the live row each time, so changes the tests make to it are seen by the app's next
        // request.
        return Store.get().rowsWhere("orders", "orderno", "QF20261201004").get(0);
    }

    private static int status() {
        return order().get("status").getAsInt();
    }

    @Test
    public void aPendingOrderIsPaidWithARedPacketThroughAlipayAndStaysUnpaid() {
        AOrderPayTMRegisterActivity pay = openPay();
        // Without a red packet the order costs 1500.00.
        assertEquals("¥1500.00", text(pay, R.id.tv_actual_price));
        ((EditText) pay.findViewById(R.id.et_applicant)).setText("北京葫芦知识产权代理有限公司");
        // Saving the applicant is a separate request, acknowledged with "修改成功" (changed
        // successfully) before payment starts.
        tap(pay, R.id.tv_save_1);
        assertTrue(Ui.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        ((CheckBox) pay.findViewById(R.id.cb_red_package)).setChecked(true);
        // Ticking the red packet takes 1500.00 − 50 = 1450.00, and the price updates at once
        // without a server round trip.
        assertEquals("¥1450.00", text(pay, R.id.tv_actual_price));
        tap(pay, R.id.tv_confirm_pay);
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("pay/create") != null, 5000));
        StandInRequest sent = StandInServer.lastRequest("pay/create");
        // Alipay goes as channel 2. The packet, applicant and name are sent with the pay request,
        // together with the order number.
        assertEquals("2", sent.param("channel"));
        assertEquals("QF20261201004", sent.param("orderno"));
        assertEquals("50", sent.param("packet_num"));
        assertEquals("北京葫芦知识产权代理有限公司", sent.param("applier"));
        assertEquals("云葫芦", sent.param("name"));
        // The app is given time to handle the reply. The order still reads status 3 and the
        // payment row stays unpaid, since nothing completes the payment here.
        Ui.settle(1000);
        assertEquals(3, status());
        assertFalse(Store.get().rows("payments").get(0).get("paid").getAsBoolean());
    }

    @Test
    public void aTrademarkDesignOrderOffersItsRedPacketAndPaysWithIt() {
        // A second user's design order is used, and its status is set to 3, the value the other
        // tests see on an order still awaiting payment.
        PayOrderListTest.loginAs("13800000002");
        Store.get().rowsWhere("orders", "orderno", "QF20260902010").get(0).addProperty("status", 3);
        TradeMarkDesignPayActivity pay = Robolectric.buildActivity(TradeMarkDesignPayActivity.class,
                new Intent().putExtra("OrderNumber", "QF20260902010")).setup().get();
        // the order takes up to a tenth of its 1500 yuan; the user holds 20
        assertTrue(Ui.waitUntil(() -> "可抵用20元".equals(text(pay, R.id.tv_red_package)), 5000));
        ((CheckBox) pay.findViewById(R.id.cb_red_package)).setChecked(true);
        // The packet cap is a tenth of 1500, which is 150, but the user holds 20, so 20 applies:
        // 1500 − 20 = 1480.
        assertEquals(pay.getString(R.string.rmb) + "1480", text(pay, R.id.tv_actual_price));
        tap(pay, R.id.tv_confirm_pay);
        assertTrue(Ui.waitUntil(() -> !Store.get().rowsWhere("payments", "orderno", "QF20260902010").isEmpty(), 5000));
        assertEquals("20", StandInServer.lastRequest("pay/create").param("packet_num"));
        // The payment row records the discounted 1480, compared as a double within 0.001.
        assertEquals(1480, Store.get().rowsWhere("payments", "orderno", "QF20260902010").get(0).get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void anOfflineTransferEndsAtTheWaitingPageWhichOpensTheOrder() {
        AOrderPayTMRegisterActivity pay = openPay();
        // Choosing offline transfer shows the bank details, which can be copied.
        tap(pay, R.id.rl_under_line_pay);
        tap(pay, R.id.tv_copy_opening_information);
        ClipboardManager clipboard = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text includes the order number, so the transfer can be matched to the order.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("订单号：QF20261201004"));
        tap(pay, R.id.tv_confirm_pay);
        // The waiting page opens after the transfer request returns, so it is polled for rather
        // than read at once.
        WaitPayActivity wait = waitFor(WaitPayActivity.class);
        assertEquals("QF20261201004", StandInServer.lastRequest("orderUnderLinePayment/add").param("order_no"));
        // Reporting an offline transfer leaves the order at status 3, unpaid.
        assertEquals(3, status());
        wait.findViewById(R.id.tv_go_order).performClick();
        AOrderInfoTMRegisterActivity info = PayOrderListTest.next(AOrderInfoTMRegisterActivity.class);
        assertTrue(Ui.waitUntil(() -> "待支付".equals(text(info, R.id.tv_order_status)), 5000));
        // The order page shows it awaiting payment (待支付) by offline transfer.
        assertEquals(info.getString(R.string.under_line_pay), text(info, R.id.tv_pay_type));
    }

    @Test
    public void weChatIsMissingAndAPaidOrderIsRefused() {
        AOrderPayTMRegisterActivity pay = openPay();
        // WeChat goes as channel 1; the pay request is still sent, and then the app reports that
        // WeChat is missing or too old.
        tap(pay, R.id.rl_wx_pay);
        tap(pay, R.id.tv_confirm_pay);
        assertTrue(Ui.waitUntil(() -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", StandInServer.lastRequest("pay/create").param("channel"));

        order().addProperty("status", 5); // paid meanwhile, e.g. on another device
        // Once the order reads status 5, the server refuses to pay it, and the app shows "该订单不能支付"
        // (this order cannot be paid).
        tap(pay, R.id.tv_confirm_pay);
        assertTrue(Ui.waitUntil(() -> "该订单不能支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void anOfflineTransferTheServerRefusesCanBeConfirmedAgain() {
        AOrderPayTMRegisterActivity pay = openPay();
        tap(pay, R.id.rl_under_line_pay);
        order().addProperty("status", 5); // paid meanwhile, e.g. on another device
        tap(pay, R.id.tv_confirm_pay);
        assertTrue(Ui.waitUntil(() -> "该订单不能支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the refusal the confirm button is enabled again, so the user can retry.
        assertTrue(pay.findViewById(R.id.tv_confirm_pay).isEnabled());
    }

    @Test
    public void theCopiedTransferDetailsStateTheDiscountedAmountToPay() {
        PayOrderListTest.loginAs("13800000004");
        JsonObject order = Store.get().rowsWhere("orders", "orderno", "QF20261101006").get(0);
        // The packet field is set on the Store row before the screen loads it, which gives 800 −
        // 80 = 720.
        order.addProperty("packetNum", 80); // 800 less a red packet of 80
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeMarkServicePayActivity.class);
        intent.putExtra("OrderNumber", "QF20261101006"); // as the trademark service pages pass the new order's number
        TradeMarkServicePayActivity pay =
                Robolectric.buildActivity(TradeMarkServicePayActivity.class, intent).setup().get();
        assertTrue(Ui.waitUntil(() -> "¥720".equals(text(pay, R.id.tv_actual_price)), 5000));
        tap(pay, R.id.rl_under_line_pay);
        tap(pay, R.id.tv_copy_opening_information);
        ClipboardManager clipboard = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied transfer details state the total after the packet (720), not the 800 list
        // price.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("合计费用：720元"));
    }

    @Test
    public void aJustCreatedOrderIsCheckedOutByBankTransfer() {
        PayOrderListTest.loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeMarkRegisterPayActivity.class);
        intent.putExtra("OrderNumber", "QF20261201004"); // as TradeMarkRegisterActivity passes the new order's number
        TradeMarkRegisterPayActivity pay =
                Robolectric.buildActivity(TradeMarkRegisterPayActivity.class, intent).setup().get();
        // The screen has loaded once the business name ends with domestic trademark application
        // (国内商标申请).
        assertTrue(Ui.waitUntil(() -> text(pay, R.id.tv_business_name).endsWith("国内商标申请"), 5000));
        assertEquals("¥1500", text(pay, R.id.tv_actual_price));
        ((EditText) pay.findViewById(R.id.et_applicant)).setText("北京葫芦知识产权代理有限公司");
        tap(pay, R.id.rl_under_line_pay);
        tap(pay, R.id.tv_confirm_pay);
        // The waiting page carries the same order number, and the applicant typed on the pay
        // screen travels in the offline payment request.
        WaitPayActivity wait = waitFor(WaitPayActivity.class);
        assertEquals("QF20261201004", wait.getIntent().getStringExtra("OrderNumber"));
        assertEquals("北京葫芦知识产权代理有限公司", StandInServer.lastRequest("orderUnderLinePayment/add").param("applier"));
        assertEquals("提交成功，请尽快完成线下转账", ShadowToast.getTextOfLatestToast());
        // Reporting the transfer leaves the order at status 3, awaiting payment.
        assertEquals(3, status());
    }

    @Test
    public void thePaymentResultPageOpensThePaidOrder() {
        PayOrderListTest.loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        intent.putExtra("OrderType", "A0"); // as Pay builds it once a payment succeeds
        intent.putExtra("OrderNumber", "QF20241201001");
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        // Going to the order opens its details, which show it complete (订单完成), and the result page
        // finishes itself.
        tap(done, R.id.tv_go_order);
        AOrderInfoTMRegisterActivity info = PayOrderListTest.next(AOrderInfoTMRegisterActivity.class);
        assertTrue(Ui.waitUntil(() -> "订单完成".equals(text(info, R.id.tv_order_status)), 5000));
        assertTrue(done.isFinishing());
    }

    @Test
    public void aQuickPaymentNeedsAnAmountAndARemark() {
        PayOrderListTest.loginAs("13800000001");
        QuickPaymentActivity quick = Robolectric.buildActivity(QuickPaymentActivity.class).setup().get();
        // The amount is checked before the remark: the first tap names the missing amount, the
        // second the missing remark.
        tap(quick, R.id.tv_submit);
        assertEquals("支付金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) quick.findViewById(R.id.et_pay)).setText("268");
        tap(quick, R.id.tv_submit);
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) quick.findViewById(R.id.et_pay_remark)).setText("商标加急费");
        // Quick payment also pays through WeChat as channel 1, with the typed amount and the
        // remark as description.
        tap(quick, R.id.rl_wx_pay);
        tap(quick, R.id.tv_submit);
        assertTrue(Ui.waitUntil(() -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()), 5000));
        StandInRequest sent = StandInServer.lastRequest("pay/otherPay");
        assertEquals("1", sent.param("channel"));
        assertEquals("268", sent.param("amount"));
        assertEquals("商标加急费", sent.param("description"));
        // Store reads its first payment row, which stays unpaid after the WeChat failure.
        assertFalse(Store.get().rows("payments").get(0).get("paid").getAsBoolean());
    }

    static <T extends Activity> T waitFor(Class<T> type) {
        // The one-element array lets the lambda hand out the activity it found, since a lambda
        // cannot assign a local variable.
        final Object[] found = new Object[1];
        assertTrue(Ui.waitUntil(() -> {
            try {
                // next fails with an AssertionError while the activity has not started yet, so
                // that error is treated as "keep waiting" until 5 s have passed.
                found[0] = PayOrderListTest.next(type);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        }, 5000));
        // Reached only after the wait succeeded, so the cast is applied to the found activity.
        return type.cast(found[0]);
    }
}
