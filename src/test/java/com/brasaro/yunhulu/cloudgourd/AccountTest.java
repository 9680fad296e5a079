/*
 * Drives the account screens end to end under Robolectric against StandInServer and its Store.
 * Each test builds activities, types into their fields and clicks, then checks both what the app
 * shows (toasts, started activities, popups) and the rows the server stored. Navigation is
 * followed rather than assumed: after a click, the helpers take the intent the screen started from
 * its shadow and build that activity from it. Session state lives in PreferencesUtils, so tests
 * seed the token and phone there and read the results back the same way.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.ForgetPasswordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginAutoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LogoffActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LogoffCompleteActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LogoffTipActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPasswordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PhoneLogin1Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PhoneLogin2Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SetPassWordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemSettingActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UserAgreementActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UserServiceAgreementActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.StandInServer;
import server.Store;

/** Auto-login, SMS login and registration, password reset, set and change, log out, account cancellation, agreements. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and any
        // request it makes on start has already been issued when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** taps the view and opens the screen it started, as Android would */
    private static <T extends Activity> T tapAndOpen(Activity from, int id, Class<T> screen) {
        // Clearing first ensures the intent checked afterwards comes from this click and not from
        // anything the screen started while it was opening.
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(id).performClick();
        return opened(from, screen);
    }

    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        // Polls for up to five seconds because the start may only follow a server reply. The
        // one-element array lets the lambda hand out the intent it read.
        assertTrue(Ui.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        // Fails at once if the click led to a different screen than expected, before building that
        // screen from the same intent.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return open(screen, next[0]);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void loggedIn(String phone) {
        // The token is issued by Store itself, so later requests authenticate as that user without
        // going through the login screens.
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone(phone)));
        PreferencesUtils.put("consumer_name", phone);
    }

    /** types, in the image-code popup, the code that the server drew for the serial number of the SMS request */
    private static void typeImageCode(String smsPath) {
        // The serial number shown in the popup is only known from the SMS request the app sent.
        // The helper therefore waits for that request, then for the captcha row the server saved
        // under the serial, then for the image to appear, before it types anything.
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest(smsPath) != null, 5000));
        String serial = StandInServer.lastRequest(smsPath).param("serialNum");
        assertTrue(Ui.waitUntil(() -> !Store.get().rowsWhere("captchas", "serialNum", serial).isEmpty(), 5000));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Ui.waitUntil(() -> ((ImageView) popup.findViewById(R.id.iv_code)).getDrawable() != null, 5000));
        String code = Store.text(Store.get().rowsWhere("captchas", "serialNum", serial).get(0), "code");
        ViewGroup boxes = popup.findViewById(R.id.vic_input);
        // Puts one character of the stored code into each of the first four input boxes. The
        // stored code must be at least four characters long, or substring throws.
        for (int i = 0; i < 4; i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** the SMS code the server sent to the phone, once it is sent */
    private static String smsCode(String phone) {
        assertTrue(Ui.waitUntil(() -> !Store.get().rowsWhere("smsCodes", "phone", phone).isEmpty(), 5000));
        List<JsonObject> sent = Store.get().rowsWhere("smsCodes", "phone", phone);
        // Takes the newest row, so after a resend this returns the latest code sent to the phone.
        return Store.text(sent.get(sent.size() - 1), "code");
    }

    private static boolean passwordIs(String phone, String password) {
        // Passes the MD5 hex of the plain password, which is the form passwordMatches is given to
        // compare.
        return Store.get().passwordMatches(Store.get().userByPhone(phone), Store.md5Hex(password));
    }

    @Test
    public void autoLoginSubmitsTheSavedCredentials() {
        // LoginAutoActivity is expected to submit these saved credentials. The test passes once it
        // starts MainActivity and the token it then stores resolves to the same user.
        PreferencesUtils.put("consumer_name", "13800000002");
        PreferencesUtils.put("password", "lisi2020");
        // the app runs beneath the login screens (their chat login updates its tab badge)
        shadowOf(open(MainActivity.class, new Intent())).clearNextStartedActivities();
        LoginAutoActivity auto = open(LoginAutoActivity.class, new Intent());
        MainActivity main = opened(auto, MainActivity.class);
        assertNotNull(main);
        // User ids are compared rather than token strings, since the token only has to resolve to
        // the right user.
        assertEquals(Store.idOf(Store.get().userByPhone("13800000002")),
                Store.idOf(Store.get().userByToken((String) PreferencesUtils.get("token", ""))));
    }

    @Test
    public void smsRegistrationAsksForTheImageCodeThenSetsAPassword() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        PhoneLogin1Activity phone = tapAndOpen(login, R.id.tv_register_new_account, PhoneLogin1Activity.class);
        type(phone, R.id.et_phone_number, "13912345678");
        PhoneLogin2Activity sms = tapAndOpen(phone, R.id.tv_next, PhoneLogin2Activity.class);
        // The SMS screen is waiting on the image-code popup for this request path, and no SMS code
        // exists until that code is typed.
        typeImageCode("consumer/sendNewSmsVerifyCode");
        type(sms, R.id.et_verification_code, smsCode("13912345678"));
        SetPassWordActivity set = tapAndOpen(sms, R.id.tv_login, SetPassWordActivity.class);
        // After the SMS login and before any password is set, the phone is saved and a token for
        // the newly created user is stored.
        assertEquals("13912345678", PreferencesUtils.get("user_phone", ""));
        assertEquals(Store.idOf(Store.get().userByPhone("13912345678")),
                Store.idOf(Store.get().userByToken((String) PreferencesUtils.get("token", ""))));

        type(set, R.id.et_pass_word, "hulu2026");
        type(set, R.id.et_confirm_pass_word, "hulu2026");
        // tapConfirm clears earlier starts, so opened sees only the start caused by the confirm
        // tap.
        opened(tapConfirm(set), MainActivity.class);
        assertTrue(passwordIs("13912345678", "hulu2026"));
    }

    /**
     * Works like tapAndOpen but hands back the screen itself, so the caller can pass it to opened.
     */
    private static Activity tapConfirm(SetPassWordActivity set) {
        shadowOf(set).clearNextStartedActivities();
        set.findViewById(R.id.tv_confirm).performClick();
        return set;
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ForgetPasswordActivity forget = tapAndOpen(login, R.id.tv_forget_pass_word, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone_number, "13800000001");
        // The send here is a plain click, because the image-code popup opens over this same screen
        // and typeImageCode completes the SMS request.
        forget.findViewById(R.id.tv_send_sms_verify_code).performClick();
        typeImageCode("consumer/sendNewSmsVerifyCode");
        type(forget, R.id.et_verification_code, smsCode("13800000001"));
        type(forget, R.id.et_pass_word, "newpass1");
        type(forget, R.id.et_confirm_pass_word, "newpass1");
        forget.findViewById(R.id.tv_submit).performClick();
        // Success means the screen finishes and Store then holds the new password.
        assertTrue(Ui.waitUntil(forget::isFinishing, 5000));
        assertTrue(passwordIs("13800000001", "newpass1"));
    }

    @Test
    public void theCodeSentStillResetsThePasswordAfterAResendIsLeftUnfinished() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ForgetPasswordActivity forget = tapAndOpen(login, R.id.tv_forget_pass_word, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone_number, "13800000001");
        forget.findViewById(R.id.tv_send_sms_verify_code).performClick();
        typeImageCode("consumer/sendNewSmsVerifyCode");
        // This code comes from the first send and is kept for use after the resend.
        String code = smsCode("13800000001");
        // the countdown runs out; a second send asks for the image code, which the user leaves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        forget.findViewById(R.id.tv_send_sms_verify_code).performClick();
        // Waiting for the third request on this path ensures the second send has reached the
        // server before the old code is typed.
        assertTrue(Ui.waitUntil(() -> StandInServer.requests("consumer/sendNewSmsVerifyCode").size() == 3, 5000));
        // Gives the app time to handle the reply to that request, so the old code is checked after
        // whatever state the unfinished resend left.
        Ui.settle(200);
        type(forget, R.id.et_verification_code, code);
        type(forget, R.id.et_pass_word, "newpass1");
        type(forget, R.id.et_confirm_pass_word, "newpass1");
        forget.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(forget::isFinishing, 5000));
        // The code from the first send must still be accepted after the abandoned resend.
        assertTrue(passwordIs("13800000001", "newpass1"));
    }

    @Test
    public void passwordIsChangedFromTheSettingsAfterTheOldOneIsChecked() {
        loggedIn("13800000001");
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        TextView label = settings.findViewById(R.id.tv_modify_password);
        assertTrue(Ui.waitUntil(() -> "修改密码".equals(label.getText().toString()), 5000));
        ModifyPasswordActivity modify = tapAndOpen(settings, R.id.rl_modify_password, ModifyPasswordActivity.class);
        type(modify, R.id.et_old_pass_word, "not-mine");
        type(modify, R.id.et_new_pass_word, "gourd456");
        type(modify, R.id.et_confirm_pass_word, "gourd456");
        modify.findViewById(R.id.tv_confirm_change).performClick();
        // A wrong old password is refused with a toast and the same screen stays usable. The new
        // and confirm fields keep their text while only the old one is retyped.
        assertTrue(Ui.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(modify, R.id.et_old_pass_word, "gourd123");
        modify.findViewById(R.id.tv_confirm_change).performClick();
        assertTrue(Ui.waitUntil(modify::isFinishing, 5000));
        assertTrue(passwordIs("13800000001", "gourd456"));
        // The saved password in preferences is updated too, and that is the value auto-login
        // submits.
        assertEquals("gourd456", PreferencesUtils.get("password", ""));
    }

    @Test
    public void logOutClearsTheSessionAndAStaleTokenForcesALogin() {
        loggedIn("13800000001");
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_safety_exit).performClick();
        // Safety exit finishes the screen synchronously and empties both token and consumer name.
        assertTrue(settings.isFinishing());
        assertEquals("", PreferencesUtils.get("token", ""));
        assertEquals("", PreferencesUtils.get("consumer_name", ""));

        // a newer login elsewhere ends this session: the next answer (login0003) sends the user to log in
        loggedIn("13800000001");
        // This token is not saved, so the app still holds the older token for the same user.
        Store.get().issueToken(Store.get().userByPhone("13800000001"));
        SystemSettingActivity stale = open(SystemSettingActivity.class, new Intent());
        // With the older token the app must open the login screen, show the other-device toast and
        // clear the stored token.
        opened(stale, LoginActivity.class);
        assertEquals("账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesUtils.get("token", ""));
    }

    @Test
    public void accountCancellationIsAppliedForWithAReasonAndAnSmsCode() {
        // A different user from the other tests, so the pending cancellation application does not
        // touch their accounts.
        loggedIn("13800000005");
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        LogoffTipActivity tips = tapAndOpen(settings, R.id.rl_log_off, LogoffTipActivity.class);
        LogoffActivity logoff = tapAndOpen(tips, R.id.atv_log_off, LogoffActivity.class);
        logoff.findViewById(R.id.all_select_reason).performClick();
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = reasons.findViewById(R.id.rv_reasons);
        // Waits until the reason list's adapter has filled it before the second row is picked.
        assertTrue(Ui.waitUntil(() -> list.getChildCount() > 1, 5000));
        list.getChildAt(1).performClick();
        reasons.findViewById(R.id.atv_confirm).performClick();
        // Confirming the popup copies the chosen reason's text into the reason field.
        assertEquals("账号信息有误", ((TextView) logoff.findViewById(R.id.tv_select_reason)).getText().toString());

        logoff.findViewById(R.id.atv_send_code).performClick();
        typeImageCode("consumer/sendCancellationVerifyCode");
        type(logoff, R.id.et_code, smsCode("13800000005"));
        type(logoff, R.id.et_log_off_reason, "换了新手机号");
        logoff.findViewById(R.id.atv_log_off).performClick();
        // The log-off button opens a confirmation popup, and the application is only sent from its
        // submit button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.atv_log_off_submit).performClick();
        LogoffCompleteActivity complete = opened(logoff, LogoffCompleteActivity.class);
        assertNotNull(complete);
        // The chosen reason reaches the server as dict_id "602".
        assertEquals("602", StandInServer.lastRequest("consumer/cancellation/save").param("dict_id"));

        // while the application runs, the settings refuse a second one
        SystemSettingActivity again = open(SystemSettingActivity.class, new Intent());
        TextView status = again.findViewById(R.id.tv_off_status);
        // The status is awaited first, so the tap on the row is handled after the screen has
        // learned about the pending application.
        assertTrue(Ui.waitUntil(() -> "申请中".equals(status.getText().toString()), 5000));
        again.findViewById(R.id.rl_log_off).performClick();
        assertEquals("您已提交申请，请勿重复提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        TextView policy = login.findViewById(R.id.tv_privacy_policy);
        // The privacy text carries clickable spans: the first opens UserAgreementActivity and the
        // second WebActivity, each expected to load a fixed URL.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        links[0].onClick(policy);
        UserAgreementActivity privacy = opened(login, UserAgreementActivity.class);
        assertEquals("https://join.company.example/privacypolicy/android_privacy.html?hidden=app", loadedUrl(privacy));
        links[1].onClick(policy);
        WebActivity agreement = opened(login, WebActivity.class);
        assertEquals("https://site.example/registeragree/register.html", loadedUrl(agreement));

        UserServiceAgreementActivity inline = open(UserServiceAgreementActivity.class, new Intent());
        WebView page = inline.findViewById(R.id.wv_webview);
        // The inline agreement is loaded as data rather than a URL, so the loaded HTML is checked
        // for a width=500 setting.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("width=500"));
    }

    private static String loadedUrl(Activity screen) {
        // The WebView is found by walking the decor view, so neither screen's layout id is needed.
        WebView web = find(screen.getWindow().getDecorView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the
     * requested type, or null when no view in the tree matches.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wrongCodesAndBadInputAreRefused() {
        // Each part opens its screen directly, with the extras the previous screen would pass,
        // instead of navigating there.
        PhoneLogin1Activity phone = open(PhoneLogin1Activity.class, new Intent());
        type(phone, R.id.et_phone_number, "12345");
        phone.findViewById(R.id.tv_next).performClick();
        assertEquals(phone.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());

        // Opening the SMS screen with a phone number already issues the code request and shows the
        // image popup, so the test reads the serial from that request.
        PhoneLogin2Activity sms = open(PhoneLogin2Activity.class, new Intent().putExtra("PhoneNumber", "13800000001"));
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("consumer/getNewVerifyImage") != null, 5000));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup boxes = popup.findViewById(R.id.vic_input);
        String serial = StandInServer.lastRequest("consumer/sendNewSmsVerifyCode").param("serialNum");
        assertTrue(Ui.waitUntil(() -> !Store.get().rowsWhere("captchas", "serialNum", serial).isEmpty(), 5000));
        String right = Store.text(Store.get().rowsWhere("captchas", "serialNum", serial).get(0), "code");
        // Builds a wrong code one above the right one, wrapped at 10000 and padded to four digits:
        // 0123 gives 0124, and 9999 gives 0000. The stored code must be numeric for parseInt.
        String wrong = String.format("%04d", (Integer.parseInt(right) + 1) % 10000);
        for (int i = 0; i < 4; i++) {
            ((EditText) boxes.getChildAt(i)).setText(wrong.substring(i, i + 1));
        }
        // a wrong image code sends no SMS and draws a new image
        assertTrue(Ui.waitUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Ui.waitUntil(() -> StandInServer.requests("consumer/getNewVerifyImage").size() == 2, 5000));
        // No SMS row for the phone shows that no message was sent for the refused image code.
        assertTrue(Store.get().rowsWhere("smsCodes", "phone", "13800000001").isEmpty());

        // An SMS code that was never sent must be refused and must leave no token saved.
        type(sms, R.id.et_verification_code, "000000");
        sms.findViewById(R.id.tv_login).performClick();
        assertTrue(Ui.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", PreferencesUtils.get("token", ""));

        // Opened with Tag "2". The mismatched entries are refused with a toast straight after the
        // click, without waiting for the server.
        SetPassWordActivity set = open(SetPassWordActivity.class, new Intent().putExtra("Tag", "2"));
        type(set, R.id.et_pass_word, "abcd1234");
        type(set, R.id.et_confirm_pass_word, "abcd12345");
        set.findViewById(R.id.tv_confirm).performClick();
        assertEquals(set.getString(R.string.pass_word_different), ShadowToast.getTextOfLatestToast());
    }
}
