/*
 * An activity that adds only an empty click handler to its base class.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.view.View;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;

public class SearchPatentListActivity extends GourdBaseActivity {
    @Override
    public void onClick(View view) {
    }
}
