/*
 * Robolectric tests that drive the trademark and patent mall through real clicks. Each test checks
 * what the screens show and the parameters of the last request an endpoint received, read back
 * through StandInServer.lastRequest. The static helpers are also imported by the other mall test
 * classes. login puts a token in the preferences, follow turns the next matching started intent
 * into a running activity, tap clicks inside a list row, await polls for a text, and openMall
 * walks from the main screen to MallActivity. Because follow removes intents from the
 * application's started-activity queue, every click that starts a screen must be followed in the
 * order the screens were started.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallFlowActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentMallSearchActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentMallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkMallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkMallSearchActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.PatentMallFragment;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallAccountActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallTMDetailActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;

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

/** Browsing, searching and filtering the trademark and patent mall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MallBrowseTest {

    /**
     * Ui.serve is called before every test, ahead of any screen being built.
     */
    @Before
    public void setUp() {
        Ui.serve();
    }

    /** Logs the seed user 13800000001 in (a live token in the preferences, as LoginActivity leaves it). */
    static void login() {
        // Issues a token for the seed user looked up by phone and stores it under the "token" key,
        // which MallActivity reads: the last test shows that an empty value there sends the user
        // to LoginActivity instead.
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000001")));
    }

    /** Creates the activity that the app started next for this class (others started before it are passed over), as Android would. */
    static <T extends Activity> T follow(Class<T> cls) {
        // Each getNextStartedActivity call removes one intent from the queue, so intents for other
        // classes that come before the match are lost, while intents after it stay for later
        // calls. For example, if a click started PictureDetailActivity and then MallFlowActivity,
        // follow(MallFlowActivity.class) drops the first one.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component (implicit ones such as a chooser) are skipped. Only the
            // class name is compared, so the same class started twice is matched by two separate
            // calls.
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                // setup() takes the activity through create, start and resume with the original
                // intent, so its extras reach the screen.
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
        }
        // Reached once the queue is empty without a match, which also covers a click that started
        // nothing.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Taps the view with this id (View.NO_ID: the row itself) in the list row that shows the text. */
    static void tap(View root, String text, int id) {
        // The text must sit somewhere inside a RecyclerView row: the loop below climbs parents
        // until the parent is a RecyclerView, leaving v on the row's item view.
        View v = Ui.find(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        (id == View.NO_ID ? v : v.findViewById(id)).performClick();
    }

    /** Waits until the screen shows the text (the texts it shows are in the failure message). */
    static void await(View root, String text) {
        // Fails with every text on the screen listed, which shows what loaded instead, for
        // instance an empty list or an error toast text.
        assertTrue(text + " not in " + Ui.texts(root), Ui.waitUntil(() -> Ui.find(root, text) != null, 5000));
    }

    /** Mine tab › 我的商城 › back to the mall: MallActivity as the user reaches it. */
    static MallActivity openMall() {
        // The token must be in place before MainActivity is built, because the Mine tab and the
        // mall screens read it when they start.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(3).performClick();
        // Lets the Mine tab lay out after the tab switch, so the my-mall row exists and can be
        // clicked.
        Ui.settle(300);
        main.findViewById(R.id.rl_my_mall).performClick();
        // The my-mall row opens the account screen first; its back-to-mall button is what starts
        // MallActivity.
        MallAccountActivity account = follow(MallAccountActivity.class);
        account.findViewById(R.id.iv_back_to_mall).performClick();
        return follow(MallActivity.class);
    }

    /** Hot trademarks first, the special-offer chip, a class page, the trading-process banner, a listing */
    @Test
    public void trademarkMallListsFiltersAndOpensAListing() {
        // The hot list loads first: a hot listing shows up, while a listing seen only under the
        // newest tab does not.
        MallActivity mall = openMall();
        View root = mall.getWindow().getDecorView();
        await(root, "葫芦娃");
        assertTrue(Ui.find(root, "青禾") == null);
        // The special-offer chip replaces the hot listings and sends specialOffer=1 to
        // getMallList.
        Ui.find(root, "特价优惠").performClick();
        await(root, "锦程");
        assertTrue(Ui.find(root, "葫芦娃") == null);
        assertEquals("1", StandInServer.lastRequest("my_trademark/getMallList").param("specialOffer"));

        // A class entry in the mall's header opens the search screen filtered to that class.
        Ui.find(root, "09-仪器仪表、计算机软件").performClick();
        TradeMarkMallSearchActivity byClass = follow(TradeMarkMallSearchActivity.class);
        await(byClass.getWindow().getDecorView(), "星河");
        // root is still the mall's decor view, so this is the mall's banner; the search screen
        // followed above is left open behind.
        root.findViewById(R.id.sdv_banner).performClick();
        MallFlowActivity flow = follow(MallFlowActivity.class);
        assertEquals("商标买卖流程详情", ((TextView) flow.findViewById(R.id.tv_title)).getText().toString());
        SimpleDraweeView picture = flow.findViewById(R.id.sdv_picture);
        // The picture must be visible, have a laid-out height and carry a placeholder. It is
        // polled because the layout pass and the image setup happen after the activity is created.
        assertTrue(Ui.waitUntil(() -> picture.isShown() && picture.getHeight() > 0 && picture.getHierarchy().hasPlaceholderImage(), 1000));

        // The newest tab shows the listing that the hot list left out.
        Ui.find(root, "最新上架").performClick();
        await(root, "青禾");
        RecyclerView list = root.findViewById(R.id.irv_mall);
        // Scrolling to the last adapter position binds the footer row, which holds the view-more
        // link.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(root, "查看更多");
        Ui.find(root, "查看更多").performClick();
        // all the trademarks on sale (saleStatus 2): this part's 13 and those that other parts' seeds put on sale
        long onSale = Store.get().rows("myTrademarks").stream().filter(r -> Store.number(r, "saleStatus") == 2).count();
        // At least 13, because other test classes may seed further listings on sale; the screen
        // count is compared with the exact store count below.
        assertTrue(onSale >= 13);
        // The result count is derived from the store, e.g. 13 own listings plus 2 from other seeds
        // would read 已为您找到15个结果.
        await(follow(TradeMarkMallSearchActivity.class).getWindow().getDecorView(), "已为您找到" + onSale + "个结果");
        assertEquals("2", StandInServer.lastRequest("my_trademark/getMallList").param("saleStatus"));

        // Taps rl_layout inside the listing's row rather than the row itself, since that child
        // view carries the click that opens the detail.
        tap(root, "青禾", R.id.rl_layout);
        MallTMDetailActivity detail = follow(MallTMDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        await(d, "注册号：29334567");
        await(d, "商标注册证发文");
    }

    /** A keyword search from the mall's search box, then the price range and the class drawer */
    @Test
    public void trademarkSearchFindsByKeywordAndNarrowsByPriceAndClass() {
        MallActivity mall = openMall();
        // Clicking rl_search through the activity reaches the trademark search; the patent test
        // below has to click inside its fragment instead.
        mall.findViewById(R.id.rl_search).performClick();
        SearchTradeMarkMallActivity search = follow(SearchTradeMarkMallActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("葫芦");
        search.findViewById(R.id.tv_search).performClick();
        TradeMarkMallSearchActivity result = follow(TradeMarkMallSearchActivity.class);
        View root = result.getWindow().getDecorView();
        // Three seeded trademarks match the keyword.
        await(root, "已为您找到3个结果");
        assertTrue(Ui.find(root, "金葫芦") != null && Ui.find(root, "小葫芦") != null);

        // The filter icon loads the drawer's content; the drawer itself is opened directly on the
        // next line.
        result.findViewById(R.id.iv_filter).performClick();
        // Robolectric draws nothing, so the drawer's slide-in never runs: it ends at once here
        ((DrawerLayout) result.findViewById(R.id.dl_drawer_layout)).openDrawer(Gravity.END, false);
        RecyclerView classes = result.findViewById(R.id.rv_tm_classify);
        // The class list is filled by a request, so the wait lasts until all 45 class rows are in
        // the adapter.
        assertTrue(Ui.waitUntil(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 45, 5000));
        // Class 28 sits at position 27 (0-based). Scrolling there binds its row so Ui.find can see
        // the text.
        classes.scrollToPosition(27);
        await(root, "28-玩具、健身器材");
        // View.NO_ID clicks the row itself, which selects the class in the drawer.
        tap(root, "28-玩具、健身器材", View.NO_ID);
        result.findViewById(R.id.tv_confirm).performClick();
        await(root, "已为您找到1个结果");
        // After confirming, only one result is left and the request carries groupType=28.
        assertEquals("28", StandInServer.lastRequest("my_trademark/getMallList").param("groupType"));
        assertTrue(Ui.find(root, "小葫芦") != null && Ui.find(root, "金葫芦") == null);

        result.findViewById(R.id.iv_filter).performClick();
        // Picking price option 3 makes the screen ask getGroupNum again with priceType=3, which is
        // awaited before confirming.
        result.findViewById(R.id.cbt_3).performClick();
        assertTrue(Ui.waitUntil(() -> "3".equals(StandInServer.lastRequest("my_trademark/getGroupNum").param("priceType")), 5000));
        // Gives the getGroupNum reply time to be applied before the confirm click.
        Ui.settle(300);
        result.findViewById(R.id.tv_confirm).performClick();
        // the count reads the same before and after, so wait for the list itself to change
        assertTrue(Ui.waitUntil(() -> Ui.find(root, "金葫芦") != null && Ui.find(root, "小葫芦") == null, 5000));
        await(root, "已为您找到1个结果");
    }

    /** The patent tab lists hot patents; a listing opens its detail */
    @Test
    public void patentMallListsHotPatentsAndOpensOne() {
        // Switches the ViewPager to the patent page, index 1.
        MallActivity mall = openMall();
        ((ViewPager) mall.findViewById(R.id.vp_mall)).setCurrentItem(1);
        View root = mall.getWindow().getDecorView();
        // The patent tab shows hot patents only, so a non-hot patent is absent.
        await(root, "一种图像识别方法");
        assertTrue(Ui.find(root, "可折叠晾衣架") == null);
        // Opens the patent detail the same way as a trademark row, through the row's rl_layout.
        tap(root, "一种图像识别方法", R.id.rl_layout);
        MallPatentDetailActivity detail = follow(MallPatentDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        await(d, "申请人：北京葫芦科技有限公司");
    }

    /** A keyword search of the patent mall, then an industry of the mall's header */
    @Test
    public void patentSearchFindsByKeywordAndIndustry() {
        MallActivity mall = openMall();
        ((ViewPager) mall.findViewById(R.id.vp_mall)).setCurrentItem(1);
        // Lets the patent fragment create its view before it is searched for below.
        Ui.settle(300);
        // The search box is clicked inside PatentMallFragment's own view, because looking up
        // rl_search on the activity opens the trademark search (see the keyword test above).
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof PatentMallFragment) {
                f.getView().findViewById(R.id.rl_search).performClick();
            }
        }
        SearchPatentMallActivity search = follow(SearchPatentMallActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        search.findViewById(R.id.tv_search).performClick();
        PatentMallSearchActivity result = follow(PatentMallSearchActivity.class);
        View r = result.getWindow().getDecorView();
        await(r, "智能茶叶烘焙装置");
        // The keyword matches some tea patents and not others, which shows the search filters by
        // the keyword rather than listing every patent.
        assertTrue(Ui.find(r, "便携式茶盘") != null && Ui.find(r, "一种茶饮冲泡器") == null);

        // The mall activity is still alive behind the search screen, so its header's industry
        // entry can be tapped directly.
        Ui.find(mall.getWindow().getDecorView(), "生活用品").performClick();
        View byIndustry = follow(PatentMallSearchActivity.class).getWindow().getDecorView();
        await(byIndustry, "一种葫芦形保温杯");
        assertTrue(Ui.find(byIndustry, "可折叠晾衣架") != null && Ui.find(byIndustry, "智能茶叶烘焙装置") == null);
        // The industry entry sends its id as industryIds=337.
        assertEquals("337", StandInServer.lastRequest("annualFeeAgencyPayment/getMallList").param("industryIds"));
    }

    /** A new keyword drops the industry picked in the drawer; a search without results hides the old count */
    @Test
    public void aNewPatentSearchDropsThePickedIndustryAndTheOldCount() {
        login();
        // Built directly with a searchContent extra, which starts the search the way the mall's
        // search screen hands it over.
        PatentMallSearchActivity result = Robolectric.buildActivity(PatentMallSearchActivity.class,
                new Intent().putExtra("searchContent", "茶")).setup().get();
        View r = result.getWindow().getDecorView();
        await(r, "已为您找到2个结果");
        result.findViewById(R.id.iv_filter).performClick();
        ((DrawerLayout) result.findViewById(R.id.dl_drawer_layout)).openDrawer(Gravity.END, false);
        RecyclerView industries = result.findViewById(R.id.rv_patent_group);
        // Waits until all 28 industry rows have loaded into the drawer's list.
        assertTrue(Ui.waitUntil(() -> industries.getAdapter() != null && industries.getAdapter().getItemCount() == 28, 5000));
        await(r, "生活用品");
        // tap is given the industry list itself as its root, so only a row inside the drawer can
        // match the text.
        tap(industries, "生活用品", View.NO_ID);
        result.findViewById(R.id.tv_confirm).performClick();
        // The picked industry narrows 2 results to 1.
        await(r, "已为您找到1个结果");

        ((EditText) result.findViewById(R.id.et_search)).setText("葫芦");
        result.findViewById(R.id.tv_search).performClick();
        await(r, "葫芦造型台灯");
        // A new keyword search sends an empty industryIds, so the industry picked earlier is no
        // longer applied.
        assertEquals("", StandInServer.lastRequest("annualFeeAgencyPayment/getMallList").param("industryIds"));

        ((EditText) result.findViewById(R.id.et_search)).setText("不存在的专利");
        // A keyword with no matches is expected to hide the result count rather than keep the
        // previous number.
        result.findViewById(R.id.tv_search).performClick();
        View count = result.findViewById(R.id.tv_search_quantity);
        assertTrue(Ui.waitUntil(() -> count.getVisibility() == View.GONE, 5000));
    }

    /** The message area of the mall opens a popup that leads to the messages tab or home */
    @Test
    public void mallPopupLeadsToMessagesAndHome() {
        MallActivity mall = openMall();
        mall.findViewById(R.id.rl_message).performClick();
        // The message area opens a popup; the latest popup window recorded by Robolectric is the
        // one just shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_message).performClick();
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP returns to a MainActivity already in the task instead of
        // stacking a new one.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // MainActivity is built from that intent to check which page it opens, here page 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_container)).getCurrentItem());
        popup.getContentView().findViewById(R.id.tv_home).performClick();
        next = shadowOf(mall).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so this holds both when Tag is 0 and when it is missing.
        assertEquals(0, next.getIntExtra("Tag", 0));
    }

    /** An empty keyword is refused; the mall needs a login */
    @Test
    public void emptySearchAndNoLoginAreRefused() {
        MallActivity mall = openMall();
        mall.findViewById(R.id.rl_search).performClick();
        SearchTradeMarkMallActivity search = follow(SearchTradeMarkMallActivity.class);
        // Searching with the box left empty shows a toast and starts nothing.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(search.getString(R.string.search_content_null), ShadowToast.getTextOfLatestToast());
        assertTrue(!Ui.started().contains(TradeMarkMallSearchActivity.class.getName()));

        // An empty token stands for being logged out.
        PreferencesUtils.put("token", "");
        MallActivity again = Robolectric.buildActivity(MallActivity.class).setup().get();
        // With no token, MallActivity finishes itself during setup and starts LoginActivity as the
        // first started activity.
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), Ui.started().get(0));
    }
}
