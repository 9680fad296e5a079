/*
 * Covers trademark registration with a package and class choice, the user's trademark list with
 * search, delete, detail and certificate, an enterprise's list, renewal, and refusals of empty
 * input. Every test starts logged in through ServiceTest.login. Each builds its activities
 * directly from the intents they would be started with, then checks the requests StandInServer
 * recorded and the rows in Store. Lists are laid out by layOut before view holders are looked up,
 * because findViewHolderForAdapterPosition finds only rows that have been laid out. The class
 * picker's result is delivered to the register page by hand with receiveResult.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.MyTradeMarkDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyTradeMarkListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PictureDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSaleExamineActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkExtensionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRegisterPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkServicePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInRequest;
import server.StandInServer;
import server.Store;

/** Register a trademark, manage my trademarks, renew one. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTradeMarkTest {

    @Before
    public void setUp() {
        Ui.serve();
        // Logging in once per test gives every screen below the logged-in user's trademarks and
        // lets orders go through.
        ServiceTest.login();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so its views and
        // first requests are live when the test uses them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean shows(Activity a, String text) {
        return Ui.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Taps the row of a list at this position, laying the list out first when it has no rows yet. */
    static void tapRow(RecyclerView list, int position) {
        // The position must fall among the rows that fit in the layout. Otherwise
        // findViewHolderForAdapterPosition returns null and the click throws a
        // NullPointerException.
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the list out as the next frame would, so that its rows match its data. */
    static void layOut(RecyclerView list) {
        Ui.settle(50);
        // The list is measured exactly 1080 pixels wide and at most 1920 tall, then laid out at
        // its measured height. Only rows that fit in that height get view holders, so rows further
        // down cannot be found or tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A missing or hidden popup fails here, so a test that expects one fails at this assertion
        // rather than on a null content view.
        assertTrue(p != null && p.isShowing());
        return p.getContentView();
    }

    @Test
    public void registersATrademarkWithAPackageAndClasses() {
        TradeMarkRegisterActivity page = start(TradeMarkRegisterActivity.class, new Intent());
        TextView meal = page.findViewById(R.id.tv_set_meal);
        // The package field must first read 自助注册, which shows that the page's first answer has
        // arrived before any tap.
        assertTrue(Ui.waitUntil(() -> "自助注册".equals(meal.getText().toString()), 5000));

        // no class chosen yet
        page.findViewById(R.id.tv_register).performClick();
        assertEquals("请选择国际分类", ShadowToast.getTextOfLatestToast());

        // package: 担保注册
        page.findViewById(R.id.rl_set_meal).performClick();
        // Row 1 of the package popup's list is the 担保注册 package, which the field must show at
        // once.
        tapRow(popup().findViewById(R.id.rv_set_meal_select), 1);
        assertEquals("担保注册", meal.getText().toString());

        // classes: two of the category 服装鞋帽
        page.findViewById(R.id.rl_international_classify).performClick();
        // The class picker is started for a result. Its intent is reused to build
        // TradeMarkTypeActivity and later to pair the result with receiveResult.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        TradeMarkTypeActivity types = start(TradeMarkTypeActivity.class, pick);
        RecyclerView categories = types.findViewById(R.id.rv_trade_mark_type);
        // Three categories load. Tapping row 1 must request the classes with parentid 2, and two
        // classes come back for it.
        assertTrue(Ui.waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3, 5000));
        tapRow(categories, 1);
        RecyclerView classes = types.findViewById(R.id.rv_trade_mark_list);
        assertTrue(Ui.waitUntil(() -> "2".equals(StandInServer.lastRequest("trademark/trademark_type_list").param("parentid"))
                && classes.getAdapter().getItemCount() == 2, 5000));
        tapRow(classes, 0);
        tapRow(classes, 1);
        types.findViewById(R.id.btn_right_text).performClick();
        assertTrue(types.isFinishing());
        // Separately built activities are not linked, so the picker's result code and intent are
        // handed to the register page here.
        shadowOf(page).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The result reads as the category name, a dash, then the chosen class names joined by a
        // comma and a space.
        assertEquals("服装鞋帽-18类, 25类", ((TextView) page.findViewById(R.id.tv_international_classify)).getText().toString());

        // 500 for the package and 300 a class
        TextView price = page.findViewById(R.id.tv_price);
        // A package price of 500 plus two classes at 300 each gives 500 + 2 × 300 = 1100, shown as
        // ¥1100 and stored as the order amount.
        assertTrue(Ui.waitUntil(() -> "¥1100".equals(price.getText().toString()), 5000));
        Ui.started();
        page.findViewById(R.id.tv_register).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        Intent pay = ServiceTest.nextScreen();
        assertEquals(TradeMarkRegisterPayActivity.class.getName(), pay.getComponent().getClassName());
        StandInRequest sent = StandInServer.lastRequest("order/createOrder");
        // The order is sent as type A0 with package id 1102, and the class ids 201 and 202 are
        // joined with a comma and a space, the same join as the shown text.
        assertEquals("A0", sent.param("ordertype"));
        assertEquals("1102", sent.param("dict_buz_id"));
        assertEquals("201, 202", sent.param("type_ids"));
        JsonObject order = ServiceTest.lastOrder();
        assertEquals(1100, order.get("amount").getAsInt());
        assertEquals(Store.text(order, "orderno"), pay.getStringExtra("OrderNumber"));
    }

    @Test
    // tall enough for a full page of ten rows: the user's trademarks of the other parts' seeds list too
    @Config(qualifiers = "h2400dp")
    public void listsSearchesShowsAndDeletesMyTrademarks() {
        MyTradeMarkListActivity list = start(MyTradeMarkListActivity.class, new Intent());
        // Only the logged-in user's trademarks may be listed, so 华创智联 and 青藤文化 must be absent.
        assertTrue(Ui.waitUntil(() -> shows(list, "葫芦云") && shows(list, "青藤") && shows(list, "云葫芦"), 5000));
        assertFalse(shows(list, "华创智联") || shows(list, "青藤文化"));

        // search
        ((EditText) list.findViewById(R.id.et_search)).setText("青藤");
        list.findViewById(R.id.tv_search).performClick();
        // The search must narrow the list to the matching trademark and drop 葫芦云.
        assertTrue(Ui.waitUntil(() -> !shows(list, "葫芦云") && shows(list, "青藤"), 5000));

        // delete the one found
        list.findViewById(R.id.tv_edit).performClick();
        RecyclerView rows = list.findViewById(R.id.irv_patent);
        // firstRow skips the header rows. After the search, the first data row is the 青藤
        // trademark, whose id 5002 the delete request must carry.
        rows.findViewHolderForAdapterPosition(firstRow(rows)).itemView.findViewById(R.id.cb_choice).performClick();
        list.findViewById(R.id.tv_delete).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> "已删除1个商标".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("5002", StandInServer.lastRequest("my_trademark/delMyTrademark").param("ids"));
        assertEquals(null, Store.get().byId("myTrademarks", 5002));
        // Deleting the only match leaves the list empty, so its empty-state layout must show.
        assertTrue(Ui.waitUntil(() -> list.findViewById(R.id.rl_null_layout).isShown(), 5000));

        // detail of a trademark, its procedure and its certificate
        ((EditText) list.findViewById(R.id.et_search)).setText("葫芦");
        list.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> shows(list, "葫芦云"), 5000));
        Ui.started();
        // The search for 葫芦 brings back 5001 as the first data row, and its rl_layout opens the
        // detail screen.
        rows.findViewHolderForAdapterPosition(firstRow(rows)).itemView.findViewById(R.id.rl_layout).performClick();
        Intent detailIntent = ServiceTest.nextScreen();
        // The detail intent carries the id as the string "5001", under the extra Id.
        assertEquals("5001", detailIntent.getStringExtra("Id"));
        MyTradeMarkDetailActivity detail = start(MyTradeMarkDetailActivity.class, detailIntent);
        assertTrue(Ui.waitUntil(() -> shows(detail, "注册号：18120001") && shows(detail, "注册证发文"), 5000));
        detail.findViewById(R.id.tv_view_certificate).performClick();
        Intent picture = ServiceTest.nextScreen();
        assertEquals(PictureDetailActivity.class.getName(), picture.getComponent().getClassName());
        // The certificate screen receives the image name from the detail data through the ImageUrl
        // extra.
        assertEquals("cert5001.png", picture.getStringExtra("ImageUrl"));
        assertTrue(start(PictureDetailActivity.class, picture).findViewById(R.id.my_picture).isShown());
        detail.findViewById(R.id.tv_add_to_sale).performClick();
        Intent sale = ServiceTest.nextScreen();
        assertEquals(TMSaleExamineActivity.class.getName(), sale.getComponent().getClassName());
        // The sale screen gets the same Id extra as the detail screen it came from.
        assertEquals("5001", sale.getStringExtra("Id"));

        // an enterprise's list, as the dashboard opens it
        TradeMarkListActivity company = start(TradeMarkListActivity.class,
                new Intent().putExtra("EnterpriseId", "2001").putExtra("Title", "北京华创科技有限公司"));
        assertTrue(Ui.waitUntil(() -> shows(company, "华创智联"), 5000));
        assertFalse(shows(company, "葫芦云"));
    }

    /** the adapter position of the first data row (after the list's header rows) */
    private static int firstRow(RecyclerView rows) {
        // The scan covers only rows that got view holders in the layout. It throws if none of them
        // has rl_layout, for example when the list is empty or every laid-out row is a header.
        layOut(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder vh = rows.findViewHolderForAdapterPosition(i);
            if (vh != null && vh.itemView.findViewById(R.id.rl_layout) != null) {
                return i;
            }
        }
        throw new AssertionError("no rows");
    }

    @Test
    public void renewsATrademarkDueForRenewal() {
        // a trademark registered ten years ago offers the renewal on its detail page
        MyTradeMarkDetailActivity detail = start(MyTradeMarkDetailActivity.class, new Intent().putExtra("Id", "5001"));
        // For 5001 the detail page shows the renewal popup as soon as its data loads. Confirming
        // it starts TradeMarkExtensionActivity.
        assertTrue(Ui.waitUntil(() -> shows(detail, "注册号：18120001"), 5000));
        popup().findViewById(R.id.tv_confirm).performClick();
        Intent renew = ServiceTest.nextScreen();
        assertEquals(TradeMarkExtensionActivity.class.getName(), renew.getComponent().getClassName());

        TradeMarkExtensionActivity page = start(TradeMarkExtensionActivity.class, renew);
        TextView price = page.findViewById(R.id.tv_price);
        // The renewal starts at ¥1500, and tapping cbt_practical_appearance lowers it by 300 to
        // ¥1200. The order must then store 1200 and be sent with dict_service_id 88.
        assertTrue(Ui.waitUntil(() -> "¥1500".equals(price.getText().toString()), 5000));
        page.findViewById(R.id.cbt_practical_appearance).performClick();
        assertTrue(Ui.waitUntil(() -> "¥1200".equals(price.getText().toString()), 5000));
        ServiceTest.tapOrder(page);
        Intent pay = ServiceTest.nextScreen();
        assertEquals(TradeMarkServicePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("88", StandInServer.lastRequest("order/createOrder").param("dict_service_id"));
        assertEquals(1200, ServiceTest.lastOrder().get("amount").getAsInt());
    }

    @Test
    public void aClassWithAShortNameIsChosenAndReturned() {
        // The Store row for class 101 is renamed before the picker starts, so the picker's first
        // request sees the new name.
        Store.get().byId("trademarkTypes", 101).addProperty("name", "广告");
        TradeMarkTypeActivity types = start(TradeMarkTypeActivity.class, new Intent());
        RecyclerView classes = types.findViewById(R.id.rv_trade_mark_list);
        // With no category tapped, the picker loads four classes under its default category.
        assertTrue(Ui.waitUntil(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 4, 5000));
        tapRow(classes, 0);
        tapRow(classes, 1);
        types.findViewById(R.id.btn_right_text).performClick();
        // The result joins the default category 全品类 with the chosen names 广告 and 35类.
        assertEquals("全品类-广告, 35类", shadowOf(types).getResultIntent().getStringExtra("TradeMarkClassify"));
    }

    @Test
    public void theEditButtonTappedBeforeMyTrademarksLoadDoesNothing() {
        // tapped as soon as the screen is built, before the list's answer can have arrived
        ActivityController<MyTradeMarkListActivity> screen = Robolectric.buildActivity(MyTradeMarkListActivity.class, new Intent()).create();
        MyTradeMarkListActivity list = screen.get();
        list.findViewById(R.id.tv_edit).performClick();
        screen.start().resume().visible();
        assertTrue(Ui.waitUntil(() -> ((RecyclerView) list.findViewById(R.id.irv_patent)).getAdapter() != null, 5000));
        // After the list loads, one further tap must set the button to 完成. This shows that the
        // early tap did not switch the mode.
        list.findViewById(R.id.tv_edit).performClick();
        assertEquals("完成", ((TextView) list.findViewById(R.id.tv_edit)).getText().toString());
    }

    @Test
    public void anEmptySearchDeletionOrClassChoiceIsRefused() {
        MyTradeMarkListActivity list = start(MyTradeMarkListActivity.class, new Intent());
        assertTrue(Ui.waitUntil(() -> ((RecyclerView) list.findViewById(R.id.irv_patent)).getAdapter() != null, 5000));
        // The count is kept to prove that the refused delete removes nothing.
        int trademarks = Store.get().rows("myTrademarks").size();
        list.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // The only getList request is the first load, so the empty search sent none.
        assertEquals(1, StandInServer.requests("my_trademark/getList").size());

        // deleting with no trademark chosen: the server's message
        list.findViewById(R.id.tv_edit).performClick();
        list.findViewById(R.id.tv_delete).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> "请选择要删除的商标".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(trademarks, Store.get().rows("myTrademarks").size());

        TradeMarkTypeActivity types = start(TradeMarkTypeActivity.class, new Intent());
        // Both type-list requests are awaited, so the refusal follows from no class being chosen
        // rather than from lists still loading.
        assertTrue(Ui.waitUntil(() -> StandInServer.requests("trademark/trademark_type_list").size() == 2, 5000));
        types.findViewById(R.id.btn_right_text).performClick();
        assertEquals("请选择商标分类", ShadowToast.getTextOfLatestToast());
        // After the refusal the picker stays open and returns no result.
        assertFalse(types.isFinishing());
    }
}
