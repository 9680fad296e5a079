/*
 * Robolectric tests of the international order flows: Madrid, single-country, PCT and Paris
 * filings, from the intro pages through the country and class pickers to the order popup and the
 * matching pay screen. setUp logs the first seed user in by token only. Screens are built from the
 * intents their callers started. Pickers started for a result are opened, their rows are ticked
 * and confirmed, and the result is handed back with receiveResult; the class screen's result is
 * built by hand. order() confirms the popup and checks that the pay screen received the newest
 * Store order's number. assertTotal checks that the shown total equals the amount Store priced
 * that order at.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.InternationalPatentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InternationalTMActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MadridTMRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PCTCountryPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ParisCountryPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SingleCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SingleCountryPayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SingleCountryRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSingleCountryActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInRequest;
import server.StandInServer;
import server.Store;

/** International trademark and patent filings, from the two international pages to the new order's pay screen. */
@RunWith(RobolectricTestRunner.class)
public class InternationalTest {

    @Before
    public void setUp() {
        Ui.serve();
        // Only the token is set, unlike logIn, which also writes user_phone. Tests switch user by
        // replacing it, and the last test empties it.
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000001")));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the whole start of the activity's lifecycle through to visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** taps the view and opens the screen it started, as Android would */
    private static <T extends Activity> T tapAndOpen(Activity from, int id, Class<T> screen) {
        // There is no wait, so the click must start the next screen at once. A different class
        // fails here, before anything is built.
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** opens the picker that the screen started for a result, taps the rows, confirms and hands the result back */
    private static <T extends Activity> T pick(Activity caller, int id, Class<T> picker, int... rows) {
        caller.findViewById(id).performClick();
        // The same request intent is passed to receiveResult, so the caller gets the result for
        // the request it made, along with the picker's result code and data.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        T screen = open(picker, asked);
        RecyclerView list = screen.findViewById(R.id.rv_country);
        // Rows are clicked by child index, so at least one row must be laid out first. Given no
        // rows, confirm is tapped with nothing ticked.
        assertTrue(Ui.waitUntil(() -> list.getChildCount() > 0, 5000));
        for (int row : rows) {
            // Row numbers are positions among the RecyclerView's laid-out children.
            list.getChildAt(row).findViewById(R.id.cb_choice).performClick();
        }
        screen.findViewById(R.id.tv_confirm).performClick();
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** the class result of the international class screen (two items of class 25) */
    private static void pickClasses(Activity caller) {
        caller.findViewById(R.id.rl_international_classify).performClick();
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        // The class picker is never opened. The result supplies FiledId 25, a label, two item ids
        // separated by a comma and a space, and Size 2, under result code 1; the Madrid order then
        // expects category_id 2501,2502 with no space.
        Intent classes = new Intent().putExtra("FiledId", "25").putExtra("TradeMarkClassify", "第25类-服装, 鞋")
                .putExtra("TradeMarkId", "2501, 2502").putExtra("Size", 2);
        shadowOf(caller).receiveResult(asked, 1, classes);
    }

    /** confirms the order popup; checks the pay screen got the new order's number and returns the order request */
    private static StandInRequest order(Activity screen, Class<? extends Activity> pay) {
        // Clearing the intents started earlier means the one taken below is the pay screen.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.tv_application).performClick();
        // Confirm is the popup's own tv_confirm, not a view on the screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        // An array of one lets the lambda keep the intent it took.
        Intent[] next = new Intent[1];
        assertTrue(Ui.waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 5000));
        assertEquals(pay.getName(), next[0].getComponent().getClassName());
        // OrderNumber must equal the orderno of the last orders row, the order just created.
        assertEquals(Store.text(lastOrder(), "orderno"), next[0].getStringExtra("OrderNumber"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        return StandInServer.lastRequest("order/createOrder");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonObject lastOrder() {
        // The last row of orders is what order() and assertTotal take as the order just created.
        return Store.get().rows("orders").get(Store.get().rows("orders").size() - 1);
    }

    /** the total the screen shows equals the amount the server priced the order at */
    private static void assertTotal(Activity screen, String shown) {
        // Both the formatted text and the Store amount (within 0.001) are checked, so the screen
        // and the server must agree; a shown 15494 needs an amount of 15494.0.
        assertEquals("合计：¥" + shown, text(screen, R.id.tv_total_price));
        assertEquals(Double.parseDouble(shown), lastOrder().get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void madridRegistrationPricesCountriesAndClassesAndOpensItsPayScreen() {
        InternationalTMActivity international = open(InternationalTMActivity.class, new Intent());
        MadridTMRegisterActivity intro = tapAndOpen(international, R.id.rl_madrid, MadridTMRegisterActivity.class);
        MadridRegisterActivity register = tapAndOpen(intro, R.id.tv_immediately_order, MadridRegisterActivity.class);
        // drawing type, exchange rate, agency fee and incremental fee load one after the other
        assertTrue(Ui.waitUntil(() -> text(register, R.id.tv_total_price).equals("合计：¥5571"), 5000));
        // The second drawing type is tapped before the pickers.
        register.findViewById(R.id.cbt_type2).performClick();
        // Rows 0 and 1 of the Madrid country list are later sent as cityIds 101,102.
        pick(register, R.id.rl_country, MadridCountryActivity.class, 0, 1);
        pickClasses(register);
        StandInRequest req = order(register, MadridPayActivity.class);
        // (903 + (340 + 229.5) × 2) × 7 + 1000 + 100 × 2
        assertTotal(register, "15494");
        // By the formula above: 340 + 229.5 = 569.5, times 2 is 1139, plus 903 is 2042, times 7 is
        // 14294, and adding 1000 and 200 gives 15494. The request names ordertype A8, typeId 3002
        // and the chosen countries and class items.
        assertEquals("A8", req.param("ordertype"));
        assertEquals("3002", req.param("typeId"));
        assertEquals("101,102", req.param("cityIds"));
        assertEquals("2501,2502", req.param("category_id"));
    }

    @Test
    public void theMadridPayScreenAsksAlipayToChargeItsOrder() {
        MadridPayActivity pay = open(MadridPayActivity.class, new Intent().putExtra("OrderNumber", "QF20261210005"));
        // Only OrderNumber is passed. The screen loads the order itself and must show its country
        // before paying.
        assertTrue(Ui.waitUntil(() -> text(pay, R.id.tv_selected_country).equals("日本"), 5000));
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        // Confirming must store a payment for that order number, and the last pay/create is sent
        // with channel 2.
        assertTrue(Ui.waitUntil(() -> !Store.get().rowsWhere("payments", "orderno", "QF20261210005").isEmpty(), 5000));
        StandInRequest sent = StandInServer.lastRequest("pay/create");
        assertEquals("2", sent.param("channel"));
        assertEquals("qifucha", sent.param("source"));
    }

    @Test
    public void singleCountryRegistrationAddsFirstFurtherAndSearchFees() {
        InternationalTMActivity international = open(InternationalTMActivity.class, new Intent());
        TMSingleCountryActivity intro = tapAndOpen(international, R.id.rl_paris, TMSingleCountryActivity.class);
        SingleCountryRegisterActivity register = tapAndOpen(intro, R.id.tv_immediately_order, SingleCountryRegisterActivity.class);
        pickClasses(register);
        // Here the classes are picked before the countries, the reverse of the Madrid order.
        pick(register, R.id.rl_country, SingleCountryActivity.class, 0, 1);
        StandInRequest req = order(register, SingleCountryPayActivity.class);
        // USA 6800 + 3200 + 2 × 500, Japan 5600 + 2600 + 2 × 400
        assertTotal(register, "20000");
        // Each country adds its first fee, its further fee and a per-item fee for two items: 6800
        // + 3200 + 1000 = 11000, 5600 + 2600 + 800 = 9000, 20000 in all. The request names
        // ordertype A9.
        assertEquals("A9", req.param("ordertype"));
        assertEquals("201,202", req.param("cityIds"));
    }

    @Test
    public void pctApplicationSumsTheChosenStages() {
        InternationalPatentActivity international = open(InternationalPatentActivity.class, new Intent());
        PCTActivity intro = tapAndOpen(international, R.id.rl_pct, PCTActivity.class);
        PCTApplicationActivity apply = tapAndOpen(intro, R.id.tv_immediately_order, PCTApplicationActivity.class);
        // Both tabs and the international stage price must be loaded before countries are picked.
        assertTrue(Ui.waitUntil(() -> ((CommonTabLayout) apply.findViewById(R.id.ctl_tab_layout)).getTabCount() == 2
                && text(apply, R.id.tv_international_price).equals("8500元"), 5000));
        pick(apply, R.id.rl_country, PCTCountryActivity.class, 0, 1);
        // Two countries give an application stage of 40000.
        assertEquals("申请阶段：40000元", text(apply, R.id.tv_application_price));
        // Ticking authorization also leaves the application stage ticked.
        apply.findViewById(R.id.cb_authorization_choice).performClick();
        assertTrue(((CheckBox) apply.findViewById(R.id.cb_application_choice)).isChecked());
        StandInRequest req = order(apply, PCTCountryPayActivity.class);
        // The 69500 total covers the stages ticked after authorization was added. The request
        // names ordertype B4, patentTypeId 2701 and ids 301,302.
        assertTotal(apply, "69500");
        assertEquals("B4", req.param("ordertype"));
        assertEquals("2701", req.param("patentTypeId"));
        assertEquals("301,302", req.param("ids"));
    }

    @Test
    public void thePctPayScreenAsksAlipayAndWeChatToChargeItsOrder() {
        // The token is switched to the second seed user, and the order's status is set to 3 in
        // Store before the pay screen loads it.
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000002")));
        Store.get().rowsWhere("orders", "orderno", "QF20260904012").get(0).addProperty("status", 3);
        PCTCountryPayActivity pay = open(PCTCountryPayActivity.class, new Intent().putExtra("OrderNumber", "QF20260904012"));
        assertTrue(Ui.waitUntil(() -> text(pay, R.id.tv_selected_country).equals("欧洲"), 5000));
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        // The first confirm must add one payment. Tapping rl_wx_pay switches the channel, so the
        // second confirm adds another, sent with channel 1.
        assertTrue(Ui.waitUntil(() -> Store.get().rowsWhere("payments", "orderno", "QF20260904012").size() == 1, 5000));
        pay.findViewById(R.id.rl_wx_pay).performClick();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        assertTrue(Ui.waitUntil(() -> Store.get().rowsWhere("payments", "orderno", "QF20260904012").size() == 2, 5000));
        assertEquals("1", StandInServer.lastRequest("pay/create").param("channel"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void pctCountryRowOpensItsMemberStatesAfterAnotherRowWasTapped() {
        PCTApplicationActivity apply = open(PCTApplicationActivity.class, new Intent());
        assertTrue(Ui.waitUntil(() -> ((CommonTabLayout) apply.findViewById(R.id.ctl_tab_layout)).getTabCount() == 2, 5000));
        apply.findViewById(R.id.rl_country).performClick();
        PCTCountryActivity screen = open(PCTCountryActivity.class, shadowOf(apply).getNextStartedActivityForResult().intent);
        RecyclerView list = screen.findViewById(R.id.rv_country);
        assertTrue(Ui.waitUntil(() -> list.getChildCount() == 3, 5000));
        // Row 0 is tapped first. The third row must still open on a single tap afterwards and list
        // a member state.
        list.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        // 欧洲专利局 opens on the first tap and shows its member states
        list.getChildAt(2).findViewById(R.id.ll_layout).performClick();
        assertTrue(Ui.waitUntil(() -> Ui.find(list, "德国") != null, 2000));
    }

    @Test
    public void aSecondVisitToTheCountryPickerStartsWithNoCountryChosen() {
        PCTApplicationActivity apply = open(PCTApplicationActivity.class, new Intent());
        assertTrue(Ui.waitUntil(() -> ((CommonTabLayout) apply.findViewById(R.id.ctl_tab_layout)).getTabCount() == 2, 5000));
        pick(apply, R.id.rl_country, PCTCountryActivity.class, 0, 1);
        assertEquals("申请阶段：40000元", text(apply, R.id.tv_application_price));
        // confirmed at once, as its counter shows: 已选0个国家/地区
        pick(apply, R.id.rl_country, PCTCountryActivity.class);
        assertEquals("申请阶段：0元", text(apply, R.id.tv_application_price));
    }

    @Test
    public void theContractRowOfAPayScreenTappedBeforeItsOrderLoadsDoesNothing() {
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000002")));
        // tapped as soon as the screen is built, before the order's answer can have arrived
        ActivityController<PCTCountryPayActivity> screen = Robolectric.buildActivity(PCTCountryPayActivity.class,
                new Intent().putExtra("OrderNumber", "QF20260904012")).create();
        PCTCountryPayActivity pay = screen.get();
        pay.findViewById(R.id.rl_line_contract).performClick();
        screen.start().resume().visible();
        assertTrue(Ui.waitUntil(() -> text(pay, R.id.tv_selected_country).equals("欧洲"), 5000));
    }

    @Test
    public void theSingleCountryPayScreenNamesTheOrdersWholeClass() {
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000002")));
        SingleCountryPayActivity pay = open(SingleCountryPayActivity.class, new Intent().putExtra("OrderNumber", "QF20260903011"));
        // The prefix wait passes as soon as any class text shows. The exact text must then be the
        // class name with the class number alone.
        assertTrue(Ui.waitUntil(() -> text(pay, R.id.tv_international_classify).startsWith("食品-"), 5000));
        assertEquals("食品-第30类", text(pay, R.id.tv_international_classify));
    }

    @Test
    public void parisFilingChargesTheApplicationStageUnlessGrantIsChosen() {
        InternationalPatentActivity international = open(InternationalPatentActivity.class, new Intent());
        ParisActivity intro = tapAndOpen(international, R.id.rl_paris, ParisActivity.class);
        ParisApplicationActivity apply = tapAndOpen(intro, R.id.tv_immediately_order, ParisApplicationActivity.class);
        // The Paris screen must load three tabs. With no authorization ticked, the request sends
        // isAuthorize false and the total is 45000 for two countries.
        assertTrue(Ui.waitUntil(() -> ((CommonTabLayout) apply.findViewById(R.id.ctl_tab_layout)).getTabCount() == 3, 5000));
        pick(apply, R.id.rl_country, ParisCountryActivity.class, 0, 1);
        StandInRequest req = order(apply, ParisCountryPayActivity.class);
        assertTotal(apply, "45000");
        assertEquals("B5", req.param("ordertype"));
        assertEquals("false", req.param("isAuthorize"));
    }

    @Test
    public void missingChoicesAreNamedAndNothingIsOrdered() {
        MadridRegisterActivity register = open(MadridRegisterActivity.class, new Intent());
        // Ordering with no country toasts the country prompt.
        register.findViewById(R.id.tv_application).performClick();
        assertEquals("请选择国家或地区", ShadowToast.getTextOfLatestToast());
        MadridCountryActivity none = pick(register, R.id.rl_country, MadridCountryActivity.class);
        // A picker confirmed with nothing ticked repeats the prompt and sets no result intent. One
        // country is then picked, and ordering toasts the class prompt.
        assertEquals("请选择国家或地区", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getResultIntent());
        pick(register, R.id.rl_country, MadridCountryActivity.class, 0);
        register.findViewById(R.id.tv_application).performClick();
        assertEquals("请选择国际分类", ShadowToast.getTextOfLatestToast());

        PCTApplicationActivity pct = open(PCTApplicationActivity.class, new Intent());
        // the countries are priced for the patent type of the first tab
        assertTrue(Ui.waitUntil(() -> ((CommonTabLayout) pct.findViewById(R.id.ctl_tab_layout)).getTabCount() == 2, 5000));
        pick(pct, R.id.rl_country, PCTCountryActivity.class, 0);
        // With one country and the international stage tapped off, ordering must toast the
        // tick-at-least-one prompt. No createOrder request may have been recorded anywhere in this
        // test.
        pct.findViewById(R.id.cb_international_choice).performClick();
        pct.findViewById(R.id.tv_application).performClick();
        assertEquals("请至少勾选一项", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.requests("order/createOrder").isEmpty());

        // logged out, the order button of an intro page asks for a login first
        PreferencesUtils.put("token", "");
        // With the token empty, the intro's order button must start LoginActivity, checked by its
        // full class name.
        ParisActivity intro = open(ParisActivity.class, new Intent());
        intro.findViewById(R.id.tv_immediately_order).performClick();
        assertEquals("com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity",
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
