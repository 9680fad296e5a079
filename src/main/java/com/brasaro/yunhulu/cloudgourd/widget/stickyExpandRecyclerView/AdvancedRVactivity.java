/*
 * Activity that inflates the sticky_activity_advanced_rvactivity layout and keeps the
 * StickyHeaderLayout with id list in a field; onCreate attaches no adapter or listener to it.
 */
package com.brasaro.yunhulu.cloudgourd.widget.stickyExpandRecyclerView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brasaro.yunhulu.cloudgourd.R;

public class AdvancedRVactivity extends AppCompatActivity {

    StickyHeaderLayout TestRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticky_activity_advanced_rvactivity);
        TestRV = (StickyHeaderLayout) findViewById(R.id.list);
    }
}
