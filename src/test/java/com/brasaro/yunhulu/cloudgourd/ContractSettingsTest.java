/*
 * Covers 签约宝 contract templates (browse, search, collect), uploading signature and ID images, and
 * setting, changing and resetting the signing password. The helpers and login come from
 * ContractQybTest. Some QybActivity rows ask the server first and only then start their screen, so
 * fromQybAsync returns the QybActivity itself and waitFor polls it for the started intent; rows
 * that start at once use fromQyb. One seed user already has a signing password and the other has
 * none, so the same password row opens the change screen for one and the set screen for the other.
 * Stored passwords are compared with the MD5 of the typed text.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.fromQyb;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.login;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.open;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.popup;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.shows;
import static com.brasaro.yunhulu.cloudgourd.ContractQybTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ChangeSignaturePwdActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContractModelActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContractModelDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ForgetQybPwdActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QybActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchContractModelActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SetSignaturePasswordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignatureManageActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;
import server.Store;

/** Contract templates, signature images and the signing password of 签约宝. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContractSettingsTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    private static String storedPassword(String phone) {
        // Takes the first qybPasswords row of the user; with no row, get(0) throws. Callers only
        // read it after a password has been set.
        int id = Store.idOf(Store.get().userByPhone(phone));
        return Store.text(Store.get().rowsWhere("qybPasswords", "consumerId", id).get(0), "password");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void templatesAreBrowsedSearchedAndCollected() {
        login("13800000001");
        // The template row starts its screen at once, so the synchronous helper is enough.
        ContractModelActivity models = open(ContractModelActivity.class, fromQyb(R.id.tv_contract_model));
        assertTrue(Ui.waitUntil(() -> shows(models, "技术服务合同"), 5000));
        assertTrue(shows(models, "商标转让合同"));
        models.findViewById(R.id.btn_right).performClick();
        SearchContractModelActivity search = open(SearchContractModelActivity.class, shadowOf(models).getNextStartedActivity());
        // An empty search is refused with a toast before any request is made.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "许可");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(Ui.waitUntil(() -> shows(search, "商标使用许可合同"), 5000));
        // The results hold only titles matching the keyword; the transfer contract seen in the
        // full list is left out.
        assertTrue(shows(search, "专利实施许可合同") && !shows(search, "商标转让合同"));

        tapText(search, "商标使用许可合同");
        Intent next = shadowOf(search).getNextStartedActivity();
        ContractModelDetailActivity detail = open(ContractModelDetailActivity.class, next);
        assertTrue(Ui.waitUntil(() -> shows(detail, "1.许可方式：普通许可"), 5000));
        detail.findViewById(R.id.tv_collect).performClick();
        popup().findViewById(R.id.tv_confirm_collect).performClick();
        // startsWith is used because the success toast carries more text after this prefix.
        assertTrue(Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("收藏成功！"), 5000));
        // Reads the first row of myContractTemplates, which assumes the collected template is the
        // first one stored.
        assertEquals("商标使用许可合同", Store.text(Store.get().rows("myContractTemplates").get(0), "title"));
    }

    @Test
    public void signatureImagesAreShownAndAnIdPhotoIsUploadedFromTheGallery() throws Exception {
        login("13800000001");
        // Signature management asks the server before starting, so the test waits for the start.
        SignatureManageActivity manage = open(SignatureManageActivity.class, waitFor(fromQybAsync(R.id.tv_signature_manage)));
        assertTrue(Ui.waitUntil(() -> shows(manage, "审核通过"), 5000));

        // Granted before the tap; the test then expects the album choice to start an ACTION_PICK
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        manage.findViewById(R.id.sdv_front).performClick();
        popup().findViewById(R.id.rl_album).performClick();
        Intent pick = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a small real file, so the returned Uri points to readable content for the upload.
        File photo = File.createTempFile("id-front", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(manage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Ui.waitUntil(() -> manage.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The upload names its target with the field parameter, and the stored path starts with
        // the user id and that field.
        assertEquals("idfront", StandInServer.lastRequest("qyb/setImg").param("field"));
        JsonObject images = Store.get().rowsWhere("qybImages", "consumerId", 1001).get(0);
        assertTrue(Store.text(images, "idHeadImg").startsWith("qyb/1001/idfront_"));
    }

    @Test
    public void aGalleryPickThatReturnsToARecreatedScreenDoesNotCrashIt() {
        login("13800000001");
        // The controller is kept so the same screen can be recreated below.
        ActivityController<SignatureManageActivity> controller =
                Robolectric.buildActivity(SignatureManageActivity.class, waitFor(fromQybAsync(R.id.tv_signature_manage))).setup();
        assertTrue(Ui.waitUntil(() -> shows(controller.get(), "审核通过"), 5000));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.get().findViewById(R.id.sdv_front).performClick();
        popup().findViewById(R.id.rl_album).performClick();
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // the phone is turned while the gallery is open, so the screen is made anew
        SignatureManageActivity turned = controller.recreate().get();
        // The cancelled result with null data reaches the new instance, which must still load and
        // show the review status.
        shadowOf(turned).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(Ui.waitUntil(() -> shows(turned, "审核通过"), 5000));
    }

    @Test
    public void aUserWithoutPasswordSetsOne() {
        login("13800000002");
        // This user has no password, so the row opens the screen for setting one.
        SetSignaturePasswordActivity set = open(SetSignaturePasswordActivity.class, waitFor(fromQybAsync(R.id.tv_signature_password)));
        // A too-short entry and then a mismatch are each refused with a toast before the valid
        // pair is saved.
        type(set, R.id.et_new_pass_word, "abc");
        type(set, R.id.et_confirm_pass_word, "abc");
        set.findViewById(R.id.tv_confirm).performClick();
        assertEquals(set.getString(R.string.pass_word_length), ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_new_pass_word, "sign2026");
        type(set, R.id.et_confirm_pass_word, "sign2027");
        set.findViewById(R.id.tv_confirm).performClick();
        assertEquals(set.getString(R.string.pass_word_different), ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_confirm_pass_word, "sign2026");
        set.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(set::isFinishing, 5000));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Utils.getMd5Value("sign2026"), storedPassword("13800000002"));
    }

    @Test
    public void theSigningPasswordIsChangedWithTheOldOne() {
        login("13800000001");
        // This user already has a password, so the same row opens the change screen.
        ChangeSignaturePwdActivity change = open(ChangeSignaturePwdActivity.class, waitFor(fromQybAsync(R.id.tv_signature_password)));
        type(change, R.id.et_new_pass_word, "new2026");
        type(change, R.id.et_confirm_pass_word, "new2026");
        // A missing old password is refused locally. A wrong one is refused by the server with its
        // own toast.
        change.findViewById(R.id.tv_confirm_change).performClick();
        assertEquals(change.getString(R.string.pls_enter_old_password), ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pass_word, "wrong");
        change.findViewById(R.id.tv_confirm_change).performClick();
        assertTrue(Ui.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(change, R.id.et_old_pass_word, "qyb1234");
        change.findViewById(R.id.tv_confirm_change).performClick();
        assertTrue(Ui.waitUntil(change::isFinishing, 5000));
        assertEquals(MD5Utils.getMd5Value("new2026"), storedPassword("13800000001"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        login("13800000001");
        ChangeSignaturePwdActivity change = open(ChangeSignaturePwdActivity.class, waitFor(fromQybAsync(R.id.tv_signature_password)));
        change.findViewById(R.id.tv_forget_pass_word).performClick();
        ForgetQybPwdActivity forget = open(ForgetQybPwdActivity.class, shadowOf(change).getNextStartedActivity());
        // Requesting a code adds a row to qybSmsCodes. The test later reads the real code from
        // that row.
        forget.findViewById(R.id.tv_send_sms_verify_code).performClick();
        assertTrue(Ui.waitUntil(() -> !Store.get().rows("qybSmsCodes").isEmpty(), 5000));
        type(forget, R.id.et_new_pass_word, "reset2026");
        type(forget, R.id.et_confirm_pass_word, "reset2026");
        // A missing code is refused locally. A wrong code is refused by the server.
        forget.findViewById(R.id.tv_confirm_reset).performClick();
        assertEquals(forget.getString(R.string.pls_enter_verification_code), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_verification_code, "000000x");
        forget.findViewById(R.id.tv_confirm_reset).performClick();
        assertTrue(Ui.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(forget, R.id.et_verification_code, Store.text(Store.get().rows("qybSmsCodes").get(0), "code"));
        forget.findViewById(R.id.tv_confirm_reset).performClick();
        assertTrue(Ui.waitUntil(forget::isFinishing, 5000));
        assertEquals(MD5Utils.getMd5Value("reset2026"), storedPassword("13800000001"));
    }

    @Test
    public void signatureManagementSendsALoggedOutUserToLogin() {
        // No login has happened, so the row starts LoginActivity at once.
        Intent next = fromQyb(R.id.tv_signature_manage);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 签约宝 rows that ask the server first (has a password?) start their screen once it answers. */
    private static Activity fromQybAsync(int row) {
        // Returns the activity rather than an intent, so the caller can wait for a start that
        // follows a server answer.
        QybActivity qyb = Robolectric.buildActivity(QybActivity.class).setup().get();
        qyb.findViewById(row).performClick();
        return qyb;
    }

    private static Intent waitFor(Activity from) {
        return ContractQybTest.waitForStart(from, 5000);
    }
}
