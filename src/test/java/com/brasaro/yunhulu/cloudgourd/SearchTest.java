/*
 * Covers the home tab and the search screen end to end under Robolectric, and holds the static
 * helpers that the other search tests import. tab builds MainActivity, taps its search box,
 * follows SearchActivity and selects a page, and search types and submits on that page. follow
 * turns the intent the app started into a built activity. clickRow taps the nearest clickable
 * ancestor of a text in a view tree, while waitFor polls until a text shows. Requests go to
 * StandInServer, whose recorded parameters the tests assert, and its Store supplies the data and
 * receives what the app adds.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.adapter.ClassifyFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeePatentListActivity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CompanyInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAddressActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkFilter1Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LawyerDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentDetailActivityTemp;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchCompanyListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchLawyerListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkFilterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.SearchPatentFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyServiceActivity;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.hyphenate.chat.ChatClient;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;
import server.Store;

/** Home and search: the home tab, the search screen's tabs and the details they open. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Before each test, Ui.serve is called and a Store-issued token for this phone's user is saved
     * under "token"; loginEmptyKeywordAndServerRefusals clears it to show that the search box then
     * goes to login.
     */
    @Before
    public void setUp() {
        Ui.serve();
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000001")));
    }

    /** The activity of that class that the app started last, started from the app's intent. */
    static <T extends Activity> T follow(Class<T> cls) {
        // Drains every started intent queued on the application and keeps the last one whose
        // component class matches. Intents of other classes are dropped along the way, so a later
        // follow cannot see them: if SearchActivity and then LoginActivity were started,
        // follow(LoginActivity.class) returns the login screen and a later
        // follow(SearchActivity.class) fails.
        Intent last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                last = next;
            }
        }
        // No match fails the test with the class name; otherwise the activity is built and set up
        // with the same Intent object the app sent, extras included.
        assertTrue(cls.getSimpleName() + " not started", last != null);
        return Robolectric.buildActivity(cls, last).setup().get();
    }

    /**
     * Matches by substring over the texts Ui.texts collects from the whole window, so a short name
     * also matches any longer text containing it; returns false when no text contains it.
     */
    static boolean shows(Activity a, String text) {
        for (String t : Ui.texts(a.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the text has not appeared within the limit passed to Ui.waitUntil, the failure message
     * lists every text on screen.
     */
    static void waitFor(Activity a, String text) {
        assertTrue(text + " not in " + Ui.texts(a.getWindow().getDecorView()), Ui.waitUntil(() -> shows(a, text), 5000));
    }

    /** Clicks what a user taps to open the row of the list that shows the text. */
    static void clickRow(Activity a, int listId, String text) {
        // Starts from the window's root, so a list with that id anywhere on the screen is reached.
        clickRow(a.getWindow().getDecorView(), listId, text);
    }

    /**
     * Finds the first TextView under the list whose text contains the given text, then climbs
     * parents until one has a click listener, because the text often sits inside a row whose
     * container handles the tap. An unknown list id gives find a null root and a missing text
     * makes find return null; both cases fail the assertion instead of clicking.
     */
    static void clickRow(View root, int listId, String text) {
        View v = find(root.findViewById(listId), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertTrue(text + " not in the list", v != null);
        v.performClick();
    }

    /**
     * Searches depth-first with children in index order and returns the first match, so when
     * several rows contain the text, the earliest in the tree wins. A null view is neither a
     * TextView nor a ViewGroup, so it yields null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Home › search › the tab (商标, 专利, 企业, 律师, 商标代理, 专利代理, 专利代理人, 律师事务所): its page. */
    static View tab(int tab) {
        // Starts from a new MainActivity on every call, so each call opens a fresh SearchActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = follow(SearchActivity.class);
        ((ViewGroup) ((ViewGroup) search.findViewById(R.id.stl_title)).getChildAt(0)).getChildAt(tab).performClick();
        ViewPager pager = search.findViewById(R.id.vp_view_pager);
        assertEquals(tab, pager.getCurrentItem());
        // The short settle lets the page's fragment create its view before getView is read.
        Ui.settle(100);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        pager.scrollTo(page.getLeft(), 0); // nothing is drawn here, so the tab's smooth scroll would never end
        return page;
    }

    /** The tab's page, typed and searched. */
    static View search(int tab, String keyword) {
        // Only submits the search: the caller either follows the list activity the search starts
        // or reads the results on the page when the tab shows them in place.
        View page = tab(tab);
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        page.findViewById(R.id.tv_search).performClick();
        return page;
    }

    /** The content of the popup shown last. */
    static View popup() {
        // Reads the popup the application showed most recently; older popups cannot be reached
        // this way.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String toast() {
        // String.valueOf turns a missing toast into the string "null", so comparisons fail on the
        // value instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The search screen's tab strip sits on screen above the pages, and a tab tapped turns the pager to its page. */
    @Test
    public void searchTabsShowAndSwitchPages() {
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tv_search).performClick();
        SearchActivity search = follow(SearchActivity.class);
        // Ui.find gets the tab labelled 专利. A visible rectangle shows the strip is on screen, and
        // current item 1 after the tap shows the tab drives the pager.
        View patents = Ui.find(search.findViewById(R.id.stl_title), "专利");
        assertTrue(patents.getGlobalVisibleRect(new Rect()));
        patents.performClick();
        assertEquals(1, ((ViewPager) search.findViewById(R.id.vp_view_pager)).getCurrentItem());
    }

    /** The service grid starts what IntentUtils routes (全部 -> MyServiceActivity); a lawyer opens his detail. */
    @Test
    public void homeGridAndRecommendedLawyer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recommended lawyer's name shows the home data has loaded before the grid is read;
        // the grid has 8 entries, and per the comment above the last one is 全部.
        waitFor(main, "陈立明");
        RecyclerView grid = main.findViewById(R.id.rv_my_service);
        assertEquals(8, grid.getAdapter().getItemCount());
        // The first Ui.started answer is dropped. The list read after the tap is then compared
        // with what IntentUtils.intent starts for the index of the first cached service entry, so
        // the grid must route through the same IntentUtils mapping.
        Ui.started();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_my_service).performClick();
        List<String> tapped = Ui.started();
        IntentUtils.intent(main, ((MyServiceBean) ((ArrayList<?>) ACache.get(main).getAsObject("MyService_qfc_370")).get(0)).getIndex());
        assertEquals(Ui.started(), tapped);
        // Position 7, the last of the 8, must start MyServiceActivity, read as the first entry
        // Ui.started returns.
        grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.rl_my_service).performClick();
        assertEquals(MyServiceActivity.class.getName(), Ui.started().get(0));

        // A recommended lawyer row opens a detail that must show the lawyer's firm.
        clickRow(main, R.id.rv_consultation, "陈立明");
        waitFor(follow(LawyerDetailActivity.class), "北京明律律师事务所");
    }

    /** 查看更多 lists the recommended lawyers first; the 律师 tab searches by name; a row opens the detail. */
    @Test
    public void findALawyer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 查看更多 opens the full lawyer list; its request must carry is_first as "1", and 12 results
        // come back.
        main.findViewById(R.id.tv_view_more).performClick();
        SearchLawyerListActivity more = follow(SearchLawyerListActivity.class);
        waitFor(more, "已为您找到12个结果");
        assertEquals("1", StandInServer.lastRequest("lawyer/index").param("is_first"));

        // Tab 3 is the lawyer tab; a name search there narrows the list to one result.
        search(3, "林晓燕");
        SearchLawyerListActivity list = follow(SearchLawyerListActivity.class);
        waitFor(list, "已为您找到1个结果");
        clickRow(list, R.id.irv_list, "林晓燕");
        waitFor(follow(LawyerDetailActivity.class), "上海正衡律师事务所");
    }

    /** A name found nowhere: the lawyer list says so with its empty view. */
    @Test
    public void lawyerSearchWithNoResultShowsTheEmptyView() {
        // A name that matches no lawyer must show a count of 0 and the list's empty-data text from
        // the app's resources.
        search(3, "不存在的律师");
        SearchLawyerListActivity list = follow(SearchLawyerListActivity.class);
        waitFor(list, "已为您找到0个结果");
        waitFor(list, list.getString(R.string.ui_no_data));
    }

    /** Classes picked in the filter before the reload that opening it sends has come back stay ticked, as they are sent. */
    @Test
    public void filterPicksStayTickedAcrossTheReload() {
        // Tab 0 is trademarks; two marks match the keyword before any filter is applied.
        search(0, "云葫芦");
        SearchTradeMarkFilterActivity list = follow(SearchTradeMarkFilterActivity.class);
        waitFor(list, "已为您找到2个结果");
        list.findViewById(R.id.tv_classify_filter).performClick();
        View filter = popup();
        RecyclerView rows = filter.findViewById(R.id.rv_class_filter);
        // Opening the filter sends a reload whose answer replaces the adapter's data; the test
        // detects that reload when the first element is no longer the same object it kept here.
        Object before = ((ClassifyFilterAdapter) rows.getAdapter()).getDataList().get(0);
        // lay the rows out now, while the reload's answer waits on the main looper
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        // Laying the list out at 720 wide creates bound rows, so clickRow can find 01- while the
        // reload is still pending; without a layout the tree would hold no rows to tap.
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        clickRow(filter, R.id.rv_class_filter, "01-");
        // 01- is picked before the reload lands and 02- after it, so picks on both sides of the
        // replacement are covered; each settle lets the adapter rebind.
        assertTrue(Ui.waitUntil(() -> ((ClassifyFilterAdapter) rows.getAdapter()).getDataList().get(0) != before, 5000));
        Ui.settle(100);
        clickRow(filter, R.id.rv_class_filter, "02-");
        Ui.settle(100);
        // findContainingItemView climbs from the matching text to its row, and both rows must
        // still show the tick.
        for (String name : new String[] {"01-", "02-"}) {
            View row = rows.findContainingItemView(find(rows, name));
            assertEquals(name, View.VISIBLE, row.findViewById(R.id.iv_pitch).getVisibility());
        }
        filter.findViewById(R.id.tv_confirm).performClick();
        // Confirming sends the picked classes joined with ", ", so the parameter reads "01, 02".
        assertTrue(Ui.waitUntil(() -> "01, 02".equals(StandInServer.lastRequest("search/new_trademark/index").param("group_types")), 5000));
    }

    /** Trademarks by name, a class filter, the detail with its procedure, add to mine and entrust a purchase. */
    @Test
    public void searchTrademarksAndActOnOne() {
        search(0, "云葫芦");
        SearchTradeMarkFilterActivity list = follow(SearchTradeMarkFilterActivity.class);
        waitFor(list, "已为您找到2个结果");
        // Before any filter, both marks are shown, 28000102 among them.
        assertTrue(shows(list, "28000102"));
        list.findViewById(R.id.tv_classify_filter).performClick();
        View filter = popup();
        Ui.settle(300);
        ((RecyclerView) filter.findViewById(R.id.rv_class_filter)).scrollToPosition(41);
        Ui.settle(300);
        clickRow(filter, R.id.rv_class_filter, "42-");
        filter.findViewById(R.id.tv_confirm).performClick();
        waitFor(list, "已为您找到1个结果");
        // Filtering by class 42 leaves one mark, and the request sends group_types as "42".
        assertEquals("42", StandInServer.lastRequest("search/new_trademark/index").param("group_types"));
        clickRow(list, R.id.rv_search_trade_mark, "28000101");
        TradeMarkDetailActivity detail = follow(TradeMarkDetailActivity.class);
        waitFor(detail, "注册公告");

        // Adding to mine asks for confirmation in a popup; the success toast and the id sent are
        // checked after it.
        detail.findViewById(R.id.tv_add_to_mine).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> "添加成功".equals(toast()), 5000));
        assertEquals("T1", StandInServer.lastRequest("my_trademark/add").param("id"));
        detail.findViewById(R.id.tv_buy).performClick();
        // Entrusting a purchase answers with a popup, whose texts are polled.
        assertTrue(Ui.waitUntil(() -> Ui.texts(popup()).contains("请求已发送成功"), 5000));
    }

    /** Patents of an applicant picked from the name suggestions; the detail's fee table, add to my annual fees, entrust a purchase. */
    @Test
    public void searchPatentsAndActOnOne() {
        // Tab 1 is patents: typing alone brings up applicant suggestions, and picking one runs the
        // search, with type sent as "4".
        View page = tab(1);
        ((EditText) page.findViewById(R.id.et_search)).setText("北京云葫芦");
        assertTrue(Ui.waitUntil(() -> Ui.texts(page).contains("北京云葫芦科技有限公司"), 5000));
        clickRow(page, R.id.rv_search, "北京云葫芦科技有限公司");
        assertTrue(Ui.waitUntil(() -> Ui.texts(page).contains("已为您找到2个结果"), 5000));
        assertEquals("4", StandInServer.lastRequest("search/new_patent/index").param("type"));
        ((RecyclerView) page.findViewById(R.id.irv_list)).scrollBy(0, 300); // the second result lies below the screen
        clickRow((Activity) page.getContext(), R.id.irv_list, "商标图像检索方法及系统");
        PatentDetailActivityTemp detail = follow(PatentDetailActivityTemp.class);
        // 第20年 is a row of the fee table, shown only after the detail loads it.
        waitFor(detail, "第20年");

        detail.findViewById(R.id.tv_add_to_mine).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> "添加成功".equals(toast()), 5000));
        assertEquals("102_A3", StandInServer.lastRequest("annualFee/addTo").param("shuzu"));
        detail.findViewById(R.id.tv_buy).performClick();
        assertTrue(Ui.waitUntil(() -> Ui.texts(popup()).contains("请求已发送成功"), 5000));
    }

    /** More patents asked for after a return from one of them are of the search still shown. */
    @Test
    public void morePatentsAfterReturningFromOneAreOfTheSameSearch() {
        // The SearchActivity is built from the raw started intent instead of through follow, so
        // the controller stays available for pause and resume.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tv_search).performClick();
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ViewPager pager = screen.get().findViewById(R.id.vp_view_pager);
        // The item is set with no smooth scroll, and the patents fragment is taken from the
        // adapter so that onLoadMore can be called on it directly.
        pager.setCurrentItem(1, false);
        SearchPatentFragment patents = (SearchPatentFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        View page = patents.getView();
        ((EditText) page.findViewById(R.id.et_search)).setText("北京云葫芦");
        page.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> Ui.texts(page).contains("已为您找到2个结果"), 5000));
        clickRow(page, R.id.irv_list, "一种葫芦形状的智能音箱");
        follow(PatentDetailActivityTemp.class);
        // Pausing and resuming stands for coming back from the detail; the next page request must
        // still carry page 2 and the keyword shown.
        screen.pause().resume(); // back from the patent
        patents.onLoadMore(); // the list scrolled to its end
        assertTrue(Ui.waitUntil(() -> "2".equals(StandInServer.lastRequest("search/new_patent/index").param("page")), 5000));
        assertEquals("北京云葫芦", StandInServer.lastRequest("search/new_patent/index").param("value"));
    }

    /** Nothing found, so the user asks for a deep search of the keyword. */
    @Test
    public void askForADeepPatentSearch() {
        // A keyword matching nothing shows 0 results and offers a deep search, whose request
        // carries the keyword as applicant; the service link then opens chat.
        View page = search(1, "不存在的公司");
        assertTrue(Ui.waitUntil(() -> Ui.texts(page).contains("已为您找到0个结果"), 5000));
        page.findViewById(R.id.tv_depth_query).performClick();
        assertTrue(Ui.waitUntil(() -> toast().startsWith("提交成功"), 5000));
        assertEquals("不存在的公司", StandInServer.lastRequest("annualFee/createPatentAnnualFee").param("applicant"));
        page.findViewById(R.id.tv_custom_service).performClick();
        follow(ChatIntentActivity.class);
    }

    /** Companies by name; the profile's card, patents and trademarks, and its address page. */
    @Test
    public void searchCompaniesAndViewAProfile() {
        search(2, "星河");
        SearchCompanyListActivity list = follow(SearchCompanyListActivity.class);
        waitFor(list, "已为您找到1个结果");
        clickRow(list, R.id.irv_list, "深圳星河电子有限公司");
        CompanyInfoActivity info = follow(CompanyInfoActivity.class);
        // The credit code shows the profile card has loaded.
        waitFor(info, "91440300MA00003X3C");
        View pie = info.findViewById(R.id.rl_pie);
        // Descends through first children from rl_pie to the WebView holding the chart, whose last
        // loaded URL is then checked.
        while (!(pie instanceof WebView)) {
            pie = ((ViewGroup) pie).getChildAt(0);
        }
        assertTrue(shadowOf((WebView) pie).getLastLoadedUrl().startsWith("https://api.charts.example/bi/pie?"));
        RecyclerView rows = info.findViewById(R.id.irv_patent_unit);
        // Scrolling to the last row binds the last patent so its text can be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(info, "便携式充电器外壳");
        ((ViewGroup) info.findViewById(R.id.ctl_tab_layout)).getChildAt(1).performClick();
        // The trademark tab's rows arrive later, so the scroll to the end is repeated on every
        // poll until the mark shows.
        assertTrue(Ui.waitUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return shows(info, "31000203");
        }, 5000));
        info.findViewById(R.id.tv_more).performClick();
        waitFor(follow(PatentAddressActivity.class), "深圳市南山区科技园南区3栋");
    }

    /** Patent management search by keyword -> the patent's detail. */
    @Test
    public void findPatentsToManage() {
        PatentManageActivity manage = Robolectric.buildActivity(PatentManageActivity.class).setup().get();
        // The search-type popup switches the manage search to patents before the keyword is
        // submitted.
        manage.findViewById(R.id.tv_search_type).performClick();
        popup().findViewById(R.id.tv_patent).performClick();
        ((EditText) manage.findViewById(R.id.et_search)).setText("智能音箱");
        manage.findViewById(R.id.tv_search).performClick();
        AnnualFeePatentListActivity list = follow(AnnualFeePatentListActivity.class);
        waitFor(list, "一种葫芦形状的智能音箱");
        clickRow(list, R.id.irv_list, "一种葫芦形状的智能音箱");
        PatentDetailActivity detail = follow(PatentDetailActivity.class);
        // 第10年 appears among the detail's fee rows once it has loaded.
        waitFor(detail, "第10年");
    }

    /** After more patents were loaded, a pulled refresh starts the list again, and the next load asks for its second page. */
    @Test
    public void morePatentsToManageAfterARefreshStartAtTheSecondPage() {
        // Adds 25 copies of patent 101 with ids 700 to 724, so together with 101 itself the
        // keyword finds 26.
        for (int i = 0; i < 25; i++) {
            JsonObject copy = Store.get().byId("searchPatents", 101).deepCopy();
            copy.addProperty("id", 700 + i);
            Store.get().insert("searchPatents", copy);
        }
        AnnualFeePatentListActivity list = Robolectric.buildActivity(AnnualFeePatentListActivity.class,
                new Intent().putExtra("searchContent", "智能音箱")).setup().get();
        waitFor(list, "已为您找到26个结果");
        LoadMoreFooterView footer = (LoadMoreFooterView) ((IRecyclerView) list.findViewById(R.id.irv_list)).getLoadMoreFooterView();
        // Each onLoadMore stands for scrolling to the end; the test waits for page 2 and then page
        // 3, and each time for the footer to allow loading again before the next step.
        list.onLoadMore(); // the list scrolled to its end
        assertTrue(Ui.waitUntil(() -> "2".equals(StandInServer.lastRequest("search/patent/keywords").param("page")) && footer.canLoadMore(), 5000));
        list.onLoadMore();
        assertTrue(Ui.waitUntil(() -> "3".equals(StandInServer.lastRequest("search/patent/keywords").param("page")) && footer.canLoadMore(), 5000));

        // One more copy, id 800, brings the refreshed count to 27.
        JsonObject added = Store.get().byId("searchPatents", 101).deepCopy();
        added.addProperty("id", 800);
        Store.get().insert("searchPatents", added);
        list.onRefresh(); // pulled down
        waitFor(list, "已为您找到27个结果");
        list.onLoadMore();
        // The refresh can leave a page 1 request as the latest, so the test waits past it; the
        // load after the refresh must then ask for page 2, the count restarting at the refresh.
        assertTrue(Ui.waitUntil(() -> !"1".equals(StandInServer.lastRequest("search/patent/keywords").param("page")), 5000));
        assertEquals("2", StandInServer.lastRequest("search/patent/keywords").param("page"));
    }

    /** The introduction shown on the first visit: not on a screen closed before it is due, and closed by its button after the type picker was opened. */
    @Test
    public void patentManagementIntroductionOnTheFirstVisit() {
        // A screen closed at once must not show the introduction, even after 1500 of settling.
        ActivityController<PatentManageActivity> closed = Robolectric.buildActivity(PatentManageActivity.class).setup();
        closed.get().findViewById(R.id.iv_back).performClick();
        closed.pause().stop().destroy();
        Ui.settle(1500);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);

        // With isFirst set, a new screen must show the introduction within the wait, and opening
        // the type picker over it must not stop its own button from closing it.
        PreferencesUtils.put("isFirst", true);
        PatentManageActivity manage = Robolectric.buildActivity(PatentManageActivity.class).setup().get();
        assertTrue(Ui.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 3000));
        PopupWindow introduction = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        manage.findViewById(R.id.tv_search_type).performClick();
        introduction.getContentView().findViewById(R.id.tv_known).performClick();
        assertTrue(!introduction.isShowing());
    }

    /** Trademark management search by keyword -> the mark's detail. */
    @Test
    public void findTrademarksToManage() {
        PatentManageActivity manage = Robolectric.buildActivity(PatentManageActivity.class).setup().get();
        ((EditText) manage.findViewById(R.id.et_search)).setText("青禾");
        manage.findViewById(R.id.tv_search).performClick();
        SearchTradeMarkFilter1Activity list = follow(SearchTradeMarkFilter1Activity.class);
        waitFor(list, "25000304");
        clickRow(list, R.id.rv_search_trade_mark, "25000304");
        waitFor(follow(TradeMarkDetailActivity.class), "杭州青禾食品有限公司");
    }

    /** The member contact button of the trademark list logs the user into chat with the user's chat password. */
    @Test
    public void memberContactLogsIntoTheChatWithTheUsersChatPassword() {
        // The chat password comes from the Store's user. The chat client is logged out and
        // registered with that password, and phone and password are saved where the app reads
        // them; the contact button must then reach ChatIntentActivity.
        String chatPassword = Store.text(Store.get().userByPhone("13800000001"), "imPassword");
        ChatClient.getInstance().logout(false, null);
        ChatClient.getInstance().register("13800000001", chatPassword, null);
        PreferencesUtils.put("user_phone", "13800000001");
        PreferencesUtils.put("chat_password", chatPassword);
        PatentManageActivity manage = Robolectric.buildActivity(PatentManageActivity.class).setup().get();
        ((EditText) manage.findViewById(R.id.et_search)).setText("青禾");
        manage.findViewById(R.id.tv_search).performClick();
        SearchTradeMarkFilter1Activity list = follow(SearchTradeMarkFilter1Activity.class);
        list.findViewById(R.id.tv_vip_submit).performClick();
        follow(ChatIntentActivity.class);
    }

    /** The rules the searches rest on: login first, no empty keyword, and the server's refusals shown as sent. */
    @Test
    public void loginEmptyKeywordAndServerRefusals() {
        // An empty token makes the search box open LoginActivity instead of SearchActivity.
        PreferencesUtils.put("token", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        follow(LoginActivity.class);

        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000001")));
        // Recorded requests are cleared so the test can show that the empty-keyword searches send
        // nothing.
        StandInServer.clearRequests();
        // An empty keyword on tab 0 or tab 1 is refused by toast before any request is sent.
        search(0, "");
        assertEquals("搜索内容不能为空", toast());
        search(1, "");
        assertEquals("搜索内容不能为空", toast());
        assertTrue(StandInServer.requests("search/new_trademark/index").isEmpty());

        search(0, "星河");
        SearchTradeMarkFilterActivity list = follow(SearchTradeMarkFilterActivity.class);
        waitFor(list, "31000203");
        clickRow(list, R.id.rv_search_trade_mark, "31000203");
        TradeMarkDetailActivity detail = follow(TradeMarkDetailActivity.class);
        // The second add of the same mark shows the server's refusal as its toast.
        for (String expected : new String[] {"添加成功", "该商标已在我的商标中"}) {
            detail.findViewById(R.id.tv_add_to_mine).performClick();
            popup().findViewById(R.id.tv_confirm).performClick();
            assertTrue(Ui.waitUntil(() -> expected.equals(toast()), 5000));
        }
        detail.findViewById(R.id.tv_buy).performClick();
        assertTrue(Ui.waitUntil(() -> Ui.texts(popup()).contains("请求已发送成功"), 5000));
        // A second purchase request is refused, and the popup shows both the failure and the
        // server's reason.
        detail.findViewById(R.id.tv_buy).performClick();
        assertTrue(Ui.waitUntil(() -> Ui.texts(popup()).containsAll(Arrays.asList("发送失败", "您已委托求购该商标")), 5000));
    }
}
