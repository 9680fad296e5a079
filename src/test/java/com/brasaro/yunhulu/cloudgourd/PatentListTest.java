/*
 * Checks the patent list screens: my own patents and an enterprise's patents, both searched,
 * opened and deleted. Each test starts the activity with the extras its caller would pass, then
 * waits on the result-count label "已为您找到N个结果" (N results found) to see each load or search finish.
 * After a delete or a download, StandInServer's recorded requests and Store's rows show what
 * reached the server. The last test downloads technical-disclosure templates to external storage
 * and checks that each template's counter goes up by one.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.PatentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.MyPatentDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyPatentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TechnicalDisclosureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;
import server.Store;

/** Managing my patents and downloading technical-disclosure templates. */
@RunWith(RobolectricTestRunner.class)
public class PatentListTest {

    /**
     * Each test starts with serving in place and a logged-in token. The activities are opened
     * inside the tests, with the extras that differ from test to test.
     */
    @Before
    public void setUp() {
        Ui.serve();
        logIn();
    }

    @Test
    public void myPatentsAreSearchedOpenedAndDeleted() {
        // the dashboard's pie chart opens the list with no extras for 我的
        MyPatentListActivity mine = start(MyPatentListActivity.class, new Intent());
        // The logged-in user starts with five patents.
        assertTrue(Ui.waitUntil(() -> "已为您找到5个结果".equals(text(mine, R.id.tv_search_quantity)), 5000));
        // An empty query is refused on the spot with a toast, so no wait is needed before checking
        // it.
        mine.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) mine.findViewById(R.id.et_search)).setText("葫芦");
        // The keyword search narrows the five patents to one match.
        mine.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> "已为您找到1个结果".equals(text(mine, R.id.tv_search_quantity)), 5000));

        // The list gets laid out so its rows are bound; the same view is laid out again below once
        // edit mode has changed the rows.
        View rows = layout(mine.findViewById(R.id.irv_patent));
        tap(rows, "一种折叠式葫芦形收纳盒");
        // The detail screen is built from the exact intent the row tap issued, so it gets the same
        // extras the app put there.
        MyPatentDetailActivity detail = start(MyPatentDetailActivity.class, started(MyPatentDetailActivity.class));
        assertEquals("申请号：    ZL201920123456.1", text(detail, R.id.tv_application_number));

        // Edit mode adds a checkbox to each row, and the row is laid out again first so the
        // checkbox can be found and clicked.
        mine.findViewById(R.id.tv_edit).performClick();
        layout(rows).findViewById(R.id.cb_choice).performClick();
        mine.findViewById(R.id.tv_delete).performClick();
        assertTrue(Ui.waitUntil(() -> "已为您找到0个结果".equals(text(mine, R.id.tv_search_quantity)), 5000));
        // The delete request carries the ids of the checked rows, and the row is then gone from
        // Store.
        assertEquals("501", StandInServer.lastRequest("annualFee/deleteByIds").param("ids"));
        assertNull(Store.get().byId("patents", "501"));
    }

    @Test
    public void anEnterprisesPatentsListOnlyOnceItsClaimIsApproved() {
        // the dashboard's pie chart sends the chosen enterprise
        PatentListActivity firm = start(PatentListActivity.class,
                new Intent().putExtra("EnterpriseId", "E1001").putExtra("Title", "杭州葫芦科技有限公司"));
        // Enterprise E1001 has an approved claim, so its three patents are listed.
        assertTrue(Ui.waitUntil(() -> "已为您找到3个结果".equals(text(firm, R.id.tv_search_quantity)), 5000));
        start(PatentListActivity.class, new Intent().putExtra("EnterpriseId", "E1002").putExtra("Title", "浙江云川大学"));
        // showedToast checks every toast shown, not just the latest, so a later toast cannot hide
        // the refusal for the unclaimed enterprise.
        assertTrue(Ui.waitUntil(() -> ShadowToast.showedToast("该企业尚未认领成功，无法查看"), 5000));
    }

    @Test
    public void aSearchClearedToEmptyListsAllPatentsAgain() {
        PatentListActivity firm = start(PatentListActivity.class,
                new Intent().putExtra("EnterpriseId", "E1001").putExtra("Title", "杭州葫芦科技有限公司"));
        // Enterprise list, 3 patents. The keyword narrows it to 1, and clearing the field and
        // searching again brings back all 3, not the "empty search" toast.
        assertTrue(Ui.waitUntil(() -> "已为您找到3个结果".equals(text(firm, R.id.tv_search_quantity)), 5000));
        ((EditText) firm.findViewById(R.id.et_search)).setText("葫芦");
        firm.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> "已为您找到1个结果".equals(text(firm, R.id.tv_search_quantity)), 5000));
        ((EditText) firm.findViewById(R.id.et_search)).setText("");
        // Searching with an empty field here lists everything again, unlike the refusal checked in
        // the first test.
        firm.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> "已为您找到3个结果".equals(text(firm, R.id.tv_search_quantity)), 5000));

        // The same round trip runs on my list, going 1 result back to all 5.
        MyPatentListActivity mine = start(MyPatentListActivity.class, new Intent());
        ((EditText) mine.findViewById(R.id.et_search)).setText("葫芦");
        mine.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> "已为您找到1个结果".equals(text(mine, R.id.tv_search_quantity)), 5000));
        ((EditText) mine.findViewById(R.id.et_search)).setText("");
        mine.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> "已为您找到5个结果".equals(text(mine, R.id.tv_search_quantity)), 5000));
    }

    @Test
    public void templatesAreDownloadedToStorageAndCountedOneAfterAnother() {
        TechnicalDisclosureActivity templates = start(TechnicalDisclosureActivity.class, new Intent());
        // The template rows load asynchronously; a row showing the count "35次" (35 times) marks
        // the list as ready.
        assertTrue(Ui.waitUntil(() -> find(layout(templates.findViewById(R.id.rv_technical_disclosure)), "35次") != null, 5000));
        tap(templates.findViewById(R.id.rv_technical_disclosure), "35次");
        // The download is reported with a toast, and the file is then looked for under its
        // template name in external storage.
        assertTrue(Ui.waitUntil(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "发明专利技术交底书模板.docx").isFile());
        // The template's uploadTime field goes from 35 to 36, one more for this download.
        assertEquals("36", Store.text(Store.get().byId("technicalDisclosures", "71"), "uploadTime"));
        // the list rebuilt after the first download still takes taps
        tap(layout(templates.findViewById(R.id.rv_technical_disclosure)), "21次");
        // The second template goes from 21 to 22, so each download adds exactly one to the
        // template it belongs to.
        assertTrue(Ui.waitUntil(() -> new File(Environment.getExternalStorageDirectory(), "实用新型技术交底书模板.docx").isFile()
                && "22".equals(Store.text(Store.get().byId("technicalDisclosures", "72"), "uploadTime")), 5000));
    }
}
