/*
 * Drives MainActivity through Robolectric to check how the app starts: the launch intent, the four
 * tabs and what each one loads, the extras that choose the first screen, the opened-notification
 * broadcast and when a saved login is renewed. Network answers come back on other threads and
 * reach the views only when the main looper runs, so the tests wait with Ui.waitUntil or Ui.settle
 * instead of reading the screen at once.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemMessageActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.StandInServer;

/** The app's start: MainActivity, its four tabs, its upkeep and its push extras. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // The request counts asserted later, such as exactly one consumer/login call, count only
        // from this reset of StandInServer's data and request log.
        Ui.serve();
    }

    private static MainActivity start(Intent intent) {
        // setup() runs create, start, resume and visible, so the layout is attached and laid out
        // by the time the Ui text helpers read screen positions.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static boolean shows(View root, String text) {
        // Only a whole trimmed text matches, and only on a view that is horizontally on screen, so
        // text on a ViewPager page beside the current one does not count.
        return Ui.texts(root).contains(text);
    }

    @Test
    public void startsIntoMainActivityAndEachTabShowsItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GourdApp);
        // The permission is granted before MainActivity starts, because the upkeep checked at the
        // end of this test happens during that start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // The device id that the app stores under imei is asserted below to equal this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = start(launch);
        View root = main.getWindow().getDecorView();
        CommonTabLayout tabs = main.findViewById(R.id.ctl_tab_layout);
        ViewPager pager = main.findViewById(R.id.vp_container);
        // The clicks below choose tabs by child index, so they depend on this count and order.
        assertEquals(4, tabs.getTabCount());

        // 首页: the recommended lawyers come from the stand-in server
        assertTrue(Ui.waitUntil(() -> shows(root, "陈立明"), 5000));
        assertTrue(shows(root, "首页") && shows(root, "百科") && shows(root, "客服") && shows(root, "我的"));

        // 百科: the encyclopedia list of the first category
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // waitUntil multiplies its time by 3, so 5000 allows up to 15 s of polling, with the
        // looper advanced 20 ms on each round.
        assertTrue(Ui.waitUntil(() -> shows(root, "商标注册需要多长时间"), 5000));

        // 客服: the service and message rows
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(Ui.waitUntil(() -> shows(root, "系统消息"), 5000));

        // 我的: with no token the tab opens the login screen
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        // settle is not multiplied by the slow-machine factor: it idles the looper for 300 ms so
        // that the click's pending work runs.
        Ui.settle(300);
        // Ui.started has not been called before in this test, so this list holds every activity
        // started since launch, not only those started by the click.
        assertTrue(Ui.started().contains(LoginActivity.class.getName()));

        // upkeep: with the phone-state permission the device id is kept and reported to the server
        assertFalse(StandInServer.requests("spread/deviceMonitoring/new").isEmpty());
        assertEquals("a1b2c3d4", PreferencesUtils.get("imei", ""));
    }

    @Test
    public void tagAndPushMessageExtrasPickTheScreen() {
        MainActivity main = start(new Intent().putExtra("Tag", 2));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_container)).getCurrentItem());

        // Message is JSON; type 1 selects page 1, and the opened-push test below expects the same
        // page.
        main = start(new Intent().putExtra("Message", "{\"type\":1}"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_container)).getCurrentItem());

        // Empties the started-activity queue so the next check sees only what the third start
        // opens.
        Ui.started();
        start(new Intent().putExtra("Message", "{\"type\":2}"));
        assertTrue(Ui.started().contains(SystemMessageActivity.class.getName()));
    }

    @Test
    public void openedPushBroadcastStartsMainActivityWithItsMessage() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1}"));
        // The broadcast is delivered through the main looper, so the looper has to be idled before
        // the started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // This intent is started as it is, so the extras it carries must lead to page 1, as type 1
        // does in the previous test.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity main = start(opened);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_container)).getCurrentItem());
    }

    @Test
    public void savedLoginIsRenewedOnlyAfterADay() {
        PreferencesUtils.put("user_phone", "13800000001");
        PreferencesUtils.put("password", "gourd123");
        // login_time is saved as text to the minute, so the offsets below lose their seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        // One hour ago is under a day, so this start should not log in.
        PreferencesUtils.put("login_time", format.format(new Date(System.currentTimeMillis() - 3600_000L)));
        start(new Intent());
        // Gives a login call, if one were made, a second to reach the server before the check that
        // none did.
        Ui.settle(1000);
        assertNull(StandInServer.lastRequest("consumer/login"));

        // 25 hours ago is over a day, so this start must log in again with the saved phone and
        // password.
        PreferencesUtils.put("login_time", format.format(new Date(System.currentTimeMillis() - 25 * 3600_000L)));
        start(new Intent());
        // The token only changes from empty once the login answer has been handled, so waiting for
        // it also waits for the call.
        assertTrue(Ui.waitUntil(() -> !"".equals(PreferencesUtils.get("token", "")), 5000));
        // Exactly one login in total: the first start made none, and this start made one.
        assertEquals(1, StandInServer.requests("consumer/login").size());
    }
}
