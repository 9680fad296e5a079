/*
 * Drives the agency, agent and law-firm tabs of the search screen and the class and image look-up
 * screens under Robolectric, with each test signed in and reading answers from StandInServer and
 * its Store. Tabs are reached through SearchTest.search, whose index picks the tab in the order
 * 商标, 专利, 企业, 律师, 商标代理, 专利代理, 专利代理人, 律师事务所, so 4 is the trademark-agency tab and 7 the law-firm
 * tab. Each step that leaves a screen is followed by SearchTest.follow, which builds the activity
 * the app started from the intent it sent. Waits then poll the view tree until the expected text
 * appears.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.SearchTest.clickRow;
import static com.brasaro.yunhulu.cloudgourd.SearchTest.follow;
import static com.brasaro.yunhulu.cloudgourd.SearchTest.search;
import static com.brasaro.yunhulu.cloudgourd.SearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.AgentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AgentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LawOfficeDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAgencyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClassifyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchImageListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchImageTypeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchLawOfficeListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkClassActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkClassListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentAgentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAgencyListActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;

/** Search screen tabs for agencies, agents and law firms and the class and image look-ups. */
@RunWith(RobolectricTestRunner.class)
public class SearchAgencyTest {

    /**
     * Runs before each test: Ui.serve is called first, then a token the Store issues for the user
     * with this phone is saved under "token", which the searches need because an empty token sends
     * the search box to login.
     */
    @Before
    public void setUp() {
        Ui.serve();
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000001")));
    }

    /** The Beijing partner agencies, then agencies by name and one's counts of marks. */
    @Test
    public void findTrademarkAgencies() {
        // After the search on tab 4, the page's own list must hold the matching agency and not the
        // other one before the result list is followed.
        View page = search(4, "知信");
        assertTrue(Ui.waitUntil(() -> Ui.texts(page).contains("北京知信商标代理有限公司"), 5000));
        assertTrue(!Ui.texts(page).contains("北京华商知识产权代理有限公司"));
        TradeMarkAgencyListActivity list = follow(TradeMarkAgencyListActivity.class);
        // 已为您找到1个结果 is the list's result-count line; a count of 1 means the keyword matched a
        // single agency.
        waitFor(list, "已为您找到1个结果");
        clickRow(list, R.id.irv_trade_mark_agency, "北京知信商标代理有限公司");
        TradeMarkAgencyDetailActivity detail = follow(TradeMarkAgencyDetailActivity.class);
        // The detail's counters fill in after their request answers, so the first one is polled;
        // once it reads 1, the other two are asserted directly.
        assertTrue(Ui.waitUntil(() -> "1".equals(text(detail, R.id.tv_new_application)), 5000));
        assertEquals("1", text(detail, R.id.tv_first_trial_announcement));
        assertEquals("1", text(detail, R.id.tv_registered_successfully));
    }

    /** Patent agencies by name; the detail's counters and first agents, then all its agents. */
    @Test
    public void findPatentAgencies() {
        View page = search(5, "知远");
        assertTrue(Ui.waitUntil(() -> Ui.texts(page).contains("北京知远专利代理事务所"), 5000));
        PatentAgencyListActivity list = follow(PatentAgencyListActivity.class);
        waitFor(list, "已为您找到1个结果");
        clickRow(list, R.id.irv_patent_agency, "北京知远专利代理事务所");
        PatentAgencyDetailActivity detail = follow(PatentAgencyDetailActivity.class);
        // Waiting for an agent's name first means the agent part of the detail has loaded before
        // the counters are checked.
        waitFor(detail, "王立");
        assertTrue(Ui.waitUntil(() -> "1".equals(text(detail, R.id.tv_authorization_announcement)), 5000));
        assertEquals("1", text(detail, R.id.tv_practical_authorization));
        // The agents' title opens the full agent list, and one agent's detail from that list must
        // name the agency again.
        detail.findViewById(R.id.tv_agent_title).performClick();
        AgentListActivity agents = follow(AgentListActivity.class);
        waitFor(agents, "张华");
        clickRow(agents, R.id.irv_list, "张华");
        waitFor(follow(AgentDetailActivity.class), "北京知远专利代理事务所");
    }

    /** From the patent dashboard: the partner agencies of another city, picked from the drawer. */
    @Test
    public void patentAgenciesOfACity() {
        // This dashboard is its own activity, so it is built directly rather than through search;
        // its default city's agency must show before the drawer is used.
        PatentAgencyActivity screen = Robolectric.buildActivity(PatentAgencyActivity.class).setup().get();
        waitFor(screen, "北京知远专利代理事务所");
        // Opens the location drawer; each settle gives the province list and then the city list
        // time to appear, because clickRow only finds views already in the tree.
        screen.findViewById(R.id.tv_geographical_location).performClick();
        Ui.settle(300);
        clickRow(screen, R.id.rv_province, "广东省");
        Ui.settle(200);
        clickRow(screen, R.id.rv_city, "深圳市");
        waitFor(screen, "深圳星辰专利代理事务所");
        // Picking the other city replaces the list instead of adding to it.
        assertTrue(!SearchTest.shows(screen, "北京知远专利代理事务所"));
    }

    /** Patent agents by name and one agent's detail (its counts are PatentPaths' answer). */
    @Test
    public void findPatentAgents() {
        search(6, "周");
        SearchPatentAgentListActivity list = follow(SearchPatentAgentListActivity.class);
        waitFor(list, "已为您找到2个结果");
        clickRow(list, R.id.irv_agent, "周杰");
        AgentDetailActivity detail = follow(AgentDetailActivity.class);
        // The count request is sent after the detail opens, so the test waits until StandInServer
        // has recorded one and then checks that it carried the tapped agent's name.
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("patent/agent_count") != null, 5000));
        assertEquals("周杰", StandInServer.lastRequest("patent/agent_count").param("name"));
        waitFor(detail, "4403004");
    }

    /** Law firms by name and one firm's detail. */
    @Test
    public void findLawFirms() {
        search(7, "正衡");
        SearchLawOfficeListActivity list = follow(SearchLawOfficeListActivity.class);
        waitFor(list, "已为您找到1个结果");
        clickRow(list, R.id.irv_list, "上海正衡律师事务所");
        waitFor(follow(LawOfficeDetailActivity.class), "Shanghai Zhengheng Law Firm");
    }

    /** Goods/services classes holding a keyword, grouped by class. */
    @Test
    public void lookUpTrademarkClasses() {
        // The class look-up is its own screen: the keyword goes into its search field, and the
        // search button starts the result list.
        SearchTradeMarkClassActivity start = Robolectric.buildActivity(SearchTradeMarkClassActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.et_search)).setText("饮料");
        start.findViewById(R.id.tv_search).performClick();
        SearchTradeMarkClassListActivity list = follow(SearchTradeMarkClassListActivity.class);
        waitFor(list, "3202 植物饮料");
        // Results are grouped under class headings, and a class with no matching item must not
        // appear.
        assertTrue(SearchTest.shows(list, "32-啤酒、不含酒精饮料") && !SearchTest.shows(list, "4220 云计算"));
    }

    /** Figurative-element types by keyword. */
    @Test
    public void searchImageTypes() {
        SearchImageTypeActivity start = Robolectric.buildActivity(SearchImageTypeActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.et_search)).setText("葫芦");
        start.findViewById(R.id.tv_search).performClick();
        SearchImageListActivity list = follow(SearchImageListActivity.class);
        waitFor(list, "05.07.01");
    }

    /** IPC classes by keyword, then the design classes tab. */
    @Test
    public void lookUpPatentClasses() {
        // The classify screen searches in place instead of opening a list; the second tab of
        // ctl_tab_layout switches to design classes, whose results replace the IPC ones.
        PatentClassifyActivity screen = Robolectric.buildActivity(PatentClassifyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("茶");
        screen.findViewById(R.id.tv_search).performClick();
        waitFor(screen, "A23F");
        ((ViewGroup) screen.findViewById(R.id.ctl_tab_layout)).getChildAt(1).performClick();
        waitFor(screen, "茶具、杯具");
        assertTrue(!SearchTest.shows(screen, "A23F"));
    }

    /**
     * Reads a TextView's current text as a String; the id must belong to a TextView in that
     * activity.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
