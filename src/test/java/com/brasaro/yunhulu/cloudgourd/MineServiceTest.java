/*
 * Robolectric tests that walk the Mine tab's invoice-title, feedback and contact-us screens the
 * way a user does, then check three things: the toasts shown, the rows in the store, and the
 * requests recorded for each endpoint. The invoices helper reaches the invoice list through the
 * profile screen and returns its controller. Tests call pause and resume on that controller to
 * make the list reload after a child screen finishes. Navigation relies on MineTest's started and
 * next. Those helpers take intents off the application's queue of started activities, so each
 * launch is picked up once, in the order the clicks happen.
 */
package com.brasaro.yunhulu.cloudgourd;

import static com.brasaro.yunhulu.cloudgourd.MineTest.mineTab;
import static com.brasaro.yunhulu.cloudgourd.MineTest.next;
import static com.brasaro.yunhulu.cloudgourd.MineTest.started;
import static com.brasaro.yunhulu.cloudgourd.MineTest.toasted;
import static com.brasaro.yunhulu.cloudgourd.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatActivity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AddInvoiceInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContactUsActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.FeedBackActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvoiceInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MineInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ServicePointActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;
import server.Store;

/** Invoice titles, feedback and contact us, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineServiceTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /**
     * Rows are read by child position, which only covers views currently attached to the
     * RecyclerView, not adapter positions. Index 0 is the top row on screen.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** how many rows the list holds (not all of them fit on the screen) */
    private static int count(Activity a, int id) {
        // A list with no adapter yet counts as empty. Wait conditions can then be checked before
        // the data arrives instead of throwing a NullPointerException.
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static boolean shows(Activity a, String text) {
        return Ui.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The invoice-title screen as the profile screen opens it. */
    private static ActivityController<InvoiceInfoActivity> invoices(String phone) {
        // The order of steps matters. The Mine tab must be open before the head image can be
        // clicked, and the profile screen must be built before its invoice row can be clicked.
        // started then asserts that the invoice screen was actually launched.
        mineTab(phone).findViewById(R.id.civ_head_image).performClick();
        MineInfoActivity info = next(MineInfoActivity.class);
        info.findViewById(R.id.tv_invoice_info).performClick();
        // The controller is returned rather than the activity, so that tests can pause and resume
        // it to force a reload.
        return Robolectric.buildActivity(InvoiceInfoActivity.class, started(InvoiceInfoActivity.class)).setup();
    }

    /**
     * Sets the five form fields directly and taps complete once. Callers choose the invoice type
     * beforehand and read the toast afterwards to see whether the form was accepted.
     */
    private static void fill(Activity a, String title, String taxNo, String addressee, String phone, String address) {
        type(a, R.id.et_invoice_title, title);
        type(a, R.id.et_tax_number, taxNo);
        type(a, R.id.et_addressee, addressee);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_address, address);
        a.findViewById(R.id.tv_complete).performClick();
    }

    /**
     * Reads the invoice rows stored for a user id straight from the store. The tests below rely on
     * a newly added title coming back at index 2, after the two seeded rows.
     */
    private static List<JsonObject> rows(int userId) {
        return Store.get().rowsWhere("invoices", "userId", userId);
    }

    @Test
    public void invoiceTitlesAreAddedChangedAndDeleted() {
        ActivityController<InvoiceInfoActivity> screen = invoices("13800000001");
        InvoiceInfoActivity invoices = screen.get();
        // The logged-in user starts with two seeded titles. Every invoice test waits for both
        // before interacting with the list.
        assertTrue(Ui.waitUntil(() -> count(invoices, R.id.rv_invoice) == 2, 5000));

        invoices.findViewById(R.id.tv_add_invoice_info).performClick();
        AddInvoiceInfoActivity add = next(AddInvoiceInfoActivity.class);
        // Choosing the personal type before filling the form is what the later type check of "1"
        // depends on.
        add.findViewById(R.id.cbt_personal).performClick();
        fill(add, "张三个人", "110101199001019999", "张三", "13800000001", "北京市海淀区");
        assertTrue(Ui.waitUntil(add::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list screen is what makes it fetch again. Without this step the
        // added title would not appear.
        screen.pause().resume();
        assertTrue(Ui.waitUntil(() -> shows(invoices, "张三个人"), 5000));
        assertEquals(3, count(invoices, R.id.rv_invoice));

        // the newest title first: change it; it stays a personal title
        list(invoices, R.id.rv_invoice).getChildAt(0).findViewById(R.id.tv_modify).performClick();
        AddInvoiceInfoActivity modify = next(AddInvoiceInfoActivity.class);
        type(modify, R.id.et_invoice_title, "张三（个人）");
        modify.findViewById(R.id.tv_complete).performClick();
        assertTrue(Ui.waitUntil(modify::isFinishing, 5000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The row count stays at three, which shows that the change updated the existing row in
        // place instead of inserting a new one.
        assertEquals(3, rows(1001).size());
        assertEquals("张三（个人）", Store.text(rows(1001).get(2), "title"));
        assertEquals("1", Store.text(rows(1001).get(2), "type"));

        // edit mode: pick the first row and delete it
        screen.pause().resume();
        assertTrue(Ui.waitUntil(() -> shows(invoices, "张三（个人）"), 5000));
        // The right-hand title-bar text toggles edit mode. In edit mode, tapping a row selects it
        // instead of opening the edit screen.
        invoices.findViewById(R.id.btn_right_text).performClick();
        Ui.settle(100);
        list(invoices, R.id.rv_invoice).getChildAt(0).findViewById(R.id.rl_layout).performClick();
        invoices.findViewById(R.id.tv_delete).performClick();
        assertTrue(Ui.waitUntil(() -> toasted("删除成功"), 5000));
        // Only the picked row's id goes to the delete endpoint. Afterwards the list falls back
        // from three rows to two.
        assertEquals("4", StandInServer.lastRequest("consumerInvoice/delete").param("ids"));
        assertTrue(Ui.waitUntil(() -> count(invoices, R.id.rv_invoice) == 2, 5000));
    }

    @Test
    public void invoiceFormsRefuseEmptyFieldsAndThePaymentPageGetsTheChosenTitle() {
        ActivityController<InvoiceInfoActivity> screen = invoices("13800000001");
        InvoiceInfoActivity invoices = screen.get();
        assertTrue(Ui.waitUntil(() -> count(invoices, R.id.rv_invoice) == 2, 5000));
        // Edit mode is entered but no row is picked, so delete must be refused on the client side
        // with a prompt.
        invoices.findViewById(R.id.btn_right_text).performClick();
        invoices.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择发票", ShadowToast.getTextOfLatestToast());

        invoices.findViewById(R.id.tv_add_invoice_info).performClick();
        AddInvoiceInfoActivity add = next(AddInvoiceInfoActivity.class);
        // The title is empty while the other fields are filled, so the title check is the one that
        // fires.
        fill(add, "", "9111", "张三", "138", "北京");
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        // With a title present, the empty phone field is the next check to fire.
        fill(add, "公司", "9111", "张三", "", "北京");
        assertEquals("请输入收票人联系方式", ShadowToast.getTextOfLatestToast());
        // Nothing was saved or deleted, which proves that both refusals happened before any
        // request was sent.
        Ui.settle(300);
        assertNull(StandInServer.lastRequest("consumerInvoice/save"));
        assertNull(StandInServer.lastRequest("consumerInvoice/delete"));

        // the annual-fee payment page opens the list with Where=AnnualFee: a tap returns that title
        InvoiceInfoActivity pick = Robolectric.buildActivity(InvoiceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceInfoActivity.class).putExtra("Where", "AnnualFee")).setup().get();
        // Opened with the extra that the payment page sends, a tap on a row returns that title
        // instead of selecting or editing it.
        assertTrue(Ui.waitUntil(() -> count(pick, R.id.rv_invoice) == 2, 5000));
        list(pick, R.id.rv_invoice).getChildAt(0).findViewById(R.id.rl_layout).performClick();
        assertTrue(pick.isFinishing());
        // Result code 2 is the value that the payment page expects back, as the annual-fee test
        // shows when it hands this same result to AnnualFeePayActivity.
        assertEquals(2, shadowOf(pick).getResultCode());
        // The chosen title travels as a Serializable extra named "Invoice", holding the first
        // row's bean.
        InvoiceListBean.DataBean chosen = (InvoiceListBean.DataBean) shadowOf(pick).getResultIntent().getSerializableExtra("Invoice");
        assertEquals("张三", chosen.getTitle());
    }

    @Test
    public void aChoiceLeftBehindInEditModeIsNotDeletedLater() {
        ActivityController<InvoiceInfoActivity> screen = invoices("13800000001");
        InvoiceInfoActivity invoices = screen.get();
        assertTrue(Ui.waitUntil(() -> count(invoices, R.id.rv_invoice) == 2, 5000));
        // pick a title in edit mode, then leave edit mode without deleting
        invoices.findViewById(R.id.btn_right_text).performClick();
        // Gives the list time to redraw in edit mode before a row is tapped.
        Ui.settle(100);
        list(invoices, R.id.rv_invoice).getChildAt(0).findViewById(R.id.rl_layout).performClick();
        // Tapping the title-bar text a second time leaves edit mode while one row is still picked.
        invoices.findViewById(R.id.btn_right_text).performClick();
        Ui.settle(300);
        // back in edit mode nothing is picked: delete asks for a choice
        invoices.findViewById(R.id.btn_right_text).performClick();
        // Delete is pressed right after edit mode is entered again. It must find nothing picked.
        invoices.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择发票", ShadowToast.getTextOfLatestToast());
        Ui.settle(300);
        // No delete request went out and both seeded rows are still stored, so the earlier pick
        // was dropped when edit mode was left.
        assertNull(StandInServer.lastRequest("consumerInvoice/delete"));
        assertEquals(2, rows(1001).size());
    }

    @Test
    public void feedbackIsSentAndTheFormCloses() {
        // A different phone number logs in a different user, id 1002, whose feedback row is
        // checked below.
        MainActivity main = mineTab("13800000002");
        main.findViewById(R.id.rl_feedback).performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        type(feedback, R.id.et_content, "希望增加商标续展提醒");
        type(feedback, R.id.et_contract_way, "lisi@example.com");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitUntil(feedback::isFinishing, 5000));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The content is checked in the stored feedback row, and the contact way is checked in the
        // request's contactWay parameter.
        assertEquals("希望增加商标续展提醒", Store.text(Store.get().rowsWhere("feedbacks", "userId", 1002).get(0), "content"));
        assertEquals("lisi@example.com", StandInServer.lastRequest("consumer/feedback").param("contactWay"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        MainActivity main = mineTab("13800000002");
        main.findViewById(R.id.rl_feedback).performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // Submitting with both fields untouched must produce the empty-feedback toast.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        Ui.settle(300);
        // No feedback request was recorded, so the empty form never reached the server.
        assertNull(StandInServer.lastRequest("consumer/feedback"));
    }

    @Test
    public void contactUsListsServicePointsDialsAndOpensCustomerService() {
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.rl_about_us).performClick();
        ContactUsActivity contact = next(ContactUsActivity.class);
        // The contact screen loads three service points. Their names and phone lines are rendered
        // as row text.
        assertTrue(Ui.waitUntil(() -> count(contact, R.id.rv_service_point) == 3, 5000));
        assertTrue(shows(contact, "北京服务网点"));
        assertTrue(shows(contact, "电话：010-61000000"));

        // Tapping the phone text fires an implicit dial intent with a tel: URI. It is read from
        // the contact activity's own shadow, not through started, because started only accepts
        // intents that name a component.
        contact.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        contact.findViewById(R.id.tv_custom_service).performClick();
        // ChatIntentActivity has to be built first, because it is the one that then starts
        // ChatActivity. Reversing these two calls would make started fail.
        next(ChatIntentActivity.class);
        ChatActivity chat = next(ChatActivity.class);
        assertTrue(shows(chat, "客服"));

        // the service-point screen that nothing opens lists them too when started
        ServicePointActivity points = Robolectric.buildActivity(ServicePointActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServicePointActivity.class)).setup().get();
        // Started on its own, this screen still fetches the same three service points.
        assertTrue(Ui.waitUntil(() -> count(points, R.id.rv_service_point) == 3, 5000));
    }
}
