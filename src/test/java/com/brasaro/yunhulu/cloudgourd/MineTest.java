/*
 * Robolectric tests for the Mine tab, the profile editing screens, avatar upload, cache clearing
 * and one screen without content. The class also holds the static helpers that other test classes
 * import: logIn puts a token into preferences, and mineTab builds MainActivity and switches to the
 * Mine tab. started drains the application's queue of started activities and returns the newest
 * intent for the requested class, and next builds that activity from it. Because started consumes
 * the queue, every launch has to be picked up before the next click that launches something. Edits
 * are checked against stored user rows, saved preferences and recorded requests.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.ContactUsActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.FeedBackActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MineInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyAddressActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyCompanyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyEmailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyNickNameActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPhoneActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPortraitActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchPatentListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemSettingActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.StandInServer;
import server.Store;

/** The Mine tab and the profile and settings screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /** Logs the user in as far as the app is concerned: the token stored as login stores it. */
    static void logIn(String phone) {
        // Looks up the user row by phone, issues a token for it, and saves that token under the
        // "token" preference key.
        Store store = Store.get();
        PreferencesUtils.put("token", store.issueToken(store.userByPhone(phone)));
    }

    /** The Mine tab of a user who is logged in. */
    static MainActivity mineTab(String phone) {
        // Logging in runs before MainActivity is built, so the activity starts with the token
        // already stored.
        logIn(phone);
        // setup runs the activity through create, start and resume. The click on the fourth child
        // of the tab layout then opens the Mine tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(3).performClick();
        return main;
    }

    /** The latest intent that the app started this activity with (asserting there is one). */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = null;
        Intent i;
        // Every queued intent is popped, and those for other activities are thrown away. Intents
        // without a component, such as an implicit dial, never match. If several matching intents
        // are queued, the last one wins.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                intent = i;
            }
        }
        // Fails with the simple class name when nothing matching was started. Asking twice for the
        // same launch therefore fails the second time.
        assertNotNull(type.getSimpleName() + " not started", intent);
        return intent;
    }

    /** Starts the activity that the app asked for last, with its intent. */
    static <T extends Activity> T next(Class<T> type) {
        // Combines started and setup, so the returned activity has been created and resumed with
        // the intent the app sent.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static String text(Activity a, int id) {
        // Throws if the id is missing from the layout or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so any listeners run only as far as setText
     * triggers them.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static boolean toasted(String text) {
        // Calling equals on the expected string keeps this from throwing when no toast has
        // appeared yet.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static ActivityController<MineInfoActivity> mineInfoScreen(String phone) {
        MainActivity main = mineTab(phone);
        // The head image on the Mine tab is what opens the profile screen.
        main.findViewById(R.id.civ_head_image).performClick();
        ActivityController<MineInfoActivity> info = Robolectric.buildActivity(MineInfoActivity.class,
                started(MineInfoActivity.class)).setup();
        // Waiting until the bound phone shows the expected number makes sure the profile has
        // loaded before a row is opened.
        assertTrue(Ui.waitUntil(() -> phone.equals(text(info.get(), R.id.tv_binding_phone)), 5000));
        return info;
    }

    private static MineInfoActivity mineInfo(String phone) {
        return mineInfoScreen(phone).get();
    }

    /** Opens an edit screen from its row, types the value and submits it with the title bar button. */
    private static <T extends Activity> T edit(Activity info, int row, Class<T> screen, int field, String value) {
        // Row click, pick-up of the launched screen, typing, then the title-bar submit. The edit
        // activity is returned so that callers can wait for it to finish, or see that it stays
        // open when input is refused.
        info.findViewById(row).performClick();
        T edit = next(screen);
        type(edit, field, value);
        edit.findViewById(R.id.btn_right_text).performClick();
        return edit;
    }

    private static String user(String phone, String field) {
        // Reads one field of the stored user row found by phone, so the check goes around the UI.
        return Store.text(Store.get().userByPhone(phone), field);
    }

    @Test
    public void mineTabShowsTheProfileInviteCodeAndOpensItsRows() {
        MainActivity main = mineTab("13800000001");
        assertTrue(Ui.waitUntil(() -> "张三".equals(text(main, R.id.tv_nick_name)), 5000));
        // The nickname and the invite count come from the server. The invite code is checked only
        // once the count has arrived.
        assertTrue(Ui.waitUntil(() -> "2".equals(text(main, R.id.tv_invite_count)), 5000));
        assertEquals("QF8001", text(main, R.id.tv_invite_code));
        assertTrue(main.findViewById(R.id.iv_qr_code).isEnabled());
        // tv_single must not be visible for this user.
        assertFalse(main.findViewById(R.id.tv_single).isShown());
        // Opening the tab also saves the user's phone in preferences.
        assertEquals("13800000001", PreferencesUtils.get("user_phone", ""));

        main.findViewById(R.id.rl_system_setting).performClick();
        // Each row is checked only for the screen it launches. started pops that intent so the
        // next check starts from a clear queue.
        started(SystemSettingActivity.class);
        main.findViewById(R.id.rl_feedback).performClick();
        started(FeedBackActivity.class);
        main.findViewById(R.id.rl_about_us).performClick();
        started(ContactUsActivity.class);
    }

    @Test
    public void eachProfileRowEditsItsFieldOnTheServer() {
        ActivityController<MineInfoActivity> screen = mineInfoScreen("13800000001");
        MineInfoActivity info = screen.get();
        Activity edit = edit(info, R.id.rl_nick_name, ModifyNickNameActivity.class, R.id.et_nick_name, "张三丰");
        assertTrue(Ui.waitUntil(edit::isFinishing, 5000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        edit = edit(info, R.id.rl_email, ModifyEmailActivity.class, R.id.et_email, "sanfeng@example.com");
        assertTrue(Ui.waitUntil(edit::isFinishing, 5000));
        edit = edit(info, R.id.rl_address, ModifyAddressActivity.class, R.id.et_address, "武当山紫霄宫");
        assertTrue(Ui.waitUntil(edit::isFinishing, 5000));
        // Once the phone is changed, the user row is found by the new number, as the lookups below
        // show.
        edit = edit(info, R.id.rl_binding_phone, ModifyPhoneActivity.class, R.id.et_phone, "13900000009");
        assertTrue(Ui.waitUntil(edit::isFinishing, 5000));
        // The company screen reuses the et_nick_name id for its input field.
        edit = edit(info, R.id.rl_company, ModifyCompanyActivity.class, R.id.et_nick_name, "武当文化有限公司");
        assertTrue(Ui.waitUntil(edit::isFinishing, 5000));

        assertEquals("张三丰", user("13900000009", "nickname"));
        // The email is checked in saved preferences rather than in the stored user row.
        assertEquals("sanfeng@example.com", PreferencesUtils.get("email", ""));
        assertEquals("武当文化有限公司", user("13900000009", "companyName"));
        // back on the profile screen, it shows what was saved
        screen.pause().resume();
        // The profile screen shows the saved values only after resume makes it reload.
        assertTrue(Ui.waitUntil(() -> "武当山紫霄宫".equals(text(info, R.id.tv_address)), 5000));
        assertEquals("张三丰", text(info, R.id.tv_nick_name));
        assertEquals("13900000009", text(info, R.id.tv_binding_phone));
    }

    @Test
    public void profileEditsRefuseEmptyOrWrongInput() {
        MineInfoActivity info = mineInfo("13800000001");
        edit(info, R.id.rl_nick_name, ModifyNickNameActivity.class, R.id.et_nick_name, "");
        // Each refusal is identified by its string resource, read through the profile activity.
        assertEquals(info.getString(R.string.pls_enter_nick_name), ShadowToast.getTextOfLatestToast());
        // A five-digit number fails the phone format check.
        edit(info, R.id.rl_binding_phone, ModifyPhoneActivity.class, R.id.et_phone, "12345");
        assertEquals(info.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());
        edit(info, R.id.rl_company, ModifyCompanyActivity.class, R.id.et_nick_name, "");
        assertEquals(info.getString(R.string.pls_enter_company), ShadowToast.getTextOfLatestToast());
        // None of the three bad inputs produced an update request.
        Ui.settle(300);
        assertNull(StandInServer.lastRequest("consumer/updateConsumerInfo"));

        // a phone that another account uses: the server's message, and nothing changes
        edit(info, R.id.rl_binding_phone, ModifyPhoneActivity.class, R.id.et_phone, "13800000002");
        // This number is valid in format but already belongs to the second user. The refusal comes
        // from the server's message, and the stored phone stays the same.
        assertTrue(Ui.waitUntil(() -> toasted("该手机号已被绑定"), 5000));
        assertEquals("13800000001", user("13800000001", "cellphone"));
    }

    @Test
    public void avatarIsReplacedByAPictureFromTheAlbum() throws IOException {
        MineInfoActivity info = mineInfo("13800000001");
        info.findViewById(R.id.rl_head_image).performClick();
        ModifyPortraitActivity portrait = next(ModifyPortraitActivity.class);
        // Storage permissions are granted before the avatar is tapped, so the album option can go
        // on to start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        portrait.findViewById(R.id.sdv_head_image).performClick();
        // The album choice sits in the latest popup window that the avatar tap opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_album).performClick();

        // the gallery answers with a picture file
        Intent pick = shadowOf(portrait).getNextStartedActivityForResult().intent;
        // The portrait screen asks for a picture with ACTION_PICK and expects a result.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a small fixed eight-byte file into the app's files directory to serve as the
        // picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        // The pick is answered with RESULT_OK and a file URI, as a gallery would answer.
        shadowOf(portrait).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertTrue(Ui.waitUntil(() -> toasted("上传成功"), 5000));
        // The uploaded image part is eight bytes, the same length as the file written above.
        assertEquals(8, StandInServer.lastRequest("consumer/uploadHeadImg").files.get("image").bytes.length);
        // The stored head image path begins with the head/ folder and the user's id, 1001.
        assertTrue(user("13800000001", "headimage").startsWith("head/1001_"));
    }

    @Test
    public void clearingTheCacheDeletesItSoSettingsShowsZeroWhenReopened() throws IOException {
        // A 3 KB file in the cache directory makes sure the settings screen reports a nonzero
        // size.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp"))) {
            out.write(new byte[3 * 1024]);
        }
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.rl_system_setting).performClick();
        SystemSettingActivity settings = next(SystemSettingActivity.class);
        // The size label ends in KB and is not 0KB before clearing.
        assertTrue(text(settings, R.id.tv_cache).endsWith("KB") && !"0KB".equals(text(settings, R.id.tv_cache)));
        settings.findViewById(R.id.rl_clear_caching).performClick();
        // Clearing updates the label straight away, with no waiting.
        assertEquals("0KB", text(settings, R.id.tv_cache));
        assertEquals(settings.getString(R.string.clear_caching_success), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.rl_system_setting).performClick();
        // A newly opened settings screen works the size out again and shows 0KB, which proves the
        // file was actually deleted, not just hidden from the label.
        assertEquals("0KB", text(next(SystemSettingActivity.class), R.id.tv_cache));
    }

    @Test
    public void placeholderScreenStartsEmptyAndIgnoresClicks() {
        SearchPatentListActivity empty = Robolectric.buildActivity(SearchPatentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchPatentListActivity.class)).setup().get();
        // A click passed to the screen's onClick with the root view changes nothing. There is no
        // text, and the screen does not finish.
        empty.onClick(empty.getWindow().getDecorView());
        assertTrue(Ui.texts(empty.getWindow().getDecorView()).isEmpty());
        assertFalse(empty.isFinishing());
    }
}
