package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.chat.ChatClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;

import server.StandInServer;
import server.Store;

/** Log in with phone and password from the Mine tab's login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /** Opens the login screen the way the app does: Mine tab with no token. */
    private static LoginActivity openLogin() {
        // Child 3 of the tab layout is the Mine tab; MainActivity is built through its full
        // lifecycle first so the tab bar exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(3).performClick();
        Ui.settle(300);
        // This proves that with no token the tab asked for LoginActivity; the 300 ms settle gives
        // the click time to act.
        assertTrue(Ui.started().contains(LoginActivity.class.getName()));
        // Robolectric records started activities without creating them, so the login screen is
        // built here from an intent whose context is the MainActivity above.
        return Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
    }

    /**
     * All three inputs are set on every call, so a later call overwrites whatever an earlier one
     * typed into the same screen.
     */
    private static void submit(LoginActivity login, String phone, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass_word)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_choice)).setChecked(agree);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void registeredUserLogsInAndLandsOnMainActivity() throws Exception {
        LoginActivity login = openLogin();
        submit(login, "13800000001", "gourd123", true);
        // A non-empty token preference is the sign that login succeeded; the response arrives
        // asynchronously, hence the bounded wait.
        assertTrue(Ui.waitUntil(() -> !"".equals(PreferencesUtils.get("token", "")), 5000));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start must carry FLAG_ACTIVITY_CLEAR_TOP, and the existing MainActivity's pager must
        // be back on its first page.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(0, ((ViewPager) MainActivity.activity.findViewById(R.id.vp_container)).getCurrentItem());
        assertEquals("13800000001", PreferencesUtils.get("user_phone", ""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // the password travels as its MD5, and the profile of the token's user is stored
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest("gourd123".getBytes("UTF-8"))));
        // Lower-casing the sent value lets upper-case hex from the app still match.
        assertEquals(md5, StandInServer.lastRequest("consumer/login").param("password").toLowerCase());
        // The profile name is saved after the token, so it gets its own wait.
        assertTrue(Ui.waitUntil(() -> "张三".equals(PreferencesUtils.get("name", "")), 5000));
    }

    @Test
    public void loginSignsIntoTheChatWithTheChatPasswordThatTheServerGave() {
        // the user's chat account, under the chat password that the server keeps for the user
        String chatPassword = Store.text(Store.get().userByPhone("13800000002"), "imPassword");
        // The chat client is logged out, then the account is registered with the password the
        // store keeps for this user, so only that password can sign in.
        ChatClient.getInstance().logout(false, null);
        ChatClient.getInstance().register("13800000002", chatPassword, null);
        submit(openLogin(), "13800000002", "lisi2020", true);
        assertTrue(Ui.waitUntil(() -> "13800000002".equals(ChatClient.getInstance().currentUserName()), 5000));
        // The chat password the server returned must also be saved locally.
        assertEquals(chatPassword, PreferencesUtils.get("chat_password", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        LoginActivity login = openLogin();
        submit(login, "13800000001", "wrong-one", true);
        // Once the server has seen the login request, the 500 ms settle lets the failure reply be
        // handled before checking that nothing was stored.
        assertTrue(Ui.waitUntil(() -> StandInServer.lastRequest("consumer/login") != null, 5000));
        Ui.settle(500);
        assertEquals("", PreferencesUtils.get("token", ""));
        assertTrue(Ui.started().isEmpty());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsUncheckedAgreementAndCancelledAccountAreRefused() {
        LoginActivity login = openLogin();
        submit(login, "", "gourd123", true);
        assertEquals(login.getString(R.string.pls_enter_phone_number), ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "", true);
        assertEquals(login.getString(R.string.pls_enter_pass_word), ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "gourd123", false);
        assertEquals("请仔细阅读并勾选《隐私政策》与《用户协议》", ShadowToast.getTextOfLatestToast());
        Ui.settle(500);
        // None of the three refusals above reached the server, not even the cancellation check, so
        // they are decided on the device.
        assertTrue(StandInServer.requests("consumer/cancellation/check").isEmpty());

        // This account is refused with the cancelled-account toast, and no login request is sent,
        // so the cancellation check comes first and stops the flow.
        submit(login, "13800000003", "wangwu01", true);
        assertTrue(Ui.waitUntil(() -> "该账号已被注销".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(StandInServer.lastRequest("consumer/login"));
        assertEquals("", PreferencesUtils.get("token", ""));
    }
}
