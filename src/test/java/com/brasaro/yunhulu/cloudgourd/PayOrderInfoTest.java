/*
 * Opens orders from my order list and checks the screens each order type leads to: title, status,
 * price, payment type, signing, progress steps and the step-image viewer. It also covers
 * per-country step groups and the older detail screens, which take an order-number extra. open()
 * is the shared path: it taps a row, builds the started activity and returns once the title is
 * filled. The per-country tests tap a group row, pause with settle, then read the class list again
 * from the row. The legacy screens are built straight from an intent, so that test logs in itself
 * first.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PayOrderListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoSingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AOrderInfoTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderInfoPatentApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BOrderInfoPatentServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderFlowPictureActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderInfoProInActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentApplicationOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMRegisterOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** An order's details, progress and step images, opened from my order list; the legacy detail screens. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderInfoTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /**
     * Taps the order's row and builds the activity of the expected class from the started intent.
     * A non-empty title means the detail response has been bound. The same list can be reused for
     * several calls because next() skips intents that were already consumed.
     */
    private static <T extends Activity> T open(MyOrderListActivity list, String orderNumber, Class<T> type) {
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, orderNumber)).findViewById(R.id.rl_layout).performClick();
        T info = PayOrderListTest.next(type);
        assertTrue(Ui.waitUntil(() -> !text(info, R.id.tv_title_name).isEmpty(), 5000));
        return info;
    }

    @Test
    public void aFinishedOrderShowsItsDetailsStepsAndStepImages() {
        MyOrderListActivity list = PayOrderListTest.openOrders("13800000001");
        AOrderInfoTMRegisterActivity info = open(list, "QF20241201001", AOrderInfoTMRegisterActivity.class);
        assertEquals("国内商标申请", text(info, R.id.tv_title_name));
        assertEquals("订单完成", text(info, R.id.tv_order_status));
        assertEquals("¥1200", text(info, R.id.tv_price));
        assertEquals("第9类-计算机软件，手机应用软件", text(info, R.id.tv_classify));
        assertEquals("QF20241201001", text(info, R.id.tv_order_number));
        assertEquals(info.getString(R.string.alipay), text(info, R.id.tv_pay_type));
        assertEquals(info.getString(R.string.signed), text(info, R.id.tv_signed));

        RecyclerView steps = info.findViewById(R.id.rv_order_flow);
        // The adapter stays null until the progress list arrives; this finished trademark order
        // has exactly three steps.
        assertTrue(Ui.waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 3, 5000));
        // Steps are fetched by the order's number sent as orderno.
        assertEquals("QF20241201001", StandInServer.lastRequest("orderProcess/newList").param("orderno"));
        assertTrue(Ui.texts(PayOrderListTest.row(steps, 1)).contains("已提交商标局"));
        PayOrderListTest.row(steps, 2).findViewById(R.id.riv_img).performClick();
        OrderFlowPictureActivity pictures = PayOrderListTest.next(OrderFlowPictureActivity.class);
        // The viewer receives the step's image paths under "Image" and a start index under
        // "Position". Two paths are expected, the second ending in tm-notice.png, with the viewer
        // opening at index 1.
        List<String> images = pictures.getIntent().getStringArrayListExtra("Image");
        assertEquals(2, images.size());
        assertTrue(images.get(1).endsWith("uploads/process/tm-notice.png"));
        // The default of -1 makes the check fail if no Position extra was sent.
        assertEquals(1, pictures.getIntent().getIntExtra("Position", -1));
    }

    @Test
    public void patentOrdersOpenTheirOwnDetailScreens() {
        MyOrderListActivity list = PayOrderListTest.openOrders("13800000001");
        // Patent service and patent application orders each open their own activity class. The
        // service screen is checked by the invention title appearing anywhere in its window.
        BOrderInfoPatentServiceActivity service = open(list, "QF20250601008", BOrderInfoPatentServiceActivity.class);
        assertTrue(Ui.texts(service.getWindow().getDecorView()).contains("一种葫芦雕刻刀"));
        BOrderInfoPatentApplicationActivity application = open(list, "QF20241115002", BOrderInfoPatentApplicationActivity.class);
        assertEquals("已支付", text(application, R.id.tv_order_status));
        // This paid application order shows an unsigned contract.
        assertEquals(application.getString(R.string.not_signed), text(application, R.id.tv_signed));
    }

    @Test
    public void anOrderFollowedPerCountryOpensTheStepsOfAClass() {
        MyOrderListActivity list = PayOrderListTest.openOrders("13800000002");
        AOrderInfoSingleCountryActivity info = open(list, "QF20260903011", AOrderInfoSingleCountryActivity.class);
        RecyclerView countries = info.findViewById(R.id.rv_order_flow);
        assertTrue(Ui.waitUntil(() -> countries.getAdapter() != null, 5000));
        PayOrderListTest.row(countries, 0).performClick(); // opens the 美国 group
        Ui.settle(100);
        // The child class list is looked up again from the row after the tap, since expanding
        // rebinds the row.
        RecyclerView classes = PayOrderListTest.row(countries, 0).findViewById(R.id.rv_child_pro);
        PayOrderListTest.row(classes, 0).findViewById(R.id.atv_cat_pro).performClick();
        OrderInfoProInActivity steps = PayOrderListTest.next(OrderInfoProInActivity.class);
        // rv_process is checked first because the class step screen fills its layout only after
        // loading.
        assertTrue(Ui.waitUntil(() -> steps.findViewById(R.id.rv_process) != null, 5000));
        // The first class of the United States group is class 30.
        assertEquals("第30类", text(steps, R.id.tv_type));
        RecyclerView process = steps.findViewById(R.id.rv_process);
        assertTrue(Ui.texts(PayOrderListTest.row(process, 0)).contains("已递交美国专利商标局"));
    }

    @Test
    public void reopeningACountryKeepsOneDividerBetweenItsClasses() {
        MyOrderListActivity list = PayOrderListTest.openOrders("13800000002");
        AOrderInfoSingleCountryActivity info = open(list, "QF20260903011", AOrderInfoSingleCountryActivity.class);
        RecyclerView countries = info.findViewById(R.id.rv_order_flow);
        assertTrue(Ui.waitUntil(() -> countries.getAdapter() != null, 5000));
        // Three taps leave the group open again, so any reopening that adds another divider would
        // push the count above 1.
        for (int i = 0; i < 3; i++) { // opens, closes and opens the 美国 group
            PayOrderListTest.row(countries, 0).performClick();
            Ui.settle(100);
        }
        RecyclerView classes = PayOrderListTest.row(countries, 0).findViewById(R.id.rv_child_pro);
        assertEquals(1, classes.getItemDecorationCount());
    }

    @Test
    public void theLegacyDetailScreensShowAnOrderByItsNumber() {
        // The legacy screens skip openOrders, so the token is put in place here before they are
        // built.
        PayOrderListTest.loginAs("13800000001");
        TMRegisterOrderDetailActivity tm = legacy(TMRegisterOrderDetailActivity.class, "QF20241201001");
        assertTrue(Ui.waitUntil(() -> Ui.texts(tm.getWindow().getDecorView()).contains("第9类-计算机软件，手机应用软件"), 5000));
        assertTrue(Ui.texts(tm.getWindow().getDecorView()).contains("葫芦娃"));
        PatentApplicationOrderDetailActivity patent =
                legacy(PatentApplicationOrderDetailActivity.class, "QF20241115002");
        assertTrue(Ui.waitUntil(() -> Ui.texts(patent.getWindow().getDecorView()).contains("一种智能葫芦灌溉装置"), 5000));
        // The legacy patent detail fetches its progress from order/orderProcess, keyed by orderno.
        assertEquals("QF20241115002", StandInServer.lastRequest("order/orderProcess").param("orderno"));
    }

    /**
     * Builds a screen directly from an intent carrying the order number under "OrderNumber",
     * without going through the list.
     */
    private static <T extends Activity> T legacy(Class<T> type, String orderNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("OrderNumber", orderNumber);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
