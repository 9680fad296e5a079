/* Stand-in for FlycoTabLayout's OnTabSelectListener (the library is not served here): told when the
 * user taps a tab, onTabSelect for a newly selected tab, onTabReselect for the one already selected. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
