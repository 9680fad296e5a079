package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PayOrderListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerContractDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerCopyrightOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CustomerTMServiceOrderDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvalidAnswerActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchCustomerOrderActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchCustomerOrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** J93 my referred customers' orders (the list nothing starts yet), J94 a customer's order and contract. */
@RunWith(RobolectricTestRunner.class)
public class PayCustomerOrderTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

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
        assertEquals(12, PayOrderListTest.ownRows(list)); // the orders of 李四 and 赵六, whom 张三 referred
        // 再次购买 of a customer's patent service order opens that service's form
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20261105007")).findViewById(R.id.tv_go_order)
                .performClick();
        assertTrue(Ui.waitUntil(() -> Ui.started().contains(InvalidAnswerActivity.class.getName()), 5000));
        list.findViewById(R.id.btn_right).performClick();
        SearchCustomerOrderActivity search = PayOrderListTest.next(SearchCustomerOrderActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("13800000004");
        search.findViewById(R.id.tv_search).performClick();
        SearchCustomerOrderListActivity found = PayOrderListTest.next(SearchCustomerOrderListActivity.class);
        assertTrue(Ui.waitUntil(() -> PayOrderListTest.rows(found) == 1, 5000));
        assertTrue(PayOrderListTest.rowTexts(found, 0).contains("订单号：QF20261101006 ¥800 客户电话：13800000004"));

        PayOrderListTest.orderRow(found, 0).findViewById(R.id.tv_message).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:13800000004", sms.getDataString());
        PayOrderListTest.orderRow(found, 0).findViewById(R.id.rl_layout).performClick();
        CustomerTMServiceOrderDetailActivity detail = PayOrderListTest.next(CustomerTMServiceOrderDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> "待支付".equals(text(detail, R.id.tv_order_status)), 5000));
        assertEquals("QF20261101006", StandInServer.lastRequest("order/getMyConsumerOrderDetail").param("orderid"));
    }

    @Test
    public void aCustomersSignedContractIsShownPageByPage() {
        CustomerOrderListActivity list = openCustomerOrders();
        PayOrderListTest.orderRow(list, PayOrderListTest.rowOf(list, "QF20241020003")).findViewById(R.id.rl_layout).performClick();
        CustomerCopyrightOrderDetailActivity detail = PayOrderListTest.next(CustomerCopyrightOrderDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> detail.getString(R.string.signed).equals(text(detail, R.id.tv_signed)), 5000));
        detail.findViewById(R.id.rl_line_contract).performClick();
        CustomerContractDetailActivity contract = PayOrderListTest.next(CustomerContractDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> Ui.texts(contract.getWindow().getDecorView()).contains("1/2"), 5000));
    }
}
