package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brasaro.yunhulu.cloudgourd.ui.activity.LawyerDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchLawyerListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchTradeMarkFilterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkDetailActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;
import server.Store;

/** Home and search (issue 6): the home tab, the search screen's tabs and the details they open. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Ui.serve();
        PreferencesUtils.put("token", Store.get().issueToken(Store.get().userByPhone("13800000001")));
    }

    /** The activity that the app started last, started from that intent. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                last = next;
            }
        }
        assertTrue(cls.getSimpleName() + " not started", last != null);
        return Robolectric.buildActivity(cls, last).setup().get();
    }

    static boolean shows(Activity a, String text) {
        for (String t : Ui.texts(a.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void waitFor(Activity a, String text) {
        assertTrue(text + " not in " + Ui.texts(a.getWindow().getDecorView()), Ui.waitUntil(() -> shows(a, text), 5000));
    }

    /** Clicks what a user taps to open the row of the list that shows the text. */
    static void clickRow(Activity a, int listId, String text) {
        View v = find(a.findViewById(listId), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertTrue(text + " not in the list", v != null);
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The search screen on the given tab, typed and searched. */
    static SearchActivity search(int tab, String keyword) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = follow(SearchActivity.class);
        ((ViewPager) search.findViewById(R.id.vp_view_pager)).setCurrentItem(tab);
        Ui.settle(100);
        View page = ((ViewPager) search.findViewById(R.id.vp_view_pager)).getChildAt(0);
        ViewGroup pager = search.findViewById(R.id.vp_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        page.findViewById(R.id.tv_search).performClick();
        return search;
    }

    @Test
    public void homeShowsRecommendedLawyersAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main, "陈立明");
        clickRow(main, R.id.rv_consultation, "陈立明");
        LawyerDetailActivity detail = follow(LawyerDetailActivity.class);
        waitFor(detail, "北京明律律师事务所");
        System.out.println("J09 " + Ui.texts(detail.getWindow().getDecorView()));
        main.findViewById(R.id.tv_view_more).performClick();
        SearchLawyerListActivity list = follow(SearchLawyerListActivity.class);
        waitFor(list, "陈立明");
        System.out.println("J11 " + Ui.texts(list.getWindow().getDecorView()));
    }

    @Test
    public void trademarkSearch() {
        search(0, "云葫芦");
        SearchTradeMarkFilterActivity list = follow(SearchTradeMarkFilterActivity.class);
        waitFor(list, "28000101");
        System.out.println("J12 " + Ui.texts(list.getWindow().getDecorView()));
        clickRow(list, R.id.rv_search_trade_mark, "28000101");
        TradeMarkDetailActivity detail = follow(TradeMarkDetailActivity.class);
        waitFor(detail, "初审公告");
        System.out.println("J13 " + Ui.texts(detail.getWindow().getDecorView()));
    }
}
