/*
 * Robolectric tests of the Mine tab's partner features: a partner page's link opens the
 * invite-code application form, the form's checks, submission and its pending state, and the
 * invite QR code with its share intent. They reuse MineTest's helpers to log in, open the Mine tab
 * and follow started screens. The saved application is read back from Store under the user's
 * record.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.MineTest.logIn;
import static com.brasaro.yunhulu.cloudgourd.MineTest.mineTab;
import static com.brasaro.yunhulu.cloudgourd.MineTest.next;
import static com.brasaro.yunhulu.cloudgourd.MineTest.started;
import static com.brasaro.yunhulu.cloudgourd.MineTest.text;
import static com.brasaro.yunhulu.cloudgourd.MineTest.toasted;
import static com.brasaro.yunhulu.cloudgourd.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.cloudgourd.ui.activity.ApplicationCodeSuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ApplicationInviteCodeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.JoinActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyQRCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

/** Partner programmes, the invite-code application and the invite QR code. */
@RunWith(RobolectricTestRunner.class)
public class MineInviteTest {

    @Before
    public void setUp() {
        // Ui.serve is called before every test, ahead of any screen being built.
        Ui.serve();
    }

    private static PopupWindow popup() {
        // The short settle lets the popup from the last click be shown before it is fetched.
        Ui.settle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tapRow(View popup, int list, int row) {
        ((RecyclerView) popup.findViewById(list)).getChildAt(row).performClick();
        Ui.settle(100);
    }

    /** The application form as a partner page opens it (JoinActivity: yunhulu://duli is Type 2). */
    private static ApplicationInviteCodeActivity applicationForm(String phone) {
        logIn(phone);
        ApplicationInviteCodeActivity form = Robolectric.buildActivity(ApplicationInviteCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplicationInviteCodeActivity.class).putExtra("Type", "2"))
                .setup().get();
        // The form asks nationalCity/list for the provinces when it opens; the wait and settle let
        // the reply reach the province popup before a test opens it.
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("nationalCity/list") != null, 5000));
        Ui.settle(200);
        return form;
    }

    @Test
    public void partnerPageLinkOpensTheApplicationForm() {
        MainActivity main = mineTab("13800000005");
        // The nickname comes from a request, so the wait lasts until the profile has loaded before
        // the partner entry is checked.
        assertTrue(Ui.waitUntil(() -> "孙七".equals(text(main, R.id.tv_nick_name)), 5000));
        Ui.settle(300);
        // This user has no application yet, so the partner entry is shown.
        assertTrue(main.findViewById(R.id.tv_single).isShown());
        main.findViewById(R.id.tv_single).performClick();
        JoinActivity join = next(JoinActivity.class);
        // The page's WebView is the first child of the first child of rl_join.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) join.findViewById(R.id.rl_join)).getChildAt(0)).getChildAt(0);
        assertEquals("http://join.partners.example/partner/duli.html", shadowOf(web).getLastLoadedUrl());

        // the page's apply link
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yunhulu://duli"));
        // Intercepting the apply link starts the application form with Type "2".
        assertEquals("2", started(ApplicationInviteCodeActivity.class).getStringExtra("Type"));
    }

    @Test
    public void applicationIsSentAndMineShowsItPending() {
        ApplicationInviteCodeActivity form = applicationForm("13800000005");
        type(form, R.id.et_name, "孙七");
        type(form, R.id.et_application_reason, "有多年知识产权代理经验");
        form.findViewById(R.id.tv_province).performClick();
        View cities = popup().getContentView();
        // Row 1 of the province list, then row 1 of that province's cities, fill the two fields
        // below.
        tapRow(cities, R.id.rv_province, 1);
        tapRow(cities, R.id.rv_city, 1);
        assertEquals("广东省", text(form, R.id.tv_province));
        assertEquals("深圳市", text(form, R.id.tv_city));
        form.findViewById(R.id.tv_submit).performClick();

        // The server accepts the application and the screen confirms it with a toast before moving
        // to the success screen.
        assertTrue(Ui.waitUntil(() -> toasted("申请提交成功，请等待审核"), 5000));
        ApplicationCodeSuccessActivity success = next(ApplicationCodeSuccessActivity.class);
        // The application is saved on the user's record under inviteApply, with the chosen city
        // and the form's type.
        JsonObject apply = Store.get().userByPhone("13800000005").getAsJsonObject("inviteApply");
        assertEquals("深圳市", Store.text(apply, "city"));
        assertEquals("2", Store.text(apply, "type"));

        // 消息 › 客服: back to the main screen's customer-service tab
        success.findViewById(R.id.rl_message).performClick();
        // The popup's message entry starts MainActivity; a Tag of 2 selects the customer-service
        // tab.
        popup().getContentView().findViewById(R.id.tv_message).performClick();
        Intent home = started(MainActivity.class);
        assertEquals(2, home.getIntExtra("Tag", 0));

        // the Mine tab shows the code row with a grey, disabled QR icon while the application waits
        MainActivity main = mineTab("13800000005");
        // While the application waits, the invite-code row is shown with the QR icon disabled and
        // the partner entry hidden.
        assertTrue(Ui.waitUntil(() -> main.findViewById(R.id.rl_invite_code).isShown(), 5000));
        assertFalse(main.findViewById(R.id.iv_qr_code).isEnabled());
        assertFalse(main.findViewById(R.id.tv_single).isShown());
    }

    @Test
    public void applicationNeedsEveryFieldAndOnlyOneAtATime() {
        ApplicationInviteCodeActivity form = applicationForm("13800000002");
        // An empty form is refused on the name first; the next click reaches the province check.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_application_reason, "想成为合伙人");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("省份不能为空", ShadowToast.getTextOfLatestToast());
        Ui.settle(200);
        // No request is sent while the form is refused on the screen.
        assertNull(StandInServer.lastRequest("consumerInviteApply/addData"));

        // this user's application is still pending: the server's message, and no success screen
        form.findViewById(R.id.tv_province).performClick();
        // Row 0 of the province list and row 0 of its cities fill in the last required fields.
        View cities = popup().getContentView();
        tapRow(cities, R.id.rv_province, 0);
        tapRow(cities, R.id.rv_city, 0);
        form.findViewById(R.id.tv_submit).performClick();
        // This user already has a pending application, so the server refuses the new one and the
        // form stays open.
        assertTrue(Ui.waitUntil(() -> toasted("您已提交过申请，请勿重复提交"), 5000));
        assertFalse(form.isFinishing());
    }

    @Test
    public void qrCodeOfTheInviteCodeIsShownAndShared() {
        MainActivity main = mineTab("13800000001");
        // The invite code comes from a request; the settle afterwards lets the QR icon be laid out
        // and enabled before it is clicked.
        assertTrue(Ui.waitUntil(() -> "QF8001".equals(text(main, R.id.tv_invite_code)), 5000));
        Ui.settle(300);
        main.findViewById(R.id.iv_qr_code).performClick();
        MyQRCodeActivity qr = next(MyQRCodeActivity.class);
        assertEquals("邀请码：QF8001", text(qr, R.id.tv_invite_code));
        assertEquals("张三", text(qr, R.id.tv_nick_name));
        // A non-null drawable means the QR image has been generated from the invite code.
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());

        qr.findViewById(R.id.tv_share).performClick();
        // Sharing starts an ACTION_CHOOSER intent that wraps the actual send intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text contains the download link with this user's invite code as a query
        // parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://download.app.example?inviteCode=QF8001"));
    }
}
