/*
 * Robolectric tests that put one of the user's trademarks or patents up for sale. The user picks a
 * certificate photo through the album option of a popup, types an expected price and submits. The
 * tests then check the uploaded request, the item's saleStatus in Store, and the success screen's
 * link to the seller's management list. setUp logs the seed user in and grants the storage
 * permissions before any screen is built. The screen checks that a price and a certificate are
 * present; a repeated request for the same item is refused by the server.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.await;
import static com.brasaro.yunhulu.cloudgourd.MallBrowseTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.MyTradeMarkDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentSaleExamineActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentSellManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SaleExamineSuccessActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSaleExamineActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSellManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.StandInServer;
import server.Store;

/** Putting one of my trademarks or patents up for sale with a price and its certificate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MallSaleTest {

    @Before
    public void setUp() {
        Ui.serve();
        // The token must be in place before any screen is built.
        MallBrowseTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the certificate, chooses the album and picks a photo there. */
    private static void pickCertificate(Activity screen, int certificateId) throws IOException {
        // Tapping the certificate view opens a popup; its album row starts an ACTION_PICK for a
        // result.
        screen.findViewById(certificateId).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_album).performClick();
        // A short real file gives the picker result a Uri that can be opened and uploaded.
        File photo = File.createTempFile("certificate", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // Takes the pick request the album choice started; its result is delivered to the screen
        // below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with the file's Uri as data is what a gallery app would return, which hands
        // the photo to the screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Types the expected price and submits; an empty price exercises the screen's first check.
     */
    private static void submit(Activity screen, String price) {
        ((EditText) screen.findViewById(R.id.et_expect_price)).setText(price);
        screen.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void trademarkIsPutUpForSaleFromItsDetail() throws IOException {
        MyTradeMarkDetailActivity mine = Robolectric.buildActivity(MyTradeMarkDetailActivity.class,
                new Intent().putExtra("Id", "113")).setup().get();
        await(mine.getWindow().getDecorView(), "注册号：30131234");
        mine.findViewById(R.id.tv_add_to_sale).performClick();
        TMSaleExamineActivity sale = follow(TMSaleExamineActivity.class);
        pickCertificate(sale, R.id.sdv_registration_certificate);
        submit(sale, "20000");
        assertTrue(Ui.waitUntil(sale::isFinishing, 5000));
        // Submitting also closes the trademark detail that started the sale screen.
        assertTrue(mine.isFinishing());
        // The uploaded image part is named file.jpg, not after the temporary file.
        assertEquals("file.jpg", StandInServer.lastRequest("my_trademark/toSale").files.get("image").fileName);
        // After the request the store holds saleStatus 1 for this trademark, not the 2 that the
        // mall lists as on sale.
        assertEquals(1, Store.number(Store.get().byId("myTrademarks", "113"), "saleStatus"));

        follow(SaleExamineSuccessActivity.class).findViewById(R.id.tv_view).performClick();
        // The success screen's view button leads to the trademark sell-management list.
        await(follow(TMSellManageActivity.class).getWindow().getDecorView(), "张三茶坊");
    }

    @Test
    public void patentIsPutUpForSale() throws IOException {
        PatentSaleExamineActivity sale = Robolectric.buildActivity(PatentSaleExamineActivity.class,
                new Intent().putExtra("Id", "206").putExtra("tag", 2)).setup().get();
        pickCertificate(sale, R.id.sdv_patent_certificate);
        submit(sale, "16000");
        assertTrue(Ui.waitUntil(sale::isFinishing, 5000));
        // The price is sent as the expect_price field of the patent toSale request.
        assertEquals("16000", StandInServer.lastRequest("annualFeeAgencyPayment/toSale").param("expect_price"));
        follow(SaleExamineSuccessActivity.class).findViewById(R.id.tv_view).performClick();
        // For a patent, the success screen leads to the patent sell-management list.
        await(follow(PatentSellManageActivity.class).getWindow().getDecorView(), "一种茶饮冲泡器");
    }

    /** The price and the certificate are both required; a second request for the same item is refused */
    @Test
    public void missingPriceOrCertificateAndRepeatedRequestsAreRefused() throws IOException {
        PatentSaleExamineActivity sale = Robolectric.buildActivity(PatentSaleExamineActivity.class,
                new Intent().putExtra("Id", "207").putExtra("tag", 2)).setup().get();
        // The checks run in order: the price is checked first, then the certificate.
        submit(sale, "");
        assertEquals("期望价格不能为空", ShadowToast.getTextOfLatestToast());
        submit(sale, "18000");
        assertEquals("专利证书不能为空", ShadowToast.getTextOfLatestToast());
        // The settle leaves time for a request that should not be sent, so the null check below is
        // meaningful.
        Ui.settle(300);
        assertNull(StandInServer.lastRequest("annualFeeAgencyPayment/toSale"));
        pickCertificate(sale, R.id.sdv_patent_certificate);
        submit(sale, "18000");
        // Patent 207 has already been put up for sale, so the server refuses this request and the
        // screen stays open.
        assertTrue(Ui.waitUntil(() -> "已申请上架，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!sale.isFinishing());
    }
}
