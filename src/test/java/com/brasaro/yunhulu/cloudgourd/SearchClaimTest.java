/*
 * Walks an enterprise claim through its form under Robolectric. Empty fields are refused one at a
 * time by toast, and the SMS code is read back from the Store's claimSmsCodes rows. A licence
 * photo arrives through a gallery pick whose result the test delivers itself. The form is built
 * from an intent carrying the company under "Bundle"; the second test recreates the form while the
 * pick is out and checks that the cancelled result leaves it usable.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.SearchTest.popup;
import static com.brasaro.yunhulu.cloudgourd.SearchTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ClaimCompleteActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentUnitActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WriteClaimInfoActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import server.StandInServer;
import server.Store;

/** Claim an enterprise from its unit page (the claim form is started by the intent it reads). */
@RunWith(RobolectricTestRunner.class)
public class SearchClaimTest {

    /**
     * Each test runs as a signed-in user: after Ui.serve, a token issued by the Store is saved
     * where the app reads it.
     */
    @Before
    public void setUp() {
        Ui.serve();
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000001")));
    }

    /**
     * Sets a field's text as a user would type it; the id must belong to an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void claimAnEnterprise() {
        // Gson builds the company from JSON, so only id, name and type are set; the id E2001 is
        // what the submit must later send as enterprise_id.
        AnnualFeeCompanyBean.DataBean.ListBean company = new Gson().fromJson(
                "{\"id\":\"E2001\",\"name\":\"北京云葫芦科技有限公司\",\"type\":1}", AnnualFeeCompanyBean.DataBean.ListBean.class);
        // The unit page is built with the company under "Company"; the form is then built
        // separately with the same company under "Bundle".
        Robolectric.buildActivity(PatentUnitActivity.class, new Intent().putExtra("Company", company)).setup();
        WriteClaimInfoActivity form = Robolectric.buildActivity(WriteClaimInfoActivity.class,
                new Intent().putExtra("Bundle", company)).setup().get();

        // Submitting with every field empty must stop at the name, the first check.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("姓名不能为空", toast());
        type(form, R.id.et_name, "王磊");
        type(form, R.id.et_phone, "13800000001");
        type(form, R.id.et_email, "wl@yunhulu.example");
        // Asking for the code makes the server store it; the test waits until the claimSmsCodes
        // rows are not empty and types the first row's code.
        form.findViewById(R.id.tv_send_verification_code).performClick();
        assertTrue(Ui.waitUntil(() -> !Store.get().rows("claimSmsCodes").isEmpty(), 5000));
        type(form, R.id.et_verification_code, Store.text(Store.get().rows("claimSmsCodes").get(0), "code"));
        // With name, phone, email and code filled in, the next refusal is the missing licence.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("营业执照不能为空", toast());

        // the licence photo, picked from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage permissions granted, tapping the licence image opens the picture popup, and
        // its album row starts the gallery for a result.
        form.findViewById(R.id.sdv_business_license).performClick();
        popup().findViewById(R.id.rl_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver is given three bytes for the picked URI so the form can open it,
        // and the result is delivered with that URI as its data.
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        form.findViewById(R.id.tv_submit).performClick();
        // Submit opens a confirmation popup, and confirming sends the claim; the test waits until
        // ClaimCompleteActivity has been started before it reads the request.
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Ui.waitUntil(() -> Ui.started().contains(ClaimCompleteActivity.class.getName()), 5000));
        assertEquals("E2001", StandInServer.lastRequest("consumer_enterprise/add").param("enterprise_id"));
        // The single file sent is the licence picked above.
        assertEquals(1, StandInServer.lastRequest("consumer_enterprise/add").files.size());
    }

    @Test
    public void aGalleryPickThatReturnsToARecreatedFormDoesNotCrashIt() {
        AnnualFeeCompanyBean.DataBean.ListBean company = new Gson().fromJson(
                "{\"id\":\"E2001\",\"name\":\"北京云葫芦科技有限公司\",\"type\":1}", AnnualFeeCompanyBean.DataBean.ListBean.class);
        // The controller is kept so the form can be recreated later in the test.
        ActivityController<WriteClaimInfoActivity> controller = Robolectric.buildActivity(WriteClaimInfoActivity.class,
                new Intent().putExtra("Bundle", company)).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.get().findViewById(R.id.sdv_business_license).performClick();
        popup().findViewById(R.id.rl_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        // the phone is turned while the gallery is open, so the form is made anew
        WriteClaimInfoActivity turned = controller.recreate().get();
        shadowOf(turned).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A later submit still reaches the name check, which shows the form works after the
        // cancelled result.
        turned.findViewById(R.id.tv_submit).performClick();
        assertEquals("姓名不能为空", toast());
    }
}
