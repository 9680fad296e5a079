/*
 * Robolectric tests for the IP news screens: ConsultationActivity's two-tab list,
 * ConsultationDetailActivity with its comments, and ConsultationCommentDetailActivity with replies
 * and praises. openNews goes from the list, through a switch of tabs and back, to the row of news
 * 1, and returns the detail once its first comment shows. Tests then send comments or replies and
 * check three things: the field was cleared, the new text shows, and StandInServer and Store hold
 * the request and updated counter. Logged-out sends, empty comments and a second praise are
 * checked to be refused.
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

import android.view.ViewGroup;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.ConsultationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ConsultationCommentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ConsultationDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/** IP news, comments and replies (screens nothing starts, run from the intents they read). */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /** The news list, then the first hot news as its row opens it. */
    private static ConsultationDetailActivity openNews() {
        ConsultationActivity news = Robolectric.buildActivity(ConsultationActivity.class).setup().get();
        // The first tab must show the article with a count of exactly two comments. The second tab
        // must replace those rows, and going back restores them.
        assertTrue(Ui.waitUntil(() -> shows(news, "商标局发布2024年商标审查周期") && shows(news, "2条评论"), 5000));
        ((CommonTabLayout) news.findViewById(R.id.ctl_tab_layout)).getChildAt(1).performClick();
        assertTrue(Ui.waitUntil(() -> shows(news, "如何判断商标近似"), 5000));
        assertFalse(shows(news, "商标局发布2024年商标审查周期"));
        ((CommonTabLayout) news.findViewById(R.id.ctl_tab_layout)).getChildAt(0).performClick();
        assertTrue(Ui.waitUntil(() -> shows(news, "商标局发布2024年商标审查周期"), 5000));
        // Clicking the article's row must start ConsultationDetailActivity, which is then built by
        // next().
        clickText(news.getWindow().getDecorView(), "商标局发布2024年商标审查周期");
        ConsultationDetailActivity detail = next(news, ConsultationDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> shows(detail, "审查周期缩短是好事"), 5000));
        return detail;
    }

    /** the comment field was emptied, as after a comment was taken */
    private static boolean sent(android.app.Activity a) {
        // An emptied field alone would also match an untouched one, so callers pair this check
        // with the new text being shown.
        return ((EditText) a.findViewById(R.id.et_comment)).getText().length() == 0;
    }

    @Test
    public void newsArticleShowsItsCommentsAndTakesANewOne() {
        logIn("13800000002");
        ConsultationDetailActivity detail = openNews();
        // The detail asks for newsId 1. After one new comment, news 1's review count in Store must
        // be 3, one above the two comments the list reported.
        assertEquals("1", StandInServer.lastRequest("news/newsDetail").param("newsId"));
        assertTrue(shows(detail, "商标局发布2024年商标审查周期"));

        ((EditText) detail.findViewById(R.id.et_comment)).setText("期待进一步提速");
        detail.findViewById(R.id.tv_send).performClick();
        assertTrue(Ui.waitUntil(() -> sent(detail) && shows(detail, "期待进一步提速"), 5000));
        assertEquals(3, Store.number(Store.get().byId("news", 1), "review"));
    }

    @Test
    public void theArticleShowsOnceWhenTheScreenComesBack() {
        ConsultationActivity news = Robolectric.buildActivity(ConsultationActivity.class).setup().get();
        assertTrue(Ui.waitUntil(() -> shows(news, "商标局发布2024年商标审查周期"), 5000));
        clickText(news.getWindow().getDecorView(), "商标局发布2024年商标审查周期");
        // The detail is built from the intent the list started, then paused and resumed.
        ActivityController<ConsultationDetailActivity> screen = Robolectric.buildActivity(
                ConsultationDetailActivity.class, shadowOf(news).getNextStartedActivity()).setup();
        screen.pause().resume();
        ConsultationDetailActivity detail = screen.get();
        assertTrue(Ui.waitUntil(() -> shows(detail, "审查周期缩短是好事"), 5000));
        // rl_web_view must hold exactly one child after the resume, so coming back must not add
        // the article view a second time.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.rl_web_view)).getChildCount());
    }

    @Test
    public void commentThreadShowsRepliesTakesAReplyAndAPraise() {
        logIn("13800000002");
        ConsultationDetailActivity detail = openNews();
        clickText(detail.getWindow().getDecorView(), "审查周期缩短是好事");
        // Clicking the comment opens its thread, which must list the reply already stored.
        ConsultationCommentDetailActivity thread = next(detail, ConsultationCommentDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> shows(thread, "同意，办事效率高了"), 5000));

        ((EditText) thread.findViewById(R.id.et_comment)).setText("确实快了很多");
        thread.findViewById(R.id.tv_send).performClick();
        assertTrue(Ui.waitUntil(() -> sent(thread) && shows(thread, "确实快了很多"), 5000));
        // A reply sent from the thread of comment 1 carries parent_id 1.
        assertEquals("1", StandInServer.lastRequest("news_comment/addComment").param("parent_id"));

        // One praise must make a view read exactly 4 and set comment 1's praiseNum in Store to 4.
        thread.findViewById(R.id.tv_praise).performClick();
        assertTrue(Ui.waitUntil(() -> shows(thread, "4"), 5000));
        assertEquals(4, Store.number(Store.get().byId("newsComments", 1), "praiseNum"));
    }

    @Test
    public void emptyCommentsLoggedOutSendsAndSecondPraisesAreRefused() {
        // No logIn before openNews, so sending must start LoginActivity.
        ConsultationDetailActivity detail = openNews();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("未登录的评论");
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Logging in only after the screen was built. An empty comment must then toast, and no
        // addComment request may exist at all, the refused logged-out send above included.
        logIn("13800000001");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("");
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.requests("news_comment/addComment").isEmpty());

        clickText(detail.getWindow().getDecorView(), "审查周期缩短是好事");
        ConsultationCommentDetailActivity thread = next(detail, ConsultationCommentDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> thread.findViewById(R.id.tv_praise) != null, 5000));
        // The first praise must reach news_comment/addPraise.
        thread.findViewById(R.id.tv_praise).performClick();
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("news_comment/addPraise") != null, 5000));
        // The second praise must toast the already-praised text, and praiseNum stays at 4, the
        // value one praise gives.
        thread.findViewById(R.id.tv_praise).performClick();
        assertTrue(Ui.waitUntil(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(4, Store.number(Store.get().byId("newsComments", 1), "praiseNum"));
    }
}
