/*
 * Shows one swipeable page per entry of the list passed in the intent under "order_process",
 * starting at the page given by "currPos". Each page is an OrderProFragment that gets its entry's
 * type name and process list through its arguments bundle. The fragments go to
 * SampleFragmentPagerAdapter and then into the ViewPager, and the back button closes the screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SampleFragmentPagerAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProTMInListList;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.OrderProFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoProInActivity extends GourdBaseActivity {

    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_pro_in);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        List<OrderProTMInListList> data = (List<OrderProTMInListList>) (getIntent().getSerializableExtra("order_process"));
        // A missing or empty extra returns before any adapter is set, so the pager stays blank.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Falls back to the first page when the caller sends no position.
        int currPos = getIntent().getIntExtra("currPos", 0);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            OrderProTMInListList bean = data.get(i);

            OrderProFragment fragment = new OrderProFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", bean.getType_name());
            // The cast lets the process list go into the bundle as a Serializable for the fragment
            // to read back.
            bundle.putSerializable("order_process", (Serializable) bean.getProcessList());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        SampleFragmentPagerAdapter adapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
        vpContainer.setAdapter(adapter);
        // The start page is set after the adapter, so the pager already knows its pages.
        vpContainer.setCurrentItem(currPos);
        // A limit equal to the page count keeps every page alive while swiping. With 4 pages, none
        // of them is destroyed.
        vpContainer.setOffscreenPageLimit(fragments.size());
    }

    @OnClick(R.id.aib_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.aib_back) {
            finish();
        }
    }
}
