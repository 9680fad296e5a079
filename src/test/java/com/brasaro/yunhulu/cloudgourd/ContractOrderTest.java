/*
 * Tests the order contract screens under Robolectric, in a tall h2000dp configuration, and reuses
 * login, open, popup lookup and text and banner checks from ContractQybTest. Each test logs a user
 * in before it runs, then opens a screen with the extras the order info screen sends. It works
 * through popups either to seal with a signing password or to draw a signature. It then checks the
 * toasts, the activity's result and finishing state, and what reached StandInServer or is held in
 * Store.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.bannerPages;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.login;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.open;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.popup;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.popupWith;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContractDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContractInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignElecContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMServiceElectronicContractActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInRequest;
import server.StandInServer;
import server.Store;

/** Sign an order's service contract and see the signed one, opened as the order screens open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContractOrderTest {

    @Before
    public void setUp() {
        Ui.serve();
        login("13800000001");
    }

    /** the intent BaseOrderInfoActivity builds for the contract row of one of the user's orders */
    private static Intent orderIntent(Class<?> screen, String orderNo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("OrderNumber", orderNo).putExtra("mine", 0).putExtra("type", 0);
    }

    /** 添加签名 › 签约宝签章 › the signing password */
    private static void seal(SignElecContractActivity sign, String password) {
        Ui.settle(50); // ButterKnife takes the next click once the main looper ran
        sign.findViewById(R.id.tv_add_sign).performClick();
        Ui.settle(50);
        // rl_seal picks sealing in the mode popup. The password field belongs to the next popup,
        // so it is looked up through popupWith by its id before submitting.
        popup().findViewById(R.id.rl_seal).performClick();
        ((EditText) popupWith(R.id.et_seal_password).findViewById(R.id.et_seal_password)).setText(password);
        Ui.settle(50);
        popup().findViewById(R.id.tv_confirm_submit).performClick();
    }

    /** the signing mode popup › 手写签名 › the drawing pad */
    private static View drawingPad(SignElecContractActivity sign) {
        // Tapping the signature image opens the mode popup, and rl_sign there opens the drawing
        // popup. The pad returned is the view the caller sends touch events to.
        sign.findViewById(R.id.iv_sign).performClick();
        Ui.settle(50);
        popup().findViewById(R.id.rl_sign).performClick();
        Ui.settle(50);
        return popupWith(R.id.iv_draw_sign).findViewById(R.id.iv_draw_sign);
    }

    @Test
    public void anOrdersContractIsSealedWithTheSigningPassword() {
        SignElecContractActivity sign = open(SignElecContractActivity.class, orderIntent(SignElecContractActivity.class, "YH202612179001"));
        // Waits for the contract title, so the template has loaded before its fields are read.
        assertTrue(Ui.waitUntil(() -> shows(sign, "专利申请代理服务合同"), 5000));
        assertTrue(shows(sign, "乙方    示例信息服务公司"));
        // The first-party field is already filled from the logged-in user's data.
        assertEquals("张三", ((EditText) sign.findViewById(R.id.et_first_party)).getText().toString());

        sign.findViewById(R.id.tv_submit).performClick();
        // Submitting before any seal is refused with a toast and no request.
        assertEquals("请完善签章信息", ShadowToast.getTextOfLatestToast());
        // A wrong password gets an error toast and leaves the screen usable, so the seal is
        // repeated with the right one.
        seal(sign, "wrong");
        assertTrue(Ui.waitUntil(() -> "签约宝密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        seal(sign, "qyb1234");
        assertTrue(Ui.waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Ui.settle(50);
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(sign::isFinishing, 5000));
        // The screen reports its RESULT_CODE to the caller, the request carries qianzhang "1" for
        // a seal, and the order row now points at the contract's PDF.
        assertEquals(SignElecContractActivity.RESULT_CODE, shadowOf(sign).getResultCode());
        assertEquals("1", StandInServer.lastRequest("order/createNewContract").param("qianzhang"));
        assertEquals("contracts/YH202612179001.pdf",
                Store.text(Store.get().rowsWhere("orders", "orderno", "YH202612179001").get(0), "pdfUrl"));
    }

    @Test
    public void anOrdersContractIsSignedByHand() {
        SignElecContractActivity sign = open(SignElecContractActivity.class, orderIntent(SignElecContractActivity.class, "YH202612179001"));
        assertTrue(Ui.waitUntil(() -> shows(sign, "专利申请代理服务合同"), 5000));
        View pad = drawingPad(sign);
        popup().findViewById(R.id.tv_confirm).performClick();
        // Confirming an untouched pad is refused with the empty-signature toast.
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        // Down, a move to another point and up make a stroke of non-zero length, which counts as a
        // signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        Ui.settle(50);
        popup().findViewById(R.id.tv_confirm).performClick();
        Ui.settle(50);
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(sign::isFinishing, 5000));
        StandInRequest sent = StandInServer.lastRequest("order/createNewContract");
        // A hand signature is sent as sign_pic, more than 100 characters long, and without the
        // qianzhang flag that a seal sends.
        assertTrue(sent.param("sign_pic").length() > 100 && !sent.has("qianzhang"));
    }

    @Test
    public void aTapOnThePadIsNoSignature() {
        SignElecContractActivity sign = open(SignElecContractActivity.class, orderIntent(SignElecContractActivity.class, "YH202612179001"));
        assertTrue(Ui.waitUntil(() -> shows(sign, "专利申请代理服务合同"), 5000));
        View pad = drawingPad(sign);
        // Down and up at the same point draw no stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        popup().findViewById(R.id.tv_confirm).performClick();
        Ui.settle(50);
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        // After the refusal the drawing popup is still the one showing.
        assertTrue(popup().findViewById(R.id.iv_draw_sign) != null);
    }

    @Test
    public void theSignedContractsPagesAreShownAndDownloaded() {
        ContractInfoActivity info = open(ContractInfoActivity.class, orderIntent(ContractInfoActivity.class, "YH202612179002"));
        ViewPager pager = info.findViewById(R.id.view_pager);
        assertTrue(Ui.waitUntil(() -> pager.getAdapter() != null, 5000));
        // The signed contract for this order has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // Storage permission is granted beforehand, so the download is not stopped at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.btn_right).performClick();
        assertTrue(Ui.waitUntil(() -> info.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The download fetched the large image of page 2 with status 200.
        assertEquals(200, StandInServer.lastRequest("uploads/contracts/YH202612179002-2-big.jpg").status());
    }

    @Test
    public void legacyOrderScreensSealTheContractAndShowTheSignedPages() {
        TMServiceElectronicContractActivity sign = open(TMServiceElectronicContractActivity.class,
                orderIntent(TMServiceElectronicContractActivity.class, "YH202612179001"));
        assertTrue(Ui.waitUntil(() -> shows(sign, "专利申请代理服务合同"), 5000));
        // The legacy screen opens the same mode popup from iv_sign, here with no settles between
        // clicks.
        sign.findViewById(R.id.iv_sign).performClick();
        popup().findViewById(R.id.rl_seal).performClick();
        ((EditText) popupWith(R.id.et_seal_password).findViewById(R.id.et_seal_password)).setText("qyb1234");
        popup().findViewById(R.id.tv_confirm_submit).performClick();
        assertTrue(Ui.waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(sign::isFinishing, 5000));
        // The legacy screen finishes with a toast that the contract is being generated.
        assertEquals("合同生成中", ShadowToast.getTextOfLatestToast());
        // Its request sends the MD5 of the signing password under the key password.
        assertEquals(MD5Utils.getMd5Value("qyb1234"), StandInServer.lastRequest("order/createNewContract").param("password"));

        ContractDetailActivity pages = open(ContractDetailActivity.class, orderIntent(ContractDetailActivity.class, "YH202612179002"));
        // ContractDetailActivity shows the signed pages in a banner rather than a pager, and both
        // pages must arrive.
        assertTrue(Ui.waitUntil(() -> bannerPages(pages.findViewById(R.id.banner_contract)) == 2, 5000));
    }

    @Test
    public void aRefusedHandSignedContractLeavesTheLegacyScreenOpen() {
        TMServiceElectronicContractActivity sign = open(TMServiceElectronicContractActivity.class,
                orderIntent(TMServiceElectronicContractActivity.class, "YH202612179001"));
        assertTrue(Ui.waitUntil(() -> shows(sign, "专利申请代理服务合同"), 5000));
        sign.findViewById(R.id.iv_sign).performClick();
        popup().findViewById(R.id.rl_sign).performClick();
        View pad = popupWith(R.id.iv_draw_sign).findViewById(R.id.iv_draw_sign);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        // The pad was given only down and move, with no up.
        popup().findViewById(R.id.tv_confirm).performClick();
        // the order is cancelled meanwhile, e.g. on another device
        Store.get().delete("orders", Store.get().rowsWhere("orders", "orderno", "YH202612179001").get(0));
        sign.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Ui.settle(100);
        // After the order-not-found toast and a further settle the screen is still open, so the
        // user can act on the refusal.
        assertFalse(sign.isFinishing());
    }

    @Test
    public void anOrderWithoutAContractOrOfAnotherUserIsRefused() {
        ContractInfoActivity info = open(ContractInfoActivity.class, orderIntent(ContractInfoActivity.class, "YH202612179001"));
        // An order whose contract has not been generated is refused on the info screen.
        assertTrue(Ui.waitUntil(() -> "合同尚未生成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Switching user makes the first user's order foreign, so the signing screen fails to load
        // its details.
        login("13800000002");
        open(SignElecContractActivity.class, orderIntent(SignElecContractActivity.class, "YH202612179001"));
        assertTrue(Ui.waitUntil(() -> "获取合同详情失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
