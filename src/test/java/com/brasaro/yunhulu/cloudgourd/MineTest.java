package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MineInfoActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The Mine tab and the screens it opens: J117, J118, J119, J126, J132. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /** The Mine tab of a user who is logged in (the token as login stores it). */
    static MainActivity mineTab(String phone) {
        Store store = Store.get();
        PreferencesUtils.put("token", store.issueToken(store.userByPhone(phone)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.ctl_tab_layout)).getChildAt(3).performClick();
        return main;
    }

    /** The latest intent that the app started this activity with (asserting there is one). */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = null;
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                intent = i;
            }
        }
        assertNotNull(type.getSimpleName() + " not started", intent);
        return intent;
    }

    /** Starts the activity that the app asked for last, with its intent. */
    static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheProfileInviteCodeAndCount() {
        MainActivity main = mineTab("13800000001");
        assertTrue(Ui.waitUntil(() -> "张三".equals(text(main, R.id.tv_nick_name)), 5000));
        assertTrue(Ui.waitUntil(() -> "2".equals(text(main, R.id.tv_invite_count)), 5000));
        assertEquals("QF8001", text(main, R.id.tv_invite_code));
        System.out.println("TEXTS " + Ui.texts(main.getWindow().getDecorView()));
        main.findViewById(R.id.civ_head_image).performClick();
        MineInfoActivity info = next(MineInfoActivity.class);
        assertTrue(Ui.waitUntil(() -> "13800000001".equals(text(info, R.id.tv_binding_phone)), 5000));
        System.out.println("TEXTS " + Ui.texts(info.getWindow().getDecorView()));
    }
}
