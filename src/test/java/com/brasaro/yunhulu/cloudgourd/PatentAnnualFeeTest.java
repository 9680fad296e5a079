/*
 * Robolectric tests for the patent annual-fee screens. They cover the overview and its filter,
 * choosing fees and paying them with each channel, paging without duplicates, payment records and
 * their deletion, the fee calculator, and foreign fees shown in a web page. Every test logs in
 * during setUp and drives screens through PatentSteps helpers, pulling launched screens off the
 * queue in click order. Results are checked in three places: text on screen, request parameters,
 * and rows in the store. page digs through the view tree for the HTML that a WebView was last
 * given.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PatentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeCalculatorActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeContrastActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeCountryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeePayActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeRecordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAnnualFeeDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PayRecordDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadyPayBillActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WaitPayActivity;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import server.StandInServer;
import server.Store;

/** Annual-fee overview, paying fees, payment records, the calculator and foreign fees. */
@RunWith(RobolectricTestRunner.class)
public class PatentAnnualFeeTest {

    @Before
    public void setUp() {
        Ui.serve();
        // Logging in during setUp means every screen below starts as the same signed-in user.
        logIn();
    }

    private static boolean shows(Activity a, String text) {
        return Ui.texts(a.getWindow().getDecorView()).contains(text);
    }

    private static View list(Activity a, int id) {
        return layout(a.findViewById(id));
    }

    @Test
    public void overviewTotalsUnpaidFeesFiltersAndOpensAPatentsFees() {
        // the dashboard sends its enterprise id, empty for 我的
        AnnualFeeManageActivity manage = start(AnnualFeeManageActivity.class, new Intent().putExtra("EnterpriseId", ""));
        // Before filtering, the overview shows an unpaid total of ¥3045 across four patents.
        assertTrue(Ui.waitUntil(() -> shows(manage, "¥3045") && shows(manage, "共4件专利"), 5000));
        manage.findViewById(R.id.tv_filter).performClick();
        tap(popup(), "未缴");
        // The unpaid filter cuts the list to three patents and sends type "1" to getList.
        assertTrue(Ui.waitUntil(() -> shows(manage, "共3件专利"), 5000));
        assertEquals("1", StandInServer.lastRequest("annualFee/getList").param("type"));

        tap(list(manage, R.id.irv_patent), "智能水培花盆");
        Intent detail = started(PatentAnnualFeeDetailActivity.class);
        PatentAnnualFeeDetailActivity fees = start(PatentAnnualFeeDetailActivity.class, detail);
        assertTrue(Ui.waitUntil(() -> shows(fees, "所在机构：杭州求真专利代理事务所"), 5000));
        // The tapped patent's detail screen asks getDetail for id 502.
        assertEquals("502", StandInServer.lastRequest("annualFee/getDetail").param("id"));
        assertTrue(Ui.waitUntil(() -> find(layout(fees.getWindow().getDecorView()), "第3年") != null, 5000));
    }

    @Test
    public void chosenFeesAreOrderedUnpaidWithAlipayOrLeftForATransfer() {
        ReadyPayBillActivity bill = start(ReadyPayBillActivity.class, new Intent().putExtra("Type", "2").putExtra("EnterpriseId", ""));
        assertTrue(Ui.waitUntil(() -> find(list(bill, R.id.irv_ready_pay), "一种折叠式葫芦形收纳盒") != null, 5000));
        // Settling with nothing ticked is refused with a prompt.
        bill.findViewById(R.id.tv_settlement).performClick();
        assertEquals("请选择要代缴的年费", ShadowToast.getTextOfLatestToast());
        tap(list(bill, R.id.irv_ready_pay), "一种折叠式葫芦形收纳盒");
        bill.findViewById(R.id.tv_settlement).performClick();

        AnnualFeePayActivity pay = start(AnnualFeePayActivity.class, started(AnnualFeePayActivity.class));
        // The price line shows the ticked fee of ¥995.
        assertEquals("¥995", text(pay, R.id.tv_price));
        assertTrue(Ui.waitUntil(() -> text(pay, R.id.tv_invoice).endsWith("¥60(税费)"), 5000));
        // Ticking the invoice box makes an invoice title required, so paying is refused until one
        // is picked.
        pay.findViewById(R.id.cb_invoice).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择发票信息", ShadowToast.getTextOfLatestToast());
        // the invoice title picked on InvoiceInfoActivity comes back as its result
        pay.findViewById(R.id.tv_invoice_info).performClick();
        // A title bean with id "7" is built through Gson. Passing it back with result code 2, as
        // InvoiceInfoActivity does, is what later sends invoice_id "7".
        Intent invoice = new Intent().putExtra("Invoice", new Gson().fromJson(
                "{\"id\":\"7\",\"type\":2,\"title\":\"杭州葫芦科技有限公司\"}", InvoiceListBean.DataBean.class));
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, 2, invoice);
        // Alipay is sent as channel "2".
        pay.findViewById(R.id.rl_ali_pay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("pay/vip/annualFeePay") != null, 5000));
        assertEquals("2", StandInServer.lastRequest("pay/vip/annualFeePay").param("channel"));
        assertEquals("7", StandInServer.lastRequest("pay/vip/annualFeePay").param("invoice_id"));
        List<JsonObject> orders = Store.get().rows("annualFeeOrders");
        // The newest stored order belongs to this payment.
        JsonObject order = orders.get(orders.size() - 1);
        // The stored amount is 995 + 59.7 + 30 = 1084.7, while the page shows that middle sum
        // rounded to ¥60.
        assertEquals(995 + 59.7 + 30, order.get("amount").getAsDouble(), 0.001);
        // The order is created with status 0, so it is still unpaid after the request.
        assertEquals(0, Store.number(order, "status"));
        // Patent 501 is marked with payStatus 1 once the order exists.
        assertEquals(1, Store.number(Store.get().byId("patents", "501"), "payStatus"));

        // Choosing the offline transfer and paying opens WaitPayActivity instead of sending a
        // payment request.
        pay.findViewById(R.id.rl_under_line_pay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertNotNull(started(WaitPayActivity.class));
    }

    @Test
    public void moreBillsLoadedAreNotAddedTwice() {
        // eleven more bills due this month, so the first page (up to 100) holds more than ten
        for (int i = 0; i < 11; i++) {
            // deepCopy gives each inserted row its own object. The eleven copies get ids 600 to
            // 610 and otherwise match patent 501.
            JsonObject copy = Store.get().byId("patents", "501").deepCopy();
            copy.addProperty("id", String.valueOf(600 + i));
            Store.get().insert("patents", copy);
        }
        ReadyPayBillActivity bill = start(ReadyPayBillActivity.class, new Intent().putExtra("Type", "2").putExtra("EnterpriseId", ""));
        assertTrue(Ui.waitUntil(() -> find(list(bill, R.id.irv_ready_pay), "一种折叠式葫芦形收纳盒") != null, 5000));
        // The first child of the list's footer container is the load-more view.
        View more = ((IRecyclerView) bill.findViewById(R.id.irv_ready_pay)).getFooterContainer().getChildAt(0);
        more.performClick();
        // The footer is hidden once the next page has loaded.
        assertTrue(Ui.waitUntil(() -> more.getVisibility() == View.GONE, 5000));
        bill.findViewById(R.id.rl_selected_all).performClick();
        bill.findViewById(R.id.tv_settlement).performClick();
        // Select all followed by settle sends the chosen ids comma-joined in the Id extra.
        List<String> ids = Arrays.asList(started(AnnualFeePayActivity.class).getStringExtra("Id").split(","));
        // Id 610, the last copy, must be in the list, and the set comparison below fails if any id
        // appears twice.
        assertTrue(ids.contains("610"));
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }

    @Test
    public void chosenFeesPaidByWeChatEndAsWeChatNotInstalledAndStayUnpaid() {
        ReadyPayBillActivity bill = start(ReadyPayBillActivity.class, new Intent().putExtra("Type", "2").putExtra("EnterpriseId", ""));
        assertTrue(Ui.waitUntil(() -> find(list(bill, R.id.irv_ready_pay), "一种折叠式葫芦形收纳盒") != null, 5000));
        tap(list(bill, R.id.irv_ready_pay), "一种折叠式葫芦形收纳盒");
        bill.findViewById(R.id.tv_settlement).performClick();
        AnnualFeePayActivity pay = start(AnnualFeePayActivity.class, started(AnnualFeePayActivity.class));
        pay.findViewById(R.id.rl_wx_pay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // Without WeChat installed, the order request still goes out with channel "1", and the
        // toast reports the missing app.
        assertTrue(Ui.waitUntil(() -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", StandInServer.lastRequest("pay/vip/annualFeePay").param("channel"));
        List<JsonObject> orders = Store.get().rows("annualFeeOrders");
        // The order stays at status 0 after the failed WeChat launch.
        assertEquals(0, Store.number(orders.get(orders.size() - 1), "status"));
    }

    @Test
    public void recordsOpenAndAreDeleted() {
        AnnualFeeRecordActivity records = start(AnnualFeeRecordActivity.class, new Intent());
        assertTrue(Ui.waitUntil(() -> shows(records, "共2件专利"), 5000));
        // Outside edit mode, tapping a record opens its detail screen.
        tap(list(records, R.id.irv_annual_fee_record), "共2件专利");
        PayRecordDetailActivity detail = start(PayRecordDetailActivity.class, started(PayRecordDetailActivity.class));
        assertTrue(find(layout(detail.getWindow().getDecorView()), "一种基于图像识别的商标检索方法") != null);

        // 编辑 switches to edit mode, and select all then ticks both records.
        tap(records.getWindow().getDecorView(), "编辑");
        records.findViewById(R.id.rl_selected_all).performClick();
        records.findViewById(R.id.tv_delete).performClick();
        assertTrue(Ui.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Both order ids go out comma-joined, and the user's orders are then gone from the store.
        assertEquals("9001,9002", StandInServer.lastRequest("annualFeeOrder/delOrders").param("ids"));
        assertTrue(Store.get().rowsWhere("annualFeeOrders", "userId", 1001).isEmpty());
    }

    @Test
    public void aRecordTickedBeforeLeavingEditModeIsNotDeletedLater() {
        AnnualFeeRecordActivity records = start(AnnualFeeRecordActivity.class, new Intent());
        assertTrue(Ui.waitUntil(() -> shows(records, "共2件专利"), 5000));
        tap(records.getWindow().getDecorView(), "编辑");
        tap(list(records, R.id.irv_annual_fee_record), "共2件专利");
        // 完成 leaves edit mode while one record is still ticked. Edit mode is then entered again
        // before deleting.
        tap(records.getWindow().getDecorView(), "完成");
        tap(records.getWindow().getDecorView(), "编辑");
        records.findViewById(R.id.tv_delete).performClick();
        // A delete request still goes out here, and the test checks only that both orders survive
        // it.
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("annualFeeOrder/delOrders") != null, 5000));
        assertEquals(2, Store.get().rowsWhere("annualFeeOrders", "userId", 1001).size());
    }

    @Test
    public void calculatorAppliesTheServersFeeTableReductionAndLateMonths() {
        AnnualFeeCalculatorActivity calc = start(AnnualFeeCalculatorActivity.class, new Intent());
        // The default 第1-3年 zone and two getAlgorithm requests must both arrive before the popups
        // are used.
        assertTrue(Ui.waitUntil(() -> "第1-3年".equals(text(calc, R.id.tv_year_zone))
                && StandInServer.requests("annualFee/getAlgorithm").size() == 2, 5000));
        Ui.settle(200);
        calc.findViewById(R.id.tv_year_zone).performClick();
        // The popups set year zone 4 to 6, an 85% reduction and the second late month.
        tap(popup(), "第4-6年");
        calc.findViewById(R.id.tv_reduce_proportion).performClick();
        tap(popup(), "85%减缴");
        calc.findViewById(R.id.tv_late_time).performClick();
        tap(popup(), "滞纳第2月");
        calc.findViewById(R.id.tv_calculate).performClick();
        // The annual fee of 180 plus the late charge of 120 gives the total of 300.
        assertEquals("180", text(calc, R.id.tv_annual_fee));
        assertEquals("120", text(calc, R.id.tv_late_price));
        assertEquals("300", text(calc, R.id.tv_total));
    }

    private static String page(View v) {
        // A WebView contributes the data it was last loaded with, or null when it has none.
        String html = v instanceof WebView && shadowOf((WebView) v).getLastLoadData() != null
                ? shadowOf((WebView) v).getLastLoadData().data : null;
        // Children are searched depth first. A non-null result from a later child replaces any
        // earlier one, including the view's own.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String inner = page(((ViewGroup) v).getChildAt(i));
            html = inner != null ? inner : html;
        }
        return html;
    }

    @Test
    public void foreignFeesShowForTheCountryPickedBySearch() {
        AnnualFeeContrastActivity contrast = start(AnnualFeeContrastActivity.class, new Intent());
        // The comparison page has HTML once loading is done, and it starts with the Chinese
        // invention-patent fees.
        assertTrue(Ui.waitUntil(() -> page(contrast.getWindow().getDecorView()) != null, 5000));
        assertTrue(page(contrast.getWindow().getDecorView()).contains("中国发明专利年费"));
        contrast.findViewById(R.id.tv_country).performClick();
        // The country picker is opened for a result. Its intent is kept both to build the picker
        // and to return the answer.
        ShadowActivity.IntentForResult pick = shadowOf(contrast).getNextStartedActivityForResult();
        AnnualFeeCountryActivity country = start(AnnualFeeCountryActivity.class, pick.intent);
        ((EditText) country.findViewById(R.id.et_search)).setText("");
        // An empty search is refused with a prompt and sends no request.
        country.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入国家或地区", ShadowToast.getTextOfLatestToast());
        ((EditText) country.findViewById(R.id.et_search)).setText("美");
        country.findViewById(R.id.tv_search).performClick();
        // The search term is sent as countryName.
        assertTrue(Ui.waitUntil(() -> "美".equals(StandInServer.lastRequest("yearfee/yearfeeList").param("countryName")), 5000));
        Ui.settle(200);
        tap(list(country, R.id.rv_country), "美国");
        // Picking a country finishes the picker with result code 2.
        assertEquals(2, shadowOf(country).getResultCode());
        // Activities built separately are not linked, so the picker's result intent is handed to
        // the comparison screen by hand.
        shadowOf(contrast).receiveResult(pick.intent, 2, shadowOf(country).getResultIntent());
        // After the country result, the page reloads with the US maintenance fees.
        assertTrue(Ui.waitUntil(() -> page(contrast.getWindow().getDecorView()).contains("美国专利维持费"), 5000));
    }
}
