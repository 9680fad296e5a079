/*
 * Robolectric tests that drive the encyclopedia screens against StandInServer and Store: the Baike
 * tab of MainActivity, the search list, the entry detail, and the add and modify screens. setUp
 * calls Ui.serve() before every test. Tests that act as a user then call logIn, which writes a
 * token issued by Store and the phone into PreferencesUtils. Each test builds an activity, clicks
 * its views, and checks what the window shows and what StandInServer recorded or Store now holds.
 * Started screens are not launched on their own: next() takes the started intent from the shadow
 * and builds that activity itself. The static helpers logIn, shows, clickText and next are reused
 * by the other test classes of this package.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AddEncyclopediasActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AddEncyclopediasSuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EncyclopediasDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EncyclopediasListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyEncyclopediasActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PictureDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.EncyclopediasFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;
import server.Store;

/** Browse, search, read, like and share encyclopedia entries, contribute and edit them. */
@RunWith(RobolectricTestRunner.class)
public class InfoBaikeTest {

    /**
     * Runs before every test, so each one starts from what Ui.serve() sets up; tests that act as a
     * user call logIn after this.
     */
    @Before
    public void setUp() {
        Ui.serve();
    }

    /** Logs the seed user in as LoginActivity leaves it: a live token and the phone in the prefs. */
    static void logIn(String phone) {
        // The token is issued by Store for the row found by phone, and both keys are written.
        // Tests that expect LoginActivity to open simply skip this call and leave both keys unset.
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone(phone)));
        PreferencesUtils.put("user_phone", phone);
    }

    /**
     * Ui.texts gives a List<String> and contains uses equals, so only a whole text matches. For
     * example, shows(main, "89") needs a view whose text is exactly 89, not one that merely
     * includes it.
     */
    static boolean shows(Activity a, String text) {
        return Ui.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the nearest clickable view around the shown text (a list row or button). */
    static void clickText(View root, String text) {
        // Ui.find can return null (the popup check below tests for that), and then the loop throws
        // NullPointerException. Otherwise the loop climbs from the text view to the first ancestor
        // with a click listener, which in a list is the row rather than its TextView.
        View v = Ui.find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The activity that the screen started last, started as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The condition peeks, so the intent stays queued for the getNextStartedActivity call
        // below. The assertion fails if Ui.waitUntil returns false, so screens that start their
        // next screen only after a server answer still get checked.
        assertTrue(Ui.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A screen that started some other activity fails here, before anything is built from the
        // intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible on the activity built from the captured
        // intent, so the extras reach it the way they would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The Baike tab's own view (the home tab has views of the same ids). */
    private static View baikeView(MainActivity main) {
        // Only a fragment that is an EncyclopediasFragment counts. If none has been added, an
        // AssertionError ends the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EncyclopediasFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Baike tab");
    }

    private static MainActivity baikeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(1).performClick();
        // Child 1 of the tab layout is the second tab. The first listed entry's title showing up
        // means the Baike list has loaded.
        assertTrue(Ui.waitUntil(() -> shows(main, "商标注册需要多长时间"), 5000));
        Ui.settle(300);
        Ui.started();
        return main;
    }

    @Test
    public void baikeTabListsTheHottestEntriesOfEachCategory() {
        MainActivity main = baikeTab();
        List<String> texts = Ui.texts(main.getWindow().getDecorView());
        // indexOf gives positions in the order Ui.texts returns, so the first title must come
        // before the second.
        assertTrue(texts.indexOf("商标注册需要多长时间") < texts.indexOf("商标被驳回怎么办"));
        // The patent entry must not be listed until the patent category is chosen.
        assertFalse(texts.contains("发明专利与实用新型的区别"));

        // Choosing the 专利 category must swap the list: the patent entry appears, the first entry
        // goes, and the last baike/list request carries typeId 502.
        clickText(main.getWindow().getDecorView(), "专利");
        assertTrue(Ui.waitUntil(() -> shows(main, "发明专利与实用新型的区别"), 5000));
        assertFalse(shows(main, "商标注册需要多长时间"));
        assertEquals("502", StandInServer.lastRequest("baike/list").param("typeId"));

        clickText(main.getWindow().getDecorView(), "发明专利与实用新型的区别");
        // There is no wait, so the row's click must start the detail screen at once. The Id extra
        // is the string 6, not a number.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EncyclopediasDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("Id"));
    }

    @Test
    public void aRowsLikeCountSendsTheLikeAndCountsItOnTheRow() {
        // Logged in here, because the logged-out test shows that a like there opens LoginActivity
        // and sends nothing.
        logIn("13800000001");
        MainActivity main = baikeTab();
        tapLikeCount(baikeView(main), "商标注册需要多长时间");
        // One tap must bring entry 2's likeNum in Store to 89. A view on the row must then read
        // exactly 89, so the row shows the new count itself.
        assertTrue(Ui.waitUntil(() -> Store.number(Store.get().byId("baike", 2), "likeNum") == 89, 5000));
        assertTrue(Ui.waitUntil(() -> shows(main, "89"), 5000));
    }

    /** Taps the like count of the list row that shows this title. */
    private static void tapLikeCount(View list, String title) {
        // Climbs from the title until an ancestor holds a tv_praise view, which is the row. It
        // then clicks that count and not the row, since clicking the row opens the detail.
        View row = Ui.find(list, title);
        while (row.findViewById(R.id.tv_praise) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_praise).performClick();
    }

    @Test
    public void searchResultsAndRelatedEntriesTakeALikeFromTheirLikeCounts() {
        logIn("13800000001");
        // The list is built directly with the KeyWord and TypeId extras, so its rows come from
        // that search without going through the tab.
        EncyclopediasListActivity list = Robolectric.buildActivity(EncyclopediasListActivity.class,
                new Intent().putExtra("KeyWord", "续展").putExtra("TypeId", "501")).setup().get();
        assertTrue(Ui.waitUntil(() -> shows(list, "商标续展的期限"), 5000));
        tapLikeCount(list.getWindow().getDecorView(), "商标续展的期限");
        // Entry 3, the one the search found, must reach likeNum 32.
        assertTrue(Ui.waitUntil(() -> Store.number(Store.get().byId("baike", 3), "likeNum") == 32, 5000));

        // Entry 14's detail lists the related title. Tapping that title's like count must change
        // entry 15 to 7, not entry 14.
        EncyclopediasDetailActivity detail = Robolectric.buildActivity(EncyclopediasDetailActivity.class,
                new Intent().putExtra("Id", "14")).setup().get();
        assertTrue(Ui.waitUntil(() -> shows(detail, "知识产权贯标的流程"), 5000));
        tapLikeCount(detail.getWindow().getDecorView(), "知识产权贯标的流程");
        assertTrue(Ui.waitUntil(() -> Store.number(Store.get().byId("baike", 15), "likeNum") == 7, 5000));
    }

    @Test
    public void searchFindsEntriesAndFallsBackToHotOnes() {
        MainActivity main = baikeTab();
        ((EditText) baikeView(main).findViewById(R.id.et_search)).setText("续展");
        // The term typed into the tab's et_search goes with the tv_search click, which must start
        // EncyclopediasListActivity.
        baikeView(main).findViewById(R.id.tv_search).performClick();
        EncyclopediasListActivity list = next(main, EncyclopediasListActivity.class);
        assertTrue(Ui.waitUntil(() -> shows(list, "商标续展的期限"), 5000));
        // The result-count line must report exactly one result for this term.
        assertTrue(shows(list, "已为您找到1个结果"));

        ((EditText) list.findViewById(R.id.et_search)).setText("年费");
        // A second search, run from the list screen itself, for a term with no match.
        // rl_null_layout must be visible, hot entries must be listed under the related-content
        // label, and the last baike/list request must have sort Hot.
        list.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> shows(list, "查看相关内容") && shows(list, "商标注册需要多长时间"), 5000));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_null_layout).getVisibility());
        assertEquals("Hot", StandInServer.lastRequest("baike/list").param("sort"));
    }

    @Test
    public void entryShowsItsArticleTakesALikeSharesAndOpensRelatedEntriesAndPictures() {
        logIn("13800000001");
        EncyclopediasDetailActivity detail = Robolectric.buildActivity(EncyclopediasDetailActivity.class,
                new Intent().putExtra("Id", "14")).setup().get();
        assertTrue(Ui.waitUntil(() -> shows(detail, "知识产权贯标的流程"), 5000));
        // Entry 14's own article shows and entry 1's text does not, so the screen is showing the
        // requested entry.
        assertTrue(shows(detail, "知识产权贯标是什么") && !shows(detail, "什么是商标注册"));

        // The detail's like icon, not a row's count, must raise entry 14 to likeNum 20.
        detail.findViewById(R.id.iv_approval).performClick();
        assertTrue(Ui.waitUntil(() -> Store.number(Store.get().byId("baike", 14), "likeNum") == 20, 5000));

        // Sharing starts a chooser. Its wrapped intent under EXTRA_INTENT carries EXTRA_TEXT,
        // which must contain the entry's share address with baike_id=14.
        detail.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/baike/detail?baike_id=14"));

        // Tapping the related title opens a second detail through next(), which also checks the
        // class. Its body text confirms that the related entry's article loaded.
        clickText(detail.getWindow().getDecorView(), "知识产权贯标的流程");
        EncyclopediasDetailActivity related = next(detail, EncyclopediasDetailActivity.class);
        assertTrue(Ui.waitUntil(() -> shows(related, "贯标一般经过诊断、培训、体系建立和认证审核四个阶段。"), 5000));
        // The banner image must open PictureDetailActivity and pass the image path as the ImageUrl
        // extra.
        related.findViewById(R.id.sdv_banner).performClick();
        PictureDetailActivity picture = next(related, PictureDetailActivity.class);
        assertEquals("baike/guanbiao.png", picture.getIntent().getStringExtra("ImageUrl"));
        assertTrue(shows(picture, "图片详情"));
    }

    @Test
    public void contributingAnEntryEndsOnTheSuccessScreen() {
        logIn("13800000001");
        EncyclopediasListActivity list = Robolectric.buildActivity(EncyclopediasListActivity.class,
                new Intent().putExtra("KeyWord", "商标").putExtra("TypeId", "501")).setup().get();
        // The customer-service button must start ChatIntentActivity first. Ui.started() follows
        // before the add button is tapped.
        list.findViewById(R.id.tv_custom_service).performClick();
        next(list, ChatIntentActivity.class);
        Ui.started();
        // Logged in, so tv_add starts AddEncyclopediasActivity; the logged-out test expects
        // LoginActivity from the same button.
        list.findViewById(R.id.tv_add).performClick();
        AddEncyclopediasActivity add = next(list, AddEncyclopediasActivity.class);
        // The add screen asks sys/dictValueList for its categories; the popup step below checks
        // that the answer was handled.
        Ui.waitUntil(() -> StandInServer.lastRequest("sys/dictValueList") != null, 5000);
        ((EditText) add.findViewById(R.id.et_name)).setText("商标许可备案");
        ((EditText) add.findViewById(R.id.et_content)).setText("商标许可合同应当报商标局备案。");
        // Name and content are filled but no category is chosen, so submitting must only toast the
        // prompt to choose a category.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择内容分类", ShadowToast.getTextOfLatestToast());

        // the popup lists the categories once the server's answer has been handled
        View[] content = new View[1];
        // Each try clicks the category field again and takes the latest popup. Its content is
        // measured at exactly 600 wide and at most 800 high, then laid out at its measured height,
        // before Ui.find looks for the category.
        assertTrue(Ui.waitUntil(() -> {
            add.findViewById(R.id.tv_encyclopedias_id).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            content[0] = popup.getContentView();
            content[0].measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            content[0].layout(0, 0, 600, content[0].getMeasuredHeight());
            return Ui.find(content[0], "商标") != null;
        }, 5000));
        // Picking the trademark category and submitting again must store one submission with
        // typeId 501. That is the same id the list screens are given as TypeId with the 商标
        // keyword.
        clickText(content[0], "商标");
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(() -> !Store.get().rows("baikeSubmissions").isEmpty(), 5000));
        assertEquals("501", Store.text(Store.get().rows("baikeSubmissions").get(0), "typeId"));
        next(add, AddEncyclopediasSuccessActivity.class);
    }

    @Test
    public void anEditProposalNeedsBothFieldsAndEndsOnTheSuccessScreen() {
        logIn("13800000002");
        // Entry 7 is opened as the second seed user, with only the description filled at first.
        ModifyEncyclopediasActivity modify = Robolectric.buildActivity(ModifyEncyclopediasActivity.class,
                new Intent().putExtra("Id", "7")).setup().get();
        ((EditText) modify.findViewById(R.id.et_modify_description)).setText("补充缴费期限");
        // With the content still empty, no baike/addEditView request may exist after Ui.settle, so
        // the screen refuses before calling the server.
        modify.findViewById(R.id.tv_submit).performClick();
        Ui.settle(300);
        assertTrue(StandInServer.requests("baike/addEditView").isEmpty());

        ((EditText) modify.findViewById(R.id.et_modify_content)).setText("年费应在每年申请日前缴纳。");
        // With both fields filled, one edit row must appear whose baikeId is 7, the Id extra, and
        // the success screen must be started.
        modify.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(() -> !Store.get().rows("baikeEdits").isEmpty(), 5000));
        assertEquals("7", Store.text(Store.get().rows("baikeEdits").get(0), "baikeId"));
        next(modify, AddEncyclopediasSuccessActivity.class);
    }

    @Test
    public void emptySearchAndLoggedOutActionsAreStopped() {
        MainActivity main = baikeTab();
        // No logIn happens in this test. An empty search must toast and start nothing, and
        // getNextStartedActivity returns null when nothing was started.
        baikeView(main).findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);

        EncyclopediasListActivity list = Robolectric.buildActivity(EncyclopediasListActivity.class,
                new Intent().putExtra("KeyWord", "商标").putExtra("TypeId", "501")).setup().get();
        // Logged out, tv_add must start LoginActivity instead of the add screen.
        list.findViewById(R.id.tv_add).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        EncyclopediasDetailActivity detail = Robolectric.buildActivity(EncyclopediasDetailActivity.class,
                new Intent().putExtra("Id", "1")).setup().get();
        assertTrue(Ui.waitUntil(() -> shows(detail, "什么是商标注册"), 5000));
        // Logged out, the like icon of entry 1 must start LoginActivity and send no
        // baike/addLikeLog request at all.
        detail.findViewById(R.id.iv_approval).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StandInServer.requests("baike/addLikeLog").isEmpty());
    }
}
