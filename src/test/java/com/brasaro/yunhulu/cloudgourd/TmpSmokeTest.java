package com.brasaro.yunhulu.cloudgourd;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpSmokeTest {
    @Test
    public void smoke() throws Exception {
        Ui.serve();
        String[][] s = {
          {"13800000001","TradeMarkRegisterPay","QF20261201004"},{"13800000002","TradeMarkServicePay","QF20260901009"},
          {"13800000001","PatentApplicationPay","QF20241115002"},{"13800000001","MadridPay","QF20261210005"},
          {"13800000002","SingleCountryPay","QF20260903011"},{"13800000002","PCTCountryPay","QF20260904012"},
          {"13800000002","ParisCountryPay","QF20260905013"},{"13800000001","PatentServicePay","QF20250601008"},
          {"13800000002","CopyrightPay","QF20241020003"},{"13800000002","TradeMarkDesignPay","QF20260902010"},
          {"13800000001","TMRegisterOrderDetail","QF20241201001"},{"13800000002","TMServiceOrderDetail","QF20260901009"},
          {"13800000002","TradeMarkDesignOrderDetail","QF20260902010"},{"13800000002","CopyrightOrderDetail","QF20241020003"},
          {"13800000001","PatentApplicationOrderDetail","QF20241115002"},{"13800000001","PatentServiceOrderDetail","QF20250601008"},
          {"13800000001","MadridOrderDetail","QF20261210005"},{"13800000002","SingleCountryOrderDetail","QF20260903011"},
          {"13800000002","PCTOrderDetail","QF20260904012"},{"13800000002","ParisOrderDetail","QF20260905013"},
          {"13800000002","UnitServiceOrderDetail","QF20260908016"},
          {"13800000001","CustomerTMServiceOrderDetail","QF20261101006"},{"13800000001","CustomerCopyrightOrderDetail","QF20241020003"},
          {"13800000001","CustomerSingleCountryOrderDetail","QF20260903011"},{"13800000001","CustomerPatentServiceOrderDetail","QF20261105007"},
          {"13800000001","CustomerPCTOrderDetail","QF20260904012"},{"13800000001","CustomerParisOrderDetail","QF20260905013"},
          {"13800000001","CustomerUnitServiceOrderDetail","QF20260908016"},{"13800000001","CustomerGeneratingPriceDetail","QF20260907015"},
          {"13800000001","CustomerContractDetail","QF20241020003"},{"13800000001","PaySuccess","QF20261201004"},
          {"13800000001","QuickPayment",""},{"13800000001","CustomerOrderList",""},
        };
        for (String[] r : s) {
            if (!r[1].startsWith("Customer") && !r[1].startsWith("Patent")) continue;
            server.StandInServer.clearRequests();
            PayOrderListTest.loginAs(r[0]);
            System.out.println("=== " + r[1]);
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.brasaro.yunhulu.cloudgourd.ui.activity." + r[1] + "Activity");
                Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), c);
                in.putExtra("OrderNumber", r[2]); in.putExtra("OrderType", "A0");
                Activity a = Robolectric.buildActivity(c, in).setup().get();
                Ui.settle(1500);
                System.out.println(Ui.texts(a.getWindow().getDecorView()));
                System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                for (server.StandInRequest q : server.StandInServer.requests()) System.out.println("  " + q);
            } catch (Throwable t) { System.out.println("CRASH " + t); t.printStackTrace(System.out); }
        }
    }
}
