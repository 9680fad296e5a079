package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.utils.OrderDetailUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmpSmokeTest {
    @Test
    public void smoke() {
        Ui.serve();
        PayOrderListTest.loginAs("13800000002");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle(300); Ui.started();
        String[][] orders = {{"A2","QF20241020003"},{"B2","QF20261105007"},{"A4","QF20260901009"},{"A6","QF20260902010"},{"A9","QF20260903011"},{"B4","QF20260904012"},{"B5","QF20260905013"},{"C3","QF20260906014"},{"C11","QF20260907015"},{"C13","QF20260908016"},{"D1","QF20260909017"}};
        double[] prices = {900,3000,800,1500,3200,9000,7000,5000,0,2000,600};
        for (int k = 0; k < 2; k++) for (int i = 0; i < orders.length; i++) {
            if (k == 0) OrderDetailUtils.IntentOrderDetail(main, orders[i][0], orders[i][1], prices[i], "mine");
            else OrderDetailUtils.IntentPay(main, orders[i][0], orders[i][1], prices[i]);
            Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("=== " + orders[i][0] + " " + in.getComponent().getShortClassName());
            try {
                Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(in.getComponent().getClassName()), in).setup().get();
                Ui.settle(1500);
                System.out.println(Ui.texts(a.getWindow().getDecorView()));
            } catch (Throwable t) { System.out.println("CRASH " + t); t.printStackTrace(System.out); }
        }
    }
}
