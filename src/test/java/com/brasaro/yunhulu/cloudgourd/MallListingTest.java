/*
 * Robolectric tests of a mall listing's detail screens: collecting a listing, viewing its
 * certificate and asking to buy it, then following the success screen to the buyer's list. They
 * reuse the navigation helpers of MallBrowseTest and read the sent parameters back through
 * StandInServer.lastRequest. Repeated collects and buys are refused by the server, an empty budget
 * by the screen. The two older trademark and patent mall screens are covered by their own purchase
 * flows.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.await;
import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.follow;
import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.tap;
import static com.brasaro.yunhulu.cloudgourd.Ui.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyMallSuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyerPatentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyerTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallTMDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentMallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentMallDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PictureDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkMallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkMallDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** A mall listing's detail: collect it, see its certificate, ask to buy it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MallListingTest {

    @Before
    public void setUp() {
        // Ui.serve is called before every test, ahead of any screen being built.
        Ui.serve();
    }

    /** the popup that the screen showed last */
    private static View popup() {
        // Only valid right after a click that shows a popup; otherwise it returns the content of
        // whichever popup was shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Fills the budget field of the buy popup and submits it; an empty budget is used to check the
     * screen's own validation.
     */
    private static void buy(View popup, String budget) {
        ((EditText) popup.findViewById(R.id.et_budget_fund)).setText(budget);
        popup.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void trademarkListingIsCollectedAndRequestedToBuy() {
        MallActivity mall = MallBrowseTest.openMall();
        View root = mall.getWindow().getDecorView();
        await(root, "葫芦娃");
        // Opens the listing through its row's rl_layout, as MallBrowseTest does.
        tap(root, "葫芦娃", R.id.rl_layout);
        MallTMDetailActivity detail = follow(MallTMDetailActivity.class);
        await(detail.getWindow().getDecorView(), "注册号：30112345");

        detail.findViewById(R.id.tv_add_collection).performClick();
        assertTrue(Ui.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The collect request carries the listing's id, 101 for this seed.
        assertEquals("101", StandInServer.lastRequest("my_trademark/addCollection").param("id"));
        detail.findViewById(R.id.tv_view_certificate).performClick();
        // The certificate button starts a picture screen whose ImageUrl extra names this listing's
        // certificate image; the intent is only inspected and the screen is not opened.
        assertEquals("certificate/tm101.jpg", shadowOf(detail).getNextStartedActivity().getStringExtra("ImageUrl"));

        detail.findViewById(R.id.tv_buy).performClick();
        buy(popup(), "35000");
        // A successful buy request closes the detail screen, so its finishing state is what the
        // test waits for.
        assertTrue(Ui.waitUntil(detail::isFinishing, 5000));
        assertEquals("35000", StandInServer.lastRequest("my_trademark/applyBuy").param("expectPrice"));
        // The test never sets a month, so the value sent is the popup's default of 1.
        assertEquals("1", StandInServer.lastRequest("my_trademark/applyBuy").param("month"));
        // The success screen's view button leads to the buyer's trademark list.
        follow(BuyMallSuccessActivity.class).findViewById(R.id.tv_view).performClick();
        View buying = follow(BuyerTradeMarkActivity.class).getWindow().getDecorView();
        // The new request appears in the buyer's list together with a listing asked for earlier.
        await(buying, "葫芦娃");
        await(buying, "金葫芦");
    }

    @Test
    public void patentListingIsCollectedAndRequestedToBuyForAPurpose() {
        MallActivity mall = MallBrowseTest.openMall();
        ((ViewPager) mall.findViewById(R.id.vp_mall)).setCurrentItem(1);
        View root = mall.getWindow().getDecorView();
        await(root, "一种图像识别方法");
        tap(root, "一种图像识别方法", R.id.rl_layout);
        MallPatentDetailActivity detail = follow(MallPatentDetailActivity.class);
        await(detail.getWindow().getDecorView(), "申请号：201910045678.4");

        detail.findViewById(R.id.tv_add_collection).performClick();
        assertTrue(Ui.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        detail.findViewById(R.id.tv_buy).performClick();
        View popup = popup();
        // Chooses the purpose option before submitting; it is sent as purposeType.
        popup.findViewById(R.id.tv_pzc).performClick();
        buy(popup, "100000");
        assertTrue(Ui.waitUntil(detail::isFinishing, 5000));
        // The purpose text sent is the one shown on the option tapped above.
        assertEquals("评职称", StandInServer.lastRequest("annualFeeAgencyPayment/applyBuy").param("purposeType"));
        follow(BuyMallSuccessActivity.class).findViewById(R.id.tv_view).performClick();
        // For a patent, the success screen leads to the buyer's patent list instead.
        View buying = follow(BuyerPatentActivity.class).getWindow().getDecorView();
        await(buying, "一种图像识别方法");
        await(buying, "智能茶叶烘焙装置");
    }

    /** An empty budget is refused on the screen; a second collect or buy of the same listing by the server */
    @Test
    public void emptyBudgetAndRepeatedRequestsAreRefused() {
        MallBrowseTest.login();
        // Opens listing 102 directly by its Id extra, skipping the mall.
        MallTMDetailActivity detail = Robolectric.buildActivity(MallTMDetailActivity.class,
                new Intent().putExtra("Id", "102")).setup().get();
        await(detail.getWindow().getDecorView(), "注册号：30223456");
        detail.findViewById(R.id.tv_add_collection).performClick();
        // The server answers the collect with an already-collected message, so this user has
        // already collected listing 102.
        assertTrue(Ui.waitUntil(() -> "您已收藏过了".equals(ShadowToast.getTextOfLatestToast()), 5000));

        detail.findViewById(R.id.tv_buy).performClick();
        buy(popup(), "");
        // The empty budget is refused on the screen with a toast, and no applyBuy request is sent
        // at all.
        assertEquals("预算资金不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.lastRequest("my_trademark/applyBuy"));
        // popup() returns the same popup again, since the refused submit left it open.
        buy(popup(), "9000");
        assertTrue(Ui.waitUntil(detail::isFinishing, 5000));
        // A second detail screen for the same listing submits the same request again.
        MallTMDetailActivity again = Robolectric.buildActivity(MallTMDetailActivity.class,
                new Intent().putExtra("Id", "102")).setup().get();
        await(again.getWindow().getDecorView(), "注册号：30223456");
        again.findViewById(R.id.tv_buy).performClick();
        buy(popup(), "9000");
        assertTrue(Ui.waitUntil(() -> "您已提交过购买申请".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the server's refusal the screen stays open.
        assertTrue(!again.isFinishing());
    }

    /** The legacy trademark mall's hot and normal lists, a listing and its purchase request (unreached) */
    @Test
    public void legacyTrademarkMallRequestsAPurchase() {
        MallBrowseTest.login();
        // The older trademark mall loads a hot list and a normal list, and both are awaited.
        TradeMarkMallActivity mall = Robolectric.buildActivity(TradeMarkMallActivity.class).setup().get();
        View root = mall.getWindow().getDecorView();
        await(root, "老葫芦");
        await(root, "葫芦山");
        tap(root, "葫芦山", R.id.rl_layout);
        TradeMarkMallDetailActivity detail = follow(TradeMarkMallDetailActivity.class);
        // The detail asks hasRecord when it opens; the wait keeps its answer from overwriting the
        // button text after the buy click.
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("ip_purchase/hasRecord") != null, 5000));
        detail.findViewById(R.id.tv_buy).performClick();
        TextView buy = detail.findViewById(R.id.tv_buy);
        // A successful add turns the buy button's text into 购买中.
        assertTrue(Ui.waitUntil(() -> "购买中".equals(buy.getText().toString()), 5000));
        assertEquals("503", StandInServer.lastRequest("ip_purchase/add").param("ip_id"));
        // Reopening with the same intent shows 购买中 from the start, because the server now has a
        // record for this listing.
        TradeMarkMallDetailActivity reopened = Robolectric.buildActivity(TradeMarkMallDetailActivity.class, detail.getIntent()).setup().get();
        TextView again = reopened.findViewById(R.id.tv_buy);
        assertTrue(Ui.waitUntil(() -> "购买中".equals(again.getText().toString()), 5000));
    }

    /** The legacy patent mall and its purchase request (unreached) */
    @Test
    public void legacyPatentMallRequestsAPurchase() {
        MallBrowseTest.login();
        // The older patent mall, with the same buy-button flow as the trademark one above.
        PatentMallActivity mall = Robolectric.buildActivity(PatentMallActivity.class).setup().get();
        View root = mall.getWindow().getDecorView();
        await(root, "葫芦保温杯");
        await(root, "茶叶烘焙方法");
        tap(root, "茶叶烘焙方法", R.id.rl_layout);
        PatentMallDetailActivity detail = follow(PatentMallDetailActivity.class);
        detail.findViewById(R.id.tv_buy).performClick();
        TextView buy = detail.findViewById(R.id.tv_buy);
        assertTrue(Ui.waitUntil(() -> "购买中".equals(buy.getText().toString()), 5000));
        // The add request carries the listing's ip_id, 602 for this seed.
        assertEquals("602", StandInServer.lastRequest("ip_purchase/add").param("ip_id"));
    }
}
