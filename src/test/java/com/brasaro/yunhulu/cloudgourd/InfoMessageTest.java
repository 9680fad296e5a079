/*
 * Robolectric tests for the 客服 tab of MainActivity, built on the static helpers of InfoBaikeTest.
 * kefuTab logs the first seed user in, selects the third tab and waits until the rows show the
 * latest system message and order status. Each test then clicks a row and builds the started
 * screen with next(). It checks what that screen shows, the requests StandInServer recorded, and
 * the rows left in Store. The chat test also logs ChatClient out and registers the user with the
 * Store chat password before opening the tab.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.InfoBaikeTest.clickText;
import static com.brasaro.yunhulu.cloudgourd.InfoBaikeTest.logIn;
import static com.brasaro.yunhulu.cloudgourd.InfoBaikeTest.next;
import static com.brasaro.yunhulu.cloudgourd.InfoBaikeTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.huanxin.ChatActivity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LastOrderProcessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderInfoCommonActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderScheduleActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemMessageActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/** The 客服 tab: customer-service chat, system messages and order progress. */
@RunWith(RobolectricTestRunner.class)
public class InfoMessageTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /** The 客服 tab of a user who logged in, once its rows show the latest message and order status. */
    private static MainActivity kefuTab() {
        // Logging in before MainActivity is built matters: the rows are then checked for this
        // user's latest message and order status.
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(2).performClick();
        // Child 2 of the tab layout is the third tab. Both texts must show before any test clicks
        // a row.
        assertTrue(Ui.waitUntil(() -> shows(main, "您的商标注册申请已提交") && shows(main, "已提交商标局"), 5000));
        Ui.started();
        return main;
    }

    @Test
    public void customerServiceRowOpensTheChatAndSendsAMessage() {
        // The user's chat password comes from its Store row. The client is logged out, the user is
        // registered with that password, and the same password is stored as chat_password, all
        // before the tab opens.
        String chatPassword = Store.text(Store.get().userByPhone("13800000001"), "imPassword");
        ChatClient.getInstance().logout(false, null);
        ChatClient.getInstance().register("13800000001", chatPassword, null);
        PreferencesUtils.put("chat_password", chatPassword);
        MainActivity main = kefuTab();
        main.findViewById(R.id.rl_customer_service_message).performClick();
        // The row starts ChatIntentActivity, which in turn starts ChatActivity, so next() is
        // called once for each hop.
        ChatIntentActivity launcher = next(main, ChatIntentActivity.class);
        ChatActivity chat = next(launcher, ChatActivity.class);
        assertTrue(shows(chat, "客服"));

        ((EditText) chat.findViewById(R.id.chat_input)).setText("请问商标注册要多久？");
        chat.findViewById(R.id.chat_send).performClick();
        // The sent text must appear in the chat, and the input must be empty afterwards.
        assertTrue(Ui.waitUntil(() -> shows(chat, "请问商标注册要多久？"), 3000));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
    }

    @Test
    public void systemMessagesAreListedAndDeletedOneOrAll() {
        MainActivity main = kefuTab();
        // shows matches whole texts, so some view on the tab must read exactly 2.
        assertTrue(shows(main, "2"));
        main.findViewById(R.id.rl_system_message).performClick();
        SystemMessageActivity messages = next(main, SystemMessageActivity.class);
        assertTrue(Ui.waitUntil(() -> shows(messages, "您的商标注册申请已提交") && shows(messages, "专利年费缴纳提醒"), 5000));

        // The title's direct parent holds tv_delete, so the row is taken without climbing further.
        View row = (View) Ui.find(messages.getWindow().getDecorView(), "专利年费缴纳提醒").getParent();
        row.findViewById(R.id.tv_delete).performClick();
        assertTrue(Ui.waitUntil(() -> !shows(messages, "专利年费缴纳提醒"), 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted message has id 2, which is sent as ids.
        assertEquals("2", StandInServer.lastRequest("sysmsg/delete").param("ids"));

        // Delete-all empties the list. The empty layout shows, no sysmsgs rows remain for user
        // 1001, and the one row that remains belongs to someone else.
        messages.findViewById(R.id.btn_right).performClick();
        assertTrue(Ui.waitUntil(() -> messages.findViewById(R.id.rl_null_layout).getVisibility() == View.VISIBLE, 5000));
        assertTrue(Store.get().rowsWhere("sysmsgs", "userId", 1001).isEmpty());
        assertEquals(1, Store.get().rows("sysmsgs").size());
        // With nothing listed, a second tap only toasts the no-messages text.
        messages.findViewById(R.id.btn_right).performClick();
        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAllSendsOnlyTheMessagesNowListed() {
        MainActivity main = kefuTab();
        main.findViewById(R.id.rl_system_message).performClick();
        SystemMessageActivity messages = next(main, SystemMessageActivity.class);
        assertTrue(Ui.waitUntil(() -> shows(messages, "专利年费缴纳提醒"), 5000));
        messages.findViewById(R.id.btn_right).performClick();
        assertTrue(Ui.waitUntil(() -> messages.findViewById(R.id.rl_null_layout).getVisibility() == View.VISIBLE, 5000));
        // Delete-all sends the ids of all three listed messages, joined by commas: 1,2,3.
        assertEquals("1,2,3", StandInServer.lastRequest("sysmsg/delete").param("ids"));

        // a new message arrives, and the user pulls the list down
        JsonObject message = new JsonObject();
        message.addProperty("userId", 1001);
        message.addProperty("msgTitle", "商标初审公告提醒");
        message.addProperty("msgContent", "您的商标已初审公告。");
        message.addProperty("isRead", 0);
        message.addProperty("createAt", 1734400000000L);
        // Inserting into Store gives the new row an id. onRefresh is then called by hand, as a
        // pull-down would.
        String id = Store.text(Store.get().insert("sysmsgs", message), "id");
        messages.onRefresh();
        assertTrue(Ui.waitUntil(() -> shows(messages, "商标初审公告提醒"), 5000));
        messages.findViewById(R.id.btn_right).performClick();
        assertTrue(Ui.waitUntil(() -> !shows(messages, "商标初审公告提醒"), 5000));
        // The second delete-all must send only the new id, so ids come from the rows listed now
        // and not from the earlier ones.
        assertEquals(id, StandInServer.lastRequest("sysmsg/delete").param("ids"));
    }

    @Test
    public void orderProgressIsListedAndOpensTheOrder() {
        MainActivity main = kefuTab();
        main.findViewById(R.id.rl_order_schedule).performClick();
        OrderScheduleActivity schedule = next(main, OrderScheduleActivity.class);
        assertTrue(Ui.waitUntil(() -> shows(schedule, "撰写中") && shows(schedule, "订单号：QF20241201001"), 5000));
        assertFalse(shows(schedule, "软件著作权登记"));

        // The order-number row must start OrderInfoCommonActivity with the number as the
        // OrderNumber extra.
        clickText(schedule.getWindow().getDecorView(), "订单号：QF20241201001");
        Intent order = shadowOf(schedule).getNextStartedActivity();
        assertEquals(OrderInfoCommonActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("QF20241201001", order.getStringExtra("OrderNumber"));

        // Built with no extras; it must load a patent application and the submitted status itself.
        LastOrderProcessActivity last = Robolectric.buildActivity(LastOrderProcessActivity.class).setup().get();
        assertTrue(Ui.waitUntil(() -> shows(last, "发明专利申请") && shows(last, "已提交商标局"), 5000));
    }
}
