package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.await;
import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.follow;
import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.tap;
import static com.brasaro.yunhulu.cloudgourd.Ui.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyerPatentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyerPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyerTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EntrustedPurchaseActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallAccountActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallMyPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallTMDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentCollectionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentEntrustedDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentEntrustedPurchaseActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentSellManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SellManageTMDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMEntrustedPurchaseDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSellManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkCollectionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MallAccountManageFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.PatentAccountManageFragment;
import com.aspsine.irecyclerview.IRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** The user's mall account, its counters and the lists it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MallAccountTest {

    /**
     * Created fresh by setUp for each test; page() and the tests read its views and the intents it
     * starts.
     */
    private MallAccountActivity account;

    @Before
    public void setUp() {
        Ui.serve();
        // Login comes first, so the Mine tab's my-mall entry opens the account screen rather than
        // the login screen.
        MallBrowseTest.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(3).performClick();
        Ui.settle(300);
        main.findViewById(R.id.rl_my_mall).performClick();
        // follow returns the activity that the my-mall click started.
        account = follow(MallAccountActivity.class);
    }

    /** the page of the account's tab: 我的商标 (0) or 我的专利 (1) */
    private View page(int tab) {
        ((ViewPager) account.findViewById(R.id.vp_mall_account)).setCurrentItem(tab);
        Ui.settle(100);
        // The 100 ms settle lets the selected page's fragment attach before the fragments are
        // scanned. Tab 0 matches the trademark fragment, and any other value matches the patent
        // fragment. If no fragment of that type is attached, the method throws instead of
        // returning null.
        for (Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (tab == 0 ? f instanceof MallAccountManageFragment : f instanceof PatentAccountManageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void accountCountsFavouritesAndPurchasesOfBothTabs() {
        View tm = page(0);
        // The 收藏夹 and 购买中 labels carry their counts in brackets, and here they come from the
        // server's data for the logged-in user.
        await(tm, "收藏夹(2)");
        await(tm, "购买中(1)");
        View patent = page(1);
        await(patent, "收藏夹(1)");
        await(patent, "购买中(1)");
        patent.findViewById(R.id.tv_add_trademark).performClick();
        // The add button on the patent page must open its target with isPatentManage set; the
        // default false makes a missing extra fail.
        assertTrue(shadowOf(account).getNextStartedActivity().getBooleanExtra("isPatentManage", false));
    }

    @Test
    public void trademarksOnSaleAreListedByStatusAndShown() {
        page(0).findViewById(R.id.tv_sell_manage_all).performClick();
        View all = follow(TMSellManageActivity.class).getWindow().getDecorView();
        await(all, "远山");
        // The all-statuses list holds these three, while the other trademark is absent from it.
        assertTrue(find(all, "三生") != null && find(all, "一叶") != null && find(all, "张三茶坊") == null);
        page(0).findViewById(R.id.tv_in_review).performClick();
        View inReview = follow(TMSellManageActivity.class).getWindow().getDecorView();
        await(inReview, "三生");
        // The in-review entry filters, so only 三生 remains.
        assertNull(find(inReview, "远山"));
        tap(inReview, "三生", R.id.rl_layout);
        View detail = follow(SellManageTMDetailActivity.class).getWindow().getDecorView();
        await(detail, "注册号：35141234");
        // The detail shows the registration number and the in-review status text.
        await(detail, "审核中");
    }

    @Test
    public void patentsOnSaleAreListedAndShown() {
        page(1).findViewById(R.id.tv_shelves).performClick();
        View shelves = follow(PatentSellManageActivity.class).getWindow().getDecorView();
        await(shelves, "便携式茶盘");
        // The on-shelf list shows one patent and leaves out the other.
        assertNull(find(shelves, "一种茶饮冲泡器"));
        tap(shelves, "便携式茶盘", R.id.rl_layout);
        await(follow(MallMyPatentDetailActivity.class).getWindow().getDecorView(), "已上架");
    }

    /** Favourites open their listing; manage mode deletes the chosen ones, and none chosen is refused */
    @Test
    public void trademarkFavouritesOpenAndDelete() {
        page(0).findViewById(R.id.tv_favorite).performClick();
        TradeMarkCollectionActivity favourites = follow(TradeMarkCollectionActivity.class);
        View root = favourites.getWindow().getDecorView();
        await(root, "锦程");
        tap(root, "云上茶", R.id.rl_layout);
        // Tapping a favourite opens the listing with the item's id passed as the Id extra.
        assertEquals("102", follow(MallTMDetailActivity.class).getIntent().getStringExtra("Id"));

        favourites.findViewById(R.id.tv_manage).performClick();
        favourites.findViewById(R.id.tv_delete).performClick();
        // Deleting in manage mode with nothing chosen only shows this toast.
        assertEquals("请选择要删除的收藏", ShadowToast.getTextOfLatestToast());
        tap(root, "云上茶", R.id.rl_layout);
        favourites.findViewById(R.id.tv_delete).performClick();
        // Choosing the row and confirming in the popup's tv_confirm sends the deletion. The row
        // disappears once the reply is handled, and the request's ids param holds only that item.
        // The other favourite stays on the list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> find(root, "云上茶") == null, 5000));
        assertEquals("102", StandInServer.lastRequest("my_trademark/delMyTrademarkCollection").param("ids"));
        await(root, "锦程");
    }

    @Test
    public void trademarkFavouritesOfferNoMorePageOnceAllAreLoaded() {
        // The account already counts 2 trademark favourites, so these ten make 12: a full first
        // page of 10 and a second page of 2.
        for (String id : new String[] {"101", "103", "104", "106", "107", "108", "109", "110", "111", "112"}) {
            collect("tm", id);
        }
        page(0).findViewById(R.id.tv_favorite).performClick();
        TradeMarkCollectionActivity favourites = follow(TradeMarkCollectionActivity.class);
        allFavouritesLoaded(favourites, "my_trademark/getMyTrademarkCollectionList");
    }

    @Test
    public void patentFavouritesOpenAndDelete() {
        page(1).findViewById(R.id.tv_favorite).performClick();
        PatentCollectionActivity favourites = follow(PatentCollectionActivity.class);
        View root = favourites.getWindow().getDecorView();
        await(root, "一种葫芦形保温杯");
        tap(root, "一种葫芦形保温杯", R.id.rl_layout);
        follow(MallPatentDetailActivity.class);
        favourites.findViewById(R.id.tv_manage).performClick();
        favourites.findViewById(R.id.rl_selected_all).performClick();
        favourites.findViewById(R.id.tv_delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> find(root, "一种葫芦形保温杯") == null, 5000));
        assertEquals("201", StandInServer.lastRequest("annualFeeAgencyPayment/delPatentCollection").param("ids"));
    }

    @Test
    public void patentFavouritesOfferNoMorePageOnceAllAreLoaded() {
        for (int i = 0; i < 11; i++) {
            // Each copy of patent 201 gets a new id from 810 to 820, so every added favourite
            // points at a patent that exists. With the 1 already counted, that makes 12.
            JsonObject copy = Store.get().byId("mallPatents", "201").deepCopy();
            copy.addProperty("id", String.valueOf(810 + i));
            Store.get().insert("mallPatents", copy);
            collect("patent", String.valueOf(810 + i));
        }
        page(1).findViewById(R.id.tv_favorite).performClick();
        PatentCollectionActivity favourites = follow(PatentCollectionActivity.class);
        allFavouritesLoaded(favourites, "annualFeeAgencyPayment/getPatentCollectionList");
    }

    @Test
    public void patentFavouritesThatCannotBeLoadedSaySo() {
        page(1).findViewById(R.id.tv_favorite).performClick();
        // With the server stopped, the list request fails and the app shows its network-failure
        // toast. The finally block restarts the server even if the wait fails.
        StandInServer.stop(); // no connection to the server
        try {
            follow(PatentCollectionActivity.class);
            assertTrue(Ui.waitUntil(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            StandInServer.start();
        }
    }

    /** the user 1001 collects the item */
    private static void collect(String kind, String itemId) {
        // The row is stored with a fixed createAt in epoch milliseconds and the logged-in user's
        // id 1001.
        JsonObject mark = new JsonObject();
        mark.addProperty("userId", 1001);
        mark.addProperty("kind", kind);
        mark.addProperty("itemId", itemId);
        mark.addProperty("createAt", 1700000300000L);
        Store.get().insert("mallCollections", mark);
    }

    /** 12 favourites: the footer loads the last 2, then it is gone, and stays gone after the manage mode */
    private static void allFavouritesLoaded(Activity favourites, String path) {
        IRecyclerView list = favourites.findViewById(R.id.irv_collection);
        View more = list.getFooterContainer().getChildAt(0);
        // The adapter counts 4 items beyond the rows, so 10 + 4 means the first page of 10 is
        // shown, and the footer stays visible to offer more.
        assertTrue(Ui.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 + 4, 5000));
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The click must fetch page 2. After it, 12 rows are shown and the footer is hidden
        // because nothing is left to load.
        assertTrue(Ui.waitUntil(() -> list.getAdapter().getItemCount() == 12 + 4, 5000));
        assertEquals("2", StandInServer.lastRequest(path).param("page"));
        assertEquals(View.GONE, more.getVisibility());
        favourites.findViewById(R.id.tv_manage).performClick();
        // Entering and leaving manage mode must not bring the footer back.
        favourites.findViewById(R.id.tv_manage).performClick();
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void trademarksBeingBoughtOpenTheirListing() {
        page(0).findViewById(R.id.tv_during_purchase).performClick();
        View root = follow(BuyerTradeMarkActivity.class).getWindow().getDecorView();
        await(root, "金葫芦");
        tap(root, "金葫芦", R.id.rl_layout);
        // A purchase in progress opens the trademark listing for id 110.
        assertEquals("110", follow(MallTMDetailActivity.class).getIntent().getStringExtra("Id"));
    }

    @Test
    public void patentsBeingBoughtOpenTheirDetail() {
        page(1).findViewById(R.id.tv_during_purchase).performClick();
        View root = follow(BuyerPatentActivity.class).getWindow().getDecorView();
        await(root, "智能茶叶烘焙装置");
        tap(root, "智能茶叶烘焙装置", R.id.rl_layout);
        // Tapping the purchase opens its detail with the application number.
        await(follow(BuyerPatentDetailActivity.class).getWindow().getDecorView(), "申请号：201710023456.2");
    }

    @Test
    public void entrustedTrademarksOpenTheirDetail() {
        page(0).findViewById(R.id.tv_authority_to_purchase).performClick();
        View root = follow(EntrustedPurchaseActivity.class).getWindow().getDecorView();
        await(root, "山海");
        tap(root, "星河", R.id.rl_layout);
        View detail = follow(TMEntrustedPurchaseDetailActivity.class).getWindow().getDecorView();
        await(detail, "注册号：09445678");
        // The detail shows both the registration number and the status text.
        await(detail, "商标注册证发文");
    }

    @Test
    public void entrustedPatentsOpenTheirDetail() {
        page(1).findViewById(R.id.tv_authority_to_purchase).performClick();
        View root = follow(PatentEntrustedPurchaseActivity.class).getWindow().getDecorView();
        await(root, "一种图像识别方法");
        tap(root, "一种图像识别方法", R.id.rl_layout);
        await(follow(PatentEntrustedDetailActivity.class).getWindow().getDecorView(), "一种图像识别方法");
    }

    @Test
    public void anEntrustedPatentWithoutATypeOpensItsDetail() {
        // Entrusted patent 401 loses its typeName before the list is opened. The detail must still
        // open and show 专利权维持.
        Store.get().rowsWhere("patentEntrusted", "id", "401").get(0).remove("typeName");
        page(1).findViewById(R.id.tv_authority_to_purchase).performClick();
        View root = follow(PatentEntrustedPurchaseActivity.class).getWindow().getDecorView();
        await(root, "一种图像识别方法");
        tap(root, "一种图像识别方法", R.id.rl_layout);
        await(follow(PatentEntrustedDetailActivity.class).getWindow().getDecorView(), "专利权维持");
    }
}
