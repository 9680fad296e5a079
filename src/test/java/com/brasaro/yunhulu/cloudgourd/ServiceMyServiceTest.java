/*
 * Drives the home screen's "my services" grid and the MyServiceActivity editor, checking which
 * screen each cell starts and what list the editor saves under the ACache key MyService_qfc_370.
 * savedGrid reads that saved list back through the MainActivity context. tapCell lays a list out
 * through ServiceTradeMarkTest.tapRow before clicking a view inside the chosen row. The saved list
 * is read only after the editor's right-hand button is clicked, because the assertions expect the
 * edits to be stored by then.
 */
package com.brasaro.yunhulu.cloudgourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.cloudgourd.adapter.MyServiceEditAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ISO13485Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SeniorEnterpriseCognizanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Customise "my services" from the home grid; its cells open their services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMyServiceTest {

    @Before
    public void setUp() {
        Ui.serve();
    }

    /**
     * The unchecked cast assumes the entry under MyService_qfc_370 holds MyServiceBean items. Only
     * their service names are kept, in saved order, so the assertions compare names and positions.
     */
    @SuppressWarnings("unchecked")
    private static List<String> savedGrid(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (MyServiceBean b : (ArrayList<MyServiceBean>) ACache.get(main).getAsObject("MyService_qfc_370")) {
            names.add(b.getServiceName());
        }
        return names;
    }

    /**
     * tapRow lays the list out and clicks the whole row first, so the view holder at this position
     * exists and the row's own click handler also runs before the child with id view is clicked.
     */
    private static void tapCell(RecyclerView grid, int position, int view) {
        ServiceTradeMarkTest.tapRow(grid, position);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    @Test
    public void addsServicesUpToElevenAndItsCellsOpenTheirScreens() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        RecyclerView grid = main.findViewById(R.id.rv_my_service);
        // The home grid starts with eight cells, the last being 全部, so positions 0 to 7 are the
        // valid taps below.
        assertEquals(8, grid.getAdapter().getItemCount());

        // a home cell opens its service
        Ui.started();
        tapCell(grid, 0, R.id.rl_my_service);
        assertEquals(SeniorEnterpriseCognizanceActivity.class.getName(), ServiceTest.nextScreen().getComponent().getClassName());

        // the last cell (全部) opens my services
        tapCell(grid, 7, R.id.rl_my_service);
        Intent intent = ServiceTest.nextScreen();
        assertEquals(MyServiceActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is built from the exact intent the home cell started, so any extras that
        // intent carries reach the screen.
        MyServiceActivity services = Robolectric.buildActivity(MyServiceActivity.class, intent).setup().get();

        // edit: add 高品认定, 省级项目, 商业纠纷 and ISO9001; the eleventh service ends the adding
        services.findViewById(R.id.tv_edit).performClick();
        // Seven services plus the first three adds make ten. The ISO9001 add at system
        // certification position 0 is the eleventh, which is still saved, while the toast 最多添加11项
        // reports that the limit is reached.
        tapCell(services.findViewById(R.id.rv_high_tech_project), 1, R.id.iv_add);
        tapCell(services.findViewById(R.id.rv_high_tech_project), 4, R.id.iv_add);
        tapCell(services.findViewById(R.id.rv_intellectual_property_law), 1, R.id.iv_add);
        // The toast is cleared here so the assertion can only see a toast raised by the eleventh
        // add.
        ShadowToast.reset();
        tapCell(services.findViewById(R.id.rv_system_certification), 0, R.id.iv_add);
        assertEquals("最多添加11项", ShadowToast.getTextOfLatestToast());
        services.findViewById(R.id.btn_right_text).performClick();
        // Twelve entries are eleven services plus the trailing 全部 cell. The four new ones sit at
        // indexes 7 to 10 in the order they were added.
        List<String> saved = savedGrid(main);
        assertEquals(12, saved.size());
        assertEquals(Arrays.asList("高品认定", "省级项目", "商业纠纷", "ISO9001", "全部"), saved.subList(7, 12));

        // back on the home tab the grid shows the saved services
        home.pause().resume();
        // The grid is expected to pick up the saved list again after the pause and resume, which
        // the count of 12 checks.
        assertEquals(12, grid.getAdapter().getItemCount());

        // a section cell opens its service
        Ui.started();
        // The editor is still open, so a plain tap on a section cell at position 3 must start
        // ISO13485Activity rather than edit anything.
        tapCell(services.findViewById(R.id.rv_system_certification), 3, R.id.rl_my_service);
        assertEquals(ISO13485Activity.class.getName(), ServiceTest.nextScreen().getComponent().getClassName());
    }

    @Test
    public void minusAfterADragRemovesTheServiceTapped() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.started();
        tapCell(main.findViewById(R.id.rv_my_service), 7, R.id.rl_my_service);
        MyServiceActivity services = Robolectric.buildActivity(MyServiceActivity.class, ServiceTest.nextScreen()).setup().get();
        services.findViewById(R.id.tv_edit).performClick();

        // drag 高企认定 from the first cell to the third, as the touch helper does, then tap its minus
        RecyclerView grid = services.findViewById(R.id.rv_my_service_edit);
        // Layout before onMove makes the view holders exist. Calling onMove(0, 2) directly does
        // what the drag callback would do.
        ServiceTradeMarkTest.layOut(grid);
        ((MyServiceEditAdapter) grid.getAdapter()).onMove(0, 2);
        // A second layout rebinds the rows, so position 2 now holds 高企认定's view holder and its
        // minus removes that service rather than the one that sat at 2 before the move.
        ServiceTradeMarkTest.layOut(grid);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_minus).performClick();
        services.findViewById(R.id.btn_right_text).performClick();
        // With 高企认定 moved from 0 to 2 and then removed, the first three saved names are the three
        // services that followed it.
        assertEquals(Arrays.asList("法务会员", "知产贯标", "会计代账"), savedGrid(main).subList(0, 3));
    }
}
