/*
 * Drives the 签约宝 contract screens under Robolectric, from the pending list through filling in,
 * sealing, submitting, sending, rejecting, confirming and deleting, to the signed list. A seed
 * user is logged in by writing preferences directly, then static helpers open QybActivity, take
 * the intent its row starts and build that activity from it. Views are then found by exact text
 * or, in popups, by view id. Each test checks what the screens show (toasts, visibility, started
 * activity) and also the contract rows held in the Store. ContractSettingsTest reuses these
 * helpers.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.ObjectionRejectActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QybActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadySignContractListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadySignElectronicFirstActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReadySignElectronicSecondActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SendContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignedContractDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignedContractListActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;
import server.Store;

/** Contracts between users in 签约宝 (pending list, fill in and sign, send, reject, signed list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContractQybTest {

    @Before
    public void setUp() {
        // Runs before each test. The assertions below expect the seeded users and contracts as
        // they are when a test starts, for example contract 2 waiting for the receiver with status
        // 4.
        Ui.serve();
    }

    /** Logs the seed user in as LoginActivity leaves the preferences. */
    static void login(String phone) {
        // The token comes from the Store, so it matches the user the server looks up. consumer_id
        // holds the numeric id as text, so id 1001 is stored as "1001". The phone is written under
        // three keys: consumer_name, user_phone and phone.
        JsonObject user = Store.get().userByPhone(phone);
        PreferencesUtils.put("token", Store.get().issueToken(user));
        PreferencesUtils.put("consumer_id", String.valueOf(Store.idOf(user)));
        PreferencesUtils.put("consumer_name", phone);
        PreferencesUtils.put("user_phone", phone);
        PreferencesUtils.put("name", Store.text(user, "nickname"));
        PreferencesUtils.put("address", Store.text(user, "address"));
        PreferencesUtils.put("phone", phone);
    }

    /** Opens 签约宝 (home service 63) and taps one of its rows; returns the screen it starts. */
    static Intent fromQyb(int row) {
        // setup() takes the activity through create, start and resume, so the row's click listener
        // is in place before the click.
        QybActivity qyb = Robolectric.buildActivity(QybActivity.class).setup().get();
        qyb.findViewById(row).performClick();
        // Lets posted work run before reading the started intent. getNextStartedActivity removes
        // the intent it returns, so a later call returns the next start, or null.
        Ui.settle(300);
        Intent next = shadowOf(qyb).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent becomes the activity's getIntent(), so extras such as the contract id reach
        // onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shows(Activity a, String text) {
        return Ui.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Taps the list row (or other clickable view) that holds this text. */
    static void tapText(Activity a, String text) {
        // find returns the first TextView whose whole text equals the argument. The loop then
        // climbs to the nearest ancestor with a click listener, because a list row's listener
        // usually sits on the item container and not on the label. The loop expects such an
        // ancestor to exist.
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child index order that returns the first match. There is no visibility
     * check, so hidden views are searched too.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View popup() {
        // Reads the most recent popup of the whole application, not of one activity. The method
        // fails unless that popup is showing, and returns its content view so callers can look up
        // ids inside it.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p != null && p.isShowing());
        return p.getContentView();
    }

    /** waits for the popup that holds this view (popups may open after a network answer) */
    static View popupWith(int id) {
        // Checking for the id inside the popup tells the wanted popup apart from an earlier one
        // that is still showing. For example, the seal-choice popup is showing before the password
        // popup with et_seal_password opens. popup() then re-reads that same latest popup.
        assertTrue(Ui.waitUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        }, 5000));
        return popup();
    }

    /** the pages a contract banner shows */
    static int bannerPages(View banner) {
        // Assumes the banner's first child is a ViewPager. While no adapter is set this returns 0,
        // so a wait for 2 pages keeps polling instead of throwing.
        android.support.v4.view.PagerAdapter pages = ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter();
        return pages == null ? 0 : pages.getCount();
    }

    static JsonObject contract(int id) {
        // Returns null once the row is deleted, which the draft-deletion test relies on.
        return Store.get().byId("qybContracts", id);
    }

    static Intent waitForStart(Activity a, long ms) {
        // A one-element array lets the lambda keep the intent it found. Every poll consumes an
        // intent, so the one returned is the first start seen within the given time.
        Intent[] next = new Intent[1];
        Ui.waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, ms);
        assertNotNull(next[0]);
        return next[0];
    }

    /** Pending list, then a row opens the contract on the side the user signs (here 乙方). */
    static ReadySignElectronicSecondActivity openReceivedContract() {
        login("13800000001");
        Intent intent = fromQyb(R.id.tv_ready_sign_contract);
        ReadySignContractListActivity list = open(ReadySignContractListActivity.class, intent);
        assertTrue(Ui.waitUntil(() -> shows(list, "合同编号：HT2026120002"), 5000));
        tapText(list, "合同编号：HT2026120002");
        Intent next = waitForStart(list, 5000);
        // The later steps use sdv_sign_b, tv_submit and tv_reject, so the test first makes sure
        // the row opened the second-party screen.
        assertEquals(ReadySignElectronicSecondActivity.class.getName(), next.getComponent().getClassName());
        return open(ReadySignElectronicSecondActivity.class, next);
    }

    @Test
    public void pendingContractsListTheUsersOwnAndReceivedOnes() {
        login("13800000001");
        ReadySignContractListActivity list = open(ReadySignContractListActivity.class, fromQyb(R.id.tv_ready_sign_contract));
        // Waiting for the first row means the list answer has arrived. The rows checked next are
        // then read without any further waiting.
        assertTrue(Ui.waitUntil(() -> shows(list, "合同编号：HT2026120001"), 5000));
        // own drafts (1, 3, 5) and the one sent to the user (2); not the signed one (4)
        assertTrue(shows(list, "合同编号：HT2026120002") && shows(list, "合同编号：HT2026120005"));
        // Contract 4 is the signed one; the signed-list test expects it there instead.
        assertTrue(!shows(list, "合同编号：HT2026120004"));
        assertTrue(shows(list, "待编辑") && shows(list, "待发送") && shows(list, "待确认"));
        // an own contract where the user is 甲方 opens the first-party screen
        tapText(list, "合同编号：HT2026120003");
        // waitForStart consumes this start, so the next tap on the list is read as a new intent.
        assertEquals(ReadySignElectronicFirstActivity.class.getName(),
                waitForStart(list, 5000).getComponent().getClassName());
        // eleven pending: the eleventh comes with the next page
        assertTrue(!shows(list, "合同编号：HT2026120012"));
        // Calls the load-more hook directly rather than triggering it by scrolling.
        list.onLoadMore();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.irv_contract);
        assertTrue(Ui.waitUntil(() -> {
            // Scrolls to the last item on each poll. The RecyclerView binds only rows near the
            // visible range, and the item count grows once the next page arrives, so row 12 shows
            // only after both have happened.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return shows(list, "合同编号：HT2026120012");
        }, 5000));
    }

    @Test
    public void receiverFillsInSealsAndSubmitsTheContract() {
        ReadySignElectronicSecondActivity sign = openReceivedContract();
        ((EditText) sign.findViewById(R.id.et_name)).setText("北京葫芦知识产权代理有限公司");
        ((EditText) sign.findViewById(R.id.et_address)).setText("北京市海淀区中关村大街1号");
        ((EditText) sign.findViewById(R.id.et_phone)).setText("13800000001");
        // Tapping the party-B signature pad opens a popup. Choosing the seal there leads to the
        // password popup.
        sign.findViewById(R.id.sdv_sign_b).performClick();
        popup().findViewById(R.id.rl_seal).performClick();
        ((EditText) popupWith(R.id.et_seal_password).findViewById(R.id.et_seal_password)).setText("qyb1234");
        popup().findViewById(R.id.tv_confirm_submit).performClick();
        // The save below only carries the seal once this verification toast has appeared.
        assertTrue(Ui.waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // tv_submit becomes visible only after a save. The Store then holds the seal path under
        // user id 1001 and the filled-in party name.
        sign.findViewById(R.id.tv_save_contract).performClick();
        assertTrue(Ui.waitUntil(() -> sign.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE, 5000));
        assertEquals("qyb/1001/seal.png", Store.text(contract(2), "secondPic"));
        assertEquals("北京葫芦知识产权代理有限公司", Store.text(contract(2), "secondParty"));

        sign.findViewById(R.id.tv_submit).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        // Submitting moves contract 2 from status 4 to 5, and afterwards the submit button is
        // hidden.
        assertTrue(Ui.waitUntil(() -> Store.number(contract(2), "status") == 5, 5000));
        assertTrue(Ui.waitUntil(() -> sign.findViewById(R.id.tv_submit).getVisibility() == View.GONE, 5000));
    }

    /** A saved seal is sent once, not again with each later save; a seal not yet saved is not submitted. */
    @Test
    public void receiverSubmitsOnlyASavedSealAndSendsItOnce() {
        ReadySignElectronicSecondActivity sign = openReceivedContract();
        ((EditText) sign.findViewById(R.id.et_name)).setText("北京葫芦知识产权代理有限公司");
        ((EditText) sign.findViewById(R.id.et_address)).setText("北京市海淀区中关村大街1号");
        ((EditText) sign.findViewById(R.id.et_phone)).setText("13800000001");
        seal(sign);
        sign.findViewById(R.id.tv_save_contract).performClick();
        assertTrue(Ui.waitUntil(() -> sign.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE, 5000));
        ((EditText) sign.findViewById(R.id.et_phone)).setText("13800000002");
        sign.findViewById(R.id.tv_save_contract).performClick();
        assertTrue(Ui.waitUntil(() -> "13800000002".equals(Store.text(contract(2), "secondPhone")), 5000));
        // Gives any extra submitContract request time to arrive before counting. One request means
        // only the first save sent the seal.
        Ui.settle(300);
        assertEquals(1, StandInServer.requests("contract/submitContract").size());

        // Seals again without saving. Submitting that unsaved seal is refused with a toast, and
        // the status stays 4.
        seal(sign);
        sign.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先保存签名签章", ShadowToast.getTextOfLatestToast());
        Ui.settle(300);
        assertEquals(4, Store.number(contract(2), "status"));
    }

    /** Chooses the seal on the signature pad and enters the signing password. */
    static void seal(ReadySignElectronicSecondActivity sign) {
        // Clears earlier toasts. Without this, the wait below could match the verification toast
        // from a previous seal and pass before the new one appears.
        ShadowToast.reset();
        sign.findViewById(R.id.sdv_sign_b).performClick();
        popup().findViewById(R.id.rl_seal).performClick();
        ((EditText) popupWith(R.id.et_seal_password).findViewById(R.id.et_seal_password)).setText("qyb1234");
        popup().findViewById(R.id.tv_confirm_submit).performClick();
        assertTrue(Ui.waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void creatorConfirmsASubmittedContractAndDeletesADraft() {
        login("13800000001");
        ReadySignContractListActivity list = open(ReadySignContractListActivity.class, fromQyb(R.id.tv_ready_sign_contract));
        assertTrue(Ui.waitUntil(() -> shows(list, "合同编号：HT2026120005"), 5000));
        tapText(list, "合同编号：HT2026120005");
        ReadySignElectronicFirstActivity confirm = open(ReadySignElectronicFirstActivity.class, waitForStart(list, 5000));
        // Contract 5 is waiting for the creator's confirmation. Creating it sets status 6 and
        // leaves two entries in pacts.
        confirm.findViewById(R.id.tv_create_contract).performClick();
        assertTrue(Ui.waitUntil(() -> "合同已生成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(6, Store.number(contract(5), "status"));
        assertEquals(2, contract(5).getAsJsonArray("pacts").size());

        // The list activity is still alive, so it can be tapped again. Its next started intent is
        // the draft, contract 1.
        tapText(list, "合同编号：HT2026120001");
        ReadySignElectronicFirstActivity draft = open(ReadySignElectronicFirstActivity.class, waitForStart(list, 5000));
        // The right-hand title button asks for confirmation in a popup. Confirming it finishes the
        // screen and removes the row from the Store.
        draft.findViewById(R.id.btn_right_text).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(draft::isFinishing, 5000));
        assertEquals(null, contract(1));
    }

    @Test
    public void receiverRejectsTheContractWithAReason() {
        ReadySignElectronicSecondActivity sign = openReceivedContract();
        sign.findViewById(R.id.tv_reject).performClick();
        Intent intent = shadowOf(sign).getNextStartedActivity();
        ObjectionRejectActivity reject = open(ObjectionRejectActivity.class, intent);
        // An empty reason is refused at once with a toast, before anything reaches the server.
        reject.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写驳回理由", ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.et_objection_reject)).setText("价款有误");
        reject.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(reject::isFinishing, 5000));
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());
        // The stored reason is the rejecting user's phone, a colon and the typed text. Rejection
        // returns the contract to status 1.
        assertEquals("13800000001:价款有误", Store.text(contract(2), "refusalReason"));
        assertEquals(1, Store.number(contract(2), "status"));
    }

    @Test
    public void aRejectionTheServerRefusesKeepsTheReasonScreenOpen() {
        ReadySignElectronicSecondActivity sign = openReceivedContract();
        sign.findViewById(R.id.tv_reject).performClick();
        ObjectionRejectActivity reject = open(ObjectionRejectActivity.class, shadowOf(sign).getNextStartedActivity());
        // meanwhile the creator deletes the contract
        Store.get().delete("qybContracts", contract(2));
        ((EditText) reject.findViewById(R.id.et_objection_reject)).setText("价款有误");
        reject.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(() -> "合同不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(reject.isFinishing());
        // No success result is set, so the calling screen does not treat this as a completed
        // rejection.
        assertNotEquals(ObjectionRejectActivity.RESULT_CODE, shadowOf(reject).getResultCode());
    }

    @Test
    public void onlyARejectedContractOpensWithItsRefusalReason() {
        ReadySignElectronicSecondActivity sign = openReceivedContract();
        // Two idle seconds would let a delayed popup appear. A contract that has not been rejected
        // must open without one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PopupWindow none = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(none == null || !none.isShowing());
        sign.findViewById(R.id.tv_reject).performClick();
        ObjectionRejectActivity reject = open(ObjectionRejectActivity.class, shadowOf(sign).getNextStartedActivity());
        ((EditText) reject.findViewById(R.id.et_objection_reject)).setText("价款有误");
        reject.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(reject::isFinishing, 5000));

        // The creator logs in within the same test and opens the rejected contract on the
        // first-party screen, where the refusal popup must show the stored reason.
        login("13800000002");
        ReadySignContractListActivity list = open(ReadySignContractListActivity.class, fromQyb(R.id.tv_ready_sign_contract));
        assertTrue(Ui.waitUntil(() -> shows(list, "合同编号：HT2026120002"), 5000));
        tapText(list, "合同编号：HT2026120002");
        open(ReadySignElectronicFirstActivity.class, waitForStart(list, 5000));
        TextView reason = popupWith(R.id.tv_refusal_reason).findViewById(R.id.tv_refusal_reason);
        assertEquals("13800000001:价款有误", reason.getText().toString());
    }

    @Test
    public void aRefusalReasonDoesNotPopUpAfterTheContractIsLeft() {
        // Writes the rejected state onto contract 2 before any screen loads it.
        contract(2).addProperty("refusalReason", "13800000001:价款有误");
        contract(2).addProperty("status", 1);
        login("13800000002");
        ReadySignContractListActivity list = open(ReadySignContractListActivity.class, fromQyb(R.id.tv_ready_sign_contract));
        assertTrue(Ui.waitUntil(() -> shows(list, "合同编号：HT2026120002"), 5000));
        tapText(list, "合同编号：HT2026120002");
        // The screen is opened and at once paused, stopped and destroyed. The following two idle
        // seconds check that no refusal popup appears after the screen is gone.
        Robolectric.buildActivity(ReadySignElectronicFirstActivity.class, waitForStart(list, 5000)).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PopupWindow none = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(none == null || !none.isShowing());
    }

    @Test
    public void creatorSendsTheSubmittedContractToTheOtherParty() {
        login("13800000001");
        ReadySignContractListActivity list = open(ReadySignContractListActivity.class, fromQyb(R.id.tv_ready_sign_contract));
        assertTrue(Ui.waitUntil(() -> shows(list, "合同编号：HT2026120003"), 5000));
        tapText(list, "合同编号：HT2026120003");
        ReadySignElectronicFirstActivity sign = open(ReadySignElectronicFirstActivity.class, waitForStart(list, 5000));
        sign.findViewById(R.id.tv_send).performClick();
        SendContractActivity send = open(SendContractActivity.class, shadowOf(sign).getNextStartedActivity());
        // Submitting with no recipient is refused with a toast, and no confirm popup opens.
        send.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写接收人信息", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.et_phone)).setText("13900000000");
        send.findViewById(R.id.tv_submit).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        // A phone with no account is refused by the server, and the send screen stays open.
        assertTrue(Ui.waitUntil(() -> "接收人未注册".equals(ShadowToast.getTextOfLatestToast()), 5000));

        ((EditText) send.findViewById(R.id.et_phone)).setText("13800000002");
        send.findViewById(R.id.tv_submit).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(send::isFinishing, 5000));
        // Sending to a registered user sets status 3 and fills sendeeName from that user's record.
        assertEquals(3, Store.number(contract(3), "status"));
        assertEquals("李四", Store.text(contract(3), "sendeeName"));
    }

    @Test
    public void signedContractsListAndShowTheirPages() {
        login("13800000001");
        SignedContractListActivity list = open(SignedContractListActivity.class, fromQyb(R.id.tv_signed_contract));
        assertTrue(Ui.waitUntil(() -> shows(list, "合同编号：HT2026120004"), 5000));
        // Draft contracts do not appear among signed ones.
        assertTrue(!shows(list, "合同编号：HT2026120001"));
        tapText(list, "合同编号：HT2026120004");
        Intent next = shadowOf(list).getNextStartedActivity();
        // The row passes the contract id as a string extra named "Id".
        assertEquals("4", next.getStringExtra("Id"));
        SignedContractDetailActivity detail = open(SignedContractDetailActivity.class, next);
        // The detail screen fetches the contract by id. Its banner then shows one page per
        // contract image, two for contract 4.
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("contract/retrieveContractById") != null, 5000));
        assertTrue(Ui.waitUntil(() -> bannerPages(detail.findViewById(R.id.banner_contract)) == 2, 5000));
    }
}
