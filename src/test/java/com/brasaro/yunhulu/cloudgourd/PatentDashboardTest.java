/*
 * Drives the patent management dashboard in Robolectric and checks its charts, enterprise
 * switching, agent list, reminders and tool links. A test acts through the dashboard's views or
 * popups, then reads the outcome in one of several places: the URLs its WebViews were given,
 * toasts, intents the app started, or the requests and rows that StandInServer and Store record.
 * setUp must run first, because every test starts from the dashboard it opens with a logged-in
 * token. The shared steps (start, started, tap, popup, layout, text) come from PatentSteps.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PatentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brasaro.yunhulu.cloudgourd.huanxin.ChatActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeCalculatorActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AnnualFeeContrastActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OfficerReductionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PMAgentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemProgrammeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TechnicalDisclosureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/** The patent management dashboard, its help requests, the planning page and an agent. */
@RunWith(RobolectricTestRunner.class)
public class PatentDashboardTest {

    /**
     * Built anew by setUp for each test, so no chart, popup or enterprise choice carries over
     * between tests.
     */
    private PatentClaimedActivity dash;

    @Before
    public void setUp() {
        // Serving starts and the token is stored before the dashboard is built, so the dashboard's
        // first requests already carry a logged-in user.
        Ui.serve();
        logIn();
        // as PatentAccountManageFragment's 添加专利上架 starts it
        dash = start(PatentClaimedActivity.class, new Intent().putExtra("isPatentManage", true));
        // The activity counts as ready once "我的" (Mine) shows, either as the window title or as
        // any text in the decor view; after 5 s the setup fails.
        assertTrue(Ui.waitUntil(() -> "我的".equals(dash.getTitle().toString())
                || Ui.texts(dash.getWindow().getDecorView()).contains("我的"), 5000));
    }

    /** the address the chart's latest WebView was handed */
    private static String url(View chart) {
        // Reads the view's own last loaded URL if it is a WebView, then lets any non-null URL
        // found in its children replace it. The result is the URL of the last WebView in
        // depth-first child order, or null when the subtree holds none.
        String url = chart instanceof WebView ? shadowOf((WebView) chart).getLastLoadedUrl() : null;
        for (int i = 0; chart instanceof ViewGroup && i < ((ViewGroup) chart).getChildCount(); i++) {
            String inner = url(((ViewGroup) chart).getChildAt(i));
            url = inner != null ? inner : url;
        }
        return url;
    }

    /**
     * The right-hand title button opens a popup of units, and the named row is tapped on the popup
     * shown last.
     */
    private void chooseUnit(String name) {
        dash.findViewById(R.id.btn_right).performClick();
        tap(popup(), name);
    }

    @Test
    public void dashboardShowsMyChartsThenAClaimedEnterprisesCardAndAgents() {
        // Before any unit is chosen, the pie chart loads the personal endpoint.
        assertTrue(url(dash.findViewById(R.id.rl_pie_layout)).startsWith("https://api.example/bi/personal/pie?token="));
        chooseUnit("浙江云川大学");
        // A unit whose claim is still under review is refused with a toast instead of being
        // loaded.
        assertTrue(Ui.waitUntil(() -> "审核中，无法查看".equals(ShadowToast.getTextOfLatestToast()), 2000));
        // No new click on the title button: the popup shown last still lists the units after the
        // refusal, so the approved enterprise is tapped there.
        tap(popup(), "杭州葫芦科技有限公司");
        RecyclerView agents = dash.findViewById(R.id.rv_agent);
        // The agent adapter arrives asynchronously, so the test waits for its two rows rather than
        // checking once.
        assertTrue(Ui.waitUntil(() -> agents.getAdapter() != null && agents.getAdapter().getItemCount() == 2, 5000));
        // After the switch the pie URL drops the personal segment, which shows the chart now
        // follows the chosen enterprise.
        assertTrue(url(dash.findViewById(R.id.rl_pie_layout)).contains("/bi/pie?token="));
        assertEquals("E1001", StandInServer.lastRequest("search/enterprise/detail").param("enterprise_id"));
        assertTrue(Ui.waitUntil(() -> "FJ2026033001".equals(text(dash, R.id.tv_record_no)), 5000));
        // The RecyclerView gets measured and laid out first, so its rows are bound and the agent
        // text can be found and tapped.
        layout(agents);
        tap(agents, "代理人：\n王海明");
        // The agent's code is handed to the detail screen as the "Code" extra, the same extra the
        // last test passes when it opens that screen directly.
        Intent agent = started(PMAgentDetailActivity.class);
        assertEquals("11001", agent.getStringExtra("Code"));
    }

    @Test
    public void eachChartHoldsOneWebViewAfterTheTogglesAndAModeSwitch() {
        // Toggling ten, five, then ten again makes the charts reload several times.
        for (int toggle : new int[] {R.id.cbt_ten, R.id.cbt_five, R.id.cbt_ten}) {
            dash.findViewById(toggle).performClick();
        }
        // Switches the charts to the other mode; the assertion below shows the line chart then
        // loads the trademark endpoint.
        dash.findViewById(R.id.tv_choice).performClick();
        ViewGroup line = dash.findViewById(R.id.rl_line);
        ViewGroup pie = dash.findViewById(R.id.rl_pie_layout);
        // Exactly one child per container means each reload replaced the previous WebView instead
        // of adding another one beside it.
        assertEquals(1, line.getChildCount());
        assertEquals(1, pie.getChildCount());
        assertTrue(url(line).startsWith("https://api.example/trademark/bi/personal/line?token="));
    }

    @Test
    public void remindersAskForHelpOnceAndCloseForGood() {
        chooseUnit("杭州葫芦科技有限公司");
        assertTrue(Ui.waitUntil(() -> "FJ2026033001".equals(text(dash, R.id.tv_record_no)), 5000));
        // The reminder block (rl_important) is shown for this enterprise once its record number
        // has loaded.
        assertEquals(View.VISIBLE, dash.findViewById(R.id.rl_important).getVisibility());
        dash.findViewById(R.id.tv_application_fj).performClick();
        assertTrue(Ui.waitUntil(() -> "您的申请已提交，客服将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Both checks read the same last request, so the help application must carry fieldId and
        // type_name together.
        assertEquals("315", StandInServer.lastRequest("bussinessApplication/addBussinessApplication").param("fieldId"));
        assertEquals("一般企业", StandInServer.lastRequest("bussinessApplication/addBussinessApplication").param("type_name"));
        // A second tap on the same application is refused by the server; the toast tells the user
        // it was already submitted.
        dash.findViewById(R.id.tv_application_fj).performClick();
        assertTrue(Ui.waitUntil(() -> "您已提交过该申请，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()), 5000));

        dash.findViewById(R.id.tv_important_delete).performClick();
        assertTrue(Ui.waitUntil(() -> dash.findViewById(R.id.rl_important).getVisibility() == View.GONE, 5000));
        // Closing the reminder hides the block and also saves otherInfo.important as true on the
        // enterprise row, which keeps it closed later.
        assertTrue(Store.get().byId("enterprises", "E1001").getAsJsonObject("otherInfo").get("important").getAsBoolean());
        dash.findViewById(R.id.tv_city_service).performClick();
        assertNotNull(started(ChatActivity.class));
    }

    @Test
    public void toolsAndPlanningOpenFromTheDashboardAndAnAgentShowsHisPatents() {
        // Tool labels and screens are paired by index, so the two arrays must stay the same length
        // and in the same order.
        String[] tools = {"专利费减", "年费计算器", "国外年费对比", "技术交底书"};
        Class<?>[] screens = {OfficerReductionActivity.class, AnnualFeeCalculatorActivity.class,
                AnnualFeeContrastActivity.class, TechnicalDisclosureActivity.class};
        for (int i = 0; i < tools.length; i++) {
            // The "更多" (More) entry is found by its text anywhere in the window, and it opens a
            // fresh popup on each loop pass.
            tap(dash.getWindow().getDecorView(), "更多");
            tap(popup(), tools[i]);
            assertNotNull(tools[i], started(screens[i]));
        }
        dash.findViewById(R.id.sdv_programme).performClick();
        assertNotNull(started(SystemProgrammeActivity.class));
        // The planning page is also built directly with an empty intent, to check that its picture
        // shows without any extras.
        SystemProgrammeActivity plan = start(SystemProgrammeActivity.class, new Intent());
        assertTrue(plan.findViewById(R.id.sdv_picture).isShown());

        PMAgentDetailActivity agent = start(PMAgentDetailActivity.class,
                new Intent().putExtra("Name", "王海明").putExtra("Code", "11001"));
        assertTrue(Ui.waitUntil(() -> "王海明".equals(text(agent, R.id.tv_agent_name)), 5000));
        assertEquals("3301234", text(agent, R.id.tv_qualification_card_number));
        // The agent's patent counts load after the name, so the first count is waited for; the
        // second is then read directly.
        assertTrue(Ui.waitUntil(() -> "3".equals(text(agent, R.id.tv_sy)), 5000));
        assertEquals("1", text(agent, R.id.tv_fm));
    }
}
